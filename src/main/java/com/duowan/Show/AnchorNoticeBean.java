/*
 * Describes a notice with its own id, an anchor id, a show time and text content, encoded as JCE
 * tags 0 to 3 in field order. equals and hashCode cover all four fields, and display prints them
 * under the same names.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public final class AnchorNoticeBean extends JceStruct {
    public long lId = 0;
    public long lAnchorId = 0;
    public long LShowTime = 0;
    public String sContent = "";

    public AnchorNoticeBean() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        AnchorNoticeBean other = (AnchorNoticeBean) o;
        return JceUtil.equals(lId, other.lId)
                && JceUtil.equals(lAnchorId, other.lAnchorId)
                && JceUtil.equals(LShowTime, other.LShowTime)
                && JceUtil.equals(sContent, other.sContent);
    }

    @Override
    public int hashCode() {
        // Each field's hash goes into an int array and Arrays.hashCode folds them in order, so
        // beans that are equal under equals get the same value.
        return Arrays.hashCode(new int[] {JceUtil.hashCode(lId), JceUtil.hashCode(lAnchorId), JceUtil.hashCode(LShowTime), JceUtil.hashCode(sContent)});
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(lId, 0);
        _os.write(lAnchorId, 1);
        _os.write(LShowTime, 2);
        // A null content is skipped, so a freshly built reader keeps its empty-string default for
        // tag 3.
        if (sContent != null) {
            _os.write(sContent, 3);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        lId = _is.read(lId, 0, false);
        lAnchorId = _is.read(lAnchorId, 1, false);
        LShowTime = _is.read(LShowTime, 2, false);
        sContent = _is.read(sContent, 3, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(lId, "lId");
        _ds.display(lAnchorId, "lAnchorId");
        _ds.display(LShowTime, "LShowTime");
        _ds.display(sContent, "sContent");
    }
}
