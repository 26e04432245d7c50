/*
 * Holds a uid and three strings as a JCE struct. writeTo encodes each field under a fixed tag,
 * readFrom decodes the same tags back through the setters, and display prints the fields by name.
 * A field's tag must match in writeTo and readFrom, because the tag, not declaration order, pairs
 * the two.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class NoticeVersionUpdate extends JceStruct implements Cloneable
{
    public long lUid = 0L;
    public String sVersion = "";
    public String sLastVersion = "";
    public String sMsg = "";

    /**
     * Field initializers have already run, so each setter gets the field's own default and the
     * object stays at 0 and three empty strings.
     */
    public NoticeVersionUpdate() {
        setLUid(this.lUid);
        setSVersion(this.sVersion);
        setSLastVersion(this.sLastVersion);
        setSMsg(this.sMsg);
    }

    public NoticeVersionUpdate(long lUid, String sVersion, String sLastVersion, String sMsg) {
        setLUid(lUid);
        setSVersion(sVersion);
        setSLastVersion(sLastVersion);
        setSMsg(sMsg);
    }

    public boolean equals(Object o) {
        if (this == o) return true; 
        if ((o == null) || (getClass() != o.getClass())) return false; 
        NoticeVersionUpdate t = (NoticeVersionUpdate)o;
        return 
        (JceUtil.equals(this.lUid, t.lUid)) && 
        (JceUtil.equals(this.sVersion, t.sVersion)) && 
        (JceUtil.equals(this.sLastVersion, t.sLastVersion)) && 
        (JceUtil.equals(this.sMsg, t.sMsg));
    }

    public int hashCode() {
        // Every call prints a stack trace and returns 0, so all instances share one hash code.
        try {
            throw new Exception("Need define key first!"); 
        } catch (Exception ex) {
            ex.printStackTrace();
        }return 0;
    }

    /**
     * Shallow copy from super.clone. A long and immutable Strings leave nothing shared that can
     * change. o stays null only if super.clone throws.
     */
    public Object clone() { Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o; } 
         public long getLUid() { return this.lUid; } 
         public void setLUid(long lUid) { this.lUid = lUid; } 
         public String getSVersion() { return this.sVersion; } 
         public void setSVersion(String sVersion) { this.sVersion = sVersion; } 
         public String getSLastVersion() { return this.sLastVersion; } 
         public void setSLastVersion(String sLastVersion) { this.sLastVersion = sLastVersion; } 
         public String getSMsg() { return this.sMsg; } 
         public void setSMsg(String sMsg) { this.sMsg = sMsg;
     }

     public void writeTo(JceOutputStream os)
     {
         os.write(this.lUid, 0);
         // A null string is skipped, which leaves tag 1 absent rather than written as empty.
         if (this.sVersion != null) os.write(this.sVersion, 1); 
         if (this.sLastVersion != null) os.write(this.sLastVersion, 2); 
         if (this.sMsg != null) os.write(this.sMsg, 3);
     }

     public void readFrom(JceInputStream is)
     {
         // With required false, a missing tag 0 returns the passed current value, so a fresh
         // object keeps lUid at 0.
         setLUid(is.read(this.lUid, 0, false));
         setSVersion(is.readString(1, false));
         setSLastVersion(is.readString(2, false));
         setSMsg(is.readString(3, false));
     }

     public void display(StringBuilder sb, int level)
     {
         JceDisplayer _os = new JceDisplayer(sb, level);
         _os.display(this.lUid, "lUid");
         _os.display(this.sVersion, "sVersion");
         _os.display(this.sLastVersion, "sLastVersion");
         _os.display(this.sMsg, "sMsg"); 
     }

     public String className() { return "Show.NoticeVersionUpdate"; }

     public String fullClassName() { return "com.duowan.Show.NoticeVersionUpdate"; }
}
