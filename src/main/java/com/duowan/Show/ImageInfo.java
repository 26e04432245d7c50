/*
 * Holds an image URL with its width and height as a JCE struct at tags 0, 1 and 2. The struct can
 * be written, read, compared, hashed, printed and cloned. The URL defaults to an empty string and
 * the sizes to 0, and a read leaves these values in place when the matching tag is absent.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public final class ImageInfo extends JceStruct implements Cloneable {
    public String sImageUrl = "";
    public int iWidth = 0;
    public int iHeight = 0;

    public ImageInfo() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ImageInfo other = (ImageInfo) o;
        return JceUtil.equals(sImageUrl, other.sImageUrl)
                && JceUtil.equals(iWidth, other.iWidth)
                && JceUtil.equals(iHeight, other.iHeight);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[] {JceUtil.hashCode(sImageUrl), JceUtil.hashCode(iWidth), JceUtil.hashCode(iHeight)});
    }

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException ex) {
            return null;
        }
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // A URL set to null is skipped, so the receiver keeps its own default for tag 0.
        if (sImageUrl != null) {
            _os.write(sImageUrl, 0);
        }
        _os.write(iWidth, 1);
        _os.write(iHeight, 2);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        sImageUrl = _is.read(sImageUrl, 0, false);
        iWidth = _is.read(iWidth, 1, false);
        iHeight = _is.read(iHeight, 2, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(sImageUrl, "sImageUrl");
        _ds.display(iWidth, "iWidth");
        _ds.display(iHeight, "iHeight");
    }
}
