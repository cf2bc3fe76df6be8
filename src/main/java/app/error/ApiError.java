package app.error;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;

///////////////////////////////////////////////////////////////////////////
// ApiError
///////////////////////////////////////////////////////////////////////////
public final class ApiError {

    public final Integer statusCode;
    public final String message;
    public final ValidationErrors validationErrors;

    /**
     * Building an ApiError already hands it, or an UnauthorizedEvent for a 401, to EventBus.
     */
    public ApiError(Integer statusCode, String message, ValidationErrors validationErrors) {
        Intrinsics.checkNotNullParameter(message, "message");
        this.statusCode = statusCode;
        this.message = message;
        this.validationErrors = validationErrors;
        // A 401 is posted as an unauthorized event instead of the error itself
        if (statusCode != null && statusCode == 401) {
            EventBus.getDefault().post(new UnauthorizedEvent());
        } else {
            EventBus.getDefault().post(this);
        }
    }

}
