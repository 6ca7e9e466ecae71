// Stand-in for Minecraft's network byte buffer (the real one ships with the game): a growable
// byte array with separate read and write positions.
package net.minecraft.network;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class RegistryFriendlyByteBuf {
    private byte[] bytes = new byte[64];
    private int writerIndex;
    private int readerIndex;

    public void writeInt(int value) {
        ensure(4);
        ByteBuffer.wrap(bytes, writerIndex, 4).putInt(value);
        writerIndex += 4;
    }

    public int readInt() {
        if (readerIndex + 4 > writerIndex) throw new IndexOutOfBoundsException("readInt past the end");
        int value = ByteBuffer.wrap(bytes, readerIndex, 4).getInt();
        readerIndex += 4;
        return value;
    }

    /** Length-prefixed UTF-8, as the game writes strings. */
    public void writeUtf(String value) {
        byte[] data = value.getBytes(StandardCharsets.UTF_8);
        // The length goes out as a fixed four-byte int, whereas the game's buffer writes it as a
        // VarInt and caps strings at 32767 characters.
        writeInt(data.length);
        ensure(data.length);
        System.arraycopy(data, 0, bytes, writerIndex, data.length);
        writerIndex += data.length;
    }

    public String readUtf() {
        int length = readInt();
        if (length < 0 || readerIndex + length > writerIndex) throw new IndexOutOfBoundsException("readUtf past the end");
        String value = new String(bytes, readerIndex, length, StandardCharsets.UTF_8);
        readerIndex += length;
        return value;
    }

    public int readableBytes() {
        return writerIndex - readerIndex;
    }

    private void ensure(int extra) {
        if (writerIndex + extra > bytes.length) {
            bytes = Arrays.copyOf(bytes, Math.max(bytes.length * 2, writerIndex + extra));
        }
    }
}
