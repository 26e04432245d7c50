/*
 * Writes a struct's fields into a caller's StringBuilder for logging, one per line with a tab of
 * indent per level. Each display overload prints one kind of value and returns this, so calls
 * chain. display(Object) sends byte arrays, structs, maps and collections to their overloads by
 * runtime type, and prints anything else through StringBuilder.append.
 */
package com.duowan.taf.jce;

import java.util.Collection;
import java.util.Map;

/**
 * Prints a struct's fields one a line for logs: "name: value", indented by a tab per level;
 * structs, lists and maps open a block printed one level deeper.
 */
public class JceDisplayer {

    private final StringBuilder sb;
    private final int level;

    public JceDisplayer(StringBuilder sb, int level) {
        this.sb = sb;
        this.level = level;
    }

    /**
     * A null field name prints the value alone, as for list elements, map keys and values, and
     * closing brackets.
     */
    private void line(String fieldName, Object value) {
        for (int i = 0; i < level; i++) {
            sb.append('\t');
        }
        if (fieldName != null) {
            sb.append(fieldName).append(": ");
        }
        sb.append(value).append('\n');
    }

    public JceDisplayer display(long n, String fieldName) {
        line(fieldName, n);
        return this;
    }

    public JceDisplayer display(float n, String fieldName) {
        line(fieldName, n);
        return this;
    }

    public JceDisplayer display(double n, String fieldName) {
        line(fieldName, n);
        return this;
    }

    public JceDisplayer display(String s, String fieldName) {
        line(fieldName, s);
        return this;
    }

    public JceDisplayer display(byte[] b, String fieldName) {
        if (b == null) {
            line(fieldName, "null");
        } else {
            // Length, then two hex digits a byte: {0x0A, (byte) 0xFF} prints "2, 0AFF".
            line(fieldName, b.length + ", " + HexUtil.bytes2HexStr(b));
        }
        return this;
    }

    public JceDisplayer display(JceStruct o, String fieldName) {
        if (o == null) {
            line(fieldName, "null");
            return this;
        }
        line(fieldName, "{");
        // The struct prints its own fields one level deeper, between the "{" and "}" lines at this
        // level.
        o.display(sb, level + 1);
        line(null, "}");
        return this;
    }

    public <K, V> JceDisplayer display(Map<K, V> m, String fieldName) {
        if (m == null) {
            line(fieldName, "null");
            return this;
        }
        line(fieldName, m.size() + ", {");
        JceDisplayer inner = new JceDisplayer(sb, level + 1);
        // Entry brackets sit one level in, and keys and values two levels in: at level 0, a
        // one-entry map prints "name: 1, {", "\t(", the key and value at two tabs, "\t)", then
        // "}".
        JceDisplayer entry = new JceDisplayer(sb, level + 2);
        for (Map.Entry<K, V> en : m.entrySet()) {
            inner.line(null, "(");
            entry.display(en.getKey(), null);
            entry.display(en.getValue(), null);
            inner.line(null, ")");
        }
        line(null, "}");
        return this;
    }

    public <T> JceDisplayer display(Collection<T> c, String fieldName) {
        if (c == null) {
            line(fieldName, "null");
            return this;
        }
        line(fieldName, c.size() + ", [");
        JceDisplayer inner = new JceDisplayer(sb, level + 1);
        for (T e : c) {
            // Elements are typed T, so this call resolves to display(Object), which picks the
            // overload from each element's runtime type.
            inner.display(e, null);
        }
        line(null, "]");
        return this;
    }

    public JceDisplayer display(Object o, String fieldName) {
        if (o instanceof byte[]) {
            return display((byte[]) o, fieldName);
        } else if (o instanceof JceStruct) {
            return display((JceStruct) o, fieldName);
        } else if (o instanceof Map) {
            return display((Map<?, ?>) o, fieldName);
        } else if (o instanceof Collection) {
            return display((Collection<?>) o, fieldName);
        }
        line(fieldName, o);
        return this;
    }
}
