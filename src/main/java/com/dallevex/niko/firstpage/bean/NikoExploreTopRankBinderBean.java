/*
 * Holds a reference to a QueryTopNrRsp as given, with no conversion and no checks.
 */
package com.dallevex.niko.firstpage.bean;

import com.duowan.Show.QueryTopNrRsp;

public class NikoExploreTopRankBinderBean {

    public QueryTopNrRsp mQueryTopNrRsp;

    public NikoExploreTopRankBinderBean(QueryTopNrRsp queryTopNrRsp) {
        this.mQueryTopNrRsp = queryTopNrRsp;
    }
}
