/*
 * Holds the fields of a lottery-start broadcast and converts them to and from the JCE tagged
 * binary format. writeTo emits each of the seventeen fields under a fixed numeric tag from 0 to 16
 * and skips string fields that are null. readFrom reads the same tags back through the setters, so
 * the two methods must keep identical tag numbers and value types or peers will decode the wrong
 * fields. The getters and setters do no checks, and equals, hashCode and display all walk the same
 * seventeen fields in tag order.
 */
package com.duowan.Nimo;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * 
 * 抽奖开始广播
 *
 */
public class BSLotteryStartBoardcast extends JceStruct implements Cloneable {

    /**
     * Defaults to an empty string, so a freshly built object always writes tag 0; only a null
     * stored through the setter or the full constructor makes writeTo leave the tag out.
     */
    public String sEventId = "";

    public int iCreaterType = 0;

    public int iEventType = 0;

    public long lRoomId = 0;

    public long lAnchorUid = 0;

    public int iLanguageId = 0;

    //开始时间
    public long lStartTime = 0;

    //持续时间
    public long lDuration = 0;

    public long lEndTime = 0;

    public int iAwardType = 0;

    public long lAwardAmount = 0;

    public int iPeopleCount = 0;

    /**
     * The string fields from here to sMutiLangShareContent also default to empty and follow the
     * same rule in writeTo: each is written under tags 12 to 16 only when non-null.
     */
    public String sBulletContent = "";

    public String sCustomAwardDesc = "";

    public String sCustomAwardContact = "";

    public String sShareContent = "";

    public String sMutiLangShareContent = "";

    /**
     * Each setter receives the field's own initialized value, so the object starts with empty
     * strings and zeros. These values matter later because readFrom passes the current primitive
     * values in as fallbacks.
     */
    public BSLotteryStartBoardcast() {
        setSEventId(this.sEventId);
        setICreaterType(this.iCreaterType);
        setIEventType(this.iEventType);
        setLRoomId(this.lRoomId);
        setLAnchorUid(this.lAnchorUid);
        setILanguageId(this.iLanguageId);
    	setLStartTime(this.lStartTime);
    	setLDuration(this.lDuration);
    	setLEndTime(this.lEndTime);
    	setIAwardType(this.iAwardType);
    	setLAwardAmount(this.lAwardAmount);
    	setIPeopleCount(this.iPeopleCount);
    	setSBulletContent(this.sBulletContent);
    	setSCustomAwardDesc(this.sCustomAwardDesc);
    	setSCustomAwardContact(this.sCustomAwardContact);
    	setSShareContent(this.sShareContent);
    	setSMutiLangShareContent(this.sMutiLangShareContent);
    }

    /**
     * Parameters follow field and tag order and are stored as given with no checks. Null strings
     * are accepted and then omitted by writeTo.
     */
    public BSLotteryStartBoardcast(String sEventId, int iCreaterType, int iEventType, long lRoomId, long lAnchorUid,int iLanguageId,long lStartTime,long lDuration,long lEndTime,
    		int iAwardType,long lAwardAmount,int iPeopleCount,String sBulletContent,String sCustomAwardDesc,String sCustomAwardContact,String sShareContent, String sMutiLangShareContent) {
        setSEventId(sEventId);
        setICreaterType(iCreaterType);
        setIEventType(iEventType);
        setLRoomId(lRoomId);
        setLAnchorUid(lAnchorUid);
        setILanguageId(iLanguageId);
    	setLStartTime(lStartTime);
    	setLDuration(lDuration);
    	setLEndTime(lEndTime);
    	setIAwardType(iAwardType);
    	setLAwardAmount(lAwardAmount);
    	setIPeopleCount(iPeopleCount);
    	setSBulletContent(sBulletContent);
    	setSCustomAwardDesc(sCustomAwardDesc);
    	setSCustomAwardContact(sCustomAwardContact);
    	setSShareContent(sShareContent);
    	setSMutiLangShareContent(sMutiLangShareContent);    	
    }

    /**
     * This getter and every getter and setter below only read or assign the matching public field,
     * so direct field access behaves the same way.
     */
    public String getSEventId() {
        return sEventId;
    }

    public void setSEventId(String sEventId) {
        this.sEventId = sEventId;
    }

    public int getICreaterType() {
        return iCreaterType;
    }

    public void setICreaterType(int iCreaterType) {
        this.iCreaterType = iCreaterType;
    }

    public int getIEventType() {
        return iEventType;
    }

    public void setIEventType(int iEventType) {
        this.iEventType = iEventType;
    }

    public long getLRoomId() {
        return lRoomId;
    }

    public void setLRoomId(long lRoomId) {
        this.lRoomId = lRoomId;
    }

    public long getLAnchorUid() {
        return lAnchorUid;
    }

    public void setLAnchorUid(long lAnchorUid) {
        this.lAnchorUid = lAnchorUid;
    }

    public int getILanguageId() {
        return iLanguageId;
    }

