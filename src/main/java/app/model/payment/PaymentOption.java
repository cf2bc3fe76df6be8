package app.model.payment;

import ek.j;

/**
 * Holds four final strings; each argument is passed to j.f with its own name before assignment.
 */
public final class PaymentOption {

    public final String title;

    public final String image;

    public final String gateway;

    public final String option;

    public PaymentOption(String title, String image, String gateway, String option) {
        j.f(title, "title");
        j.f(image, "image");
        j.f(gateway, "gateway");
        j.f(option, "option");
        
        
        this.title = title;
        
        this.image = image;
        
        this.gateway = gateway;
        
        this.option = option;
    }

}
