package promo2;

import ek.j;

public final class PromoCode {
    public final String code;

    /**
     * The code is stored exactly as given, with no trimming or format check.
     */
    public PromoCode(String code) {
        j.f(code, "code");
        this.code = code;
    }
}
