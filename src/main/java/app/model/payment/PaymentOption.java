/*
 * Immutable holder for a single payment choice made of four strings: title, image, gateway and
 * option. The constructor throws on any null argument, so every field is non-null once the object
 * exists.
 */
package app.model.payment;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentOption {

    public final String title;

    public final String image;

    public final String gateway;

    public final String option;

    public PaymentOption(String title, String image, String gateway, String option) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(image, "image");
        Intrinsics.checkNotNullParameter(gateway, "gateway");
        Intrinsics.checkNotNullParameter(option, "option");
        
        
        this.title = title;
        
        this.image = image;
        
        this.gateway = gateway;
        
        this.option = option;
    }

}
