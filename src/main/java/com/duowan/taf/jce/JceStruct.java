package com.duowan.taf.jce;

import java.io.Serializable;

/**
 * Base of every wire struct: a struct writes its fields by tag in writeTo and reads them back in
 * readFrom; display prints them for logs.
 */
public abstract class JceStruct implements Serializable {

    public abstract void writeTo(JceOutputStream os);

    public abstract void readFrom(JceInputStream is);

    public void display(StringBuilder sb, int level) {
    }

    public byte[] toByteArray() {
        JceOutputStream os = new JceOutputStream();
        writeTo(os);
        return os.toByteArray();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        display(sb, 0);
        return sb.toString();
    }
}
