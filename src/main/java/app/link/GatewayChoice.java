package app.link;

import ek.j;

public final class GatewayChoice {
    public final String gateway;
    public final String option;

    /**
     * Both values must be non-null.
     */
    public GatewayChoice(String gateway, String option) {
        j.f(gateway, "gateway");
        j.f(option, "option");
        this.gateway = gateway;
        this.option = option;
    }
}
