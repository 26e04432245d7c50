/*
 * Carries room, anchor and user ids, two stream keys, two strings, an index and an int code as a
 * JCE struct under tags 0 through 8. writeTo encodes the fields in tag order, and readFrom decodes
 * the same tags through the setters, keeping current values for absent numeric tags. equals
 * requires all nine fields to match. display prints them for debugging. The tag pairing between
 * the two serialization methods is what keeps encoding and decoding symmetric.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class NoticeWaitUserUpMc extends JceStruct implements Cloneable
{
    public long lRoomId = 0L;
    public long lAnchorUid = 0L;
    /**
     * Declared int while sStreamKey below is long, so the two keys travel through different
     * numeric overloads.
     */
    public int sAnchorStreamKey = 0;
    public String sAnchorName = "";
    public String sAnchorImageUrl = "";
    public long lUid = 0L;
    public long sStreamKey = 0L;
    public int iIndex = 0;
    public int iAnchorSex = 0;

    /**
     * The setters are handed the initializer values, so a new object is all zeros and empty
     * strings.
     */
    public NoticeWaitUserUpMc() {
        setLRoomId(this.lRoomId);
        setLAnchorUid(this.lAnchorUid);
        setSAnchorStreamKey(this.sAnchorStreamKey);
        setSAnchorName(this.sAnchorName);
        setSAnchorImageUrl(this.sAnchorImageUrl);
        setLUid(this.lUid);
        setSStreamKey(this.sStreamKey);
        setIIndex(this.iIndex);
        setIAnchorSex(this.iAnchorSex);
    }

    /**
     * Values are stored unchecked; for example iIndex -1 or a null sAnchorName are accepted as
     * given.
     */
    public NoticeWaitUserUpMc(long lRoomId, long lAnchorUid, int sAnchorStreamKey, String sAnchorName, String sAnchorImageUrl, long lUid, long sStreamKey, int iIndex, int iAnchorSex) {
        setLRoomId(lRoomId);
        setLAnchorUid(lAnchorUid);
        setSAnchorStreamKey(sAnchorStreamKey);
        setSAnchorName(sAnchorName);
        setSAnchorImageUrl(sAnchorImageUrl);
        setLUid(lUid);
        setSStreamKey(sStreamKey);
        setIIndex(iIndex);
        setIAnchorSex(iAnchorSex);
    }

    public boolean equals(Object o) {
        if (this == o) return true; 
        if ((o == null) || (getClass() != o.getClass())) return false; 
        NoticeWaitUserUpMc t = (NoticeWaitUserUpMc)o;
        // Each of the nine fields must match via JceUtil.equals; two objects identical except
        // iIndex 2 against 3 compare unequal.
        return 
        (JceUtil.equals(this.lRoomId, t.lRoomId)) && 
        (JceUtil.equals(this.lAnchorUid, t.lAnchorUid)) && 
        (JceUtil.equals(this.sAnchorStreamKey, t.sAnchorStreamKey)) && 
        (JceUtil.equals(this.sAnchorName, t.sAnchorName)) && 
        (JceUtil.equals(this.sAnchorImageUrl, t.sAnchorImageUrl)) && 
        (JceUtil.equals(this.lUid, t.lUid)) && 
        (JceUtil.equals(this.sStreamKey, t.sStreamKey)) && 
        (JceUtil.equals(this.iIndex, t.iIndex)) && 
        (JceUtil.equals(this.iAnchorSex, t.iAnchorSex));
    }

    public int hashCode() {
        // Each call prints a stack trace and then returns 0, so every instance hashes alike and
        // equal objects still agree.
        try {
            throw new Exception("Need define key first!"); 
        } catch (Exception ex) {
            ex.printStackTrace();
        }return 0;
    }

    /**
     * super.clone copies fields directly; since none holds a mutable object, edits to the copy
     * never reach the original. Null comes back only if super.clone throws.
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
         public long getSStreamKey() { return this.sStreamKey; } 
         public void setSStreamKey(long sStreamKey) { this.sStreamKey = sStreamKey; } 
         public int getIIndex() { return this.iIndex; } 
         public void setIIndex(int iIndex) { this.iIndex = iIndex; } 
         public int getIAnchorSex() { return this.iAnchorSex; } 
         public void setIAnchorSex(int iAnchorSex) { this.iAnchorSex = iAnchorSex;
     }

     public void writeTo(JceOutputStream os)
     {
         os.write(this.lRoomId, 0);
         os.write(this.lAnchorUid, 1);
         os.write(this.sAnchorStreamKey, 2);
         // Null strings are not written, so with sAnchorName null the output carries tags 0, 1, 2,
         // 4, 5, 6, 7 and 8 only.
         if (this.sAnchorName != null) os.write(this.sAnchorName, 3); 
         if (this.sAnchorImageUrl != null) os.write(this.sAnchorImageUrl, 4); 
         os.write(this.lUid, 5);
         // Tag 6 holds the long sStreamKey; a reader using an int for this tag would not match
         // this layout.
         os.write(this.sStreamKey, 6);
         os.write(this.iIndex, 7);
         os.write(this.iAnchorSex, 8);
     }

     public void readFrom(JceInputStream is)
     {
         // Every numeric read passes the current field as default with required false, so a
         // missing tag keeps the existing value instead of failing.
         setLRoomId(is.read(this.lRoomId, 0, false));
         setLAnchorUid(is.read(this.lAnchorUid, 1, false));
         setSAnchorStreamKey(is.read(this.sAnchorStreamKey, 2, false));
         // The string reads take no default, so an absent tag 3 or 4 replaces the field with
         // whatever readString yields.
         setSAnchorName(is.readString(3, false));
         setSAnchorImageUrl(is.readString(4, false));
         setLUid(is.read(this.lUid, 5, false));
         setSStreamKey(is.read(this.sStreamKey, 6, false));
         setIIndex(is.read(this.iIndex, 7, false));
         setIAnchorSex(is.read(this.iAnchorSex, 8, false));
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
         _os.display(this.sStreamKey, "sStreamKey");
         _os.display(this.iIndex, "iIndex");
         _os.display(this.iAnchorSex, "iAnchorSex"); 
     }

     public String className() { return "Show.NoticeWaitUserUpMc"; }

     public String fullClassName() { return "com.duowan.Show.NoticeWaitUserUpMc"; }
}
