/*
 * Pairs a UserId with a country code string and moves both through JCE tagged binary as tags 0 and
 * 1. writeTo leaves out any field that is null. readFrom rebuilds the UserId from a static
 * template shared by every instance.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class SetCountryInfoReq extends JceStruct implements Cloneable {
    public UserId tUserId;
    public String sCountryCode;

    public SetCountryInfoReq() {
        this.tUserId = null;
        this.sCountryCode = "";
    }

    /**
     * Assigns defaults and then the arguments, so a null argument ends up stored as null, not as
     * the default.
     */
    public SetCountryInfoReq(UserId tUserId, String sCountryCode) {
        this.tUserId = null;
        this.sCountryCode = "";
        this.tUserId = tUserId;
        this.sCountryCode = sCountryCode;
    }

    public String className() {
        return "Show.SetCountryInfoReq";
    }

    public String fullClassName() {
        return "com.duowan.Show.SetCountryInfoReq";
    }

    public UserId getTUserId() {
        return this.tUserId;
    }

    public void setTUserId(UserId tUserId) {
        this.tUserId = tUserId;
    }

    public String getSCountryCode() {
        return this.sCountryCode;
    }

    public void setSCountryCode(String sCountryCode) {
        this.sCountryCode = sCountryCode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        SetCountryInfoReq that = (SetCountryInfoReq) o;

        return JceUtil.equals(tUserId, that.tUserId)
                && JceUtil.equals(sCountryCode, that.sCountryCode);
    }

    /**
     * For field hashes a and b, Arrays.hashCode gives (31 + a) * 31 + b, which is 961 + 31a + b.
     */
    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(tUserId),
                JceUtil.hashCode(sCountryCode)});
    }

    @Override 
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    @Override 
    public void writeTo(JceOutputStream os) {
        // Null fields are skipped, so an object with both fields null writes nothing at all.
        if (null != tUserId) {
            os.write(tUserId, 0);
        }
        if (null != sCountryCode) {
            os.write(sCountryCode, 1);
        }
    }

    /**
     * Created on the first readFrom and shared by all instances as the type template for tag 0.
     */
    static UserId cache_tUserId;

    @Override 
    public void readFrom(JceInputStream is) {
        if (cache_tUserId == null) {
            cache_tUserId = new UserId();
        }
        tUserId = (UserId) is.read(SetCountryInfoReq.cache_tUserId, 0, false);
        // Tag 1 is read as a string that is not required.
        sCountryCode = is.readString(1, false);
    }

    @Override
    public void display(StringBuilder sb, int level) {
        JceDisplayer _os = new JceDisplayer(sb, level);
        _os.display(tUserId, "tUserId");
        _os.display(sCountryCode, "sCountryCode");
    }

}