    public void setILanguageId(int iLanguageId) {
        this.iLanguageId = iLanguageId;
    }

	public long getLStartTime() {
		return lStartTime;
	}

	public void setLStartTime(long lStartTime) {
		this.lStartTime = lStartTime;
	}

	public long getLDuration() {
		return lDuration;
	}

	public void setLDuration(long lDuration) {
		this.lDuration = lDuration;
	}

	public long getLEndTime() {
		return lEndTime;
	}

	public void setLEndTime(long lEndTime) {
		this.lEndTime = lEndTime;
	}

	public int getIAwardType() {
		return iAwardType;
	}

	public void setIAwardType(int iAwardType) {
		this.iAwardType = iAwardType;
	}

	public long getLAwardAmount() {
		return lAwardAmount;
	}

	public void setLAwardAmount(long lAwardAmount) {
		this.lAwardAmount = lAwardAmount;
	}

	public int getIPeopleCount() {
		return iPeopleCount;
	}

	public void setIPeopleCount(int iPeopleCount) {
		this.iPeopleCount = iPeopleCount;
	}

	public String getSBulletContent() {
		return sBulletContent;
	}

	public void setSBulletContent(String sBulletContent) {
		this.sBulletContent = sBulletContent;
	}

	public String getSCustomAwardDesc() {
		return sCustomAwardDesc;
	}

	public void setSCustomAwardDesc(String sCustomAwardDesc) {
		this.sCustomAwardDesc = sCustomAwardDesc;
	}

	public String getSCustomAwardContact() {
		return sCustomAwardContact;
	}

	public void setSCustomAwardContact(String sCustomAwardContact) {
		this.sCustomAwardContact = sCustomAwardContact;
	}

	public String getSShareContent() {
		return sShareContent;
	}

	public void setSShareContent(String sShareContent) {
		this.sShareContent = sShareContent;
	}

	public String getSMutiLangShareContent() {
		return sMutiLangShareContent;
	}

	public void setSMutiLangShareContent(String sMutiLangShareContent) {
		this.sMutiLangShareContent = sMutiLangShareContent;
	}

