/*
 * Contract for one encoding step that works on a shared EncoderContext.
 */
package app.encoding;

public interface Encoder {
    void encode(EncoderContext context);
}
