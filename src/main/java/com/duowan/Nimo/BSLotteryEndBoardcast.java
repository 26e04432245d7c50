/*
 * Holds the fields of an end-of-lottery broadcast for a live room and converts them to and from
 * the tagged JCE binary format. writeTo emits each field under a fixed tag from 0 to 12, and
 * readFrom reads the same tags back, so the two methods must keep the same tag-to-field mapping.
 * display renders the same fields as indented text. Both constructors and readFrom set every field
 * through its setter. equals and hashCode cover the same thirteen fields, so equal objects hash
 * alike. readFrom uses one static prototype list, shared by all instances, to tell the stream what
 * element type tag 12 holds.
 */
package com.duowan.Nimo;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 抽奖结束广播消息
 */
public class BSLotteryEndBoardcast extends JceStruct implements Cloneable
{

    /**
     * 直播间id
     */
    public long lRoomId = 0;

    /**
     * 创建者类型
     */
    public int iCreaterType = 0;

    /**
     * 事件类型
     */
    public int iEventType = 0;

    /**
     * 奖品类型
     */
    public int iAwardType = 0;

    /**
     * 主播ID
     */
    public long lAnchorUid = 0;

    /**
     * 奖品价值
     */
    public long lAwardAmount = 0;

    /**
     * 参与人数
     */
    public int iPeopleCount = 0;

    /**
     * 弹幕内容
     */
    public String sBulletContent = "";

    /**
     * 自定义奖品描述
     */
    public String sCustomAwardDesc = "";

    /**
     * 自定义奖品联系方式
     */
    public String sCustomAwardContact = "";

    /**
     * 分享描述文案
     */
    public String sShareContent = "";

	/**
	 * Serialized under tag 11 and, like the other string fields, left out of the output when null.
	 */
	public String sMutiLangShareContent = "";

    /**
     * Winner list under tag 12; it starts null, and writeTo does not write a null list, so tag 12
     * is then absent from the output.
     */
    public ArrayList<WinnerData> vWinners = null;

    /**
     * Passes each field's own initial value back through its setter, so a new instance holds
     * zeros, empty strings and a null winner list.
     */
    public BSLotteryEndBoardcast()
    {
        setLRoomId(this.lRoomId);
        setICreaterType(this.iCreaterType);
        setIEventType(this.iEventType);
        setIAwardType(this.iAwardType);
        setLAnchorUid(this.lAnchorUid);
        setLAwardAmount(this.lAwardAmount);
        setIPeopleCount(this.iPeopleCount);
        setSBulletContent(this.sBulletContent);
        setSCustomAwardDesc(this.sCustomAwardDesc);
        setSCustomAwardContact(this.sCustomAwardContact);
        setSShareContent(this.sShareContent);
        setSMutiLangShareContent(this.sMutiLangShareContent);
        setVWinners(this.vWinners);
    }

    /**
     * Sets all thirteen fields through their setters in tag order; the list argument is stored by
     * reference, so later changes the caller makes to that list show up in this object.
     */
    public BSLotteryEndBoardcast(long lRoomId, int iCreaterType, int iEventType, int iAwardType, long lAnchorUid, long lAwardAmount, int iPeopleCount, String sBulletContent, String sCustomAwardDesc, String sCustomAwardContact, String sShareContent, String sMutiLangShareContent, ArrayList<WinnerData> vWinners)
    {
        setLRoomId(lRoomId);
        setICreaterType(iCreaterType);
        setIEventType(iEventType);
        setIAwardType(iAwardType);
        setLAnchorUid(lAnchorUid);
        setLAwardAmount(lAwardAmount);
        setIPeopleCount(iPeopleCount);
        setSBulletContent(sBulletContent);
        setSCustomAwardDesc(sCustomAwardDesc);
        setSCustomAwardContact(sCustomAwardContact);
        setSShareContent(sShareContent);
        setSMutiLangShareContent(sMutiLangShareContent);
        setVWinners(vWinners);
    }

    public long getLRoomId()
    {
        return lRoomId;
    }

    public void setLRoomId(long lRoomId)
    {
        this.lRoomId = lRoomId;
    }

    public int getICreaterType()
    {
        return iCreaterType;
    }

    public void setICreaterType(int iCreaterType)
    {
        this.iCreaterType = iCreaterType;
    }

    public int getIEventType()
    {
        return iEventType;
    }

    public void setIEventType(int iEventType)
    {
        this.iEventType = iEventType;
    }

    public int getIAwardType()
    {
        return iAwardType;
    }

    public void setIAwardType(int iAwardType)
    {
        this.iAwardType = iAwardType;
    }

