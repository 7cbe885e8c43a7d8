/*
 * Immutable back-linked token chain: each append returns a new token pointing at this one, so
 * chains share prefixes, and ROOT is a zero-bit literal with no predecessor.
 */
package compression;

abstract class Token {

	static final Token ROOT = new LiteralToken(null, 0, 0);

	private final Token prev;

	Token(Token prev) {
		this.prev = prev;
	}

	final Token appendLiteral(int value, int bits) {
		return new LiteralToken(this, value, bits);
	}

	abstract void appendTo(bitstream.ByteOutput out, byte[] data);

	final Token appendCopy(int start, int size) {
		return new CopyToken(this, start, size);
	}

	final Token getPrev() {
		return prev;
	}
}
