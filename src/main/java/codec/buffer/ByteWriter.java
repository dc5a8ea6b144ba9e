/*
 * Writes raw bytes into a heap ByteBuffer set to little-endian order. The constructor reserves
 * 10240 bytes, and callers then put bytes at the current position or move it with seek. toArray
 * hands out the backing array.
 */
package codec.buffer;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ByteWriter implements Node {
    /**
     * Replaced only when reserve asks for more than the current capacity; smaller requests reuse
     * it.
     */
    protected ByteBuffer buffer;

    public ByteWriter() {
        reserve(1024 * 10);
    }

    public void writeByte(byte b) {
        buffer.put(b);
    }

    /**
     * Returns the whole backing array, capacity long, not just the bytes written so far.
     */
    public byte[] toArray() {
        return buffer.array();
    }

    public int position() {
        return buffer.position();
    }

    /**
     * When no new buffer is needed, clear still resets the position to 0, so later writes
     * overwrite old content.
     */
    public void reserve(int size) {
        if (buffer == null || size > buffer.capacity()) {
            buffer = ByteBuffer.allocate(size);
            buffer.order(ByteOrder.LITTLE_ENDIAN);
        }
        ((Buffer) buffer).clear();
    }


    public void writeBytes(byte[] bs) {
        buffer.put(bs);
    }

    /**
     * Moves relative to the current position: at 5, seek(3) gives 8; a negative offset moves back.
     */
    public void seek(int offset) {
        ((Buffer) buffer).position(offset + position());
    }
}