    public long getLAnchorUid()
    {
        return lAnchorUid;
    }

    public void setLAnchorUid(long lAnchorUid)
    {
        this.lAnchorUid = lAnchorUid;
    }

    public long getLAwardAmount()
    {
        return lAwardAmount;
    }

    public void setLAwardAmount(long lAwardAmount)
    {
        this.lAwardAmount = lAwardAmount;
    }

    public int getIPeopleCount()
    {
        return iPeopleCount;
    }

    public void setIPeopleCount(int iPeopleCount)
    {
        this.iPeopleCount = iPeopleCount;
    }

    public String getSBulletContent()
    {
        return sBulletContent;
    }

    public void setSBulletContent(String sBulletContent)
    {
        this.sBulletContent = sBulletContent;
    }

    public String getSCustomAwardDesc()
    {
        return sCustomAwardDesc;
    }

    public void setSCustomAwardDesc(String sCustomAwardDesc)
    {
        this.sCustomAwardDesc = sCustomAwardDesc;
    }

    public String getSCustomAwardContact()
    {
        return sCustomAwardContact;
    }

    public void setSCustomAwardContact(String sCustomAwardContact)
    {
        this.sCustomAwardContact = sCustomAwardContact;
    }

    public String getSShareContent()
    {
        return sShareContent;
    }

    public void setSShareContent(String sShareContent)
    {
        this.sShareContent = sShareContent;
    }

	public String getSMutiLangShareContent()
    {
        return sMutiLangShareContent;
    }

    public void setSMutiLangShareContent(String sMutiLangShareContent)
    {
        this.sMutiLangShareContent = sMutiLangShareContent;
    }

    public ArrayList<WinnerData> getVWinners()
    {
        return vWinners;
    }

    public void setVWinners(ArrayList<WinnerData> vWinners)
    {
        this.vWinners = vWinners;
    }

