/*
 * Parses a tag-length-value header once, then copies content bytes across one or more decodeFrom
 * calls, each returning the offset just past what it consumed; subclasses may override decode and
 * finish.
 */
package PelviVel;

// A tag-length-value block.
class BlockDecoder {

	int tag;
	int length;
	int headerLength;
	boolean indefiniteLength;
	boolean complete;
	byte[] content;
	private int received;
	private boolean topLevel = true;

	public int decodeFrom(byte[] buf, int offset) {
		int off = offset;
		if (headerLength == 0) {
			// If the buffer is too short for the header, nothing is consumed, so the caller can
			// retry with more bytes.
			if (buf.length < off + 2)
				return offset;
			int lengthByte = readByte(buf, off + 1);
			// Above 0x80 the low bits count the length bytes that follow, e.g. 0x81 then 6 gives
			// length 6 and headerLength 3.
			int count = lengthByte > 0x80 ? lengthByte - 0x80 : 0;
			if (buf.length < off + 2 + count)
				return offset;
			tag = readByte(buf, off);
			indefiniteLength = lengthByte == 0x80;
			length = lengthByte < 0x80 ? lengthByte : 0;
			for (int i = 0; i < count; i++)
				length = length << 8 | readByte(buf, off + 2 + i);
			headerLength = 2 + count;
			off += headerLength;
		}
		off = decode(buf, off);
		if (complete && topLevel)
			finish();
		return off;
	}

	protected int decode(byte[] buf, int offset) {
		if (content == null)
			content = new byte[length];
		int n = Math.min(length - received, buf.length - offset);
		System.arraycopy(buf, offset, content, received, n);
		received += n;
		complete = received == length;
		return offset + n;
	}

	protected void finish() {
	}

	public void setTopLevel(boolean topLevel) {
		this.topLevel = topLevel;
	}

	protected int readByte(byte[] buf, int offset) {
		return buf[offset] & 0xff;
	}
}
