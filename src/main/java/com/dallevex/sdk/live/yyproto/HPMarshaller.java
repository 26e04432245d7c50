package com.dallevex.sdk.live.yyproto;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

/**
 * Little-endian byte marshaller that the media events are built on. A subclass pushes its fields
 * in marshall() and pops them in the same order in unmarshall(); what one side pushes, the
 * other pops back.
 *
 * Wire forms: bool and byte take one byte, short two, int four, int64 eight; pushBytes and the
 * 16-bit strings carry an unsigned 16-bit length, pushBytes32 and the 32-bit strings a 32-bit
 * length; a map is an int count followed by key/value pairs, a marshaller value written by its
 * own marshall(ByteBuffer).
 */
public class HPMarshaller {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final int DEFAULT_CAPACITY = 256;

    protected ByteBuffer mBuffer;
    private MshBuffer mMshBuffer;

    /**
     * Packs this object into the given pooled buffer and returns a copy of the bytes written;
     * the buffer stays with the caller, who frees it.
     */
    public byte[] HPmarshall(MshBuffer mb) {
        mMshBuffer = mb;
        mBuffer = mb.getBuffer();
        try {
            marshallHead();
            return marshall();
        } finally {
            mMshBuffer = null;
            mBuffer = null;
        }
    }

    /**
     * What a kind of marshaller writes ahead of every subclass's fields; nothing here.
     */
    protected void marshallHead() {
    }

    /**
     * Subclasses push their fields and then return super.marshall(), which hands back the bytes
     * written so far.
     */
    public byte[] marshall() {
        if (mBuffer == null) {
            return new byte[0];
        }
        byte[] out = new byte[mBuffer.position()];
        ByteBuffer view = mBuffer.duplicate();
        view.flip();
        view.get(out);
        return out;
    }

    /**
     * Nested form: the pushes that follow write into bs.
     */
    public void marshall(ByteBuffer bs) {
        mMshBuffer = null;
        mBuffer = bs.order(ByteOrder.LITTLE_ENDIAN);
    }

    public void unmarshall(byte[] buf) {
        mMshBuffer = null;
        mBuffer = ByteBuffer.wrap(buf).order(ByteOrder.LITTLE_ENDIAN);
    }

    private void ensure(int size) {
        if (mBuffer == null) {
            mBuffer = ByteBuffer.allocate(Math.max(DEFAULT_CAPACITY, size)).order(ByteOrder.LITTLE_ENDIAN);
        } else if (mBuffer.remaining() < size) {
            if (mMshBuffer != null) {
                mBuffer = mMshBuffer.grow(size);
            } else {
                ByteBuffer bigger = ByteBuffer.allocate(Math.max(mBuffer.capacity() * 2, mBuffer.position() + size)).order(ByteOrder.LITTLE_ENDIAN);
                mBuffer.flip();
                bigger.put(mBuffer);
                mBuffer = bigger;
            }
        }
    }

    public void pushBool(boolean val) {
        ensure(1);
        mBuffer.put((byte) (val ? 1 : 0));
    }

    public void pushByte(byte val) {
        ensure(1);
        mBuffer.put(val);
    }

    public void pushShort(short val) {
        ensure(2);
        mBuffer.putShort(val);
    }

    public void pushInt(int val) {
        ensure(4);
        mBuffer.putInt(val);
    }

    /**
     * Writes the low 32 bits, for unsigned 32-bit values held in a long.
     */
    public void pushInt(long val) {
        pushInt((int) val);
    }

    public void pushInt64(long val) {
        ensure(8);
        mBuffer.putLong(val);
    }

    public void pushBytes(byte[] val) {
        if (val == null) {
            pushShort((short) 0);
            return;
        }
        if (val.length > 0xFFFF) {
            throw new IllegalArgumentException("pushBytes: " + val.length + " bytes exceed a 16-bit length");
        }
        ensure(2 + val.length);
        mBuffer.putShort((short) val.length);
        mBuffer.put(val);
    }

