/*
 * Wraps a promotion's code string, which must not be null.
 */
package promo2;

import kotlin.jvm.internal.Intrinsics;

public final class PromoCode {
    public final String code;

    public PromoCode(String code) {
        Intrinsics.checkNotNullParameter(code, "code");
        this.code = code;
    }
}
