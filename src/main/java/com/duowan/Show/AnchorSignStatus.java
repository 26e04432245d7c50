/*
 * Wraps a single sign task as a one-field JCE struct stored under tag 0. writeTo omits the field
 * when it is null, and readFrom reads it back as optional. A lazily created static SignTask serves
 * as the type template for that read.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class AnchorSignStatus extends JceStruct implements Cloneable {
    public SignTask tTask = null;

    /**
     * Keeps tTask null; the setter call only reassigns the default.
     */
    public AnchorSignStatus() {
        setTTask(this.tTask);
    }

    public AnchorSignStatus(final SignTask tTask) {
        setTTask(tTask);
    }

    public SignTask getTTask() {
        return this.tTask;
    }

    public void setTTask(final SignTask tTask) {
        this.tTask = tTask;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (null == o || this.getClass() != o.getClass()) {
            return false;
        }
        final AnchorSignStatus that = (AnchorSignStatus) o;
        // Equality rests on the task alone, compared through JceUtil.equals.
        return !JceUtil.equals(this.tTask, that.tTask) ? false : true;
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            // Shallow copy: the clone points at the same SignTask.
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    @Override
    public void writeTo(final JceOutputStream _os) {
        // With a null task nothing is written, and the encoded struct has no fields.
        if (null != this.tTask) {
            _os.write(this.tTask, 0);
        }
    }

    /**
     * Shared by every instance and created on the first readFrom.
     */
    static SignTask cache_tTask;

    @Override
    public void readFrom(final JceInputStream _is) {
        if (cache_tTask == null) {
            cache_tTask = new SignTask();
        }
        setTTask((SignTask) _is.read(cache_tTask, 0, false));
    }

    @Override
    public void display(final StringBuilder _os, final int _level) {
        final JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tTask, "tTask");
    }

    public String className() {
        return "Show.AnchorSignStatus";
    }

    public String fullClassName() {
        return "com.duowan.Show.AnchorSignStatus";
    }
}
