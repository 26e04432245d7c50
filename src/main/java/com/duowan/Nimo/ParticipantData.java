/*
 * Holds one participant record (a uid, four strings and a count) and converts it to and from the
 * JCE tagged binary format. writeTo and readFrom use the same tags 0 to 5 in field order, so a
 * record written by one is read back field for field by the other. equals and hashCode both cover
 * all six fields, and display prints them by name.
 */
package com.duowan.Nimo;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class ParticipantData extends JceStruct implements Cloneable {
    public long lUid = 0L;
    public String sUA = "";
    public String sLang = "";
    public String sCountry = "";
    public String sRegion = "";
    public int iCount = 0;

    /**
     * Field initializers have already run before this body, so these setter calls only reassign
     * the defaults of 0 and empty strings.
     */
    public ParticipantData() {
        setLUid(lUid);
        setSUA(sUA);
        setSLang(sLang);
        setSCountry(sCountry);
        setSRegion(sRegion);
        setICount(iCount);
    }
    
    /**
     * Stores every argument as given, with no checks; a null string is kept here and later left
     * out by writeTo.
     */
    public ParticipantData(long lUid, String sUA, String sLang, String sCountry, String sRegion, int iCount) {
        setLUid(lUid);
        setSUA(sUA);
        setSLang(sLang);
        setSCountry(sCountry);
        setSRegion(sRegion);
        setICount(iCount);
    }

    public long getLUid() {
        return lUid;
    }

    public void setLUid(long lUid) {
        this.lUid = lUid;
    }

    public String getSUA() {
        return sUA;
    }

    public void setSUA(String sUA) {
        this.sUA = sUA;
    }

    public String getSLang() {
        return sLang;
    }

    public void setSLang(String sLang) {
        this.sLang = sLang;
    }

    public String getSCountry() {
        return sCountry;
    }

    public void setSCountry(String sCountry) {
        this.sCountry = sCountry;
    }

    public String getSRegion() {
        return sRegion;
    }

    public void setSRegion(String sRegion) {
        this.sRegion = sRegion;
    }

    public int getICount() {
        return iCount;
    }

    public void setICount(int iCount) {
        this.iCount = iCount;
    }

    /**
     * Only an object of exactly this class can be equal, because getClass is compared instead of
     * using instanceof, so a subclass instance never equals a ParticipantData.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ParticipantData t = (ParticipantData) o;
        return (JceUtil.equals(lUid, t.lUid) && JceUtil.equals(sUA, t.sUA) && JceUtil.equals(sLang, t.sLang) && JceUtil.equals(sCountry, t.sCountry) && JceUtil.equals(sRegion, t.sRegion) && JceUtil.equals(iCount, t.iCount));
    }

    /**
     * Each field hash goes into an array in field order, and Arrays.hashCode folds them from 1 as
     * 31 times the running result plus the next value; any field compared in equals has to stay in
     * this array too.
     */
    public int hashCode() {
        int[] value = new int[]
        {
            JceUtil.hashCode(lUid), 
            JceUtil.hashCode(sUA), 
            JceUtil.hashCode(sLang), 
            JceUtil.hashCode(sCountry), 
            JceUtil.hashCode(sRegion), 
            JceUtil.hashCode(iCount)            
        };
        return Arrays.hashCode(value);
    }

    /**
     * If super.clone throws CloneNotSupportedException, the exception is dropped and null is
     * returned.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    /**
     * lUid and iCount are written every time; each string tag is written only when its field is
     * non-null, so a null string leaves that tag out of the output.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(lUid, 0);

        if (null != sUA) {
            _os.write(sUA, 1);
        }

        if (null != sLang) {
            _os.write(sLang, 2);
        }

        if (null != sCountry) {
            _os.write(sCountry, 3);
        }

        if (null != sRegion) {
            _os.write(sRegion, 4);
        }

        _os.write(iCount, 5);
    }

    /**
     * Tags here have to match writeTo; lUid and iCount pass their current values along with their
     * tags, and each result is stored through its setter.
     */
    public void readFrom(JceInputStream st) {
        setLUid(st.read(lUid, 0, false));

        setSUA(st.readString(1, false));

        setSLang(st.readString(2, false));

        setSCountry(st.readString(3, false));
        
        setSRegion(st.readString(4, false));

        setICount(st.read(iCount, 5, false));
    }

    public void display(StringBuilder sb, int level) {
        JceDisplayer _ds = new JceDisplayer(sb, level);
        _ds.display(lUid, "lUid");
        _ds.display(sUA, "sUA");
        _ds.display(sLang, "sLang");
        _ds.display(sCountry, "sCountry");
        _ds.display(sRegion, "sRegion");
        _ds.display(iCount, "iCount");
    }

    public String className() {
        return "Nimo.ParticipantData";
    }

    public String fullClassName() {
        return "com.duowan.Nimo.ParticipantData";
    }
}
