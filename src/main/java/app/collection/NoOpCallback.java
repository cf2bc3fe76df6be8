package app.collection;

import com.google.android.gms.internal.measurement.xa_2;

import java.util.List;

import org.json.JSONObject;

import flags.Config;
import flags.Defaults;
import listeners.ResponseCallback;
import network.ApiResponse;

/**
 * Its success and error handlers both do nothing, so it fits requests whose outcome is ignored.
 */
public final class NoOpCallback implements ResponseCallback, Config {
    public static final NoOpCallback instance = new NoOpCallback();

    @Override // flags.Config
    public Object getDefault() {
        List list = Defaults.values;
        return xa_2.b.zza().zza();
    }

    @Override // listeners.ResponseCallback
    public void onError(ApiResponse apiResponse) {
    }

    @Override // listeners.ResponseCallback
    public void onSuccess(JSONObject jSONObject) {
    }
}
