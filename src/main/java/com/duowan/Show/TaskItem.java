/*
 * Describes one task entry of 25 fields (ints, two strings and seven int lists) and converts it to
 * and from the JCE tagged format, with the field order matching tags 0 to 24. writeTo emits the
 * tags in ascending order, readFrom reads them back in the same order through the setters, and
 * display prints every field under its name. The seven lists are read using static sample lists
 * that are built lazily on the first readFrom and shared by all instances. The class is not final,
 * but equals compares exact runtime classes, so a subclass instance never equals a TaskItem.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;

public class TaskItem extends JceStruct
    implements Cloneable
{

    /**
     * Strings start as empty strings and lists as null, so a default instance writes both strings
     * but none of the seven lists. The trailing setter calls reassign each field its own value and
     * have no effect.
     */
    public TaskItem()
    {
        iItemId = 0;
        sItemName = "";
        vLiveTime = null;
        vCoin = null;
        iLiveTime = 0;
        iCoin = 0;
        iCoinAwardMonth = 0;
        iGrade = 0;
        iCoinAward = 0;
        sDay = "";
        vTaskAwardRatio = null;
        awardRatio = 0;
        vAnchorDay = null;
        vShare = null;
        vFollow = null;
        vMicrophoneTime = null;
        iAnchorDay = 0;
        iShare = 0;
        iFollow = 0;
        iMicrophoneTime = 0;
        iNextAward = 0;
        iLimitTime = 0;
        iAwardSurplus = 0;
        iAwardDollar = 0;
        iTotalNum = 0;
        setIItemId(iItemId);
        setSItemName(sItemName);
        setVLiveTime(vLiveTime);
        setVCoin(vCoin);
        setILiveTime(iLiveTime);
        setICoin(iCoin);
        setICoinAwardMonth(iCoinAwardMonth);
        setIGrade(iGrade);
        setICoinAward(iCoinAward);
        setSDay(sDay);
        setVTaskAwardRatio(vTaskAwardRatio);
        setAwardRatio(awardRatio);
        setVAnchorDay(vAnchorDay);
        setVShare(vShare);
        setVFollow(vFollow);
        setVMicrophoneTime(vMicrophoneTime);
        setIAnchorDay(iAnchorDay);
        setIShare(iShare);
        setIFollow(iFollow);
        setIMicrophoneTime(iMicrophoneTime);
        setINextAward(iNextAward);
        setILimitTime(iLimitTime);
        setIAwardSurplus(iAwardSurplus);
        setIAwardDollar(iAwardDollar);
        setITotalNum(iTotalNum);
    }

    /**
     * Arguments follow tag order 0..24, from iItemId (tag 0) to iTotalNum (tag 24).
     */
    public TaskItem(int iItemId, String sItemName, ArrayList<Integer> vLiveTime, ArrayList<Integer> vCoin, int iLiveTime, int iCoin, int iCoinAwardMonth, int iGrade, int iCoinAward, 
            String sDay, ArrayList<Integer> vTaskAwardRatio, int awardRatio, ArrayList<Integer> vAnchorDay, ArrayList<Integer> vShare, ArrayList<Integer> vFollow, 
            ArrayList<Integer> vMicrophoneTime, int iAnchorDay, int iShare, int iFollow, int iMicrophoneTime, int iNextAward, 
            int iLimitTime, int iAwardSurplus, int iAwardDollar, int iTotalNum)
    {
        // All fields are first reset to the same defaults the no-arg constructor uses, then
        // overwritten by the arguments through the setters below, so every field ends up holding
        // its argument.
        this.iItemId = 0;
        this.sItemName = "";
        this.vLiveTime = null;
        this.vCoin = null;
        this.iLiveTime = 0;
        this.iCoin = 0;
        this.iCoinAwardMonth = 0;
        this.iGrade = 0;
        this.iCoinAward = 0;
        this.sDay = "";
        this.vTaskAwardRatio = null;
        this.awardRatio = 0;
        this.vAnchorDay = null;
        this.vShare = null;
        this.vFollow = null;
        this.vMicrophoneTime = null;
        this.iAnchorDay = 0;
        this.iShare = 0;
        this.iFollow = 0;
        this.iMicrophoneTime = 0;
        this.iNextAward = 0;
        this.iLimitTime = 0;
        this.iAwardSurplus = 0;
        this.iAwardDollar = 0;
        this.iTotalNum = 0;
        // Lists and strings are stored by reference, so the caller and this object share the same
        // ArrayList instances afterwards.
        setIItemId(iItemId);
        setSItemName(sItemName);
        setVLiveTime(vLiveTime);
        setVCoin(vCoin);
        setILiveTime(iLiveTime);
        setICoin(iCoin);
        setICoinAwardMonth(iCoinAwardMonth);
        setIGrade(iGrade);
        setICoinAward(iCoinAward);
        setSDay(sDay);
        setVTaskAwardRatio(vTaskAwardRatio);
        setAwardRatio(awardRatio);
        setVAnchorDay(vAnchorDay);
        setVShare(vShare);
        setVFollow(vFollow);
        setVMicrophoneTime(vMicrophoneTime);
        setIAnchorDay(iAnchorDay);
        setIShare(iShare);
        setIFollow(iFollow);
        setIMicrophoneTime(iMicrophoneTime);
        setINextAward(iNextAward);
        setILimitTime(iLimitTime);
        setIAwardSurplus(iAwardSurplus);
        setIAwardDollar(iAwardDollar);
        setITotalNum(iTotalNum);
    }

    public int getIItemId()
    {
        return iItemId;
    }

    public void setIItemId(int i)
    {
        iItemId = i;
    }

    public String getSItemName()
    {
        return sItemName;
    }

    /**
     * Accepts null, which writeTo then skips for tag 1, unlike the empty string set by the
     * constructors.
     */
    public void setSItemName(String s)
    {
        sItemName = s;
    }

    public ArrayList<Integer> getVLiveTime()
    {
        return vLiveTime;
    }

    /**
     * No copy and no null check is made; passing null makes writeTo omit tag 2.
     */
    public void setVLiveTime(ArrayList<Integer> arraylist)
    {
        vLiveTime = arraylist;
    }

    public ArrayList<Integer> getVCoin()
    {
        return vCoin;
    }

    public void setVCoin(ArrayList<Integer> arraylist)
    {
        vCoin = arraylist;
    }

    public int getILiveTime()
    {
        return iLiveTime;
    }

    public void setILiveTime(int i)
    {
        iLiveTime = i;
    }

    public int getICoin()
    {
        return iCoin;
    }

    public void setICoin(int i)
    {
        iCoin = i;
    }

    public int getICoinAwardMonth()
    {
        return iCoinAwardMonth;
    }

    public void setICoinAwardMonth(int i)
    {
        iCoinAwardMonth = i;
    }

    public int getIGrade()
    {
        return iGrade;
    }

    public void setIGrade(int i)
    {
        iGrade = i;
    }

    public int getICoinAward()
    {
        return iCoinAward;
    }

    public void setICoinAward(int i)
    {
        iCoinAward = i;
    }

    public String getSDay()
    {
        return sDay;
    }

    /**
     * Same null rule as sItemName: a null sDay is left out of tag 9 on write.
     */
    public void setSDay(String s)
    {
        sDay = s;
    }

    public ArrayList<Integer> getVTaskAwardRatio()
    {
        return vTaskAwardRatio;
    }

    public void setVTaskAwardRatio(ArrayList<Integer> arraylist)
    {
        vTaskAwardRatio = arraylist;
    }

    public int getAwardRatio()
    {
        return awardRatio;
    }

    public void setAwardRatio(int i)
    {
        awardRatio = i;
    }

    public ArrayList<Integer> getVAnchorDay()
    {
        return vAnchorDay;
    }

    public void setVAnchorDay(ArrayList<Integer> arraylist)
    {
        vAnchorDay = arraylist;
    }

    public ArrayList<Integer> getVShare()
    {
        return vShare;
    }

    public void setVShare(ArrayList<Integer> arraylist)
    {
        vShare = arraylist;
    }

    public ArrayList<Integer> getVFollow()
    {
        return vFollow;
    }

    public void setVFollow(ArrayList<Integer> arraylist)
    {
        vFollow = arraylist;
    }

    public ArrayList<Integer> getVMicrophoneTime()
    {
        return vMicrophoneTime;
    }

    public void setVMicrophoneTime(ArrayList<Integer> arraylist)
    {
        vMicrophoneTime = arraylist;
    }

    public int getIAnchorDay()
    {
        return iAnchorDay;
    }

    public void setIAnchorDay(int i)
    {
        iAnchorDay = i;
    }

    public int getIShare()
    {
        return iShare;
    }

    public void setIShare(int i)
    {
        iShare = i;
    }

    public int getIFollow()
    {
        return iFollow;
    }

    public void setIFollow(int i)
    {
        iFollow = i;
    }

    public int getIMicrophoneTime()
    {
        return iMicrophoneTime;
    }

    public void setIMicrophoneTime(int i)
    {
        iMicrophoneTime = i;
    }

    public int getINextAward()
    {
        return iNextAward;
    }

    public void setINextAward(int i)
    {
        iNextAward = i;
    }

    public int getILimitTime()
    {
        return iLimitTime;
    }

    public void setILimitTime(int i)
    {
        iLimitTime = i;
    }

    public int getIAwardSurplus()
    {
        return iAwardSurplus;
    }

    public void setIAwardSurplus(int i)
    {
        iAwardSurplus = i;
    }

    public int getIAwardDollar()
    {
        return iAwardDollar;
    }

    public void setIAwardDollar(int i)
    {
        iAwardDollar = i;
    }

    public int getITotalNum()
    {
        return iTotalNum;
    }

    public void setITotalNum(int i)
    {
        iTotalNum = i;
    }

    /**
     * Two instances are equal only if both have exactly the same runtime class and all 25 fields
     * match through JceUtil.equals, lists included.
     */
    public boolean equals(Object obj)
    {
        if(this == obj)
            return true;
        if(obj == null || getClass() != obj.getClass())
        {
            return false;
        } else
        {
            TaskItem taskitem = (TaskItem)obj;
            // The && chain stops at the first mismatching field, checking in tag order from
            // iItemId to iTotalNum.
            return JceUtil.equals(iItemId, (taskitem).iItemId) && JceUtil.equals(sItemName, (taskitem).sItemName) && JceUtil.equals(vLiveTime, (taskitem).vLiveTime) && JceUtil.equals(vCoin, (taskitem).vCoin) && JceUtil.equals(iLiveTime, (taskitem).iLiveTime) && JceUtil.equals(iCoin, (taskitem).iCoin) && JceUtil.equals(iCoinAwardMonth, (taskitem).iCoinAwardMonth) && JceUtil.equals(iGrade, (taskitem).iGrade) && JceUtil.equals(iCoinAward, (taskitem).iCoinAward) && JceUtil.equals(sDay, (taskitem).sDay) && JceUtil.equals(vTaskAwardRatio, (taskitem).vTaskAwardRatio) && JceUtil.equals(awardRatio, (taskitem).awardRatio) && JceUtil.equals(vAnchorDay, (taskitem).vAnchorDay) && JceUtil.equals(vShare, (taskitem).vShare) && JceUtil.equals(vFollow, (taskitem).vFollow) && JceUtil.equals(vMicrophoneTime, (taskitem).vMicrophoneTime) && JceUtil.equals(iAnchorDay, (taskitem).iAnchorDay) && JceUtil.equals(iShare, (taskitem).iShare) && JceUtil.equals(iFollow, (taskitem).iFollow) && JceUtil.equals(iMicrophoneTime, (taskitem).iMicrophoneTime) && JceUtil.equals(iNextAward, (taskitem).iNextAward) && JceUtil.equals(iLimitTime, (taskitem).iLimitTime) && JceUtil.equals(iAwardSurplus, (taskitem).iAwardSurplus) && JceUtil.equals(iAwardDollar, (taskitem).iAwardDollar) && JceUtil.equals(iTotalNum, (taskitem).iTotalNum);
        }
    }

    /**
     * Every call creates and catches an exception purely to print its stack trace to standard
     * error, then returns 0. All instances therefore hash alike, and hashed collections put them
     * together in one bucket.
     */
    public int hashCode()
    {
        try
        {
            throw new Exception("Need define key first!");
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns whatever super.clone() produces; if it throws CloneNotSupportedException, the
     * exception is dropped and null is returned. This method makes no copies of the lists or
     * strings itself.
     */
    public Object clone()
    {
        Object obj = null;
        try
        {
            obj = super.clone();
        }
        catch(CloneNotSupportedException clonenotsupportedexception) { }
        return obj;
    }

    /**
     * Writes the 25 fields under tags 0 to 24 in ascending order. The 16 int fields are always
     * written, while the two strings and seven lists are written only when non-null, so their tags
     * may be missing from the output.
     */
    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(iItemId, 0);
        // A null sItemName leaves tag 1 out; the constructors start it as an empty string, which
        // is written.
        if(sItemName != null)
            jceoutputstream.write(sItemName, 1);
        // Lists are written whole under one tag each; null lists are left out rather than written
        // empty.
        if(vLiveTime != null)
            jceoutputstream.write(vLiveTime, 2);
        if(vCoin != null)
            jceoutputstream.write(vCoin, 3);
        // From here to tag 8, every field is an int and is written unconditionally, even when 0.
        jceoutputstream.write(iLiveTime, 4);
        jceoutputstream.write(iCoin, 5);
        jceoutputstream.write(iCoinAwardMonth, 6);
        jceoutputstream.write(iGrade, 7);
        jceoutputstream.write(iCoinAward, 8);
        // sDay follows the same null rule as sItemName at tag 1.
        if(sDay != null)
            jceoutputstream.write(sDay, 9);
        if(vTaskAwardRatio != null)
            jceoutputstream.write(vTaskAwardRatio, 10);
        // awardRatio is an int between the list tags and is always written under tag 11.
        jceoutputstream.write(awardRatio, 11);
        if(vAnchorDay != null)
            jceoutputstream.write(vAnchorDay, 12);
        if(vShare != null)
            jceoutputstream.write(vShare, 13);
        if(vFollow != null)
            jceoutputstream.write(vFollow, 14);
        if(vMicrophoneTime != null)
            jceoutputstream.write(vMicrophoneTime, 15);
        // Tags 16 to 24 are all ints and are always emitted.
        jceoutputstream.write(iAnchorDay, 16);
        jceoutputstream.write(iShare, 17);
        jceoutputstream.write(iFollow, 18);
        jceoutputstream.write(iMicrophoneTime, 19);
        jceoutputstream.write(iNextAward, 20);
        jceoutputstream.write(iLimitTime, 21);
        jceoutputstream.write(iAwardSurplus, 22);
        jceoutputstream.write(iAwardDollar, 23);
        jceoutputstream.write(iTotalNum, 24);
    }

    /**
     * Reads tags 0 to 24 in the order writeTo wrote them, marking none as required. Each int read
     * is given the field's current value with its tag, strings use readString, and each list read
     * is given its static sample list. Every result is stored through the matching setter.
     */
    public void readFrom(JceInputStream jceinputstream)
    {
        // The first read passes iItemId's current value as the first argument, tag 0, and false
        // for not required.
        setIItemId(jceinputstream.read(iItemId, 0, false));
        // Unlike the int reads, no current value is passed for the string, so nothing from
        // sItemName before the call is given to the reader.
        setSItemName(jceinputstream.readString(1, false));
        // The sample list gets one Integer 0 when first built, so the list given to the reader is
        // never empty and holds an element of the expected Integer type. Later calls reuse it from
        // the static field.
        if(cache_vLiveTime == null)
        {
            cache_vLiveTime = new ArrayList<Integer>();
            Integer integer = Integer.valueOf(0);
            cache_vLiveTime.add(integer);
        }
        setVLiveTime((ArrayList)jceinputstream.read(cache_vLiveTime, 2, false));
        // The same lazy-sample pattern repeats for tags 3, 10, 12, 13, 14 and 15, each with its
        // own static list.
        if(cache_vCoin == null)
        {
            cache_vCoin = new ArrayList<Integer>();
            Integer integer1 = Integer.valueOf(0);
            cache_vCoin.add(integer1);
        }
        setVCoin((ArrayList)jceinputstream.read(cache_vCoin, 3, false));
        setILiveTime(jceinputstream.read(iLiveTime, 4, false));
        setICoin(jceinputstream.read(iCoin, 5, false));
        setICoinAwardMonth(jceinputstream.read(iCoinAwardMonth, 6, false));
        setIGrade(jceinputstream.read(iGrade, 7, false));
        setICoinAward(jceinputstream.read(iCoinAward, 8, false));
        // sDay at tag 9 is read the same way as sItemName, with no current value passed.
        setSDay(jceinputstream.readString(9, false));
        if(cache_vTaskAwardRatio == null)
        {
            cache_vTaskAwardRatio = new ArrayList<Integer>();
            Integer integer2 = Integer.valueOf(0);
            cache_vTaskAwardRatio.add(integer2);
        }
        setVTaskAwardRatio((ArrayList)jceinputstream.read(cache_vTaskAwardRatio, 10, false));
        setAwardRatio(jceinputstream.read(awardRatio, 11, false));
        if(cache_vAnchorDay == null)
        {
            cache_vAnchorDay = new ArrayList<Integer>();
            Integer integer3 = Integer.valueOf(0);
            cache_vAnchorDay.add(integer3);
        }
        setVAnchorDay((ArrayList)jceinputstream.read(cache_vAnchorDay, 12, false));
        if(cache_vShare == null)
        {
            cache_vShare = new ArrayList<Integer>();
            Integer integer4 = Integer.valueOf(0);
            cache_vShare.add(integer4);
        }
        setVShare((ArrayList)jceinputstream.read(cache_vShare, 13, false));
        if(cache_vFollow == null)
        {
            cache_vFollow = new ArrayList<Integer>();
            Integer integer5 = Integer.valueOf(0);
            cache_vFollow.add(integer5);
        }
        setVFollow((ArrayList)jceinputstream.read(cache_vFollow, 14, false));
        if(cache_vMicrophoneTime == null)
        {
            cache_vMicrophoneTime = new ArrayList<Integer>();
            Integer integer6 = Integer.valueOf(0);
            cache_vMicrophoneTime.add(integer6);
        }
        setVMicrophoneTime((ArrayList)jceinputstream.read(cache_vMicrophoneTime, 15, false));
        // The remaining nine int tags, 16 to 24, are read in order with their current values
        // passed in.
        setIAnchorDay(jceinputstream.read(iAnchorDay, 16, false));
        setIShare(jceinputstream.read(iShare, 17, false));
        setIFollow(jceinputstream.read(iFollow, 18, false));
        setIMicrophoneTime(jceinputstream.read(iMicrophoneTime, 19, false));
        setINextAward(jceinputstream.read(iNextAward, 20, false));
        setILimitTime(jceinputstream.read(iLimitTime, 21, false));
        setIAwardSurplus(jceinputstream.read(iAwardSurplus, 22, false));
        setIAwardDollar(jceinputstream.read(iAwardDollar, 23, false));
        setITotalNum(jceinputstream.read(iTotalNum, 24, false));
    }

    /**
     * Appends every field, in tag order and under its own name, to stringbuilder through a
     * JceDisplayer built with the level i.
     */
    public void display(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.display(iItemId, "iItemId");
        jcedisplayer.display(sItemName, "sItemName");
        jcedisplayer.display(vLiveTime, "vLiveTime");
        jcedisplayer.display(vCoin, "vCoin");
        jcedisplayer.display(iLiveTime, "iLiveTime");
        jcedisplayer.display(iCoin, "iCoin");
        jcedisplayer.display(iCoinAwardMonth, "iCoinAwardMonth");
        jcedisplayer.display(iGrade, "iGrade");
        jcedisplayer.display(iCoinAward, "iCoinAward");
        jcedisplayer.display(sDay, "sDay");
        jcedisplayer.display(vTaskAwardRatio, "vTaskAwardRatio");
        jcedisplayer.display(awardRatio, "awardRatio");
        jcedisplayer.display(vAnchorDay, "vAnchorDay");
        jcedisplayer.display(vShare, "vShare");
        jcedisplayer.display(vFollow, "vFollow");
        jcedisplayer.display(vMicrophoneTime, "vMicrophoneTime");
        jcedisplayer.display(iAnchorDay, "iAnchorDay");
        jcedisplayer.display(iShare, "iShare");
        jcedisplayer.display(iFollow, "iFollow");
        jcedisplayer.display(iMicrophoneTime, "iMicrophoneTime");
        jcedisplayer.display(iNextAward, "iNextAward");
        jcedisplayer.display(iLimitTime, "iLimitTime");
        jcedisplayer.display(iAwardSurplus, "iAwardSurplus");
        jcedisplayer.display(iAwardDollar, "iAwardDollar");
        jcedisplayer.display(iTotalNum, "iTotalNum");
    }

    /**
     * Returns the short name with the Show prefix, while fullClassName gives the Java
     * package-qualified name.
     */
    public String className()
    {
        return "Show.TaskItem";
    }

    public String fullClassName()
    {
        return "com.duowan.Show.TaskItem";
    }

    /**
     * These are public fields, so callers may bypass the setters; writeTo, equals and display read
     * them directly.
     */
    public int iItemId;
    public String sItemName;
    /**
     * The seven ArrayList<Integer> fields from here to vMicrophoneTime are null by default.
     * Besides the two strings, they are the only fields that writeTo may skip.
     */
    public ArrayList<Integer> vLiveTime;
    public ArrayList<Integer> vCoin;
    public int iLiveTime;
    public int iCoin;
    public int iCoinAwardMonth;
    public int iGrade;
    public int iCoinAward;
    public String sDay;
    public ArrayList<Integer> vTaskAwardRatio;
    public int awardRatio;
    public ArrayList<Integer> vAnchorDay;
    public ArrayList<Integer> vShare;
    public ArrayList<Integer> vFollow;
    public ArrayList<Integer> vMicrophoneTime;
    public int iAnchorDay;
    public int iShare;
    public int iFollow;
    public int iMicrophoneTime;
    public int iNextAward;
    public int iLimitTime;
    public int iAwardSurplus;
    public int iAwardDollar;
    public int iTotalNum;
    /**
     * There is one static sample list per list field, shared by every TaskItem and created lazily
     * by readFrom. The class assigns each one only while it is still null.
     */
    static ArrayList<Integer> cache_vLiveTime;
    static ArrayList<Integer> cache_vCoin;
    static ArrayList<Integer> cache_vTaskAwardRatio;
    static ArrayList<Integer> cache_vAnchorDay;
    static ArrayList<Integer> cache_vShare;
    static ArrayList<Integer> cache_vFollow;
    static ArrayList<Integer> cache_vMicrophoneTime;
}
