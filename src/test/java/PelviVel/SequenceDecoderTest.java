/*
 * Checks that a set decoder reports how many bytes each call consumed and whether it is complete,
 * for definite and indefinite lengths and for input split across calls.
 */
package PelviVel;

import static org.junit.Assert.*;

import org.junit.Test;

public class SequenceDecoderTest {

	static byte[] bytes(int... values) {
		byte[] b = new byte[values.length];
		for (int i = 0; i < b.length; i++)
			b[i] = (byte) values[i];
		return b;
	}

	@Test
	public void definiteLength() {
		SetDecoder set = new SetDecoder();
		// Three header bytes plus six content bytes give 9; the trailing 5 stays unread.
		assertEquals(9, set.decodeFrom(bytes(0x31, 0x81, 6, 4, 1, 7, 2, 1, 9, 5), 0));
		assertTrue(set.complete);
		assertArrayEquals(bytes(9), set.getChild(1).content);
	}

	@Test
	public void indefiniteLength() {
		SetDecoder set = new SetDecoder();
		// Two header bytes, one four-byte child and two zero bytes make 8.
		assertEquals(8, set.decodeFrom(bytes(0x31, 0x80, 4, 2, 1, 2, 0, 0, 5), 0));
		assertTrue(set.complete);
		assertEquals(1, set.childCount());
	}

	@Test
	public void inputInParts() {
		SetDecoder set = new SetDecoder();
		assertEquals(5, set.decodeFrom(bytes(0x31, 0x80, 4, 3, 1), 0));
		assertEquals(2, set.decodeFrom(bytes(2, 3), 0));
		assertEquals(2, set.decodeFrom(bytes(0, 0, 5), 0));
		assertTrue(set.complete);
		assertArrayEquals(bytes(1, 2, 3), set.getChild(0).content);
	}
}
