/*
 * Serializes values into a growable big-endian ByteBuffer as tagged fields. Every write emits a
 * head through writeHead, then a value sized by its type, and reserve is called before each put so
 * the buffer never overflows. Integer overloads narrow step by step until the value fits.
 * write(Object) dispatches on runtime type, and structs, maps and collections recurse into these
 * same methods, so nested data lands in one buffer.
 */
package com.duowan.taf.jce;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Map;

/**
 * Writes fields in the tag-type-value form: a head (tag and type), then the value. Whole numbers
 * take the smallest type that holds them and zero takes no value bytes at all. A null object field
 * is left out, so a reader sees it as absent.
 */
public class JceOutputStream {

    /**
     * Position marks the end of written data. The field is reassigned whenever reserve grows it.
     */
    private ByteBuffer bs;

    public JceOutputStream(int capacity) {
        // A negative capacity becomes 0, and the first write grows it: reserve(1) then gives
        // capacity max(0, 1) = 1.
        bs = ByteBuffer.allocate(Math.max(capacity, 0));
    }

    public JceOutputStream() {
        this(128);
    }

    /** A buffer holding exactly the bytes written so far: its backing array has no spare room. */
    public ByteBuffer getByteBuffer() {
        return ByteBuffer.wrap(toByteArray());
    }

    public byte[] toByteArray() {
        byte[] out = new byte[bs.position()];
        System.arraycopy(bs.array(), 0, out, 0, out.length);
        return out;
    }

    private void reserve(int len) {
        if (bs.remaining() < len) {
            // Grows to double or to just enough, whichever is larger: capacity 128 at position 120
            // needing 20 gives max(256, 140) = 256.
            int capacity = Math.max(bs.capacity() * 2, bs.position() + len);
            ByteBuffer grown = ByteBuffer.allocate(capacity);
            // Copies only the written prefix. Put leaves the new buffer's position where the old
            // one was, so writing carries on from there.
            grown.put(bs.array(), 0, bs.position());
            bs = grown;
        }
    }

    private void writeHead(int type, int tag) {
        if (tag < 0 || tag > 255) {
            throw new IllegalArgumentException("tag out of range: " + tag);
        }
        // Tags 0 to 14 share one byte with the type: tag 3 with ZERO_TAG (12) gives 0x3C. Larger
        // tags write 0xF0|type and then the tag, so tag 20 as STRING1 gives 0xF6 0x14.
        if (tag < 15) {
            reserve(1);
            bs.put((byte) ((tag << 4) | type));
        } else {
            reserve(2);
            bs.put((byte) (0xF0 | type));
            bs.put((byte) tag);
        }
    }

    public void write(boolean b, int tag) {
        write((byte) (b ? 1 : 0), tag);
    }

    public void write(byte b, int tag) {
        // Zero has a type of its own and no value bytes, so false and every integral zero cost one
        // head byte.
        if (b == 0) {
            writeHead(JceType.ZERO_TAG, tag);
        } else {
            writeHead(JceType.INT1, tag);
            reserve(1);
            bs.put(b);
        }
    }

    public void write(short n, int tag) {
        if (n >= Byte.MIN_VALUE && n <= Byte.MAX_VALUE) {
            write((byte) n, tag);
        } else {
            writeHead(JceType.INT2, tag);
            reserve(2);
            bs.putShort(n);
        }
    }

    public void write(int n, int tag) {
        if (n >= Short.MIN_VALUE && n <= Short.MAX_VALUE) {
            write((short) n, tag);
        } else {
            writeHead(JceType.INT4, tag);
            reserve(4);
            bs.putInt(n);
        }
    }

    /**
     * Narrowing chains down. A long 5 passes through int and short and ends as INT1 with one value
     * byte. A long 100000 stops at INT4, written as 00 01 86 A0.
     */
    public void write(long n, int tag) {
        if (n >= Integer.MIN_VALUE && n <= Integer.MAX_VALUE) {
            write((int) n, tag);
        } else {
            writeHead(JceType.INT8, tag);
            reserve(8);
            bs.putLong(n);
        }
    }

