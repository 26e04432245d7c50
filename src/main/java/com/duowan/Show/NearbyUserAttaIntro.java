/*
 * Holds one string, sContent, and moves it to and from the JCE stream under tag 0; equals,
 * hashCode and display are all built on that one field.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public final class NearbyUserAttaIntro extends JceStruct {
    public String sContent = "";

    public NearbyUserAttaIntro() {
    }

    public String getSContent() {
        return sContent;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        NearbyUserAttaIntro other = (NearbyUserAttaIntro) o;
        return JceUtil.equals(sContent, other.sContent);
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode over a one-element array starts at 1 and gives 31 + h, where h is
        // JceUtil.hashCode(sContent), so equal contents give equal hashes.
        return Arrays.hashCode(new int[] {JceUtil.hashCode(sContent)});
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // A null sContent is skipped, so nothing is written for tag 0.
        if (sContent != null) {
            _os.write(sContent, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        sContent = _is.read(sContent, 0, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(sContent, "sContent");
    }
}
