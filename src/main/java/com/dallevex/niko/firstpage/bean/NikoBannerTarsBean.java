/*
 * Wraps either a recommended-banner response or a plain-banner response behind one set of getters,
 * so readers get url, article, id, type, room id and anchor id without knowing which kind is held.
 * Every getter checks the recommended response first and then the plain one. When neither is set,
 * a getter returns an empty string or 0.
 */
package com.dallevex.niko.firstpage.bean;

import com.duowan.Show.BannerRsp;
import com.duowan.Show.RecommendBannerRsp;
import com.dallevex.niko.homepage.data.bean.NikoHomeBaseTarsBean;

public class NikoBannerTarsBean extends NikoHomeBaseTarsBean {

    /**
     * Each constructor sets only one of these two fields; if both were ever set, the recommended
     * response would win in every getter.
     */
    private RecommendBannerRsp mRecommendBannerRsp;
    private BannerRsp mBannerRsp;

    public NikoBannerTarsBean(RecommendBannerRsp recommendBannerRsp) {
        mRecommendBannerRsp = recommendBannerRsp;
    }

    public NikoBannerTarsBean(BannerRsp bannerRsp) {
        mBannerRsp = bannerRsp;
    }

    /**
     * Only this constructor stores cInfoBeanStr; the other two leave the inherited mCInfoBeanStr
     * as it was.
     */
    public NikoBannerTarsBean(BannerRsp bannerRsp, String cInfoBeanStr) {
        mBannerRsp = bannerRsp;
        mCInfoBeanStr = cInfoBeanStr;
    }

    public String getSUrl() {
        if (null != mRecommendBannerRsp) {
            return mRecommendBannerRsp.sUrl;
        } else if (null != mBannerRsp) {
            return mBannerRsp.sUrl;
        } else {
            // With no response held, an empty string is returned rather than null.
            return "";
        }
    }

    public String getSArticle() {
        if (null != mRecommendBannerRsp) {
            return mRecommendBannerRsp.sArticle;
        } else if (null != mBannerRsp) {
            return mBannerRsp.sArticle;
        } else {
            return "";
        }
    }

    public int getIId() {
        if (null != mRecommendBannerRsp) {
            return mRecommendBannerRsp.iId;
        } else if (null != mBannerRsp) {
            return mBannerRsp.iId;
        } else {
            return 0;
        }
    }

    public int getIType() {
        if (null != mRecommendBannerRsp) {
            return mRecommendBannerRsp.iType;
        } else if (null != mBannerRsp) {
            return mBannerRsp.iType;
        } else {
            return 0;
        }
    }

    public long getLRoomId() {
        if (null != mRecommendBannerRsp) {
            return mRecommendBannerRsp.lRoomId;
        } else if (null != mBannerRsp) {
            return mBannerRsp.lRoomId;
        } else {
            // With no response held, the room and anchor ids read as 0.
            return 0;
        }
    }

    public long getLAnchorId() {
        if (null != mRecommendBannerRsp) {
            return mRecommendBannerRsp.lAnchorId;
        } else if (null != mBannerRsp) {
            return mBannerRsp.lAnchorId;
        } else {
            return 0;
        }
    }
}