	@Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass() instead of using instanceof means an instance of a subclass never
        // equals an instance of this class.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        BSLotteryStartBoardcast other = (BSLotteryStartBoardcast) o;
        // All seventeen fields must match for equality, and the comparisons run in tag order.
        return (JceUtil.equals(this.sEventId, other.sEventId))
                && (JceUtil.equals(this.iCreaterType, other.iCreaterType))
                && (JceUtil.equals(this.iEventType, other.iEventType))
                && (JceUtil.equals(this.lRoomId, other.lRoomId))
                && (JceUtil.equals(this.lAnchorUid, other.lAnchorUid))
                && (JceUtil.equals(this.iLanguageId, other.iLanguageId))
                && (JceUtil.equals(this.lStartTime, other.lStartTime))
                && (JceUtil.equals(this.lDuration, other.lDuration))
                && (JceUtil.equals(this.lEndTime, other.lEndTime))
                && (JceUtil.equals(this.iAwardType, other.iAwardType))
                && (JceUtil.equals(this.lAwardAmount, other.lAwardAmount))
                && (JceUtil.equals(this.iPeopleCount, other.iPeopleCount))
                && (JceUtil.equals(this.sBulletContent, other.sBulletContent))
                && (JceUtil.equals(this.sCustomAwardDesc, other.sCustomAwardDesc))
                && (JceUtil.equals(this.sCustomAwardContact, other.sCustomAwardContact))
                && (JceUtil.equals(this.sShareContent, other.sShareContent))
                && (JceUtil.equals(this.sMutiLangShareContent, other.sMutiLangShareContent));
    }

    /**
     * Hashes the same seventeen fields that equals compares, so equal objects produce equal hash
     * codes. Arrays.hashCode folds the per-field hashes as 31*h + e, starting from 1.
     */
    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[] {
                JceUtil.hashCode(this.sEventId),
                JceUtil.hashCode(this.iCreaterType),
                JceUtil.hashCode(this.iEventType),
                JceUtil.hashCode(this.lRoomId),
                JceUtil.hashCode(this.lAnchorUid),
                JceUtil.hashCode(this.iLanguageId),
                JceUtil.hashCode(this.lStartTime),
                JceUtil.hashCode(this.lDuration),
                JceUtil.hashCode(this.lEndTime),
                JceUtil.hashCode(this.iAwardType),
                JceUtil.hashCode(this.lAwardAmount),
                JceUtil.hashCode(this.iPeopleCount),
                JceUtil.hashCode(this.sBulletContent),
                JceUtil.hashCode(this.sCustomAwardDesc),
                JceUtil.hashCode(this.sCustomAwardContact),
                JceUtil.hashCode(this.sShareContent),
                JceUtil.hashCode(this.sMutiLangShareContent) });
    }

    /**
     * Object.clone makes a shallow field-by-field copy. The string fields end up shared between
     * the two objects, which is harmless because Java strings are immutable.
     */
    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {

        }
        return o;
    }

    /**
     * The tag numbers here are the wire contract and must match readFrom exactly. If a tag number
     * is changed, other programs that read this struct will decode the wrong fields.
     */
    @Override
    public void writeTo(JceOutputStream jos) {
    	// A null string is skipped entirely rather than written, so on the wire an absent tag 0 is
    	// the only sign of a null sEventId.
    	if (null != this.sEventId) {
            jos.write(sEventId, 0);
        }
        // Primitive fields are written unconditionally, so tags 1 to 11 are always present, even
        // when their values are zero.
        jos.write(this.iCreaterType, 1);
        jos.write(this.iEventType, 2);
        jos.write(this.lRoomId, 3);
        jos.write(this.lAnchorUid, 4);
        jos.write(this.iLanguageId, 5);
        jos.write(this.lStartTime, 6);
        jos.write(this.lDuration, 7);
        jos.write(this.lEndTime, 8);
        jos.write(this.iAwardType, 9);
        jos.write(this.lAwardAmount, 10);
        jos.write(this.iPeopleCount, 11);
        if (null != this.sBulletContent) {
            jos.write(sBulletContent, 12);
        }
        if (null != this.sCustomAwardDesc) {
            jos.write(sCustomAwardDesc, 13);
        }
        if (null != this.sCustomAwardContact) {
            jos.write(sCustomAwardContact, 14);
        }
        if (null != this.sShareContent) {
            jos.write(sShareContent, 15);
        }
        if (null != this.sMutiLangShareContent) {
            jos.write(sMutiLangShareContent, 16);
        }
    }

    /**
     * Each read passes false for the required flag, which marks the tag optional. A stream that
     * lacks some tags can therefore still populate the remaining fields.
     */
    @Override
    public void readFrom(JceInputStream jis) {
        // The string is taken from the stream through the setter, not passed through a default the
        // way the primitive reads below are.
        setSEventId(jis.readString(0, false));
        // The current field value is passed in as the value to keep when tag 1 is absent. For
        // example, on a freshly constructed object with no tag 1 in the stream, iCreaterType stays
        // 0.
        setICreaterType(jis.read(this.iCreaterType, 1, false));
        setIEventType(jis.read(this.iEventType, 2, false));
        setLRoomId(jis.read(this.lRoomId, 3, false));
        setLAnchorUid(jis.read(this.lAnchorUid, 4, false));
        setILanguageId(jis.read(this.iLanguageId, 5, false));
        setLStartTime(jis.read(this.lStartTime, 6, false));
        setLDuration(jis.read(this.lDuration, 7, false));
        setLEndTime(jis.read(this.lEndTime, 8, false));
        setIAwardType(jis.read(this.iAwardType, 9, false));
        setLAwardAmount(jis.read(this.lAwardAmount, 10, false));
        setIPeopleCount(jis.read(this.iPeopleCount, 11, false));
        // Tags 12 to 16 mirror the conditional string writes in writeTo, so a string that was null
        // when written arrives here as an absent tag.
        setSBulletContent(jis.readString(12, false));
        setSCustomAwardDesc(jis.readString(13, false));
        setSCustomAwardContact(jis.readString(14, false));
        setSShareContent(jis.readString(15, false));
        setSMutiLangShareContent(jis.readString(16, false));
    }

    /**
     * Appends a name and value entry for every field to _os through JceDisplayer, in tag order, at
     * the indentation given by _level.
     */
    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.sEventId, "sEventId");
        _ds.display(this.iCreaterType, "iCreaterType");
        _ds.display(this.iEventType, "iEventType");
        _ds.display(this.lRoomId, "lRoomId");
        _ds.display(this.lAnchorUid, "lAnchorUid");
        _ds.display(this.iLanguageId, "iLanguageId");
        _ds.display(this.lStartTime, "lStartTime");
        _ds.display(this.lDuration, "lDuration");
        _ds.display(this.lEndTime, "lEndTime");
        _ds.display(this.iAwardType, "iAwardType");
        _ds.display(this.lAwardAmount, "lAwardAmount");
        _ds.display(this.iPeopleCount, "iPeopleCount");
        _ds.display(this.sBulletContent, "sBulletContent");
        _ds.display(this.sCustomAwardDesc, "sCustomAwardDesc");
        _ds.display(this.sCustomAwardContact, "sCustomAwardContact");
        _ds.display(this.sShareContent, "sShareContent");
        _ds.display(this.sMutiLangShareContent, "sMutiLangShareContent");
    }

    /**
     * Returns the name with the "Nimo." prefix. fullClassName below returns the Java
     * package-qualified name.
     */
    public String className() {
        return "Nimo.BSLotteryStartBoardcast";
    }

    public String fullClassName() {
        return "com.duowan.Nimo.BSLotteryStartBoardcast";
    }
}
