package PelviVel;

// A set of plain blocks.
class SetDecoder extends SequenceDecoder {

	/**
	 * Children are plain blocks; their content stays as raw bytes.
	 */
	@Override
	protected BlockDecoder createChild() {
		return new BlockDecoder();
	}
}
