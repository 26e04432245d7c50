/*
 * Decodes JCE bytes from a ByteBuffer into numbers, strings, byte arrays, structs, lists and maps.
 * Every read first calls find, which walks field heads forward to the asked tag and leaves
 * headType set for the read to check; this is why struct readFrom methods must ask for tags in
 * ascending order. A struct is read by making a new instance of the prototype's class, letting it
 * read its own fields, then skipping whatever it left up to its end marker. Lengths and counts
 * beyond the bytes left throw JceDecodeException.
 */
package com.duowan.taf.jce;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the fields that JceOutputStream writes. Each read names a tag: fields before it that the
 * caller does not ask for are skipped; a missing tag throws when it is required and otherwise
 * gives back the default passed in (numbers, strings) or null (structs, lists, maps, byte arrays).
 * Lists, maps and structs are typed by the prototype passed in: the first element of a prototype
 * list, the first entry of a prototype map.
 */
public class JceInputStream {

    /**
     * Its position is the read cursor shared by all reads; warp replaces the buffer and starts
     * again at its beginning.
     */
    private ByteBuffer bs;

    /** Field head: the tag and the type code. */
    private int headTag;
    /**
     * Set by each readHead. The read methods check headType right after find, and typeMismatch
     * reports the last type read.
     */
    private int headType;

    public JceInputStream() {
        bs = ByteBuffer.allocate(0);
    }

    public JceInputStream(byte[] data) {
        bs = ByteBuffer.wrap(data);
    }

    public void warp(byte[] data) {
        bs = ByteBuffer.wrap(data);
    }

    private void readHead() {
        // One byte: the high four bits are the tag and the low four the type. Tag 15 means the
        // real tag, 0 to 255, is in the next byte, so 0xF2 0x14 gives tag 20, type 2.
        int b = bs.get() & 0xFF;
        headType = b & 0x0F;
        headTag = b >> 4;
        if (headTag == 15) {
            headTag = bs.get() & 0xFF;
        }
    }

    /**
     * Moves to the head of the field with this tag and reads it. Stops without consuming at a
     * struct's end, at a higher tag, or at the end of the data.
     */
    private boolean skipToTag(int tag) {
        while (bs.hasRemaining()) {
            int start = bs.position();
            readHead();
            // A struct's end or a later tag means the asked tag is absent. Rewinding leaves that
            // head for the next read or for skipToStructEnd, so asking for tag 2 after tag 5 finds
            // nothing.
            if (headType == JceType.STRUCT_END || headTag > tag) {
                bs.position(start);
                return false;
            }
            if (headTag == tag) {
                return true;
            }
            // A lower tag the caller does not want: its whole body is skipped, nested structs and
            // lists included.
            skipField(headType);
        }
        return false;
    }

    private boolean find(int tag, boolean isRequire) {
        if (skipToTag(tag)) {
            return true;
        }
        if (isRequire) {
            throw new JceDecodeException("required tag " + tag + " not found");
        }
        return false;
    }

    private void skipToStructEnd() {
        // Skips fields, including nested structs with their own ends, until it has consumed one
        // STRUCT_END head; skipField does nothing for that head because it has no body.
        do {
            readHead();
            skipField(headType);
        } while (headType != JceType.STRUCT_END);
    }

    private void skip(int len) {
        // Turns a length past the data, or a negative STRING4 length, into JceDecodeException
        // before the position moves.
        if (len < 0 || len > bs.remaining()) {
            throw new JceDecodeException("length " + len + " past the end of the data");
        }
        bs.position(bs.position() + len);
    }

    private void skipField(int type) {
        switch (type) {
            case JceType.INT1:
                skip(1);
                break;
            case JceType.INT2:
                skip(2);
                break;
            case JceType.INT4:
            case JceType.FLOAT:
                skip(4);
                break;
            case JceType.INT8:
            case JceType.DOUBLE:
                skip(8);
                break;
            case JceType.STRING1:
                // STRING1 keeps its length in one unsigned byte (0 to 255); STRING4 keeps it in a
                // four-byte int.
                skip(bs.get() & 0xFF);
                break;
            case JceType.STRING4:
                skip(bs.getInt());
                break;
            case JceType.MAP: {
                int size = readSize();
                // Each entry is a key and a value, each with its own head, so a map of 3 entries
                // skips 6 fields.
                for (int i = 0; i < size * 2; i++) {
                    readHead();
                    skipField(headType);
                }
                break;
            }
            case JceType.LIST: {
                int size = readSize();
                for (int i = 0; i < size; i++) {
                    readHead();
                    skipField(headType);
                }
                break;
            }
            case JceType.SIMPLE_LIST:
                // The inner head must be INT1; then come a size and the raw bytes, with no heads.
                readHead();
                if (headType != JceType.INT1) {
                    throw new JceDecodeException("simple list of type " + headType);
                }
                skip(readSize());
                break;
            case JceType.STRUCT_BEGIN:
                skipToStructEnd();
                break;
            case JceType.STRUCT_END:
            // A zero tag carries its value in the head alone, so no body follows.
            case JceType.ZERO_TAG:
                break;
            default:
                throw new JceDecodeException("unknown type " + type);
        }
    }

