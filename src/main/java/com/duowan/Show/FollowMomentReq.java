/*
 * Carries a paging request made of a UserId and a page number, encoded as Jce tags 0 and 1.
 * writeTo and readFrom must keep the same tag numbers, because the stream matches fields by tag.
 * display prints the same two fields as text.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class FollowMomentReq extends JceStruct implements Cloneable {

    /**
     * Created on the first readFrom and then shared by every instance. It is only passed to the
     * stream as the UserId to read for tag 0, and tId receives whatever the read returns.
     */
    static UserId cachedTId = null;
    public UserId tId = null;

    public int iPage = 0;

    /**
     * Runs each field's initializer back through its setter, so a new instance holds a null tId
     * and iPage 0.
     */
    public FollowMomentReq() {
        setTId(tId);
        setIPage(iPage);
    }

    public FollowMomentReq(UserId tId, int iPage) {
        setTId(tId);
        setIPage(iPage);
    }

    public UserId getTId() {
        return tId;
    }

    public void setTId(UserId tId) {
        this.tId = tId;
    }

    public int getIPage() {
        return iPage;
    }

    public void setIPage(int iPage) {
        this.iPage = iPage;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        FollowMomentReq t = (FollowMomentReq) o;
        return (JceUtil.equals(this.tId, t.tId))
                && (JceUtil.equals(this.iPage, t.iPage));
    }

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
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        // A null tId writes nothing for tag 0, so a reader sees that tag as absent.
        if (null != this.tId) {
            _os.write(this.tId, 0);
        }
        _os.write(this.iPage, 1);
    }

    public void readFrom(JceInputStream _is) {
        if (null == cachedTId) {
            cachedTId = new UserId();
        }
        this.setTId((UserId) _is.read(cachedTId, 0, false));
        // The current iPage is passed as the default and the tag is optional (false), so a missing
        // tag 1 leaves the field as it was.
        this.setIPage(_is.read(this.iPage, 1, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tId, "tId");
        _ds.display(this.iPage, "iPage");
    }
    
	public String className() {
		return "Show.FollowMomentReq";
	}
	
    public String fullClassName() {
        return "com.duowan.Show.FollowMomentReq";
    }

}
