package app.publication;

import com.google.android.gms.internal.measurement.d9_2;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import org.json.JSONObject;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import y7.n2_2;
import y7.p2_2;

public final class DefaultResponseHandler implements JSONObjectRequestListener, n2_2 {
    public static final DefaultResponseHandler INSTANCE = new DefaultResponseHandler();

    /**
     * The (int) cast narrows the value returned by k().
     */
    @Override
    public Object zza() {
        List list = p2_2.a;
        return Integer.valueOf((int) d9_2.b.zza().k());
    }

    /**
     * Takes no action on success beyond the argument check.
     */
    @Override
    public void onResponse(JSONObject response) {
        Intrinsics.checkNotNullParameter(response, "response");
    }

    /**
     * Failures are ignored, including a null apiResponse.
     */
    @Override
    public void onError(ANError apiResponse) {
    }
}
