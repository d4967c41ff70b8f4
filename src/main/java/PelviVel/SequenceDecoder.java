/*
 * Decodes a sequence block by creating each child through createChild, decoding it from the
 * buffer, and resuming an unfinished last child on a later call when input runs out. The advance
 * method ends the sequence either by counting consumed bytes against length or, for indefinite
 * length, at two zero bytes.
 */
package PelviVel;

import java.util.Vector;

abstract class SequenceDecoder extends BlockDecoder {
	
	/**
	 * Running sum of each finished child's header and body lengths; only compared in
	 * definite-length mode.
	 */
	private int consumed = 0;
	Vector<BlockDecoder> children = new Vector<BlockDecoder>();
	
	public SequenceDecoder() {
		tag = 49;
	}
	
	public void addChild(BlockDecoder child) {
		children.add(child);
	}
	
	public int childCount() {
		return children.size();
	}
	
	public BlockDecoder getChild(int i) {
		return children.get(i);
	}

	@Override
	protected int decode(byte[] buf, int offset) {
		BlockDecoder child;
		int off = offset;
		
		while (!complete) {
			// resume an unfinished last child, otherwise start a new one
			if (children.size() > 0 && !getChild(children.size() - 1).complete) {
				child = getChild(children.size() - 1);
			} else {
				// the end, or too few bytes to tell
				off = advance(0, buf, off);
				// With fewer than two bytes left the end marker can't be ruled out, so no child is
				// started yet.
				if (complete || indefiniteLength && buf.length < off + 2)
					return off;
				child = createChild();
				children.add(child);
			}
			child.setTopLevel(false);
			off = child.decodeFrom(buf, off);
			// Input ran out mid-child; it stays in children and is resumed next call.
			if (!child.complete)
				return off;
			child.finish();
			off = advance(child.headerLength + child.length, buf, off);
		}
		
		return off;
	}
	
	protected abstract BlockDecoder createChild();
	
	protected int advance(int skip, byte[] buf, int offset) {
		consumed += skip;
		if (indefiniteLength) {
			// two zero bytes mark the end of an indefinite-length sequence
			if (buf.length > offset + 1
					&& readByte(buf, offset) == 0
					&& readByte(buf, offset + 1) == 0) {
				complete = true;
				return offset + 2;
			}
			return offset;
		} else {
			// Uses >= so a child overrunning the declared length still ends the sequence.
			if (consumed >= length)
				complete = true;
			return offset;
		}
	}
	
}
