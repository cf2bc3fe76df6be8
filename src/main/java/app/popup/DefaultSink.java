package app.popup;

import com.androidnetworking.error.ANError;

import com.google.android.gms.internal.measurement.d9_2;

import java.util.List;

import org.json.JSONObject;

import com.androidnetworking.interfaces.JSONObjectRequestListener;

import y7.n2_2;
import y7.p2_2;

/**
 * Shared, stateless singleton.
 */
public final class DefaultSink implements JSONObjectRequestListener, n2_2 {
    public static final DefaultSink INSTANCE = new DefaultSink();

    @Override
    public Object zza() {
        List list = p2_2.a;
        return d9_2.b.zza().n();
    }

    @Override
    public void onResponse(JSONObject config) {
    }

    @Override
    public void onError(ANError error) {
    }
}
