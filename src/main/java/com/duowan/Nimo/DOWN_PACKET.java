/*
 * Wraps a message as an integer id plus a raw byte array and encodes them under Jce tags 0 and 1.
 * The byte payload is opaque here: no member parses it, and it is only stored, written and
 * displayed. readFrom decodes the array through a shared static one-byte prototype.
 */
package com.duowan.Nimo;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class DOWN_PACKET extends JceStruct implements Cloneable {

    public int iUri = 0;
    /**
     * Null by default, so a fresh packet writes only tag 0.
     */
    public byte[] sMsg = null;

    public DOWN_PACKET() {
        this.setIUri(this.iUri);
        this.setSMsg(this.sMsg);
    }

    /**
     * The array is stored by reference, not copied; later changes to it show through getSMsg and
     * writeTo.
     */
    public DOWN_PACKET(final int iUri, final byte[] sMsg) {
        this.setIUri(iUri);
        this.setSMsg(sMsg);
    }

    public int getIUri() {
        return this.iUri;
    }

    public void setIUri(final int iUri) {
        this.iUri = iUri;
    }

    public byte[] getSMsg() {
        return this.sMsg;
    }

    public void setSMsg(final byte[] sMsg) {
        this.sMsg = sMsg;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final DOWN_PACKET downPacket = (DOWN_PACKET)o;
        return JceUtil.equals(this.iUri, downPacket.iUri)
                && JceUtil.equals(this.sMsg, downPacket.sMsg);
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (final Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (final CloneNotSupportedException ex) {
        }
        return o;
    }

    @Override
    public void writeTo(final JceOutputStream _os) {
        _os.write(this.iUri, 0);
        if (null != this.sMsg) {
            _os.write(this.sMsg, 1);
        }
    }

    /**
     * Static template shared across instances and created on the first readFrom; its single zero
     * byte only marks the type to read.
     */
    static byte[]  sMsgCache;

    @Override
    public void readFrom(final JceInputStream _is) {
        this.setIUri(_is.read(this.iUri, 0, false));
        if (null == sMsgCache) {
            sMsgCache = new byte[] {
                0
            };
        }
        // The array returned by read is stored; the cache only selects the byte-array form of
        // read.
        this.setSMsg(_is.read(sMsgCache, 1, false));
    }

    @Override
    public void display(final StringBuilder _os, final int _level) {
        final JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.iUri, "iUri");
        _ds.display(this.sMsg, "sMsg");
    }

    public String className() {
        return "Nimo.DOWN_PACKET";
    }

    public String fullClassName() {
        return "com.duowan.Nimo.DOWN_PACKET";
    }
}