    /** The element count of a list or map: a required int at tag 0, no larger than the data left. */
    private int readSize() {
        // The count is itself an int field at tag 0. Every element takes at least one byte, so a
        // count above the bytes left is rejected before anything is allocated: size 1000 with 10
        // bytes left throws.
        int size = read(0, 0, true);
        if (size < 0 || size > bs.remaining()) {
            throw new JceDecodeException("bad size " + size);
        }
        return size;
    }

    private JceDecodeException typeMismatch(int tag) {
        return new JceDecodeException("tag " + tag + " has type " + headType);
    }

    public boolean read(boolean b, int tag, boolean isRequire) {
        return read((byte) (b ? 1 : 0), tag, isRequire) != 0;
    }

    public byte read(byte b, int tag, boolean isRequire) {
        if (!find(tag, isRequire)) {
            return b;
        }
        switch (headType) {
            case JceType.ZERO_TAG:
                // A zero tag reads as 0, whatever the default.
                return 0;
            case JceType.INT1:
                return bs.get();
            default:
                throw typeMismatch(tag);
        }
    }

    public short read(short n, int tag, boolean isRequire) {
        if (!find(tag, isRequire)) {
            return n;
        }
        switch (headType) {
            case JceType.ZERO_TAG:
                return 0;
            case JceType.INT1:
                return bs.get();
            case JceType.INT2:
                return bs.getShort();
            default:
                throw typeMismatch(tag);
        }
    }

    public int read(int n, int tag, boolean isRequire) {
        if (!find(tag, isRequire)) {
            return n;
        }
        switch (headType) {
            case JceType.ZERO_TAG:
                return 0;
            case JceType.INT1:
                // Narrower encodings are accepted; ByteBuffer.get sign-extends, so a stored byte
                // 0xFF reads as -1, not 255.
                return bs.get();
            case JceType.INT2:
                return bs.getShort();
            case JceType.INT4:
                return bs.getInt();
            default:
                throw typeMismatch(tag);
        }
    }

    public long read(long n, int tag, boolean isRequire) {
        if (!find(tag, isRequire)) {
            return n;
        }
        switch (headType) {
            case JceType.ZERO_TAG:
                return 0;
            case JceType.INT1:
                return bs.get();
            case JceType.INT2:
                return bs.getShort();
            case JceType.INT4:
                return bs.getInt();
            case JceType.INT8:
                return bs.getLong();
            default:
                throw typeMismatch(tag);
        }
    }

    public float read(float n, int tag, boolean isRequire) {
        if (!find(tag, isRequire)) {
            return n;
        }
        switch (headType) {
            case JceType.ZERO_TAG:
                return 0;
            case JceType.FLOAT:
                return bs.getFloat();
            default:
                throw typeMismatch(tag);
        }
    }

    public double read(double n, int tag, boolean isRequire) {
        if (!find(tag, isRequire)) {
            return n;
        }
        switch (headType) {
            case JceType.ZERO_TAG:
                return 0;
            case JceType.FLOAT:
                // A float widens to double, so 0.1f reads as 0.10000000149011612.
                return bs.getFloat();
            case JceType.DOUBLE:
                return bs.getDouble();
            default:
                throw typeMismatch(tag);
        }
    }

    /** The string at this tag, or null when an optional tag is missing. */
    public String readString(int tag, boolean isRequire) {
        // A missing optional tag gives null here; read(String, ...) swaps in the caller's default.
        if (!find(tag, isRequire)) {
            return null;
        }
        int len;
        switch (headType) {
            case JceType.STRING1:
                len = bs.get() & 0xFF;
                break;
            case JceType.STRING4:
                len = bs.getInt();
                break;
            default:
                throw typeMismatch(tag);
        }
        int start = bs.position();
        // skip checks the length and moves past the text first, so the UTF-8 decode below, taken
        // from the backing array plus arrayOffset, stays inside the data.
        skip(len);
        return new String(bs.array(), bs.arrayOffset() + start, len, StandardCharsets.UTF_8);
    }

    public String read(String s, int tag, boolean isRequire) {
        String read = readString(tag, isRequire);
        return read == null ? s : read;
    }

