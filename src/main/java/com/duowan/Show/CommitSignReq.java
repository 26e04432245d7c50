/*
 * Carries a request of seventeen fields (a nested UserId struct, one int and fifteen strings) and
 * converts it to and from the JCE tagged binary format. writeTo emits the fields under tags 0 to
 * 16 in declaration order, and readFrom reads them back from the same tags, so a field's tag must
 * match in both. Apart from iGender, every field is a reference and is written only when non-null.
 * Both constructors assign defaults and then route all values through the setters, which store
 * them unchanged. equals and display cover all seventeen fields.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class CommitSignReq extends JceStruct implements Cloneable
{

    /**
     * Builds the default state: tId null, iGender 0 and all fifteen strings empty. Written as-is,
     * such an instance omits tag 0 but still sends an empty string under tag 1 and under each of
     * tags 3 to 16.
     */
    public CommitSignReq()
    {
        tId = null;
        sRealName = "";
        iGender = 0;
        sIdCardNum = "";
        sEmail = "";
        sCountryCode = "";
        sPhoneNationCode = "";
        sPhoneNum = "";
        sFacebook = "";
        sTwitter = "";
        sInstagram = "";
        sYoutube = "";
        sPayoneer = "";
        sPhotos = "";
        sAddress = "";
        sIdCardPhotos = "";
        sAgency = "";
        // These setter calls reassign the values just given and change nothing. They keep this
        // constructor on the same setter path as the other constructor and readFrom.
        setTId(tId);
        setSRealName(sRealName);
        setIGender(iGender);
        setSIdCardNum(sIdCardNum);
        setSEmail(sEmail);
        setSCountryCode(sCountryCode);
        setSPhoneNationCode(sPhoneNationCode);
        setSPhoneNum(sPhoneNum);
        setSFacebook(sFacebook);
        setSTwitter(sTwitter);
        setSInstagram(sInstagram);
        setSYoutube(sYoutube);
        setSPayoneer(sPayoneer);
        setSPhotos(sPhotos);
        setSAddress(sAddress);
        setSIdCardPhotos(sIdCardPhotos);
        setSAgency(sAgency);
    }

    /**
     * Parameters follow tag order 0 to 16. The setters do not check, so any null string or a null
     * userId is stored as given, and writeTo then leaves the matching tag out; passing null as
     * email, for instance, drops tag 4 from the output.
     */
    public CommitSignReq(UserId userId, String realName, int gender, String idCardNum, String email, String countryCode, String phoneNationCode, String phoneNum, 
            String facebook, String twitter, String instagram, String youtube, String payoneer, String photos, String address, String idCardPhotos, 
            String agency)
    {
        tId = null;
        sRealName = "";
        iGender = 0;
        sIdCardNum = "";
        sEmail = "";
        sCountryCode = "";
        sPhoneNationCode = "";
        sPhoneNum = "";
        sFacebook = "";
        sTwitter = "";
        sInstagram = "";
        sYoutube = "";
        sPayoneer = "";
        sPhotos = "";
        sAddress = "";
        sIdCardPhotos = "";
        sAgency = "";
        setTId(userId);
        setSRealName(realName);
        setIGender(gender);
        setSIdCardNum(idCardNum);
        setSEmail(email);
        setSCountryCode(countryCode);
        setSPhoneNationCode(phoneNationCode);
        setSPhoneNum(phoneNum);
        setSFacebook(facebook);
        setSTwitter(twitter);
        setSInstagram(instagram);
        setSYoutube(youtube);
        setSPayoneer(payoneer);
        setSPhotos(photos);
        setSAddress(address);
        setSIdCardPhotos(idCardPhotos);
        setSAgency(agency);
    }

    /**
     * Hands back the stored UserId itself, so changes made through it alter this request.
     */
    public UserId getTId()
    {
        return tId;
    }

    /**
     * Every setter here is a plain assignment with no validation or trimming. readFrom and both
     * constructors use them, so a rule added here also applies to decoded requests.
     */
    public void setTId(UserId userId)
    {
        tId = userId;
    }

    public String getSRealName()
    {
        return sRealName;
    }

    public void setSRealName(String realName)
    {
        sRealName = realName;
    }

    public int getIGender()
    {
        return iGender;
    }

    /**
     * iGender accepts any int; no range is enforced here.
     */
    public void setIGender(int gender)
    {
        iGender = gender;
    }

    public String getSIdCardNum()
    {
        return sIdCardNum;
    }

    public void setSIdCardNum(String idCardNum)
    {
        sIdCardNum = idCardNum;
    }

    public String getSEmail()
    {
        return sEmail;
    }

    public void setSEmail(String email)
    {
        sEmail = email;
    }

    public String getSCountryCode()
    {
        return sCountryCode;
    }

    public void setSCountryCode(String countryCode)
    {
        sCountryCode = countryCode;
    }

    public String getSPhoneNationCode()
    {
        return sPhoneNationCode;
    }

    public void setSPhoneNationCode(String phoneNationCode)
    {
        sPhoneNationCode = phoneNationCode;
    }

    public String getSPhoneNum()
    {
        return sPhoneNum;
    }

    public void setSPhoneNum(String phoneNum)
    {
        sPhoneNum = phoneNum;
    }

    public String getSFacebook()
    {
        return sFacebook;
    }

    public void setSFacebook(String facebook)
    {
        sFacebook = facebook;
    }

    public String getSTwitter()
    {
        return sTwitter;
    }

    public void setSTwitter(String twitter)
    {
        sTwitter = twitter;
    }

    public String getSInstagram()
    {
        return sInstagram;
    }

    public void setSInstagram(String instagram)
    {
        sInstagram = instagram;
    }

    public String getSYoutube()
    {
        return sYoutube;
    }

    public void setSYoutube(String youtube)
    {
        sYoutube = youtube;
    }

    public String getSPayoneer()
    {
        return sPayoneer;
    }

    public void setSPayoneer(String payoneer)
    {
        sPayoneer = payoneer;
    }

    public String getSPhotos()
    {
        return sPhotos;
    }

    public void setSPhotos(String photos)
    {
        sPhotos = photos;
    }

    public String getSAddress()
    {
        return sAddress;
    }

    public void setSAddress(String address)
    {
        sAddress = address;
    }

    public String getSIdCardPhotos()
    {
        return sIdCardPhotos;
    }

    public void setSIdCardPhotos(String idCardPhotos)
    {
        sIdCardPhotos = idCardPhotos;
    }

    public String getSAgency()
    {
        return sAgency;
    }

    public void setSAgency(String agency)
    {
        sAgency = agency;
    }

    public boolean equals(Object other)
    {
        if(this == other)
            return true;
        if(other == null)
            return false;
        // The class is final, so matching classes means the other object is a CommitSignReq.
        if(getClass() != other.getClass())
            return false;
        CommitSignReq commitsignreq = (CommitSignReq)other;
        // Compares every field in tag order and returns false at the first mismatch. Two requests
        // that differ only in sAgency are therefore unequal.
        return JceUtil.equals(tId, commitsignreq.tId) && JceUtil.equals(sRealName, commitsignreq.sRealName) && JceUtil.equals(iGender, commitsignreq.iGender) && JceUtil.equals(sIdCardNum, commitsignreq.sIdCardNum) && JceUtil.equals(sEmail, commitsignreq.sEmail) && JceUtil.equals(sCountryCode, commitsignreq.sCountryCode) && JceUtil.equals(sPhoneNationCode, commitsignreq.sPhoneNationCode) && JceUtil.equals(sPhoneNum, commitsignreq.sPhoneNum) && JceUtil.equals(sFacebook, commitsignreq.sFacebook) && JceUtil.equals(sTwitter, commitsignreq.sTwitter) && JceUtil.equals(sInstagram, commitsignreq.sInstagram) && JceUtil.equals(sYoutube, commitsignreq.sYoutube) && JceUtil.equals(sPayoneer, commitsignreq.sPayoneer) && JceUtil.equals(sPhotos, commitsignreq.sPhotos) && JceUtil.equals(sAddress, commitsignreq.sAddress) && JceUtil.equals(sIdCardPhotos, commitsignreq.sIdCardPhotos) && JceUtil.equals(sAgency, commitsignreq.sAgency);
    }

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

    public Object clone()
    {
        Object copy = null;
        try
        {
            copy = super.clone();
        }
        catch(CloneNotSupportedException exception)
        {
            // returns null if cloning is refused
        }
        return copy;
    }

    /**
     * Writes tags 0 to 16 in ascending order, the same sequence readFrom reads them in.
     */
    public void writeTo(JceOutputStream jceoutputstream)
    {
        // A null tId is skipped, so the reader finds no tag 0. The default instance therefore
        // starts its output at tag 1.
        if(tId != null)
            jceoutputstream.write(tId, 0);
        if(sRealName != null)
            jceoutputstream.write(sRealName, 1);
        // iGender is the only primitive field and is written every time, 0 included.
        jceoutputstream.write(iGender, 2);
        // Each string is written only when non-null. An empty string is still written, so "" and
        // null produce different output.
        if(sIdCardNum != null)
            jceoutputstream.write(sIdCardNum, 3);
        if(sEmail != null)
            jceoutputstream.write(sEmail, 4);
        if(sCountryCode != null)
            jceoutputstream.write(sCountryCode, 5);
        if(sPhoneNationCode != null)
            jceoutputstream.write(sPhoneNationCode, 6);
        if(sPhoneNum != null)
            jceoutputstream.write(sPhoneNum, 7);
        if(sFacebook != null)
            jceoutputstream.write(sFacebook, 8);
        if(sTwitter != null)
            jceoutputstream.write(sTwitter, 9);
        if(sInstagram != null)
            jceoutputstream.write(sInstagram, 10);
        if(sYoutube != null)
            jceoutputstream.write(sYoutube, 11);
        if(sPayoneer != null)
            jceoutputstream.write(sPayoneer, 12);
        if(sPhotos != null)
            jceoutputstream.write(sPhotos, 13);
        if(sAddress != null)
            jceoutputstream.write(sAddress, 14);
        if(sIdCardPhotos != null)
            jceoutputstream.write(sIdCardPhotos, 15);
        if(sAgency != null)
            jceoutputstream.write(sAgency, 16);
    }

    /**
     * Static, so all instances share it. It is created lazily on the first readFrom and passed to
     * the stream as the object for tag 0.
     */
    static UserId cache_tId;
    /**
     * Public fields can be set directly, bypassing the setters.
     */
    public UserId tId;
    public String sRealName;
    public int iGender;
    public String sIdCardNum;
    public String sEmail;
    public String sCountryCode;
    public String sPhoneNationCode;
    public String sPhoneNum;
    public String sFacebook;
    public String sTwitter;
    public String sInstagram;
    public String sYoutube;
    public String sPayoneer;
    public String sPhotos;
    public String sAddress;
    public String sIdCardPhotos;
    public String sAgency;

    /**
     * Reads tags 0 to 16 with the flag false for each, matching the tags writeTo uses.
     */
    public void readFrom(JceInputStream jceinputstream)
    {
        // Created only once per class, so later calls reuse the same cache_tId object.
        if(cache_tId == null)
            cache_tId = new UserId();
        setTId((UserId)jceinputstream.read(cache_tId, 0, false));
        setSRealName(jceinputstream.readString(1, false));
        // The read for iGender passes its current value along with tag 2; the strings around it
        // are read by tag alone.
        setIGender(jceinputstream.read(iGender, 2, false));
        setSIdCardNum(jceinputstream.readString(3, false));
        setSEmail(jceinputstream.readString(4, false));
        setSCountryCode(jceinputstream.readString(5, false));
        setSPhoneNationCode(jceinputstream.readString(6, false));
        setSPhoneNum(jceinputstream.readString(7, false));
        setSFacebook(jceinputstream.readString(8, false));
        setSTwitter(jceinputstream.readString(9, false));
        setSInstagram(jceinputstream.readString(10, false));
        setSYoutube(jceinputstream.readString(11, false));
        setSPayoneer(jceinputstream.readString(12, false));
        setSPhotos(jceinputstream.readString(13, false));
        setSAddress(jceinputstream.readString(14, false));
        setSIdCardPhotos(jceinputstream.readString(15, false));
        setSAgency(jceinputstream.readString(16, false));
    }

    /**
     * Appends all seventeen fields with their names, in tag order, at the given nesting level.
     */
    public void display(StringBuilder stringbuilder, int level)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, level);
        jcedisplayer.display(tId, "tId");
        jcedisplayer.display(sRealName, "sRealName");
        jcedisplayer.display(iGender, "iGender");
        jcedisplayer.display(sIdCardNum, "sIdCardNum");
        jcedisplayer.display(sEmail, "sEmail");
        jcedisplayer.display(sCountryCode, "sCountryCode");
        jcedisplayer.display(sPhoneNationCode, "sPhoneNationCode");
        jcedisplayer.display(sPhoneNum, "sPhoneNum");
        jcedisplayer.display(sFacebook, "sFacebook");
        jcedisplayer.display(sTwitter, "sTwitter");
        jcedisplayer.display(sInstagram, "sInstagram");
        jcedisplayer.display(sYoutube, "sYoutube");
        jcedisplayer.display(sPayoneer, "sPayoneer");
        jcedisplayer.display(sPhotos, "sPhotos");
        jcedisplayer.display(sAddress, "sAddress");
        jcedisplayer.display(sIdCardPhotos, "sIdCardPhotos");
        jcedisplayer.display(sAgency, "sAgency");
    }

    /**
     * Returns the name without the leading package prefix; fullClassName gives the complete one.
     */
    public String className()
    {
        return "Show.CommitSignReq";
    }

    public String fullClassName()
    {
        return "com.duowan.Show.CommitSignReq";
    }
}
