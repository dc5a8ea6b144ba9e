/*
 * Checks that ByteWriter starts with a little-endian buffer of 10240 bytes, seeks relative to its
 * position, overflows at the end, and rewinds on reserve.
 */
package codec.buffer;

import static org.junit.Assert.*;

import java.nio.BufferOverflowException;
import java.nio.ByteOrder;
import org.junit.Test;

public class ByteWriterTest {
    @Test
    public void writesSeeksAndOverflows() {
        ByteWriter w = new ByteWriter();
        assertEquals(ByteOrder.LITTLE_ENDIAN, w.buffer.order());
        w.writeByte((byte) 7);
        w.seek(2);
        w.writeBytes(new byte[]{1, 2});
        assertEquals(5, w.position());
        // seek moves from the current position: 7 goes to 0, seek(2) moves from 1 to 3, two bytes
        // leave 5, seek(-4) gives 1, so 9 lands at index 1.
        w.seek(-4);
        w.writeByte((byte) 9);
        byte[] a = w.toArray();
        assertEquals(10240, a.length);
        assertArrayEquals(new byte[]{7, 9, 0, 1, 2, 0}, java.util.Arrays.copyOf(a, 6));
        // From position 2 this reaches 10239, so one byte fills the buffer and two more overflow.
        w.seek(10240 - 3);
        w.writeByte((byte) 1);
        assertThrows(BufferOverflowException.class, () -> w.writeBytes(new byte[]{1, 2}));
    }

    @Test
    public void reserveGrowsOnlyForLargerSizeAndResetsPosition() {
        ByteWriter w = new ByteWriter();
        byte[] a = w.toArray();
        w.writeBytes(new byte[]{5, 6});
        // A smaller size keeps the same array; a larger one allocates exactly that size, and both
        // rewind to 0.
        w.reserve(100);
        assertSame(a, w.toArray());
        assertEquals(0, w.position());
        w.writeByte((byte) 1);
        w.reserve(20000);
        assertEquals(20000, w.toArray().length);
        assertEquals(0, w.position());
        assertEquals(ByteOrder.LITTLE_ENDIAN, w.buffer.order());
    }
}
