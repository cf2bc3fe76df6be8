package app.publication;

import com.google.android.gms.internal.measurement.d9_2;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import org.json.JSONObject;

import m3.a_2;
import p3.d_2;
import y7.n2_2;
import y7.p2_2;

public final class DefaultResponseHandler implements d_2, n2_2 {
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
    public void d(JSONObject response) {
        Intrinsics.checkNotNullParameter(response, "response");
    }

    /**
     * Failures are ignored, including a null apiResponse.
     */
    @Override
    public void g(a_2 apiResponse) {
    }
}
