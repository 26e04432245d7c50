/*
 * Carries a UserInfo plus three strings, sStreamUrl, sStream and sExtra, through the Jce tag
 * stream under tags 0 to 3. Every field is a reference, so writeTo skips any field that is null,
 * and the matching tag is then missing on the reading side. readFrom decodes the nested UserInfo
 * against a static sample object shared by all instances. The tag order in writeTo and readFrom
 * must stay aligned, and equals, hashCode, display and clone cover the same four fields.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class RecommerMCUserInfo extends JceStruct implements Cloneable {

    /**
     * Created on the first readFrom and reused afterward; it is passed to the stream as the sample
     * of the type to decode for tag 0.
     */
    static UserInfo cache_user;
    /**
     * Null until set or read, and a null user is left out by writeTo.
     */
    public UserInfo user = null;

    public String sStreamUrl = "";

    public String sStream = "";

    public String sExtra = "";

    /**
     * Reassigns the declared defaults through the setters: a null user and three empty strings.
     */
    public RecommerMCUserInfo() {
        setUser(this.user);
        setSStreamUrl(this.sStreamUrl);
        setSStream(this.sStream);
        setSExtra(this.sExtra);
    }

    public RecommerMCUserInfo(UserInfo user, String sStreamUrl, String sStream, String sExtra) {
        setUser(user);
        setSStreamUrl(sStreamUrl);
        setSStream(sStream);
        setSExtra(sExtra);
    }

    public UserInfo getUser() {
        return this.user;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }

    public String getSStreamUrl() {
        return this.sStreamUrl;
    }

    public void setSStreamUrl(String sStreamUrl) {
        this.sStreamUrl = sStreamUrl;
    }

    public String getSStream() {
        return this.sStream;
    }

    public void setSStream(String sStream) {
        this.sStream = sStream;
    }

    public String getSExtra() {
        return this.sExtra;
    }

    public void setSExtra(String sExtra) {
        this.sExtra = sExtra;
    }

    /**
     * Checks for an exact class match first, then compares all four fields via JceUtil.equals in
     * tag order.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        RecommerMCUserInfo other = (RecommerMCUserInfo) obj;

        return (JceUtil.equals(this.user, other.user) && JceUtil.equals(this.sStreamUrl, other.sStreamUrl)
                && JceUtil.equals(this.sStream, other.sStream) && JceUtil.equals(this.sExtra, other.sExtra));
    }

    /**
     * Hashes the same four fields that equals compares, combined in order by Arrays.hashCode.
     */
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.user), JceUtil.hashCode(this.sStreamUrl),
                JceUtil.hashCode(this.sStream), JceUtil.hashCode(this.sExtra)});
    }

    /**
     * Makes a shallow copy with Object.clone, so the copy and this object share one UserInfo
     * instance.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        if (null != this.user) {
            _os.write(this.user, 0);
        }
        if (null != this.sStreamUrl) {
            _os.write(this.sStreamUrl, 1);
        }
        if (null != this.sStream) {
            _os.write(this.sStream, 2);
        }
        if (null != this.sExtra) {
            _os.write(this.sExtra, 3);
        }
    }

    public void readFrom(JceInputStream _is) {
        if (cache_user == null) {
            cache_user = new UserInfo();
        }
        // The stream returns the decoded struct under its general type, so it is cast back to
        // UserInfo. The returned object, rather than cache_user, is what gets stored.
        setUser((UserInfo) _is.read(cache_user, 0, false));

        // Strings get no default from this object, so each of tags 1 to 3 replaces its field with
        // whatever readString returns.
        setSStreamUrl(_is.readString(1, false));

        setSStream(_is.readString(2, false));

        setSExtra(_is.readString(3, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.user, "user");
        _ds.display(this.sStreamUrl, "sStreamUrl");
        _ds.display(this.sStream, "sStream");
        _ds.display(this.sExtra, "sExtra");
    }

    public String className() {
        return "Show.RecommerMCUserInfo";
    }

    public String fullClassName() {
        return "com.duowan.Show.RecommerMCUserInfo";
    }
}
