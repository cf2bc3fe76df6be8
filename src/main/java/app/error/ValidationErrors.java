/*
 * Immutable set of five per-field validation messages (name, email, password, type and
 * description), of the kind ApiError carries. Each constructor argument must be non-null and is
 * stored under the matching Error field, so invalidEmail becomes emailError.
 */
package app.error;

import kotlin.jvm.internal.Intrinsics;

///////////////////////////////////////////////////////////////////////////
// ValidationErrors
///////////////////////////////////////////////////////////////////////////
public final class ValidationErrors {

    public final String nameError;
    public final String emailError;
    public final String passwordError;
    public final String typeError;
    public final String descriptionError;

    /**
     * Arguments are checked in order, so when several are null the failure names the first one,
     * invalidName before invalidEmail.
     */
    public ValidationErrors(String invalidName, String invalidEmail, String invalidPassword, String invalidType, String invalidDescription) {
        Intrinsics.checkNotNullParameter(invalidName, "invalidName");
        Intrinsics.checkNotNullParameter(invalidEmail, "invalidEmail");
        Intrinsics.checkNotNullParameter(invalidPassword, "invalidPassword");
        Intrinsics.checkNotNullParameter(invalidType, "invalidType");
        Intrinsics.checkNotNullParameter(invalidDescription, "invalidDescription");
        this.nameError = invalidName;
        this.emailError = invalidEmail;
        this.passwordError = invalidPassword;
        this.typeError = invalidType;
        this.descriptionError = invalidDescription;
    }
}