    public byte[] read(byte[] b, int tag, boolean isRequire) {
        // The passed array only selects this overload: a missing optional tag gives null, not b.
        if (!find(tag, isRequire)) {
            return null;
        }
        switch (headType) {
            case JceType.SIMPLE_LIST: {
                readHead();
                if (headType != JceType.INT1) {
                    throw typeMismatch(tag);
                }
                // readSize has bounded the length by the bytes left, so bs.get(out) cannot run
                // past the end.
                byte[] out = new byte[readSize()];
                bs.get(out);
                return out;
            }
            case JceType.LIST: {
                byte[] out = new byte[readSize()];
                for (int i = 0; i < out.length; i++) {
                    out[i] = read((byte) 0, 0, true);
                }
                return out;
            }
            default:
                throw typeMismatch(tag);
        }
    }

    /** A new struct of the prototype's class, filled from the data. */
    public JceStruct read(JceStruct o, int tag, boolean isRequire) {
        if (!find(tag, isRequire)) {
            return null;
        }
        if (headType != JceType.STRUCT_BEGIN) {
            throw typeMismatch(tag);
        }
        JceStruct out;
        try {
            // Needs an accessible no-argument constructor. The prototype serves only for its
            // class; this method leaves its fields alone.
            out = o.getClass().getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + o.getClass().getName(), e);
        }
        out.readFrom(this);
        // Consumes any fields the struct did not read, plus the STRUCT_END that skipToTag left in
        // place.
        skipToStructEnd();
        return out;
    }

    /**
     * Reads a value of the prototype's type: a boxed number or boolean, a string, a byte array, a
     * struct, a list or a map.
     */
    @SuppressWarnings("unchecked")
    public <T> T read(T o, int tag, boolean isRequire) {
        // Numbers are unboxed into the typed reads and boxed again on return, so a missing
        // optional Integer tag gives back the prototype's value.
        Object out;
        if (o instanceof Byte) {
            out = read(((Byte) o).byteValue(), tag, isRequire);
        } else if (o instanceof Boolean) {
            out = read(((Boolean) o).booleanValue(), tag, isRequire);
        } else if (o instanceof Short) {
            out = read(((Short) o).shortValue(), tag, isRequire);
        } else if (o instanceof Integer) {
            out = read(((Integer) o).intValue(), tag, isRequire);
        } else if (o instanceof Long) {
            out = read(((Long) o).longValue(), tag, isRequire);
        } else if (o instanceof Float) {
            out = read(((Float) o).floatValue(), tag, isRequire);
        } else if (o instanceof Double) {
            out = read(((Double) o).doubleValue(), tag, isRequire);
        } else if (o instanceof String) {
            out = read((String) o, tag, isRequire);
        } else if (o instanceof byte[]) {
            out = read((byte[]) o, tag, isRequire);
        } else if (o instanceof JceStruct) {
            out = read((JceStruct) o, tag, isRequire);
        } else if (o instanceof Map) {
            out = readMap((Map<Object, Object>) o, tag, isRequire);
        } else if (o instanceof List) {
            out = readList((List<Object>) o, tag, isRequire);
        } else {
            throw new IllegalArgumentException("cannot read into " + (o == null ? "null" : o.getClass().getName()));
        }
        return (T) out;
    }

    private Map<Object, Object> readMap(Map<Object, Object> proto, int tag, boolean isRequire) {
        if (!find(tag, isRequire)) {
            return null;
        }
        if (headType != JceType.MAP) {
            throw typeMismatch(tag);
        }
        int size = readSize();
        // A HashMap whatever the prototype's class. A repeated key overwrites the earlier one, so
        // the result can hold fewer entries than size.
        Map<Object, Object> out = new HashMap<>();
        if (size == 0) {
            return out;
        }
        // An empty map reads fine with an empty prototype; only a non-empty map needs the entry
        // that types its keys and values.
        if (proto.isEmpty()) {
            throw new IllegalArgumentException("map prototype without an entry");
        }
        Map.Entry<Object, Object> types = proto.entrySet().iterator().next();
        for (int i = 0; i < size; i++) {
            Object key = read(types.getKey(), 0, true);
            Object value = read(types.getValue(), 1, true);
            out.put(key, value);
        }
        return out;
    }

    private List<Object> readList(List<Object> proto, int tag, boolean isRequire) {
        if (!find(tag, isRequire)) {
            return null;
        }
        if (headType != JceType.LIST) {
            throw typeMismatch(tag);
        }
        int size = readSize();
        List<Object> out = new ArrayList<>(size);
        if (size == 0) {
            return out;
        }
        if (proto.isEmpty()) {
            throw new IllegalArgumentException("list prototype without an element");
        }
        // Only the first element counts: it types every element, so a prototype list [Dimension,
        // Field] still reads all elements as Dimension.
        Object type = proto.get(0);
        for (int i = 0; i < size; i++) {
            // Every element is a required field at tag 0, so a list holding fewer elements than
            // its count throws JceDecodeException.
            out.add(read(type, 0, true));
        }
        return out;
    }
}
