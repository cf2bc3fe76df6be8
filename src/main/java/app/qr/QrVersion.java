/*
 * Fixed table of 30 symbol versions, each pairing overall and data-region sizes with an
 * error-correction block layout. The constructor derives dataCapacity once from that layout, and
 * the static initializer builds VERSIONS in order, so entry i holds version i + 1. Versions 1 to
 * 24 are square; 25 to 30 have different width and height.
 */
package app.qr;

public final class QrVersion {
	public static final QrVersion[] VERSIONS;
	public final int totalWidth;
	public final int version;
	public final EcBlocks ecBlocks;
	public final int totalHeight;
	public final int dataCapacity;
	public final int dataWidth;
	public final int dataHeight;

	/**
	 * The constructor keeps the given EcBlocks and reads its blocks straight away, so a null
	 * ecBlocks throws.
	 */
	public QrVersion(final int version, final int totalWidth, final int totalHeight, final int dataWidth, final int dataHeight, final EcBlocks ecBlocks) {
		this.version = version;
		this.totalWidth = totalWidth;
		this.totalHeight = totalHeight;
		this.dataWidth = dataWidth;
		this.dataHeight = dataHeight;
		this.ecBlocks = ecBlocks;
		final EcBlock[] blocks = ecBlocks.blocks;
		int total = 0;

		// Every block holds its data codewords plus the shared per-block codewords
		for (EcBlock block : blocks) {
			final int count = block.count;
			// For version 1, one block of 3 plus 5 per-block codewords gives 8; for version 24,
			// (156 + 62) * 8 + (155 + 62) * 2 = 2178.
			total += (block.dataCodewords + ecBlocks.codewordsPerBlock) * count;
		}

		// dataCapacity therefore counts the per-block codewords as well as the data codewords.
		this.dataCapacity = total;
	}

	@Override
	public final String toString() {
		// Returns only the version number, for example "12".
		return String.valueOf(this.version);
	}

	static {
		// Each entry's dataCapacity is computed as the array is built, when the class is first
		// initialized.
		VERSIONS = new QrVersion[]{new QrVersion(1, 10, 10, 8, 8, new EcBlocks(5, new EcBlock(1, 3))),
				new QrVersion(2, 12, 12, 10, 10, new EcBlocks(7, new EcBlock(1, 5))),
				new QrVersion(3, 14, 14, 12, 12, new EcBlocks(10, new EcBlock(1, 8))),
				new QrVersion(4, 16, 16, 14, 14, new EcBlocks(12, new EcBlock(1, 12))),
				new QrVersion(5, 18, 18, 16, 16, new EcBlocks(14, new EcBlock(1, 18))),
				new QrVersion(6, 20, 20, 18, 18, new EcBlocks(18, new EcBlock(1, 22))),
				new QrVersion(7, 22, 22, 20, 20, new EcBlocks(20, new EcBlock(1, 30))),
				new QrVersion(8, 24, 24, 22, 22, new EcBlocks(24, new EcBlock(1, 36))),
				new QrVersion(9, 26, 26, 24, 24, new EcBlocks(28, new EcBlock(1, 44))),
				new QrVersion(10, 32, 32, 14, 14, new EcBlocks(36, new EcBlock(1, 62))),
				new QrVersion(11, 36, 36, 16, 16, new EcBlocks(42, new EcBlock(1, 86))),
				new QrVersion(12, 40, 40, 18, 18, new EcBlocks(48, new EcBlock(1, 114))),
				new QrVersion(13, 44, 44, 20, 20, new EcBlocks(56, new EcBlock(1, 144))),
				new QrVersion(14, 48, 48, 22, 22, new EcBlocks(68, new EcBlock(1, 174))),
				new QrVersion(15, 52, 52, 24, 24, new EcBlocks(42, new EcBlock(2, 102))),
				new QrVersion(16, 64, 64, 14, 14, new EcBlocks(56, new EcBlock(2, 140))),
				new QrVersion(17, 72, 72, 16, 16, new EcBlocks(36, new EcBlock(4, 92))),
				new QrVersion(18, 80, 80, 18, 18, new EcBlocks(48, new EcBlock(4, 114))),
				new QrVersion(19, 88, 88, 20, 20, new EcBlocks(56, new EcBlock(4, 144))),
				new QrVersion(20, 96, 96, 22, 22, new EcBlocks(68, new EcBlock(4, 174))),
				new QrVersion(21, 104, 104, 24, 24, new EcBlocks(56, new EcBlock(6, 136))),
				new QrVersion(22, 120, 120, 18, 18, new EcBlocks(68, new EcBlock(6, 175))),
				new QrVersion(23, 132, 132, 20, 20, new EcBlocks(62, new EcBlock(8, 163))),
				new QrVersion(24, 144, 144, 22, 22, new EcBlocks(new EcBlock(8, 156), new EcBlock(2, 155))),
				new QrVersion(25, 8, 18, 6, 16, new EcBlocks(7, new EcBlock(1, 5))),
				new QrVersion(26, 8, 32, 6, 14, new EcBlocks(11, new EcBlock(1, 10))),
				new QrVersion(27, 12, 26, 10, 24, new EcBlocks(14, new EcBlock(1, 16))),
				new QrVersion(28, 12, 36, 10, 16, new EcBlocks(18, new EcBlock(1, 22))),
				new QrVersion(29, 16, 36, 14, 16, new EcBlocks(24, new EcBlock(1, 32))),
				new QrVersion(30, 16, 48, 14, 22, new EcBlocks(28, new EcBlock(1, 49)))};
	}

	/**
	 * One group in a layout: count blocks, each holding dataCodewords.
	 */
	public static final class EcBlock {
		public final int count;
		public final int dataCodewords;

		public EcBlock(final int count, final int dataCodewords) {
			this.count = count;
			this.dataCodewords = dataCodewords;
		}
	}

	public static final class EcBlocks {
		public final int codewordsPerBlock;
		public final EcBlock[] blocks;

		/**
		 * Single-group layout with an explicit per-block codeword count.
		 */
		public EcBlocks(final int codewordsPerBlock, final EcBlock block) {
			this.codewordsPerBlock = codewordsPerBlock;
			this.blocks = new EcBlock[]{block};
		}

		/**
		 * Two-group layout; codewordsPerBlock is fixed at 62 whatever the groups are, and in the
		 * table only version 24 uses it.
		 */
		public EcBlocks(final EcBlock first, final EcBlock second) {
			this.codewordsPerBlock = 62;
			this.blocks = new EcBlock[]{first, second};
		}
	}
}
