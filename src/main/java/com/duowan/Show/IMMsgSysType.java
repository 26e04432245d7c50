/*
 * Encodes a system message of title, body, picture, action type, action string, operate id and a
 * string attribute map as JCE tags 0 to 6, and reads them back in the same order. Getters expose
 * the title, body, operate id and attribute map. The four strings and the map are skipped on write
 * when null, while the int and long fields are always written.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * A system message: title and body may hold placeholders filled from mAttribute; iActionType 1 carries a JSON action.
 */
public final class IMMsgSysType extends JceStruct {
    public String sTitle = "";
    public String sBody = "";
    public String sPic = "";
    public int iActionType = 0;
    public String sAction = "";
    public long lOperateId = 0;
    /**
     * Left null by default, so a new message writes no tag 6 until a map is assigned.
     */
    public Map<String, String> mAttribute = null;

    public IMMsgSysType() {
    }

    public String getSTitle() {
        return sTitle;
    }

    public String getSBody() {
        return sBody;
    }

    public long getLOperateId() {
        return lOperateId;
    }

    /**
     * Returns the live map, not a copy, so edits through it change equals, hashCode and the next
     * encoding.
     */
    public Map<String, String> getMAttribute() {
        return mAttribute;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        IMMsgSysType other = (IMMsgSysType) o;
        // All seven fields take part in equality, with the attribute map compared through JceUtil,
        // and hashCode hashes the same seven.
        return JceUtil.equals(sTitle, other.sTitle)
                && JceUtil.equals(sBody, other.sBody)
                && JceUtil.equals(sPic, other.sPic)
                && JceUtil.equals(iActionType, other.iActionType)
                && JceUtil.equals(sAction, other.sAction)
                && JceUtil.equals(lOperateId, other.lOperateId)
                && JceUtil.equals(mAttribute, other.mAttribute);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[] {JceUtil.hashCode(sTitle), JceUtil.hashCode(sBody), JceUtil.hashCode(sPic), JceUtil.hashCode(iActionType), JceUtil.hashCode(sAction), JceUtil.hashCode(lOperateId), JceUtil.hashCode(mAttribute)});
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (sTitle != null) {
            _os.write(sTitle, 0);
        }
        if (sBody != null) {
            _os.write(sBody, 1);
        }
        if (sPic != null) {
            _os.write(sPic, 2);
        }
        // iActionType and lOperateId are written even when zero, so tags 3 and 5 are always
        // present in the output.
        _os.write(iActionType, 3);
        if (sAction != null) {
            _os.write(sAction, 4);
        }
        _os.write(lOperateId, 5);
        if (mAttribute != null) {
            _os.write(mAttribute, 6);
        }
    }

    static Map<String, String> cache_mAttribute;

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream _is) {
        sTitle = _is.read(sTitle, 0, false);
        sBody = _is.read(sBody, 1, false);
        sPic = _is.read(sPic, 2, false);
        iActionType = _is.read(iActionType, 3, false);
        sAction = _is.read(sAction, 4, false);
        lOperateId = _is.read(lOperateId, 5, false);
        // The single placeholder entry tells the stream to decode String keys and values. The
        // cache is created once, on the first read, and shared by all instances.
        if (cache_mAttribute == null) {
            cache_mAttribute = new HashMap<String, String>();
            cache_mAttribute.put("", "");
        }
        mAttribute = _is.read(cache_mAttribute, 6, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(sTitle, "sTitle");
        _ds.display(sBody, "sBody");
        _ds.display(sPic, "sPic");
        _ds.display(iActionType, "iActionType");
        _ds.display(sAction, "sAction");
        _ds.display(lOperateId, "lOperateId");
        _ds.display(mAttribute, "mAttribute");
    }
}
