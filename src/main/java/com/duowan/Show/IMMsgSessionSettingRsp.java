/*
 * Returns a map of long keys to long values as a response, encoded as JCE tag 0 and exposed
 * through a getter.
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

public final class IMMsgSessionSettingRsp extends JceStruct {
    public Map<Long, Long> mSetting = null;

    public IMMsgSessionSettingRsp() {
    }

    /**
     * The getter hands out the map itself, so callers that modify it change this response's state.
     */
    public Map<Long, Long> getMSetting() {
        return mSetting;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        IMMsgSessionSettingRsp other = (IMMsgSessionSettingRsp) o;
        return JceUtil.equals(mSetting, other.mSetting);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[] {JceUtil.hashCode(mSetting)});
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // A null map is left out of the stream, while an empty map is still written at tag 0.
        if (mSetting != null) {
            _os.write(mSetting, 0);
        }
    }

    static Map<Long, Long> cache_mSetting;

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream _is) {
        // The cache holds one placeholder 0L to 0L entry so the stream knows to decode Long keys
        // and values. It is built once and shared by all instances.
        if (cache_mSetting == null) {
            cache_mSetting = new HashMap<Long, Long>();
            cache_mSetting.put(0L, 0L);
        }
        mSetting = _is.read(cache_mSetting, 0, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(mSetting, "mSetting");
    }
}
