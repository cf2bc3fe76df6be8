package app.error;

import kotlin.jvm.internal.Intrinsics;

import ql.b_2;

///////////////////////////////////////////////////////////////////////////
// ApiError
///////////////////////////////////////////////////////////////////////////
public final class ApiError {

    public final Integer statusCode;
    public final String message;
    public final ValidationErrors validationErrors;

    /**
     * Building an ApiError already hands it, or an UnauthorizedEvent for a 401, to b_2.
     */
    public ApiError(Integer statusCode, String message, ValidationErrors validationErrors) {
        Intrinsics.checkNotNullParameter(message, "message");
        this.statusCode = statusCode;
        this.message = message;
        this.validationErrors = validationErrors;
        // A 401 is posted as an unauthorized event instead of the error itself
        if (statusCode != null && statusCode == 401) {
            b_2.b().f(new UnauthorizedEvent());
        } else {
            b_2.b().f(this);
        }
    }

}
