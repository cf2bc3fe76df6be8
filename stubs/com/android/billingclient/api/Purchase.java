// Stand-in for Google Play Billing's purchase (com.android.billingclient:billing, not served here):
// the purchase's JSON as Play would send it.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public final class Purchase {
    private final JSONObject json;

    public Purchase(String originalJson) throws JSONException {
        this.json = new JSONObject(originalJson);
    }

    /** The token is read from "token", falling back to "purchaseToken". */
    public String getPurchaseToken() {
        return json.optString("token", json.optString("purchaseToken"));
    }
}
