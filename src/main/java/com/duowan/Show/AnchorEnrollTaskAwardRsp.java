/*
 * Carries one optional TaskItem as tag 0 of a JCE message. writeTo emits it only when set, and
 * readFrom decodes it through a shared template instance. equals, hashCode and display all work on
 * that single field.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public final class AnchorEnrollTaskAwardRsp extends JceStruct {
    public TaskItem tTaskItem = null;

    public AnchorEnrollTaskAwardRsp() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        AnchorEnrollTaskAwardRsp other = (AnchorEnrollTaskAwardRsp) o;
        return JceUtil.equals(tTaskItem, other.tTaskItem);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[] {JceUtil.hashCode(tTaskItem)});
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // A null item is left out of the stream entirely, so whoever reads the bytes finds no tag
        // 0.
        if (tTaskItem != null) {
            _os.write(tTaskItem, 0);
        }
    }

    /**
     * Template shared by every instance. It is built on the first readFrom and passed to the
     * reader so it knows which struct type tag 0 holds.
     */
    static TaskItem cache_tTaskItem;

    @Override
    public void readFrom(JceInputStream _is) {
        if (cache_tTaskItem == null) {
            cache_tTaskItem = new TaskItem();
        }
        tTaskItem = (TaskItem) _is.read(cache_tTaskItem, 0, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tTaskItem, "tTaskItem");
    }
}
