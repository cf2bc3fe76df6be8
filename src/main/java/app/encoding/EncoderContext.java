package app.encoding;

import java.nio.charset.StandardCharsets;

import com.google.zxing.Dimension;
import com.google.zxing.datamatrix.encoder.SymbolInfo;
import com.google.zxing.datamatrix.encoder.SymbolShapeHint;

public final class EncoderContext {

    // The encoded codewords, built incrementally. Initialized to empty
    public final StringBuilder codewords;
    // The symbol info. Initially null to be computed
    public SymbolInfo symbolInfo;
    // The message, checked to hold only ISO-8859-1 (Latin-1) characters.
    public final String message;
    // Passed on to the symbol lookup; FORCE_NONE by default.
    public SymbolShapeHint encodingMode;

    public int position;
    // Size limits passed on to the symbol lookup.
    public Dimension minSymbol;
    public Dimension maxSymbol;
    // The number of characters to ignore at the end
    public int trailingCount;
    public int segmentIndex;

    /**
     * Creates a new, empty context with the given message.
     *
     * @param message the message to encode
     */
    public EncoderContext(String message) {
        // Characters that ISO-8859-1 cannot map come out as the byte '?'. A '?' byte whose source
        // character is not '?' therefore marks input outside Latin-1.
        byte[] bytes = message.getBytes(StandardCharsets.ISO_8859_1);
        StringBuilder sb = new StringBuilder(bytes.length);
        for (byte b : bytes) {
            // The & 0xff keeps bytes 0x80-0xFF as chars 128-255 instead of sign-extending them.
            char c = (char) (b & 0xff);
            // Each accepted character adds exactly one char, so sb.length() is the index of the
            // current source character.
            if (c == '?' && message.charAt(sb.length()) != '?') {
                throw new IllegalArgumentException("Message contains characters outside ISO-8859-1 encoding.");
            }
            sb.append(c);
        }
        this.message = sb.toString();
        this.encodingMode = SymbolShapeHint.FORCE_NONE;  // Default mode
        this.codewords = new StringBuilder(message.length());
        // -1 means unset. TextEncoder.endEncoding sets it to 0 when it is still negative.
        this.segmentIndex = -1;
    }

    public final int getCodewordCount() {
        return codewords.length();
    }

    public final char currentChar() {
        return message.charAt(position);
    }

    public final void appendCodeword(char c) {
        codewords.append(c);
    }

    public final boolean hasMoreChars() {
        // The last trailingCount characters are never offered to an encoder.
        return position < message.length() - trailingCount;
    }

    public final void updateSymbolInfo(int len) {
        // A new lookup happens only when there is no symbol yet or len exceeds its capacity. A
        // smaller len keeps the current symbol.
        if (symbolInfo == null || len > symbolInfo.getDataCapacity()) {
            symbolInfo = SymbolInfo.lookup(len, encodingMode, minSymbol, maxSymbol, true);
        }
    }
}
