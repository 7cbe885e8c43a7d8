/*
 * Immutable state for costing an encoding of a byte array. It holds the tokens chosen so far in a
 * shared back-linked chain, the current mode, a count of pending literal bytes and the running bit
 * cost. The add methods return new nodes, so choices can branch from one node. isBetterThan
 * compares nodes, and encode flushes the pending bytes and writes the chain oldest first.
 */
package compression;

import java.util.Deque;
import java.util.LinkedList;

final class ParseNode {

	static final ParseNode INITIAL = new ParseNode(Token.ROOT, 0, 0, 0);

	private final Token tail;

	private final int mode;

	private final int length;

	private final int cost;

	private ParseNode(Token tail, int mode, int length, int cost) {
		this.tail = tail;
		this.mode = mode;
		this.length = length;
		this.cost = cost;
	}

	ParseNode addLiteral(final int pos) {
		Token t = tail;
		int m = mode;
		int c = cost;

		if (m == 2 || m == 4) {
			// table entries pack the code in the low 16 bits and its bit count in the high 16 bits
			int i = ModeTables.LATCH_TABLE[m][0];
			int b = i >> 16;
			t = t.appendLiteral(i & 0xFFFF, b);
			m = 0;
			c += b;
		}

		// Bits charged for this byte depend on the pending count: at 0 or 31 it costs 18, at 62 it
		// costs 9, otherwise 8. For example, three literals from an empty run add 18+8+8=34.
		int a;
		switch (length) {
			case 0:
			case 31:
				a = 18;
				break;
			case 62:
				a = 9;
				break;
			default:
				a = 8;
				break;
		}
		ParseNode result = new ParseNode(t, m, length + 1, c + a);

		// A run that reaches 2078 pending bytes is closed at once, ending just after this byte.
		if (result.length == 2078) {
			result = result.flushPending(pos + 1);
		}
		return result;
	}

	ParseNode flushPending(final int pos) {
		if (length == 0) {
			return this;
		}
		Token t = tail.appendCopy(pos - length, length);
		return new ParseNode(t, mode, 0, cost);
	}

	/**
	 * Ties count as better. The other node's cost is compared with this cost plus the latch bits
	 * to reach its mode, plus 10 when the other has pending bytes and this has none or more.
	 */
	boolean isBetterThan(final ParseNode other) {
		int c = cost + (ModeTables.LATCH_TABLE[mode][other.mode] >> 16);
		if (other.length > 0 && (length == 0 || length > other.length)) {
			c += 10;
		}
		return c <= other.cost;
	}

	ParseNode addMatch(final int newMode, final int value) {
		Token t = tail;
		int m = mode;
		int c = cost;

		if (newMode != m) {
			int i = ModeTables.LATCH_TABLE[m][newMode];
			int b = i >> 16;
			t = t.appendLiteral(i & 0xFFFF, b);
			c += b;
		}

		int b = newMode == 2 ? 4 : 5;
		t = t.appendLiteral(value, b);
		return new ParseNode(t, newMode, 0, c + b);
	}

	ParseNode addDistance(final int code, final int value) {
		Token t = tail;
		int b = mode == 2 ? 4 : 5;
		t = t.appendLiteral(ModeTables.SHIFT_TABLE[mode][code], b);
		t = t.appendLiteral(value, 5);
		return new ParseNode(t, mode, 0, cost + b + 5);
	}

	bitstream.ByteOutput encode(final byte[] data) {
		ParseNode n = flushPending(data.length);
		Deque<Token> r = new LinkedList<>();
		for (Token t = n.tail; t != null; t = t.getPrev()) {
			r.addFirst(t);
		}

		bitstream.ByteOutput out = new bitstream.ByteOutput();
		for (Token t : r) {
			t.appendTo(out, data);
		}
		return out;
	}

	@Override
	public String toString() {
		return String.format("%s bits=%d bytes=%d", ModeTables.MODE_NAMES[mode], cost, length);
	}

	int getLength() {
		return length;
	}

	int getCost() {
		return cost;
	}

	int getMode() {
		return mode;
	}
}
