/*
 * Packs seventeen fields into one JCE struct on tags 0 to 16: a nested UserId, ten numeric fields,
 * five strings and a list of longs. writeTo emits them in tag order, always writing the numbers
 * and skipping any null object, string or list. readFrom reads the same tags back in the same
 * order, using shared static samples for the UserId and the list. equals and hashCode cover all
 * seventeen fields.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * What a recommended list is asked for: the user, tab, place, language and the rooms already seen.
 */
public final class RecommendModuleReq extends JceStruct {
    /**
     * Only tId and sTabType have setters; the rest are set through the public fields.
     */
    public UserId tId = null;
    public long lTabId = 0;
    public int eListType = 0;
    public int eRecommendTabUserType = 0;
    public String sTabType = "";
    public String sJumpType = "";
    public int iClientType = 0;
    public int iLanguage = 0;
    public int iLcid = 0;
    public String sCountryCode = "";
    public int iIsDefaultCountry = 0;
    public String sVersion = "";
    public int iLx = 0;
    public int iLy = 0;
    public int iSex = 0;
    public String sDeviceId = "";
    /**
     * This is null by default, so a fresh request writes no tag 16.
     */
    public ArrayList<Long> vExposureList = null;

    public RecommendModuleReq() {
    }

    public void setTId(UserId tId) {
        this.tId = tId;
    }

    public void setSTabType(String sTabType) {
        this.sTabType = sTabType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        RecommendModuleReq other = (RecommendModuleReq) o;
        // All seventeen fields are compared in tag order, and evaluation stops at the first that
        // differs.
        return JceUtil.equals(tId, other.tId)
                && JceUtil.equals(lTabId, other.lTabId)
                && JceUtil.equals(eListType, other.eListType)
                && JceUtil.equals(eRecommendTabUserType, other.eRecommendTabUserType)
                && JceUtil.equals(sTabType, other.sTabType)
                && JceUtil.equals(sJumpType, other.sJumpType)
                && JceUtil.equals(iClientType, other.iClientType)
                && JceUtil.equals(iLanguage, other.iLanguage)
                && JceUtil.equals(iLcid, other.iLcid)
                && JceUtil.equals(sCountryCode, other.sCountryCode)
                && JceUtil.equals(iIsDefaultCountry, other.iIsDefaultCountry)
                && JceUtil.equals(sVersion, other.sVersion)
                && JceUtil.equals(iLx, other.iLx)
                && JceUtil.equals(iLy, other.iLy)
                && JceUtil.equals(iSex, other.iSex)
                && JceUtil.equals(sDeviceId, other.sDeviceId)
                && JceUtil.equals(vExposureList, other.vExposureList);
    }

    @Override
    public int hashCode() {
        // Runs Arrays.hashCode over seventeen per-field hashes, weighting the first field's hash
        // by 31^16 and the last by 1, so the order of fields in this array is part of the result.
        return Arrays.hashCode(new int[] {JceUtil.hashCode(tId), JceUtil.hashCode(lTabId), JceUtil.hashCode(eListType), JceUtil.hashCode(eRecommendTabUserType), JceUtil.hashCode(sTabType), JceUtil.hashCode(sJumpType), JceUtil.hashCode(iClientType), JceUtil.hashCode(iLanguage), JceUtil.hashCode(iLcid), JceUtil.hashCode(sCountryCode), JceUtil.hashCode(iIsDefaultCountry), JceUtil.hashCode(sVersion), JceUtil.hashCode(iLx), JceUtil.hashCode(iLy), JceUtil.hashCode(iSex), JceUtil.hashCode(sDeviceId), JceUtil.hashCode(vExposureList)});
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // A null tId leaves tag 0 out entirely rather than writing an empty UserId.
        if (tId != null) {
            _os.write(tId, 0);
        }
        // Numeric fields are written unconditionally, so their zero defaults go on the stream too.
        _os.write(lTabId, 1);
        _os.write(eListType, 2);
        _os.write(eRecommendTabUserType, 3);
        if (sTabType != null) {
            _os.write(sTabType, 4);
        }
        if (sJumpType != null) {
            _os.write(sJumpType, 5);
        }
        _os.write(iClientType, 6);
        _os.write(iLanguage, 7);
        _os.write(iLcid, 8);
        if (sCountryCode != null) {
            _os.write(sCountryCode, 9);
        }
        _os.write(iIsDefaultCountry, 10);
        if (sVersion != null) {
            _os.write(sVersion, 11);
        }
        _os.write(iLx, 12);
        _os.write(iLy, 13);
        _os.write(iSex, 14);
        if (sDeviceId != null) {
            _os.write(sDeviceId, 15);
        }
        // A null list is skipped, but an empty one is still written under tag 16.
        if (vExposureList != null) {
            _os.write(vExposureList, 16);
        }
    }

    /**
     * Static samples shared by every instance and filled in lazily by readFrom; they tell the
     * stream what type to build for tags 0 and 16.
     */
    static UserId cache_tId;
    static ArrayList<Long> cache_vExposureList;

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream _is) {
        // The UserId sample must exist before tag 0 is read, because the read is given it as the
        // type to decode.
        if (cache_tId == null) {
            cache_tId = new UserId();
        }
        tId = (UserId) _is.read(cache_tId, 0, false);
        lTabId = _is.read(lTabId, 1, false);
        eListType = _is.read(eListType, 2, false);
        eRecommendTabUserType = _is.read(eRecommendTabUserType, 3, false);
        sTabType = _is.read(sTabType, 4, false);
        sJumpType = _is.read(sJumpType, 5, false);
        iClientType = _is.read(iClientType, 6, false);
        iLanguage = _is.read(iLanguage, 7, false);
        iLcid = _is.read(iLcid, 8, false);
        sCountryCode = _is.read(sCountryCode, 9, false);
        iIsDefaultCountry = _is.read(iIsDefaultCountry, 10, false);
        sVersion = _is.read(sVersion, 11, false);
        iLx = _is.read(iLx, 12, false);
        iLy = _is.read(iLy, 13, false);
        iSex = _is.read(iSex, 14, false);
        sDeviceId = _is.read(sDeviceId, 15, false);
        // The sample list holds one 0L so the stream sees Long as the element type for tag 16.
        if (cache_vExposureList == null) {
            cache_vExposureList = new ArrayList<Long>();
            cache_vExposureList.add(0L);
        }
        // Tag 16 is read last, matching its place at the end of writeTo.
        vExposureList = _is.read(cache_vExposureList, 16, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // Prints each field under its own name, in the same tag order used for serialising.
        _ds.display(tId, "tId");
        _ds.display(lTabId, "lTabId");
        _ds.display(eListType, "eListType");
        _ds.display(eRecommendTabUserType, "eRecommendTabUserType");
        _ds.display(sTabType, "sTabType");
        _ds.display(sJumpType, "sJumpType");
        _ds.display(iClientType, "iClientType");
        _ds.display(iLanguage, "iLanguage");
        _ds.display(iLcid, "iLcid");
        _ds.display(sCountryCode, "sCountryCode");
        _ds.display(iIsDefaultCountry, "iIsDefaultCountry");
        _ds.display(sVersion, "sVersion");
        _ds.display(iLx, "iLx");
        _ds.display(iLy, "iLy");
        _ds.display(iSex, "iSex");
        _ds.display(sDeviceId, "sDeviceId");
        _ds.display(vExposureList, "vExposureList");
    }
}