    public void write(float n, int tag) {
        writeHead(JceType.FLOAT, tag);
        reserve(4);
        bs.putFloat(n);
    }

    public void write(double n, int tag) {
        writeHead(JceType.DOUBLE, tag);
        reserve(8);
        bs.putDouble(n);
    }

    public void write(String s, int tag) {
        if (s == null) {
            return;
        }
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        // The limit counts UTF-8 bytes, not chars. Up to 255 bytes takes a one-byte length, so a
        // length of 200 is stored as byte 0xC8. Anything longer takes a four-byte length.
        if (bytes.length > 255) {
            writeHead(JceType.STRING4, tag);
            reserve(4 + bytes.length);
            bs.putInt(bytes.length);
        } else {
            writeHead(JceType.STRING1, tag);
            reserve(1 + bytes.length);
            bs.put((byte) bytes.length);
        }
        bs.put(bytes);
    }

    public void write(byte[] b, int tag) {
        if (b == null) {
            return;
        }
        // Writes a SIMPLE_LIST head, an INT1 head at tag 0 for the element type, the length as an
        // int at tag 0, then the raw bytes. An empty array ends after a ZERO_TAG length head.
        writeHead(JceType.SIMPLE_LIST, tag);
        writeHead(JceType.INT1, 0);
        write(b.length, 0);
        reserve(b.length);
        bs.put(b);
    }

    public void write(JceStruct o, int tag) {
        if (o == null) {
            return;
        }
        writeHead(JceType.STRUCT_BEGIN, tag);
        o.writeTo(this);
        writeHead(JceType.STRUCT_END, 0);
    }

    public <K, V> void write(Map<K, V> m, int tag) {
        if (m == null) {
            return;
        }
        // Entries follow the map's iteration order. A null key or value throws midway and leaves
        // the bytes already written in the buffer.
        writeHead(JceType.MAP, tag);
        write(m.size(), 0);
        for (Map.Entry<K, V> en : m.entrySet()) {
            writeElement(en.getKey(), 0);
            writeElement(en.getValue(), 1);
        }
    }

    public <T> void write(Collection<T> c, int tag) {
        if (c == null) {
            return;
        }
        writeHead(JceType.LIST, tag);
        write(c.size(), 0);
        for (T e : c) {
            writeElement(e, 0);
        }
    }

    /** An element of a list or map has no way to be absent, so null there cannot be written. */
    private void writeElement(Object o, int tag) {
        if (o == null) {
            throw new IllegalArgumentException("null element in a list or map");
        }
        write(o, tag);
    }

    public void write(Object o, int tag) {
        if (o == null) {
            return;
        }
        // Boxed values go to their primitive overloads. Any other type, such as Character or
        // int[], throws.
        if (o instanceof Byte) {
            write(((Byte) o).byteValue(), tag);
        } else if (o instanceof Boolean) {
            write(((Boolean) o).booleanValue(), tag);
        } else if (o instanceof Short) {
            write(((Short) o).shortValue(), tag);
        } else if (o instanceof Integer) {
            write(((Integer) o).intValue(), tag);
        } else if (o instanceof Long) {
            write(((Long) o).longValue(), tag);
        } else if (o instanceof Float) {
            write(((Float) o).floatValue(), tag);
        } else if (o instanceof Double) {
            write(((Double) o).doubleValue(), tag);
        } else if (o instanceof String) {
            write((String) o, tag);
        } else if (o instanceof byte[]) {
            write((byte[]) o, tag);
        } else if (o instanceof JceStruct) {
            write((JceStruct) o, tag);
        } else if (o instanceof Map) {
            write((Map<?, ?>) o, tag);
        } else if (o instanceof Collection) {
            write((Collection<?>) o, tag);
        } else {
            throw new IllegalArgumentException("cannot write " + o.getClass().getName());
        }
    }
}
