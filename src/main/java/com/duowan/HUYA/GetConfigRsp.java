/*
 * Holds two string-to-string maps as a JCE struct: writeTo writes them under tags 0 and 1,
 * readFrom reads them back by the same tags, and display prints them by name. Both maps start
 * null, and only readFrom or direct field access fills them. The getters return the stored maps
 * themselves, not copies. The static template maps are shared by every instance and are built on
 * the first readFrom.
 */
package com.duowan.HUYA;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Dynamic config and A/B experiment values, kept locally between launches.
 */
public final class GetConfigRsp extends JceStruct {
    public Map<String, String> mpConfig = null;
    public Map<String, String> mpExperiment = null;

    public GetConfigRsp() {
    }

    public Map<String, String> getMpConfig() {
        return mpConfig;
    }

    public Map<String, String> getMpExperiment() {
        return mpExperiment;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        GetConfigRsp other = (GetConfigRsp) o;
        return JceUtil.equals(mpConfig, other.mpConfig)
                && JceUtil.equals(mpExperiment, other.mpExperiment);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[] {JceUtil.hashCode(mpConfig), JceUtil.hashCode(mpExperiment)});
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // A null map is left out of the stream, so a peer finds no tag 0; readFrom marks both tags
        // optional, so a missing tag does not fail the read.
        if (mpConfig != null) {
            _os.write(mpConfig, 0);
        }
        if (mpExperiment != null) {
            _os.write(mpExperiment, 1);
        }
    }

    static Map<String, String> cache_mpConfig;
    static Map<String, String> cache_mpExperiment;

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream _is) {
        // The template gets a single entry so the reader has a key and a value to take its types
        // from for tag 0; the same is done for tag 1 below.
        if (cache_mpConfig == null) {
            cache_mpConfig = new HashMap<String, String>();
            cache_mpConfig.put("", "");
        }
        mpConfig = _is.read(cache_mpConfig, 0, false);
        if (cache_mpExperiment == null) {
            cache_mpExperiment = new HashMap<String, String>();
            cache_mpExperiment.put("", "");
        }
        mpExperiment = _is.read(cache_mpExperiment, 1, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(mpConfig, "mpConfig");
        _ds.display(mpExperiment, "mpExperiment");
    }
}