    public void pushBytes32(byte[] val) {
        if (val == null) {
            pushInt(0);
            return;
        }
        ensure(4 + val.length);
        mBuffer.putInt(val.length);
        mBuffer.put(val);
    }

    public void pushString16(String val) {
        pushBytes(val == null ? null : val.getBytes(UTF8));
    }

    public void pushString32(String val) {
        pushBytes32(val == null ? null : val.getBytes(UTF8));
    }

    /**
     * An int count, then each value as a 32-bit int.
     */
    public void pushIntArray(long[] vals) {
        if (vals == null) {
            pushInt(0);
            return;
        }
        pushInt(vals.length);
        for (long v : vals) {
            pushInt(v);
        }
    }

    /**
     * An int count, then each entry: the key by its own type, the value as elemClass.
     */
    public void pushMap(Map<?, ?> map, Class<?> elemClass) {
        if (map == null) {
            pushInt(0);
            return;
        }
        pushInt(map.size());
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            Object key = entry.getKey();
            pushElem(key, key == null ? elemClass : key.getClass());
            pushElem(entry.getValue(), elemClass);
        }
    }

    private void pushElem(Object val, Class<?> type) {
        if (type == Integer.class) {
            pushInt(val == null ? 0 : (Integer) val);
        } else if (type == Long.class) {
            pushInt64(val == null ? 0L : (Long) val);
        } else if (type == String.class) {
            pushString16((String) val);
        } else if (type == Short.class) {
            pushShort(val == null ? 0 : (Short) val);
        } else if (type == Byte.class) {
            pushByte(val == null ? 0 : (Byte) val);
        } else if (type == Boolean.class) {
            pushBool(val != null && (Boolean) val);
        } else if (type == byte[].class) {
            pushBytes((byte[]) val);
        } else if (HPMarshaller.class.isAssignableFrom(type)) {
            HPMarshaller elem = (HPMarshaller) val;
            elem.marshall(ByteBuffer.allocate(DEFAULT_CAPACITY));
            ByteBuffer written = elem.mBuffer;
            elem.mBuffer = null;
            written.flip();
            ensure(written.remaining());
            mBuffer.put(written);
        } else {
            throw new IllegalArgumentException("pushMap: unsupported type " + type);
        }
    }

    public boolean popBool() {
        return mBuffer.get() != 0;
    }

    public byte popByte() {
        return mBuffer.get();
    }

    public short popShort() {
        return mBuffer.getShort();
    }

    public int popInt() {
        return mBuffer.getInt();
    }

    public long popInt64() {
        return mBuffer.getLong();
    }

    public byte[] popBytes() {
        int len = mBuffer.getShort() & 0xFFFF;
        byte[] out = new byte[len];
        mBuffer.get(out);
        return out;
    }

    public byte[] popBytes32() {
        int len = mBuffer.getInt();
        if (len < 0 || len > mBuffer.remaining()) {
            throw new IllegalStateException("popBytes32: bad length " + len);
        }
        byte[] out = new byte[len];
        mBuffer.get(out);
        return out;
    }

    public String popString16() {
        return new String(popBytes(), UTF8);
    }

    public String popString32() {
        return new String(popBytes32(), UTF8);
    }

    public <K, V> Map<K, V> popMap(Class<K> keyClass, Class<V> elemClass) {
        int size = popInt();
        Map<K, V> map = new HashMap<K, V>();
        for (int i = 0; i < size; i++) {
            K key = keyClass.cast(popElem(keyClass));
            V val = elemClass.cast(popElem(elemClass));
            map.put(key, val);
        }
        return map;
    }

    private Object popElem(Class<?> type) {
        if (type == Integer.class) {
            return popInt();
        } else if (type == Long.class) {
            return popInt64();
        } else if (type == String.class) {
            return popString16();
        } else if (type == Short.class) {
            return popShort();
        } else if (type == Byte.class) {
            return popByte();
        } else if (type == Boolean.class) {
            return popBool();
        } else if (type == byte[].class) {
            return popBytes();
        }
        throw new IllegalArgumentException("popMap: unsupported type " + type);
    }
}
