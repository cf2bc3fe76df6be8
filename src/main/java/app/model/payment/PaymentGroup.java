package app.model.payment;

import ek.j;

import java.util.ArrayList;

public final class PaymentGroup {

    public final String title;

    public final String icon;

    /**
     * Kept by reference, so later changes to the caller's list show up here.
     */
    public final ArrayList<PaymentOption> gateways;

    public PaymentGroup(String title, String icon, ArrayList<PaymentOption> gateways) {
        j.f(title, "title");
        j.f(icon, "icon");
        j.f(gateways, "gateways");
        
        
        this.title = title;
        
        this.icon = icon;
        
        this.gateways = gateways;
    }


}
