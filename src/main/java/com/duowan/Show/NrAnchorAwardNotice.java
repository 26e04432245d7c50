/*
 * Carries two ids and seven int values, three of them year, month and day, as a JCE struct under
 * tags 0 through 8. Every field is numeric, so writeTo emits all nine tags on every call and
 * readFrom restores each one through its setter, keeping the current value when a tag is absent.
 * equals compares all nine fields, and display prints them by name. The tag numbers in writeTo and
 * readFrom must stay paired field for field.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class NrAnchorAwardNotice extends JceStruct implements Cloneable
{
    public long lAnchorUid = 0L;
    public long lRoomId = 0L;
    /**
     * Year, month and day are separate ints with no range check; iMonth 13 or iDay 0 encode and
     * decode unchanged.
     */
    public int iYear = 0;
    public int iMonth = 0;
    public int iDay = 0;
    public int iRankType = 0;
    public int iPos = 0;
    public int iAwardType = 0;
    public int iAwardValue = 0;

    /**
     * Initializers have already set everything to 0, so these setter calls leave the object all
     * zeros.
     */
    public NrAnchorAwardNotice() {
        setLAnchorUid(this.lAnchorUid);
        setLRoomId(this.lRoomId);
        setIYear(this.iYear);
        setIMonth(this.iMonth);
        setIDay(this.iDay);
        setIRankType(this.iRankType);
        setIPos(this.iPos);
        setIAwardType(this.iAwardType);
        setIAwardValue(this.iAwardValue);
    }

    /**
     * Arguments are stored as given; nothing checks that the three date parts form a real day.
     */
    public NrAnchorAwardNotice(long lAnchorUid, long lRoomId, int iYear, int iMonth, int iDay, int iRankType, int iPos, int iAwardType, int iAwardValue) {
        setLAnchorUid(lAnchorUid);
        setLRoomId(lRoomId);
        setIYear(iYear);
        setIMonth(iMonth);
        setIDay(iDay);
        setIRankType(iRankType);
        setIPos(iPos);
        setIAwardType(iAwardType);
        setIAwardValue(iAwardValue);
    }

    public boolean equals(Object o) {
        if (this == o) return true; 
        if ((o == null) || (getClass() != o.getClass())) return false; 
        NrAnchorAwardNotice t = (NrAnchorAwardNotice)o;
        // All nine fields must match; two notices equal except iPos 1 against 2 are unequal.
        return 
        (JceUtil.equals(this.lAnchorUid, t.lAnchorUid)) && 
        (JceUtil.equals(this.lRoomId, t.lRoomId)) && 
        (JceUtil.equals(this.iYear, t.iYear)) && 
        (JceUtil.equals(this.iMonth, t.iMonth)) && 
        (JceUtil.equals(this.iDay, t.iDay)) && 
        (JceUtil.equals(this.iRankType, t.iRankType)) && 
        (JceUtil.equals(this.iPos, t.iPos)) && 
        (JceUtil.equals(this.iAwardType, t.iAwardType)) && 
        (JceUtil.equals(this.iAwardValue, t.iAwardValue));
    }

    public int hashCode() {
        // Prints a stack trace and returns 0 on every call, so all instances share a hash code,
        // which is still consistent with equals.
        try {
            throw new Exception("Need define key first!"); 
        } catch (Exception ex) {
            ex.printStackTrace();
        }return 0;
    }

    /**
     * Shallow copy from super.clone; with only long and int fields, the copy is fully independent.
     * o remains null only if super.clone throws.
     */
    public Object clone() { Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o; } 
         public long getLAnchorUid() { return this.lAnchorUid; } 
         public void setLAnchorUid(long lAnchorUid) { this.lAnchorUid = lAnchorUid; } 
         public long getLRoomId() { return this.lRoomId; } 
         public void setLRoomId(long lRoomId) { this.lRoomId = lRoomId; } 
         public int getIYear() { return this.iYear; } 
         public void setIYear(int iYear) { this.iYear = iYear; } 
         public int getIMonth() { return this.iMonth; } 
         public void setIMonth(int iMonth) { this.iMonth = iMonth; } 
         public int getIDay() { return this.iDay; } 
         public void setIDay(int iDay) { this.iDay = iDay; } 
         public int getIRankType() { return this.iRankType; } 
         public void setIRankType(int iRankType) { this.iRankType = iRankType; } 
         public int getIPos() { return this.iPos; } 
         public void setIPos(int iPos) { this.iPos = iPos; } 
         public int getIAwardType() { return this.iAwardType; } 
         public void setIAwardType(int iAwardType) { this.iAwardType = iAwardType; } 
         public int getIAwardValue() { return this.iAwardValue; } 
         public void setIAwardValue(int iAwardValue) { this.iAwardValue = iAwardValue;
     }

     /**
      * No null checks are needed here, since every field is a primitive and each of tags 0 through
      * 8 is written every time.
      */
     public void writeTo(JceOutputStream os)
     {
         os.write(this.lAnchorUid, 0);
         os.write(this.lRoomId, 1);
         os.write(this.iYear, 2);
         os.write(this.iMonth, 3);
         os.write(this.iDay, 4);
         os.write(this.iRankType, 5);
         os.write(this.iPos, 6);
         os.write(this.iAwardType, 7);
         os.write(this.iAwardValue, 8);
     }

     public void readFrom(JceInputStream is)
     {
         // With required false, an absent tag returns the passed current value; decoding a stream
         // lacking tag 8 into a new object leaves iAwardValue 0.
         setLAnchorUid(is.read(this.lAnchorUid, 0, false));
         setLRoomId(is.read(this.lRoomId, 1, false));
         setIYear(is.read(this.iYear, 2, false));
         setIMonth(is.read(this.iMonth, 3, false));
         setIDay(is.read(this.iDay, 4, false));
         setIRankType(is.read(this.iRankType, 5, false));
         setIPos(is.read(this.iPos, 6, false));
         setIAwardType(is.read(this.iAwardType, 7, false));
         setIAwardValue(is.read(this.iAwardValue, 8, false));
     }

     public void display(StringBuilder sb, int level)
     {
         JceDisplayer _os = new JceDisplayer(sb, level);
         _os.display(this.lAnchorUid, "lAnchorUid");
         _os.display(this.lRoomId, "lRoomId");
         _os.display(this.iYear, "iYear");
         _os.display(this.iMonth, "iMonth");
         _os.display(this.iDay, "iDay");
         _os.display(this.iRankType, "iRankType");
         _os.display(this.iPos, "iPos");
         _os.display(this.iAwardType, "iAwardType");
         _os.display(this.iAwardValue, "iAwardValue"); 
     }

     public String className() { return "Show.NrAnchorAwardNotice"; }

     public String fullClassName() { return "com.duowan.Show.NrAnchorAwardNotice"; }
}
