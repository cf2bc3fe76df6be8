package app.encoding;

import common.LanguageItem;

import triplet.TripletEncoder;

/**
 * Encodes characters as triplet values in one of two modes: mode 0 accepts all of
 * ASCII using shift codes, any other mode accepts only CR, space, '*', '>', digits
 * and uppercase letters and hands over when the look-ahead picks another mode.
 */
public final class TextEncoder extends TripletEncoder {

    public final int mode;

    public TextEncoder(int mode) {
        super(13);
        this.mode = mode;
    }

    @Override
    public final void encode(EncoderContext context) {
        switch (mode) {
            case 1:
                StringBuilder buffer = new StringBuilder();
                while (context.hasMoreChars()) {
                    char c = context.currentChar();
                    context.position++;
                    encodeChar(c, buffer);
                    if (buffer.length() % 3 == 0) {
                        writeTriplet(context, buffer);
                        int charCount = LanguageItem.lookAhead(context.message, context.position, getChunkLength());
                        if (charCount != getChunkLength()) {
                            context.segmentIndex = 0;
                            break;
                        }
                    }
                }
                endEncoding(context, buffer);
                break;
            default:
                super.encode(context);
        }
    }


    @Override
    public final int encodeChar(char c, StringBuilder sb) {
        switch (mode) {
            case 0:
                return encodeAlphanumeric(c, sb);
            default:
                return encodeRestricted(c, sb);
        }
    }

    private int encodeAlphanumeric(char c, StringBuilder sb) {
        if (c == ' ') {
            sb.append('\u0003');
            return 1;
        }
        if (c >= '0' && c <= '9') {
            sb.append((char) (c - 48 + 4));
            return 1;
        }
        if (c >= 'a' && c <= 'z') {
            sb.append((char) (c - 97 + 14));
            return 1;
        }
        if (c < ' ') {
            sb.append('\u0000').append(c);
            return 2;
        }
        if (c >= '!' && c <= '/') {
            sb.append('\u0001').append((char) (c - '!'));
            return 2;
        }
        if (c >= ':' && c <= '@') {
            sb.append('\u0001').append((char) (c - ':' + 15));
            return 2;
        }
        if (c >= '[' && c <= '_') {
            sb.append('\u0001').append((char) (c - '[' + 22));
            return 2;
        }
        if (c == '`') {
            sb.append('\u0002').append((char) (c - '`'));
            return 2;
        }
        if (c >= 'A' && c <= 'Z') {
            sb.append('\u0002').append((char) (c - 65 + 1));
            return 2;
        }
        if (c >= '{' && c <= 127) {
            sb.append('\u0002').append((char) (c - '{' + 27));
            return 2;
        }
        // Characters above 127 are written as a shifted prefix plus the character minus 128
        sb.append("\u0001\u001e");
        return 2 + encodeAlphanumeric((char) (c - 128), sb);
    }

    private static int encodeRestricted(char c, StringBuilder sb) {
        if (c == '\r') {
            sb.append('\u0000');
        } else if (c == ' ') {
            sb.append('\u0003');
        } else if (c == '*') {
            sb.append('\u0001');
        } else if (c == '>') {
            sb.append('\u0002');
        } else if (c >= '0' && c <= '9') {
            sb.append((char) (c - 48 + 4));
        } else if (c >= 'A' && c <= 'Z') {
            sb.append((char) (c - 65 + 14));
        } else {
            LanguageItem.illegalCharacter(c);
            throw null;
        }
        return 1;
    }

    @Override
    public final void endEncoding(EncoderContext context, StringBuilder sb) {
        switch (mode) {
            case 1:
                context.updateSymbolInfo(context.getCodewordCount());
                int available = context.symbolInfo.getDataCapacity() - context.getCodewordCount();
                int count = sb.length();
                // Step back over the characters of the unfinished triplet
                context.position -= count;
                String str = context.message;
                if (str.length() - context.trailingCount - context.position > 1 || available > 1 || context.message.length() - context.trailingCount - context.position != available) {
                    context.appendCodeword('þ');
                }
                if (context.segmentIndex < 0) {
                    context.segmentIndex = 0;
                    break;
                }
                break;
            default:
                super.endEncoding(context, sb);
        }
    }

    @Override
    public final int getChunkLength() {
        switch (mode) {
            case 0:
                return 2;
            default:
                return 3;
        }
    }
}
