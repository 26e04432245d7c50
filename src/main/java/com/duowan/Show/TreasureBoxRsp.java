/*
 * Carries a sixteen-field response and moves it through the JCE tagged binary format under tags 0
 * to 15. The fields are eight ints, four longs, three strings and a list of UserActivityPrivilege
 * structs. writeTo emits the fields in tag order and skips the strings and the list when they are
 * null. readFrom reads each tag back through its setter and decodes the list with a template kept
 * in a static field. equals, hashCode and display cover the same sixteen fields in the same order,
 * so adding a field means changing each of these methods and both constructors.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class TreasureBoxRsp extends JceStruct implements Cloneable
{
    /**
     * Fields are declared in tag order, from iHasAward at tag 0 to iType at tag 15, matching the
     * numbers used in writeTo and readFrom.
     */
    public int iHasAward = 0;
    public int iAwardNum = 0;
    public int iStatus = 0;
    /**
     * The string fields start as empty strings rather than null, so a default instance still
     * writes tags 3, 11 and 12. Setting one of them to null drops its tag from the output.
     */
    public String sUrl = "";
    public int iNum = 0;
    public int iTreasureChargeNum = 0;
    public int iTreasureMaxTargetNum = 0;
    public int iIsFollow = 0;
    public long lUserGiftId = 0L;
    public long lGiftId = 0L;
    public long lUdbUserId = 0L;
    public String sNickname = "";
    public String sAvatarUrl = "";
    /**
     * Starts as null, so a default instance writes no tag 13.
     */
    public ArrayList<UserActivityPrivilege> vUserActivityPrivilegeList = null;
    public long lLimitTime = 0L;
    public int iType = 0;

    /**
     * The setter calls store each field's initializer value back, so the instance keeps zeros,
     * empty strings and a null list.
     */
    public TreasureBoxRsp()
    {
        setIHasAward(iHasAward);
        setIAwardNum(iAwardNum);
        setIStatus(iStatus);
        setSUrl(sUrl);
        setINum(iNum);
        setITreasureChargeNum(iTreasureChargeNum);
        setITreasureMaxTargetNum(iTreasureMaxTargetNum);
        setIIsFollow(iIsFollow);
        setLUserGiftId(lUserGiftId);
        setLGiftId(lGiftId);
        setLUdbUserId(lUdbUserId);
        setSNickname(sNickname);
        setSAvatarUrl(sAvatarUrl);
        setVUserActivityPrivilegeList(vUserActivityPrivilegeList);
        setLLimitTime(lLimitTime);
        setIType(iType);
    }

    /**
     * The setter keeps the given list reference as it is, so later changes the caller makes to
     * that list are seen through this instance.
     */
    public TreasureBoxRsp(int iHasAward, int iAwardNum, int iStatus, String sUrl, int iNum, int iTreasureChargeNum, int iTreasureMaxTargetNum, int iIsFollow, long lUserGiftId, long lGiftId, long lUdbUserId, String sNickname, String sAvatarUrl, ArrayList<UserActivityPrivilege> vUserActivityPrivilegeList, long lLimitTime, int iType)
    {
        setIHasAward(iHasAward);
        setIAwardNum(iAwardNum);
        setIStatus(iStatus);
        setSUrl(sUrl);
        setINum(iNum);
        setITreasureChargeNum(iTreasureChargeNum);
        setITreasureMaxTargetNum(iTreasureMaxTargetNum);
        setIIsFollow(iIsFollow);
        setLUserGiftId(lUserGiftId);
        setLGiftId(lGiftId);
        setLUdbUserId(lUdbUserId);
        setSNickname(sNickname);
        setSAvatarUrl(sAvatarUrl);
        setVUserActivityPrivilegeList(vUserActivityPrivilegeList);
        setLLimitTime(lLimitTime);
        setIType(iType);
    }

    public String className()
    {
        return "Show.TreasureBoxRsp";
    }

    public String fullClassName()
    {
        return "com.duowan.Show.TreasureBoxRsp";
    }

    public int getIHasAward()
    {
        return iHasAward;
    }

    public void setIHasAward(int iHasAward)
    {
        this.iHasAward = iHasAward;
    }

    public int getIAwardNum()
    {
        return iAwardNum;
    }

    public void setIAwardNum(int iAwardNum)
    {
        this.iAwardNum = iAwardNum;
    }

    public int getIStatus()
    {
        return iStatus;
    }

    public void setIStatus(int iStatus)
    {
        this.iStatus = iStatus;
    }

    public String getSUrl()
    {
        return sUrl;
    }

    public void setSUrl(String sUrl)
    {
        this.sUrl = sUrl;
    }

    public int getINum()
    {
        return iNum;
    }

    public void setINum(int iNum)
    {
        this.iNum = iNum;
    }

    public int getITreasureChargeNum()
    {
        return iTreasureChargeNum;
    }

    public void setITreasureChargeNum(int iTreasureChargeNum)
    {
        this.iTreasureChargeNum = iTreasureChargeNum;
    }

    public int getITreasureMaxTargetNum()
    {
        return iTreasureMaxTargetNum;
    }

    public void setITreasureMaxTargetNum(int iTreasureMaxTargetNum)
    {
        this.iTreasureMaxTargetNum = iTreasureMaxTargetNum;
    }

    public int getIIsFollow()
    {
        return iIsFollow;
    }

    public void setIIsFollow(int iIsFollow)
    {
        this.iIsFollow = iIsFollow;
    }

    public long getLUserGiftId()
    {
        return lUserGiftId;
    }

    public void setLUserGiftId(long lUserGiftId)
    {
        this.lUserGiftId = lUserGiftId;
    }

    public long getLGiftId()
    {
        return lGiftId;
    }

    public void setLGiftId(long lGiftId)
    {
        this.lGiftId = lGiftId;
    }

    public long getLUdbUserId()
    {
        return lUdbUserId;
    }

    public void setLUdbUserId(long lUdbUserId)
    {
        this.lUdbUserId = lUdbUserId;
    }

    public String getSNickname()
    {
        return sNickname;
    }

    public void setSNickname(String sNickname)
    {
        this.sNickname = sNickname;
    }

    public String getSAvatarUrl()
    {
        return sAvatarUrl;
    }

    public void setSAvatarUrl(String sAvatarUrl)
    {
        this.sAvatarUrl = sAvatarUrl;
    }

    public ArrayList<UserActivityPrivilege> getVUserActivityPrivilegeList()
    {
        return vUserActivityPrivilegeList;
    }

    public void setVUserActivityPrivilegeList(ArrayList<UserActivityPrivilege> vUserActivityPrivilegeList)
    {
        this.vUserActivityPrivilegeList = vUserActivityPrivilegeList;
    }

    public long getLLimitTime()
    {
        return lLimitTime;
    }

    public void setLLimitTime(long lLimitTime)
    {
        this.lLimitTime = lLimitTime;
    }

    public int getIType()
    {
        return iType;
    }

    public void setIType(int iType)
    {
        this.iType = iType;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        // Comparing getClass instead of using instanceof means an instance of a subclass never
        // equals a plain TreasureBoxRsp.
        if (o == null || getClass() != o.getClass() ) return false;
        TreasureBoxRsp _t = (TreasureBoxRsp) o;
        // Fields are compared through JceUtil.equals in declaration order, and && stops at the
        // first mismatch.
        return JceUtil.equals(iHasAward, _t.iHasAward) &&
                JceUtil.equals(iAwardNum, _t.iAwardNum) &&
                JceUtil.equals(iStatus, _t.iStatus) &&
                JceUtil.equals(sUrl, _t.sUrl) &&
                JceUtil.equals(iNum, _t.iNum) &&
                JceUtil.equals(iTreasureChargeNum, _t.iTreasureChargeNum) &&
                JceUtil.equals(iTreasureMaxTargetNum, _t.iTreasureMaxTargetNum) &&
                JceUtil.equals(iIsFollow, _t.iIsFollow) &&
                JceUtil.equals(lUserGiftId, _t.lUserGiftId) &&
                JceUtil.equals(lGiftId, _t.lGiftId) &&
                JceUtil.equals(lUdbUserId, _t.lUdbUserId) &&
                JceUtil.equals(sNickname, _t.sNickname) &&
                JceUtil.equals(sAvatarUrl, _t.sAvatarUrl) &&
                JceUtil.equals(vUserActivityPrivilegeList, _t.vUserActivityPrivilegeList) &&
                JceUtil.equals(lLimitTime, _t.lLimitTime) &&
                JceUtil.equals(iType, _t.iType);
    }

    @Override
    public int hashCode()
    {
        // Arrays.hashCode starts at 1 and folds each element hash in as result = 31*result + h.
        // With two elements that gives 31*(31 + h0) + h1, and the same step repeats through the
        // sixteenth hash.
        return Arrays.hashCode(
                new Object[]
                {            
                        JceUtil.hashCode(iHasAward),
                        JceUtil.hashCode(iAwardNum),
                        JceUtil.hashCode(iStatus),
                        JceUtil.hashCode(sUrl),
                        JceUtil.hashCode(iNum),
                        JceUtil.hashCode(iTreasureChargeNum),
                        JceUtil.hashCode(iTreasureMaxTargetNum),
                        JceUtil.hashCode(iIsFollow),
                        JceUtil.hashCode(lUserGiftId),
                        JceUtil.hashCode(lGiftId),
                        JceUtil.hashCode(lUdbUserId),
                        JceUtil.hashCode(sNickname),
                        JceUtil.hashCode(sAvatarUrl),
                        JceUtil.hashCode(vUserActivityPrivilegeList),
                        JceUtil.hashCode(lLimitTime),
                        JceUtil.hashCode(iType),
                }
        );
    }

    @Override
    public Object clone()
    {
        // If super.clone throws CloneNotSupportedException, the exception is dropped and null is
        // returned.
        Object rt = null;
        try
        {
            rt = super.clone();
        }
        catch (CloneNotSupportedException e)
        {
        }
        return rt;
    }

    @Override
    public void writeTo(JceOutputStream os)
    {
        // The numeric fields are passed to os.write on every call, even when they are zero, so
        // tags 0 to 2, 4 to 10, 14 and 15 are always emitted.
        os.write(iHasAward, 0);
        os.write(iAwardNum, 1);
        os.write(iStatus, 2);
        // A null string is skipped, leaving its tag out. An empty string is still written.
        if (null != sUrl)
        {
            os.write(sUrl, 3);
        }
        os.write(iNum, 4);
        os.write(iTreasureChargeNum, 5);
        os.write(iTreasureMaxTargetNum, 6);
        os.write(iIsFollow, 7);
        os.write(lUserGiftId, 8);
        os.write(lGiftId, 9);
        os.write(lUdbUserId, 10);
        if (null != sNickname)
        {
            os.write(sNickname, 11);
        }
        if (null != sAvatarUrl)
        {
            os.write(sAvatarUrl, 12);
        }
        // Only a null list is skipped; an empty list is still written under tag 13.
        if (null != vUserActivityPrivilegeList)
        {
            os.write(vUserActivityPrivilegeList, 13);
        }
        // The remaining numeric tags follow the list, keeping writes in ascending tag order.
        os.write(lLimitTime, 14);
        os.write(iType, 15);
    }

    /**
     * Static, so one template is shared by every instance. It is built by the first readFrom call,
     * and this class stores it into no field.
     */
    static ArrayList<UserActivityPrivilege> cache_vUserActivityPrivilegeList;

    @Override
    public void readFrom(JceInputStream is)
    {

        // Every read passes false for the required flag. Each numeric read also receives the
        // field's current value as its fallback.
        setIHasAward(is.read(iHasAward, 0, false));
        setIAwardNum(is.read(iAwardNum, 1, false));
        setIStatus(is.read(iStatus, 2, false));
        // readString takes no fallback argument, unlike the numeric reads around it.
        setSUrl(is.readString(3, false));
        setINum(is.read(iNum, 4, false));
        setITreasureChargeNum(is.read(iTreasureChargeNum, 5, false));
        setITreasureMaxTargetNum(is.read(iTreasureMaxTargetNum, 6, false));
        setIIsFollow(is.read(iIsFollow, 7, false));
        setLUserGiftId(is.read(lUserGiftId, 8, false));
        setLGiftId(is.read(lGiftId, 9, false));
        setLUdbUserId(is.read(lUdbUserId, 10, false));
        setSNickname(is.readString(11, false));
        setSAvatarUrl(is.readString(12, false));

        // the single template element tells the stream the list's element type
        if (null == cache_vUserActivityPrivilegeList)
        {
            // Created only while the static field is still null, so later reads on any instance
            // reuse the same list and element.
            cache_vUserActivityPrivilegeList = new ArrayList<UserActivityPrivilege>();
            UserActivityPrivilege _e = new UserActivityPrivilege();
            cache_vUserActivityPrivilegeList.add(_e);
        }
        // The list the read returns is stored by reference through the setter, and the static
        // template is passed only as the type pattern.
        setVUserActivityPrivilegeList(is.read(cache_vUserActivityPrivilegeList, 13, false));
        // Tags 14 and 15 are read after the list, following the same ascending order that writeTo
        // uses.
        setLLimitTime(is.read(lLimitTime, 14, false));
        setIType(is.read(iType, 15, false));
    }

    @Override
    public void display(StringBuilder sb, int level)
    {
        // All sixteen fields are printed in tag order with their names, at the indentation given
        // by level.
        JceDisplayer _ds = new JceDisplayer(sb, level);
        _ds.display(iHasAward, "iHasAward");
        _ds.display(iAwardNum, "iAwardNum");
        _ds.display(iStatus, "iStatus");
        _ds.display(sUrl, "sUrl");
        _ds.display(iNum, "iNum");
        _ds.display(iTreasureChargeNum, "iTreasureChargeNum");
        _ds.display(iTreasureMaxTargetNum, "iTreasureMaxTargetNum");
        _ds.display(iIsFollow, "iIsFollow");
        _ds.display(lUserGiftId, "lUserGiftId");
        _ds.display(lGiftId, "lGiftId");
        _ds.display(lUdbUserId, "lUdbUserId");
        _ds.display(sNickname, "sNickname");
        _ds.display(sAvatarUrl, "sAvatarUrl");
        _ds.display(vUserActivityPrivilegeList, "vUserActivityPrivilegeList");
        _ds.display(lLimitTime, "lLimitTime");
        _ds.display(iType, "iType");
    }
}
