/*
 * Pairs a byte array, kept as given, with an int count.
 */
package app.qr;

public final class ByteBlock {
		public final byte[] bytes;
		public final int count;

		public ByteBlock(final byte[] bytes, final int count) {
			this.count = count;
			this.bytes = bytes;
		}
	}
