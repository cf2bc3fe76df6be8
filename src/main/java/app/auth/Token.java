/*
 * Wraps one token string as a value: equals and hashCode depend only on value, a null value
 * included, and toString prints it under the label "token".
 */
package app.auth;

import com.google.android.gms.common.internal.Objects;

import java.util.Arrays;

public final class Token {
    public final String value;

    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.value});
    }

    public final String toString() {
        Objects.ToStringHelper helper = Objects.toStringHelper(this);
        helper.add("token", this.value);
        return helper.toString();
    }

    public Token(String value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof Token)) {
            return false;
        }
        return Objects.equal(this.value, ((Token) obj).value);
    }
}
