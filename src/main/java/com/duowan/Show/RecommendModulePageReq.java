/*
 * Pairs a nested RecommendModuleReq with an int, iPage, and serialises them as JCE tags 0 and 1;
 * the nested struct is skipped on write when null.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public final class RecommendModulePageReq extends JceStruct {
    public RecommendModuleReq tReqInfo = null;
    public int iPage = 0;

    public RecommendModulePageReq() {
    }

    /**
     * Stores the given request by reference, so later changes to that object show up in this one.
     */
    public RecommendModulePageReq(RecommendModuleReq tReqInfo, int iPage) {
        this.tReqInfo = tReqInfo;
        this.iPage = iPage;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        RecommendModulePageReq other = (RecommendModulePageReq) o;
        return JceUtil.equals(tReqInfo, other.tReqInfo)
                && JceUtil.equals(iPage, other.iPage);
    }

    @Override
    public int hashCode() {
        // The hash of the pair is 961 + 31*a + b, where a and b are the JceUtil hashes of tReqInfo
        // and iPage.
        return Arrays.hashCode(new int[] {JceUtil.hashCode(tReqInfo), JceUtil.hashCode(iPage)});
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (tReqInfo != null) {
            _os.write(tReqInfo, 0);
        }
        _os.write(iPage, 1);
    }

    /**
     * A lazily built sample, shared across all instances, that is passed to the stream as the type
     * to decode for tag 0.
     */
    static RecommendModuleReq cache_tReqInfo;

    @Override
    public void readFrom(JceInputStream _is) {
        if (cache_tReqInfo == null) {
            cache_tReqInfo = new RecommendModuleReq();
        }
        tReqInfo = (RecommendModuleReq) _is.read(cache_tReqInfo, 0, false);
        iPage = _is.read(iPage, 1, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tReqInfo, "tReqInfo");
        _ds.display(iPage, "iPage");
    }
}
