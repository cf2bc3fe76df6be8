/*
 * Holds an immutable gateway and option pair, shaped like GatewayChoice; the constructor throws if
 * either is null.
 */
package app.link;

import kotlin.jvm.internal.Intrinsics;

public final class GatewayOption {
    public final String gateway;
    public final String option;

    public GatewayOption(String gateway, String option) {
        Intrinsics.checkNotNullParameter(gateway, "gateway");
        Intrinsics.checkNotNullParameter(option, "option");
        this.gateway = gateway;
        this.option = option;
    }
}
