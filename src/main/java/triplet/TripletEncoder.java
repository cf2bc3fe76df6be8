package triplet;

import app.encoding.Encoder;
import app.encoding.EncoderContext;

import common.LanguageItem;

/**
 * Data Matrix C40 encodation: characters become values 0-39 (a shift value first for the rarer
 * ones), and each three values are packed into two codewords. TextEncoder changes the character
 * set and the mode number.
 */
public class TripletEncoder implements Encoder {

    public final int kind;

    public TripletEncoder(int kind) {
        this.kind = kind;
    }

    /**
     * The encodation mode number: 1 is C40.
     */
    public int getChunkLength() {
        return 1;
    }

    @Override
    public void encode(EncoderContext context) {
        StringBuilder buffer = new StringBuilder();
        while (context.hasMoreChars()) {
            char c = context.currentChar();
            context.position++;
            int lastCharSize = encodeChar(c, buffer);
            int codewordCount = context.getCodewordCount() + (buffer.length() / 3) * 2;
            context.updateSymbolInfo(codewordCount);
            int available = context.symbolInfo.getDataCapacity() - codewordCount;
            if (!context.hasMoreChars()) {
                // A last triplet holding a single value is avoided by giving characters back.
                StringBuilder removed = new StringBuilder();
                if (buffer.length() % 3 == 2 && available != 2) {
                    lastCharSize = backtrack(context, buffer, removed, lastCharSize);
                }
                while (buffer.length() % 3 == 1 && (lastCharSize > 3 || available != 1)) {
                    lastCharSize = backtrack(context, buffer, removed, lastCharSize);
                }
                break;
            }
            // At a triplet boundary, hand back to ASCII when another mode now looks cheaper.
            if (buffer.length() % 3 == 0
                    && LanguageItem.lookAhead(context.message, context.position, getChunkLength()) != getChunkLength()) {
                context.segmentIndex = 0;
                break;
            }
        }
        endEncoding(context, buffer);
    }

    private int backtrack(EncoderContext context, StringBuilder buffer, StringBuilder removed, int lastCharSize) {
        buffer.setLength(buffer.length() - lastCharSize);
        context.position--;
        // The symbol may shrink again, so it is looked up anew.
        context.symbolInfo = null;
        return encodeChar(context.currentChar(), removed);
    }

    /**
     * Writes the first three values of buffer as two codewords and removes them.
     */
    public static void writeTriplet(EncoderContext context, StringBuilder buffer) {
        int value = 1600 * buffer.charAt(0) + 40 * buffer.charAt(1) + buffer.charAt(2) + 1;
        context.appendCodeword((char) (value / 256));
        context.appendCodeword((char) (value % 256));
        buffer.delete(0, 3);
    }

    public void endEncoding(EncoderContext context, StringBuilder buffer) {
        int rest = buffer.length() % 3;
        int codewordCount = context.getCodewordCount() + (buffer.length() / 3) * 2;
        context.updateSymbolInfo(codewordCount);
        int available = context.symbolInfo.getDataCapacity() - codewordCount;
        if (rest == 2) {
            // Pads the last triplet with Shift 1.
            buffer.append('\u0000');
            while (buffer.length() >= 3) {
                writeTriplet(context, buffer);
            }
            if (context.hasMoreChars()) {
                context.appendCodeword('þ');
            }
        } else if (available == 1 && rest == 1) {
            while (buffer.length() >= 3) {
                writeTriplet(context, buffer);
            }
            if (context.hasMoreChars()) {
                context.appendCodeword('þ');
            }
            // The lone last character is left to ASCII.
            context.position--;
        } else if (rest == 0) {
            while (buffer.length() >= 3) {
                writeTriplet(context, buffer);
            }
            if (available > 0 || context.hasMoreChars()) {
                context.appendCodeword('þ');
            }
        } else {
            throw new IllegalStateException("Unexpected case. Please report!");
        }
        context.segmentIndex = 0;
    }

    /**
     * Appends the values of c in the C40 set and returns how many it appended.
     */
    public int encodeChar(char c, StringBuilder sb) {
        if (c == ' ') {
            sb.append('\u0003');
            return 1;
        }
        if (c >= '0' && c <= '9') {
            sb.append((char) (c - 48 + 4));
            return 1;
        }
        if (c >= 'A' && c <= 'Z') {
            sb.append((char) (c - 65 + 14));
            return 1;
        }
        if (c < ' ') {
            sb.append('\u0000').append(c);
            return 2;
        }
        if (c <= '/') {
            sb.append('\u0001').append((char) (c - '!'));
            return 2;
        }
        if (c <= '@') {
            sb.append('\u0001').append((char) (c - ':' + 15));
            return 2;
        }
        if (c <= '_') {
            sb.append('\u0001').append((char) (c - '[' + 22));
            return 2;
        }
        if (c <= 127) {
            sb.append('\u0002').append((char) (c - '`'));
            return 2;
        }
        // Above 127: Shift 2 and Upper Shift, then the character minus 128.
        sb.append("\u0001\u001e");
        return 2 + encodeChar((char) (c - 128), sb);
    }
}
