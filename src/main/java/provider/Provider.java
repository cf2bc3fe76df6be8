/*
 * Holds a provider's name and email, plus a checked flag, which is the only field that can change
 * after construction.
 */
package provider;

public final class Provider {
    public boolean checked;
    public final String providerEmail;
    public final String providerName;

    public Provider(String providerName, String providerEmail, boolean checked) {
        this.providerName = providerName;
        this.providerEmail = providerEmail;
        this.checked = checked;
    }
}
