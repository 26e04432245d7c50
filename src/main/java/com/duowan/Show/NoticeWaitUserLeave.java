/*
 * Carries three ids, an int stream key, two strings and an int code as a JCE struct under tags 0
 * through 6. writeTo and readFrom walk the fields in the same tag order, and readFrom stores every
 * decoded value through its setter. equals compares all seven fields, and display prints each
 * field under its name. Changing a tag in one method without the other breaks round trips.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class NoticeWaitUserLeave extends JceStruct implements Cloneable
{
    public long lRoomId = 0L;
    public long lAnchorUid = 0L;
    public int sAnchorStreamKey = 0;
    public String sAnchorName = "";
    public String sAnchorImageUrl = "";
    public long lUid = 0L;
    public int iAnchorSex = 0;

    /**
     * Each setter receives the value the field initializer already set, so this constructor leaves
     * every field at its default.
     */
    public NoticeWaitUserLeave() {
        setLRoomId(this.lRoomId);
        setLAnchorUid(this.lAnchorUid);
        setSAnchorStreamKey(this.sAnchorStreamKey);
        setSAnchorName(this.sAnchorName);
        setSAnchorImageUrl(this.sAnchorImageUrl);
        setLUid(this.lUid);
        setIAnchorSex(this.iAnchorSex);
    }

    /**
     * Nothing is checked: null strings and any numbers are stored as given, and writeTo later
     * leaves null strings out.
     */
    public NoticeWaitUserLeave(long lRoomId, long lAnchorUid, int sAnchorStreamKey, String sAnchorName, String sAnchorImageUrl, long lUid, int iAnchorSex) {
        setLRoomId(lRoomId);
        setLAnchorUid(lAnchorUid);
        setSAnchorStreamKey(sAnchorStreamKey);
        setSAnchorName(sAnchorName);
        setSAnchorImageUrl(sAnchorImageUrl);
        setLUid(lUid);
        setIAnchorSex(iAnchorSex);
    }

    public boolean equals(Object o) {
        if (this == o) return true; 
        if ((o == null) || (getClass() != o.getClass())) return false; 
        NoticeWaitUserLeave t = (NoticeWaitUserLeave)o;
        // All seven fields must match through JceUtil.equals, so objects that differ only in
        // iAnchorSex, 0 against 1, are unequal.
        return 
        (JceUtil.equals(this.lRoomId, t.lRoomId)) && 
        (JceUtil.equals(this.lAnchorUid, t.lAnchorUid)) && 
        (JceUtil.equals(this.sAnchorStreamKey, t.sAnchorStreamKey)) && 
        (JceUtil.equals(this.sAnchorName, t.sAnchorName)) && 
        (JceUtil.equals(this.sAnchorImageUrl, t.sAnchorImageUrl)) && 
        (JceUtil.equals(this.lUid, t.lUid)) && 
        (JceUtil.equals(this.iAnchorSex, t.iAnchorSex));
    }

    public int hashCode() {
        // Prints a stack trace on each call and always returns 0, which keeps equal objects on
        // equal hash codes but gives every instance the same one.
        try {
            throw new Exception("Need define key first!"); 
        } catch (Exception ex) {
            ex.printStackTrace();
        }return 0;
    }

    /**
     * Shallow copy; the longs, ints and immutable Strings let clone and original change
     * independently. Returns null only if super.clone throws.
     */
    public Object clone() { Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o; } 
         public long getLRoomId() { return this.lRoomId; } 
         public void setLRoomId(long lRoomId) { this.lRoomId = lRoomId; } 
         public long getLAnchorUid() { return this.lAnchorUid; } 
         public void setLAnchorUid(long lAnchorUid) { this.lAnchorUid = lAnchorUid; } 
         public int getSAnchorStreamKey() { return this.sAnchorStreamKey; } 
         public void setSAnchorStreamKey(int sAnchorStreamKey) { this.sAnchorStreamKey = sAnchorStreamKey; } 
         public String getSAnchorName() { return this.sAnchorName; } 
         public void setSAnchorName(String sAnchorName) { this.sAnchorName = sAnchorName; } 
         public String getSAnchorImageUrl() { return this.sAnchorImageUrl; } 
         public void setSAnchorImageUrl(String sAnchorImageUrl) { this.sAnchorImageUrl = sAnchorImageUrl; } 
         public long getLUid() { return this.lUid; } 
         public void setLUid(long lUid) { this.lUid = lUid; } 
         public int getIAnchorSex() { return this.iAnchorSex; } 
         public void setIAnchorSex(int iAnchorSex) { this.iAnchorSex = iAnchorSex;
     }

     public void writeTo(JceOutputStream os)
     {
         os.write(this.lRoomId, 0);
         os.write(this.lAnchorUid, 1);
         // sAnchorStreamKey is declared int, so this uses the integer write overload, not the
         // string one.
         os.write(this.sAnchorStreamKey, 2);
         // Null strings are skipped, so tags 3 and 4 may be missing from the encoded output.
         if (this.sAnchorName != null) os.write(this.sAnchorName, 3); 
         if (this.sAnchorImageUrl != null) os.write(this.sAnchorImageUrl, 4); 
         os.write(this.lUid, 5);
         os.write(this.iAnchorSex, 6);
     }

     public void readFrom(JceInputStream is)
     {
         // The current value is passed as the default, so with required false an absent tag leaves
         // it in place; lRoomId stays 0 on a new object.
         setLRoomId(is.read(this.lRoomId, 0, false));
         setLAnchorUid(is.read(this.lAnchorUid, 1, false));
         setSAnchorStreamKey(is.read(this.sAnchorStreamKey, 2, false));
         // readString has no default argument, so for an absent tag 3 the name becomes whatever
         // the stream returns, not the previous value.
         setSAnchorName(is.readString(3, false));
         setSAnchorImageUrl(is.readString(4, false));
         setLUid(is.read(this.lUid, 5, false));
         setIAnchorSex(is.read(this.iAnchorSex, 6, false));
     }

     public void display(StringBuilder sb, int level)
     {
         JceDisplayer _os = new JceDisplayer(sb, level);
         _os.display(this.lRoomId, "lRoomId");
         _os.display(this.lAnchorUid, "lAnchorUid");
         _os.display(this.sAnchorStreamKey, "sAnchorStreamKey");
         _os.display(this.sAnchorName, "sAnchorName");
         _os.display(this.sAnchorImageUrl, "sAnchorImageUrl");
         _os.display(this.lUid, "lUid");
         _os.display(this.iAnchorSex, "iAnchorSex"); 
     }

     public String className() { return "Show.NoticeWaitUserLeave"; }

     public String fullClassName() { return "com.duowan.Show.NoticeWaitUserLeave"; }
}
