/*
 * Immutable holder for one group of payment choices: a title, an icon string and its list of
 * PaymentOption gateways. The constructor throws if any argument is null, and the list is stored
 * by reference.
 */
package app.model.payment;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class PaymentGroup {

    public final String title;

    public final String icon;

    public final ArrayList<PaymentOption> gateways;

    public PaymentGroup(String title, String icon, ArrayList<PaymentOption> gateways) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(icon, "icon");
        Intrinsics.checkNotNullParameter(gateways, "gateways");
        
        
        this.title = title;
        
        this.icon = icon;
        
        this.gateways = gateways;
    }


}
