/*
 * Zero-argument callback run from a promo dialog to submit a lottery registration. It stores on
 * the activity the lottery id read from the JSON payload (field named by the id_key string
 * resource) and the email and phone typed into the dialog's two text fields, then calls
 * submitRegistration. A JSON failure is rethrown from invoke without being declared, and in that
 * case nothing is stored or submitted.
 */
package app.publication;

import android.widget.EditText;

import com.belrinor.R;
import com.belrinor.v2.publication.ui.PublicationActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

import kotlin.Unit;
import app.dialog.PromoDialog;

import kotlin.jvm.functions.Function0;

public final class PublicationSubmitAction extends Lambda implements Function0 {
    public final PublicationActivity activity;
    public final JSONObject data;
    public final PromoDialog binding;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        try {
            PublicationActivity publicationActivity = this.activity;
            // getInt throws JSONException when the field is absent or cannot be read as an int,
            // which stops invoke before email, phone or submission.
            publicationActivity.setLotteryId(this.data.getInt(publicationActivity.getString(R.string.id_key)));
            PublicationActivity publicationActivity2 = this.activity;
            // The delegate yields the email EditText; the null check throws if it gives null.
            Object emailView = this.binding.mEditTextEmailDelegate.getValue();
            Intrinsics.checkNotNullExpressionValue(emailView, "<get-mEditTextEmail>(...)");
            // lotteryId, email and phone are all assigned before submitRegistration runs.
            publicationActivity2.setEmail(((EditText) emailView).getText().toString());
            PublicationActivity publicationActivity3 = this.activity;
            Object phoneView = this.binding.mEditTextPhoneDelegate.getValue();
            Intrinsics.checkNotNullExpressionValue(phoneView, "<get-mEditTextPhone>(...)");
            // Field text is read when invoke runs, so the latest typed values are sent.
            publicationActivity3.setPhone(((EditText) phoneView).getText().toString());
            this.activity.submitRegistration();
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public PublicationSubmitAction(PublicationActivity publicationActivity, JSONObject jSONObject, PromoDialog promoDialog) {
        super(0);
        this.activity = publicationActivity;
        this.data = jSONObject;
        this.binding = promoDialog;
    }

    // Rethrows checked exceptions such as JSONException without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