    /**
     * Compares all thirteen fields pairwise with JceUtil.equals and short-circuits on the first
     * mismatch.
     */
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (null == o)
        {
            return false;
        }
        // The exact class check means an instance of a subclass never equals an instance of this
        // class, even with identical fields.
        if (getClass() != o.getClass())
        {
            return false;
        }
        BSLotteryEndBoardcast bSLotteryEndBoardcast = (BSLotteryEndBoardcast) o;
        return JceUtil.equals(this.lRoomId, bSLotteryEndBoardcast.lRoomId) && JceUtil.equals(this.iCreaterType, bSLotteryEndBoardcast.iCreaterType) && JceUtil.equals(this.iEventType, bSLotteryEndBoardcast.iEventType) && JceUtil.equals(this.iAwardType, bSLotteryEndBoardcast.iAwardType) && JceUtil.equals(this.lAnchorUid, bSLotteryEndBoardcast.lAnchorUid) && JceUtil.equals(this.lAwardAmount, bSLotteryEndBoardcast.lAwardAmount) && JceUtil.equals(this.iPeopleCount, bSLotteryEndBoardcast.iPeopleCount) && JceUtil.equals(this.sBulletContent, bSLotteryEndBoardcast.sBulletContent) && JceUtil.equals(this.sCustomAwardDesc, bSLotteryEndBoardcast.sCustomAwardDesc) && JceUtil.equals(this.sCustomAwardContact, bSLotteryEndBoardcast.sCustomAwardContact) && JceUtil.equals(this.sShareContent, bSLotteryEndBoardcast.sShareContent) && JceUtil.equals(this.sMutiLangShareContent, bSLotteryEndBoardcast.sMutiLangShareContent) && JceUtil.equals(this.vWinners, bSLotteryEndBoardcast.vWinners);
    }

    /**
     * Hashes the same thirteen fields that equals compares, in the same order, and combines them
     * with Arrays.hashCode; adding a field to one method but not the other would break the equals
     * and hashCode contract.
     */
    public int hashCode()
    {
        int[] hash = {JceUtil.hashCode(this.lRoomId), JceUtil.hashCode(this.iCreaterType), JceUtil.hashCode(this.iEventType), JceUtil.hashCode(this.iAwardType), JceUtil.hashCode(this.lAnchorUid), JceUtil.hashCode(this.lAwardAmount), JceUtil.hashCode(this.iPeopleCount), JceUtil.hashCode(this.sBulletContent), JceUtil.hashCode(this.sCustomAwardDesc), JceUtil.hashCode(this.sCustomAwardContact), JceUtil.hashCode(this.sShareContent), JceUtil.hashCode(this.sMutiLangShareContent), JceUtil.hashCode(this.vWinners)};
        return Arrays.hashCode(hash);
    }

    public Object clone()
    {
        // If super.clone throws CloneNotSupportedException, the exception is swallowed and this
        // method returns null, so a caller can receive null here.
        Object o = null;
        try
        {
            o = super.clone();
        }
        catch (CloneNotSupportedException cloneNotSupportedException)
        {
        }
        return o;
    }

    /**
     * Writes the seven numeric fields on every call under tags 0 to 6, then writes each string and
     * the list only when it is non-null; the tag numbers must match readFrom and any peer that
     * decodes this message.
     */
    public void writeTo(JceOutputStream _os)
    {
        _os.write(this.lRoomId, 0);
        _os.write(this.iCreaterType, 1);
        _os.write(this.iEventType, 2);
        _os.write(this.iAwardType, 3);
        _os.write(this.lAnchorUid, 4);
        _os.write(this.lAwardAmount, 5);
        _os.write(this.iPeopleCount, 6);
        // A null string is skipped rather than written, so tag 7 is simply absent; the same rule
        // holds for tags 8 to 12 below.
        if (null != this.sBulletContent)
        {
            _os.write(this.sBulletContent, 7);
        }
        if (null != this.sCustomAwardDesc)
        {
            _os.write(this.sCustomAwardDesc, 8);
        }
        if (null != this.sCustomAwardContact)
        {
            _os.write(this.sCustomAwardContact, 9);
        }
        if (null != this.sShareContent)
        {
            _os.write(this.sShareContent, 10);
        }
        if (null != this.sMutiLangShareContent)
        {
            _os.write(this.sMutiLangShareContent, 11);
        }
        if (null != this.vWinners)
        {
            _os.write(this.vWinners, 12);
        }
    }

    /**
     * Static prototype for decoding tag 12; its single WinnerData element tells the stream what
     * element type to build, and it is used only as the template argument to the read call.
     */
    static ArrayList<WinnerData> cache_vWinners;

    /**
     * Reads tags 0 to 12 in the same order that writeTo emits them, with every tag optional; for
     * each numeric field, the current value is passed as the fallback, so a freshly constructed
     * object keeps 0 when that tag is missing.
     */
    public void readFrom(JceInputStream _is)
    {
        this.setLRoomId(_is.read(this.lRoomId, 0, false));
        this.setICreaterType(_is.read(this.iCreaterType, 1, false));
        this.setIEventType(_is.read(this.iEventType, 2, false));
        this.setIAwardType(_is.read(this.iAwardType, 3, false));
        this.setLAnchorUid(_is.read(this.lAnchorUid, 4, false));
        this.setLAwardAmount(_is.read(this.lAwardAmount, 5, false));
        this.setIPeopleCount(_is.read(this.iPeopleCount, 6, false));
        this.setSBulletContent(_is.readString(7, false));
        this.setSCustomAwardDesc(_is.readString(8, false));
        this.setSCustomAwardContact(_is.readString(9, false));
        this.setSShareContent(_is.readString(10, false));
        this.setSMutiLangShareContent(_is.readString(11, false));
        // The prototype is built on the first read and then reused by every later read on any
        // instance, because the field is static.
        if (null == cache_vWinners)
        {
            cache_vWinners = new ArrayList<WinnerData>();
            cache_vWinners.add(new WinnerData());
        }
        this.setVWinners(_is.read(cache_vWinners, 12, false));
    }

    /**
     * Appends each field with its name, in tag order, to the builder at the given nesting level
     * through JceDisplayer.
     */
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.lRoomId, "lRoomId");
        _ds.display(this.iCreaterType, "iCreaterType");
        _ds.display(this.iEventType, "iEventType");
        _ds.display(this.iAwardType, "iAwardType");
        _ds.display(this.lAnchorUid, "lAnchorUid");
        _ds.display(this.lAwardAmount, "lAwardAmount");
        _ds.display(this.iPeopleCount, "iPeopleCount");
        _ds.display(this.sBulletContent, "sBulletContent");
        _ds.display(this.sCustomAwardDesc, "sCustomAwardDesc");
        _ds.display(this.sCustomAwardContact, "sCustomAwardContact");
        _ds.display(this.sShareContent, "sShareContent");
        _ds.display(this.sMutiLangShareContent, "sMutiLangShareContent");
        _ds.display(this.vWinners, "vWinners");

    }

    /**
     * Returns the short name without the com.duowan prefix; fullClassName below returns the fully
     * package-qualified form.
     */
    public String className()
    {
        return "Nimo.BSLotteryEndBoardcast";
    }

    public String fullClassName()
    {
        return "com.duowan.Nimo.BSLotteryEndBoardcast";
    }

}
