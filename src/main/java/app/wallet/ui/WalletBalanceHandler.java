/*
 * Handles the wallet balance reply for a WalletActivity. onResponse builds a WalletBalance from
 * the JSON and stores it in the activity's mBalance. It then fills the bound views from that
 * stored value: cover image, amount rounded to two decimals, a formatted balance line and the text
 * field. The activity's binding must be set before a reply arrives, or onResponse throws. onError
 * turns a failed request into an ApiError with the HTTP code, the server message and, for 422,
 * per-field validation messages.
 */
package app.wallet.ui;

import com.androidnetworking.error.ANError;

import android.widget.ImageView;

import com.belrinor.R;
import com.belrinor.wallet.ui.WalletActivity;

import kotlin.jvm.internal.Intrinsics;
import images.ImageLoader;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.androidnetworking.interfaces.JSONObjectRequestListener;

import models.WalletBalance;

import binding.WalletBinding;

import app.error.ApiError;
import app.error.ValidationErrors;

public final class WalletBalanceHandler implements JSONObjectRequestListener {

    public final WalletActivity activity;

    public WalletBalanceHandler(WalletActivity walletActivity) {
        this.activity = walletActivity;
    }

    public final void onResponse(JSONObject jSONObject) {
        WalletActivity walletActivity = this.activity;
        String image = "";
        // optString returns "" for a missing key, so the null checks here matter only for a null
        // response, which yields "" for balance, text and image.
        String optString = jSONObject != null ? jSONObject.optString("balance") : null;
        String balanceText = optString == null ? "" : optString;

        String optString2 = jSONObject != null ? jSONObject.optString("text") : null;

        String text = optString2 == null ? "" : optString2;

        // A null response gives 0.0, and a missing or non-numeric "currency" gives NaN from
        // optDouble.
        double optDouble = jSONObject != null ? jSONObject.optDouble("currency") : 0.0d;
        String optString3 = jSONObject != null ? jSONObject.optString("image") : null;

        if (optString3 != null) {
            image = optString3;
        }

        WalletBalance walletBalance = new WalletBalance(optDouble, balanceText, text, image);
        // The balance is stored on the activity before any view is touched, and the code below
        // reads every value back from mBalance rather than from locals.
        walletActivity.mBalance = walletBalance;

        WalletBinding walletBinding = walletActivity.binding;
        if (walletBinding == null) {
            // throwUninitializedPropertyAccessException always throws, so the throw null below it
            // is never reached. An unset binding makes onResponse fail here, before any view
            // changes.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ImageView imageView = walletBinding.imageCover;
        // Throws if the binding's imageCover is null.
        Intrinsics.checkNotNullExpressionValue(imageView, "binding.mImageViewCover");
        WalletBalance coverBalance = walletActivity.mBalance;
        if (coverBalance == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBalance");
            throw null;
        }
        // Loads the balance's image into the cover view, with placeholder_banner as the
        // placeholder resource.
        ImageLoader.load(imageView, coverBalance.image, R.drawable.placeholder_banner, false, 28);

        WalletBinding walletBinding2 = walletActivity.binding;
        if (walletBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        WalletBalance amountBalance = walletActivity.mBalance;
        if (amountBalance == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBalance");
            throw null;
        }

        // new BigDecimal reads the amount's text exactly, and UP rounds away from zero. So
        // 1.234 shows as 1.24, 0.1 shows as 0.10 and 0.5 shows as 0.50.
        BigDecimal scale = new BigDecimal(amountBalance.amount).setScale(2, RoundingMode.UP);
        Intrinsics.checkNotNullExpressionValue(scale, "balance.toBigDecimal().s…Scale(2, RoundingMode.UP)");
        walletBinding2.mTextViewAllWpl.setText(scale.toString());
        WalletBinding walletBinding3 = walletActivity.binding;
        // The checks are nested: each non-null binding read leads one level deeper, and only a
        // full pass returns after the currencyText line. Any null binding falls through to the
        // throw at the end.
        if (walletBinding3 != null) {
            WalletBalance formattedBalance = walletActivity.mBalance;
            if (formattedBalance == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBalance");
                throw null;
            }
            // The wpl_balance string resource is formatted with the balance's formatted() text.
            walletBinding3.mTextViewWplToMoney.setText(walletActivity.getString(R.string.wpl_balance, formattedBalance.formatted()));
            walletBinding3 = walletActivity.binding;
            if (walletBinding3 != null) {
                WalletBalance textBalance = walletActivity.mBalance;
                if (textBalance == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBalance");
                    throw null;
                }
                walletBinding3.currencyText.setText(textBalance.text);
                return;
            }
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public final void onError(ANError apiResponse) {
        // A null error leaves code and body null, so the result has an empty message and no
        // validation errors.
        Integer code = apiResponse != null ? apiResponse.getErrorCode() : null;
        String body = apiResponse != null ? apiResponse.getErrorBody() : null;
        JSONObject jSONObject = new JSONObject();
        String errorMessage = "";

        if (body != null) {
            // A body that is not a JSON object is treated as an empty object.
            try {
                jSONObject = new JSONObject(body);
            } catch (JSONException e) {
                jSONObject = new JSONObject();
            }

            String message;
            // The message is "" when the key is absent, never null.
            message = jSONObject.optString("message");
            Intrinsics.checkNotNullExpressionValue(message, "jsonObject.optString(MESSAGE)");
            errorMessage = message;
        }

        ValidationErrors validationErrors = null;
        // 422 carries per-field validation messages under "errors"
        if (code != null && code.intValue() == 422) {

            String description = "";

            // Each field takes index 0 of its array under "errors"; an absent object, absent array
            // or empty array all give "". Example: body
            // {"message":"Bad","errors":{"name":["required"],"type":["invalid"]}} with code 422
            // yields name "required", type "invalid", email, password and description "", and
            // message "Bad".
            JSONObject optJSONObject = jSONObject.optJSONObject("errors");

            String nameError;
            if (optJSONObject != null) {
                JSONArray optJSONArray = optJSONObject.optJSONArray("name");
                nameError = optJSONArray != null ? optJSONArray.optString(0) : null;
            } else {
                nameError = null;
            }

            String name = nameError == null ? "" : nameError;

            String emailError;
            if (optJSONObject != null) {
                JSONArray optJSONArray2 = optJSONObject.optJSONArray("email");
                emailError = optJSONArray2 != null ? optJSONArray2.optString(0) : null;
            } else {
                emailError = null;
            }

            String email = emailError == null ? "" : emailError;

            String passwordError;
            if (optJSONObject != null) {
                JSONArray optJSONArray3 = optJSONObject.optJSONArray("password");
                passwordError = optJSONArray3 != null ? optJSONArray3.optString(0) : null;
            } else {
                passwordError = null;
            }

            String password = passwordError == null ? "" : passwordError;

            String typeError;
            if (optJSONObject != null) {
                JSONArray optJSONArray4 = optJSONObject.optJSONArray("type");
                typeError = optJSONArray4 != null ? optJSONArray4.optString(0) : null;
            } else {
                typeError = null;
            }

            String type = typeError == null ? "" : typeError;

            if (optJSONObject != null) {
                JSONArray optJSONArray5 = optJSONObject.optJSONArray("description");
                if (optJSONArray5 != null) {
                    description = optJSONArray5.optString(0);
                }
            }

            validationErrors = new ValidationErrors(name, email, password, type, description == null ? "" : description);
            String message;
            message = jSONObject.optString("message");
            Intrinsics.checkNotNullExpressionValue(message, "jsonObject.optString(MESSAGE)");
            errorMessage = message;
        }
        // Non-422 errors reach here with validationErrors null and only the parsed message.
        new ApiError(code, errorMessage, validationErrors);
    }
}
