// Stand-in for Minecraft's FriendlyByteBuf: a growable byte buffer with var-ints and positions.
package net.minecraft.network;

import java.util.Arrays;
import net.minecraft.core.BlockPos;

/**
 * Backed by a plain growable array rather than a Netty ByteBuf, and offers only these few read and
 * write methods.
 */
public class FriendlyByteBuf {
	private byte[] bytes = new byte[64];
	private int writerIndex;
	private int readerIndex;

	public FriendlyByteBuf writeByte(int value) {
		if (writerIndex == bytes.length) bytes = Arrays.copyOf(bytes, bytes.length * 2);
		bytes[writerIndex++] = (byte) value;
		return this;
	}

	public byte readByte() {
		if (readerIndex >= writerIndex) throw new IndexOutOfBoundsException("Read past the end of the buffer");
		return bytes[readerIndex++];
	}

	public FriendlyByteBuf writeVarInt(int value) {
		while ((value & ~0x7F) != 0) {
			writeByte(value & 0x7F | 0x80);
			value >>>= 7;
		}
		return writeByte(value);
	}

	public int readVarInt() {
		int value = 0;
		for (int shift = 0; ; shift += 7) {
			if (shift >= 35) throw new IllegalStateException("VarInt too big");
			byte b = readByte();
			value |= (b & 0x7F) << shift;
			if ((b & 0x80) == 0) return value;
		}
	}

	public FriendlyByteBuf writeBoolean(boolean value) { return writeByte(value ? 1 : 0); }

	public boolean readBoolean() { return readByte() != 0; }

	public FriendlyByteBuf writeLong(long value) {
		for (int shift = 56; shift >= 0; shift -= 8) writeByte((int) (value >>> shift));
		return this;
	}

	public long readLong() {
		long value = 0;
		for (int i = 0; i < 8; i++) value = value << 8 | (readByte() & 0xFF);
		return value;
	}

	public FriendlyByteBuf writeBlockPos(BlockPos pos) { return writeLong(pos.asLong()); }

	public BlockPos readBlockPos() { return BlockPos.of(readLong()); }

}
