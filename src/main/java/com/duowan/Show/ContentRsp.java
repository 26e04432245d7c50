/*
 * Wraps one content entry as a JCE struct: a type code, a user identifier, optional nested
 * LiveRoomRsp, MomentInfo and NearbyUser structs, a list of PhotoObj and an extra string. writeTo
 * encodes the seven fields under tags 0 to 6, and readFrom decodes the same tags, using static
 * sample objects shared by all instances to tell the decoder which nested types to build. The
 * fields that are encoded are the same ones used by equals, hashCode and display. mStatCount sits
 * outside all of these.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class ContentRsp extends JceStruct implements Cloneable {

    /**
     * Written under tag 0 on every encode, with a default of 0.
     */
    public int iType = 0;
    public long lUid = 0;
    /**
     * This field and the two that follow are nested structs; each stays null unless it is set or
     * decoded, and writeTo omits its tag while it is null.
     */
    public LiveRoomRsp tLiveRoomRsp = null;
    public MomentInfo tMomentInfo = null;
    public NearbyUser tNearbyUser = null;
    public ArrayList<PhotoObj> tPhotoList = null;
    public String sExtra = "";
    /**
     * Transient and absent from writeTo, readFrom, equals, hashCode and display, so it is never
     * encoded, compared or shown.
     */
    transient public int mStatCount;

    public ContentRsp() {
        setIType(this.iType);
        setLUid(this.lUid);
        setTLiveRoomRsp(this.tLiveRoomRsp);
        setTMomentInfo(this.tMomentInfo);
        setTNearbyUser(this.tNearbyUser);
        setTPhotoList(this.tPhotoList);
        setSExtra(this.sExtra);
    }

    public ContentRsp(int iType, long lUid, LiveRoomRsp tLiveRoomRsp, MomentInfo tMomentInfo, NearbyUser tNearbyUser, ArrayList<PhotoObj> tPhotoList, String sExtra) {
        setIType(iType);
        setLUid(lUid);
        setTLiveRoomRsp(tLiveRoomRsp);
        setTMomentInfo(tMomentInfo);
        setTNearbyUser(tNearbyUser);
        setTPhotoList(tPhotoList);
        setSExtra(sExtra);
    }

    public int getIType() {
        return this.iType;
    }

    public void setIType(int iType) {
        this.iType = iType;
    }

    public long getLUid() {
        return this.lUid;
    }

    public void setLUid(long lUid) {
        this.lUid = lUid;
    }

    public LiveRoomRsp getTLiveRoomRsp() {
        return this.tLiveRoomRsp;
    }

    public void setTLiveRoomRsp(LiveRoomRsp tLiveRoomRsp) {
        this.tLiveRoomRsp = tLiveRoomRsp;
    }

    public MomentInfo getTMomentInfo() {
        return this.tMomentInfo;
    }

    public void setTMomentInfo(MomentInfo tMomentInfo) {
        this.tMomentInfo = tMomentInfo;
    }

    public NearbyUser getTNearbyUser() {
        return this.tNearbyUser;
    }

    public void setTNearbyUser(NearbyUser tNearbyUser) {
        this.tNearbyUser = tNearbyUser;
    }

    public ArrayList<PhotoObj> getTPhotoList() {
        return this.tPhotoList;
    }

    public void setTPhotoList(ArrayList<PhotoObj> tPhotoList) {
        this.tPhotoList = tPhotoList;
    }

    public String getSExtra() {
        return this.sExtra;
    }

    public void setSExtra(String sExtra) {
        this.sExtra = sExtra;
    }

    @Override // java.lang.Object
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ContentRsp ContentRsp = (ContentRsp) o;
        // Two entries are equal only when they have the same class and all seven encoded fields
        // match; nested structs are compared through JceUtil.equals.
        if (!JceUtil.equals(this.iType, ContentRsp.iType) || !JceUtil.equals(this.lUid, ContentRsp.lUid) || !JceUtil.equals(this.tLiveRoomRsp, ContentRsp.tLiveRoomRsp) || !JceUtil.equals(this.tMomentInfo, ContentRsp.tMomentInfo) || !JceUtil.equals(this.tNearbyUser, ContentRsp.tNearbyUser) || !JceUtil.equals(this.tPhotoList, ContentRsp.tPhotoList) || !JceUtil.equals(this.sExtra, ContentRsp.sExtra)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // The seven field hashes are combined with Arrays.hashCode in tag order, so two objects
        // that are equal under equals get the same hash.
        return (Arrays.hashCode(new int[]{JceUtil.hashCode(this.iType), JceUtil.hashCode(this.lUid), JceUtil.hashCode(this.tLiveRoomRsp), JceUtil.hashCode(this.tMomentInfo), JceUtil.hashCode(this.tNearbyUser), JceUtil.hashCode(this.tPhotoList), JceUtil.hashCode(this.sExtra)}));
    }

    @Override // java.lang.Object
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        // Both primitives are written unconditionally under tags 0 and 1, before any optional
        // field.
        jceOutputStream.write(this.iType, 0);
        jceOutputStream.write(this.lUid, 1);
        // Each reference field is written only when non-null, so one entry can carry a subset of
        // the nested structs.
        if (this.tLiveRoomRsp != null) {
            jceOutputStream.write(this.tLiveRoomRsp, 2);
        }
        if (this.tMomentInfo != null) {
            jceOutputStream.write(this.tMomentInfo, 3);
        }
        if (this.tNearbyUser != null) {
            jceOutputStream.write(this.tNearbyUser, 4);
        }
        if (this.tPhotoList != null) {
            jceOutputStream.write(this.tPhotoList, 5);
        }
        if (this.sExtra != null) {
            jceOutputStream.write(this.sExtra, 6);
        }
    }

    /**
     * These four samples are shared by every instance and created lazily in readFrom, and they
     * serve only as type templates for decoding tags 2 to 5.
     */
    static LiveRoomRsp cache_tLiveRoomRsp = null;
    static MomentInfo cache_tMomentInfo = null;
    static NearbyUser cache_tNearbyUser = null;
    static ArrayList<PhotoObj> cache_tPhotoList = null;

    @Override // com.duowan.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        // Each read is optional, and the current iType and lUid are the fallbacks when tags 0 and
        // 1 are absent.
        setIType(jceInputStream.read(this.iType, 0, false));
        setLUid(jceInputStream.read(this.lUid, 1, false));
        // Each sample is built only once, so later decodes reuse the same template object.
        if (cache_tLiveRoomRsp == null) {
            cache_tLiveRoomRsp = new LiveRoomRsp();
        }
        setTLiveRoomRsp((LiveRoomRsp) jceInputStream.read(cache_tLiveRoomRsp, 2, false));
        if (cache_tMomentInfo == null) {
            cache_tMomentInfo = new MomentInfo();
        }
        setTMomentInfo((MomentInfo) jceInputStream.read(cache_tMomentInfo, 3, false));
        if (cache_tNearbyUser == null) {
            cache_tNearbyUser = new NearbyUser();
        }
        setTNearbyUser((NearbyUser) jceInputStream.read(cache_tNearbyUser, 4, false));
        // The list sample holds one PhotoObj so the decoder knows which element type to create for
        // tag 5.
        if (cache_tPhotoList == null) {
            cache_tPhotoList = new ArrayList<>();
            cache_tPhotoList.add(new PhotoObj());
        }
        // The raw cast converts the decoded result back to the list type.
        setTPhotoList((ArrayList) jceInputStream.read(cache_tPhotoList, 5, false));
        setSExtra(jceInputStream.readString(6, false));
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void display(StringBuilder sb, int i) {
        // Writes each field under its name at indent level i, with nested structs rendered by
        // JceDisplayer.
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.iType, "iType");
        jceDisplayer.display(this.lUid, "lUid");
        jceDisplayer.display(this.tLiveRoomRsp, "tLiveRoomRsp");
        jceDisplayer.display(this.tMomentInfo, "tMomentInfo");
        jceDisplayer.display(this.tNearbyUser, "tNearbyUser");
        jceDisplayer.display(this.tPhotoList, "tPhotoList");
        jceDisplayer.display(this.sExtra, "sExtra");
    }

    public String className() {
        return "Show.ContentRsp";
    }

    public String fullClassName() {
        return "com.duowan.Show.ContentRsp";
    }
}
