/*
 * Immutable description of one payment option: option and handler strings, a link, an image, a QR
 * image and a title. Every argument must be non-null; the constructor checks them in parameter
 * order and stores qr_image as qrImage.
 */
package app.payment.model;

import kotlin.jvm.internal.Intrinsics;

///////////////////////////////////////////////////////////////////////////
// PaymentDetails
///////////////////////////////////////////////////////////////////////////
public final class PaymentDetails {

    public final String option;
    public final String handler;
    public final String link;
    public final String image;
    public final String qrImage;
    public final String title;

    public PaymentDetails(String option, String handler, String link, String image, String qr_image, String title) {
        Intrinsics.checkNotNullParameter(option, "option");
        Intrinsics.checkNotNullParameter(handler, "handler");
        Intrinsics.checkNotNullParameter(link, "link");
        Intrinsics.checkNotNullParameter(image, "image");
        Intrinsics.checkNotNullParameter(qr_image, "qr_image");
        Intrinsics.checkNotNullParameter(title, "title");
        this.option = option;
        this.handler = handler;
        this.link = link;
        this.image = image;
        this.qrImage = qr_image;
        this.title = title;
    }

}
