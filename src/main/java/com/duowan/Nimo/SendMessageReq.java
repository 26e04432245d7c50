package com.duowan.Nimo;

import com.duowan.Show.UserId;
import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Chat message request. Tags 0 to 9 follow constructor order, not field declaration order, and
 * must match the peer's schema.
 */
public class SendMessageReq extends JceStruct implements Cloneable {
    static BulletFormat cache_tBulletFormat;
    static ContentFormat cache_tFormat;
    static UserId cache_user;
    static ArrayList<UidNickName> cache_vAtSomeone;
    public int iGender = 0;
    public int iShowMode = 0;
    public long lPid = 0;
    public long lRoomId = 0;
    public String sContent = "";
    public String sNickName = "";
    public BulletFormat tBulletFormat = null;
    public ContentFormat tFormat = null;
    public UserId user = null;
    public ArrayList<UidNickName> vAtSomeone = null;

    public SendMessageReq() {
    }

    /**
     * Stores the arguments as given; null object arguments are allowed and are simply not
     * serialized.
     */
    public SendMessageReq(UserId user, long lRoomId, String sContent, int iShowMode, ContentFormat tFormat, BulletFormat tBulletFormat, ArrayList<UidNickName> vAtSomeone, long lPid, String sNickName, int iGender) {
        this.user = user;
        this.lRoomId = lRoomId;
        this.sContent = sContent;
        this.iShowMode = iShowMode;
        this.tFormat = tFormat;
        this.tBulletFormat = tBulletFormat;
        this.vAtSomeone = vAtSomeone;
        this.lPid = lPid;
        this.sNickName = sNickName;
        this.iGender = iGender;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        SendMessageReq sendMessageReq = (SendMessageReq) obj;
        return JceUtil.equals(this.user, sendMessageReq.user) && JceUtil.equals(this.lRoomId, sendMessageReq.lRoomId) && JceUtil.equals(this.sContent, sendMessageReq.sContent) && JceUtil.equals(this.iShowMode, sendMessageReq.iShowMode) && JceUtil.equals(this.tFormat, sendMessageReq.tFormat) && JceUtil.equals(this.tBulletFormat, sendMessageReq.tBulletFormat) && JceUtil.equals(this.vAtSomeone, sendMessageReq.vAtSomeone) && JceUtil.equals(this.lPid, sendMessageReq.lPid) && JceUtil.equals(this.sNickName, sendMessageReq.sNickName) && JceUtil.equals(this.iGender, sendMessageReq.iGender);
    }

    @Override
    public int hashCode() {
        // Combines all ten serialized fields, consistent with equals.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.user), JceUtil.hashCode(this.lRoomId), JceUtil.hashCode(this.sContent), JceUtil.hashCode(this.iShowMode), JceUtil.hashCode(this.tFormat), JceUtil.hashCode(this.tBulletFormat), JceUtil.hashCode(this.vAtSomeone), JceUtil.hashCode(this.lPid), JceUtil.hashCode(this.sNickName), JceUtil.hashCode(this.iGender)});
    }

    @Override
    public Object clone() {
        try {
            // Shallow copy: user, formats and the mention list stay shared with the original.
            return super.clone();
        } catch (CloneNotSupportedException unused) {
            return null;
        }
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Each reference field is written only when non-null, so a null string is sent as absent
        // rather than as an empty string.
        if (this.user != null) {
            jceOutputStream.write(this.user, 0);
        }
        // Primitive fields are always written, including a value of 0.
        jceOutputStream.write(this.lRoomId, 1);
        if (this.sContent != null) {
            jceOutputStream.write(this.sContent, 2);
        }
        jceOutputStream.write(this.iShowMode, 3);
        if (this.tFormat != null) {
            jceOutputStream.write(this.tFormat, 4);
        }
        if (this.tBulletFormat != null) {
            jceOutputStream.write(this.tBulletFormat, 5);
        }
        if (this.vAtSomeone != null) {
            jceOutputStream.write(this.vAtSomeone, 6);
        }
        jceOutputStream.write(this.lPid, 7);
        if (this.sNickName != null) {
            jceOutputStream.write(this.sNickName, 8);
        }
        jceOutputStream.write(this.iGender, 9);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // The cached prototypes are static and shared by every instance; they only tell the reader
        // which types to decode for their tags.
        if (cache_user == null) {
            cache_user = new UserId();
        }
        this.user = (UserId) jceInputStream.read(cache_user, 0, false);
        this.lRoomId = jceInputStream.read(this.lRoomId, 1, false);
        // Strings are read without a default, so after decoding a missing tag the field no longer
        // keeps the empty-string initial value set at construction.
        this.sContent = jceInputStream.readString(2, false);
        this.iShowMode = jceInputStream.read(this.iShowMode, 3, false);
        if (cache_tFormat == null) {
            cache_tFormat = new ContentFormat();
        }
        this.tFormat = (ContentFormat) jceInputStream.read(cache_tFormat, 4, false);
        if (cache_tBulletFormat == null) {
            cache_tBulletFormat = new BulletFormat();
        }
        this.tBulletFormat = (BulletFormat) jceInputStream.read(cache_tBulletFormat, 5, false);
        // A one-element list is the type template for decoding the elements of tag 6.
        if (cache_vAtSomeone == null) {
            cache_vAtSomeone = new ArrayList<>();
            cache_vAtSomeone.add(new UidNickName());
        }
        this.vAtSomeone = (ArrayList) jceInputStream.read(cache_vAtSomeone, 6, false);
        this.lPid = jceInputStream.read(this.lPid, 7, false);
        this.sNickName = jceInputStream.readString(8, false);
        this.iGender = jceInputStream.read(this.iGender, 9, false);
    }

    @Override
    public void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.user, "user");
        jceDisplayer.display(this.lRoomId, "lRoomId");
        jceDisplayer.display(this.sContent, "sContent");
        jceDisplayer.display(this.iShowMode, "iShowMode");
        jceDisplayer.display(this.tFormat, "tFormat");
        jceDisplayer.display(this.tBulletFormat, "tBulletFormat");
        jceDisplayer.display(this.vAtSomeone, "vAtSomeone");
        jceDisplayer.display(this.lPid, "lPid");
        jceDisplayer.display(this.sNickName, "sNickName");
        jceDisplayer.display(this.iGender, "iGender");
    }

    /**
     * The names returned here and by fullClassName differ in prefix from this class's package;
     * callers that match on them depend on these exact strings.
     */
    public String className() {
        return "Show.SendMessageReq";
    }

    public String fullClassName() {
        return "com.duowan.Nimo.SendMessageReq";
    }
}
