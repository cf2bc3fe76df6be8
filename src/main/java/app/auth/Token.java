package app.auth;

import b7.m_2;

import java.util.Arrays;

/**
 * Equality and hash both depend only on value.
 */
public final class Token {
    public final String value;

    public final int hashCode() {
        // A null value hashes without throwing.
        return Arrays.hashCode(new Object[]{this.value});
    }

    public final String toString() {
        m_2.a_2 helper = new m_2.a_2(this);
        helper.a(this.value, "token");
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
        return m_2.a(this.value, ((Token) obj).value);
    }
}
