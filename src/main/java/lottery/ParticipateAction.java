/*
 * A Kotlin no-argument function object. It writes the lottery id, email and phone onto the
 * activity and then calls participateLottery, so the activity holds the current values when the
 * call starts.
 */
package lottery;

import android.widget.EditText;

import com.belrinor.R;
import com.belrinor.v2.lockedPublication.ui.LockedPublicationActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.dialog.PromoDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The participate button of the locked reader's lottery dialog: takes the lottery id from the
 * event data and the typed email and phone, then sends the participation.
 */
public final class ParticipateAction extends Lambda implements Function0 {
    public final LockedPublicationActivity activity;
    public final JSONObject data;
    public final PromoDialog dialog;

    public ParticipateAction(LockedPublicationActivity activity, JSONObject data, PromoDialog dialog) {
        super(0);
        this.activity = activity;
        this.data = data;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        try {
            // A missing or non-numeric id throws, and nothing is sent.
            activity.lotteryId = data.getInt(activity.getString(R.string.id_key));
        } catch (JSONException e) {
            // Wrapped unchecked because invoke cannot declare JSONException; the email and phone
            // are then left unchanged.
            throw new IllegalStateException(e);
        }
        // The dialog's fields are reached through Kotlin lazy delegates; getValue() returns the
        // EditText, creating it on first access.
        activity.email = ((EditText) dialog.mEditTextEmailDelegate.getValue()).getText().toString();
        activity.phone = ((EditText) dialog.mEditTextPhoneDelegate.getValue()).getText().toString();
        // Called only after lotteryId, email and phone are all set. lotteryId is also the key
        // LotteryResultAction later uses to find the dialog to close.
        activity.participateLottery();
        return Unit.INSTANCE;
    }
}
