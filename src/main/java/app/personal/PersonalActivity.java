package app.personal;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.androidnetworking.common.ANRequest;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.belrinor.R;
import com.facebook.login.LoginManager;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

import app.api.ApiClient;
import app.base.BaseActivity;
import app.error.ApiError;
import app.error.ValidationErrors;
import app.event.LogoutEvent;
import app.logout.LogoutListener;
import app.prefs.UserPreferences;
import kotlin.Unit;
import views.ViewFinder;

/**
 * Hosts PersonalFragment: saves the edited profile (name, e-mail, password, gender) and signs out.
 * Server field errors go back to the form as an ApiError event.
 */
public class PersonalActivity extends BaseActivity implements PersonalFragment.PersonalListener {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_authentication);
        findViewById(R.id.mImageButtonBack).setOnClickListener(view -> finish());
        if (bundle == null) {
            ViewFinder.addFragment(this, new PersonalFragment(), false, false, 0);
        }
    }

    @Override
    public Unit onSave(HashMap<String, String> profile) {
        showLoading();
        if (ApiClient.instance == null) {
            ApiClient.instance = new ApiClient();
        }
        ApiClient.createDelete(ApiClient.instance.updateUrl, "PersonalActivity", profile)
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        hideLoading();
                        UserPreferences.Companion.getInstance().saveProfile(response.optJSONObject(getString(R.string.data_key)));
                        showMessage(getString(R.string.successfully_updated), getString(R.string.close));
                    }

                    @Override
                    public void onError(ANError error) throws JSONException {
                        hideLoading();
                        JSONObject body = new JSONObject(error.getErrorBody() == null ? "{}" : error.getErrorBody());
                        JSONObject errors = body.optJSONObject("errors");
                        ValidationErrors fields = errors == null ? null : new ValidationErrors(first(errors, "name"),
                                first(errors, "email"), first(errors, "password"), first(errors, "type"), first(errors, "description"));
                        new ApiError(error.getErrorCode(), body.optString("message"), fields);
                    }
                });
        return Unit.INSTANCE;
    }

    private static String first(JSONObject errors, String field) {
        return errors.optJSONArray(field) == null ? "" : errors.optJSONArray(field).optString(0);
    }

    @Override
    public Unit onError() {
        hideLoading();
        return Unit.INSTANCE;
    }

    /** Forgets the stored profile, ends the server session and closes with result 1, as the account screen does. */
    @Override
    public Unit onSignOut() {
        SharedPreferences.Editor editor = UserPreferences.Companion.getInstance().prefs.edit();
        editor.clear();
        editor.commit();
        LoginManager.getInstance().logOut();
        EventBus.getDefault().post(new LogoutEvent());
        if (ApiClient.instance == null) {
            ApiClient.instance = new ApiClient();
        }
        ANRequest.DeleteRequestBuilder builder = new ANRequest.DeleteRequestBuilder(ApiClient.instance.logoutUrl);
        builder.addHeaders(ApiClient.defaultHeaders());
        builder.build().getAsJSONObject(new LogoutListener());
        setResult(1);
        finish();
        return Unit.INSTANCE;
    }
}
