/*
 * Describes a content moment as a JCE struct with a video URL, a logo URL, an identifier, a tab
 * number, a list of ContentMomentImageRsp avatars and an extra string. writeTo writes the six
 * fields under tags 0 to 5 in declaration order, and readFrom reads them back from the same tags.
 * A static sample list, built on the first decode and shared by all instances, tells the decoder
 * the element type of the avatar list. The equals, hashCode and display methods all use the same
 * six fields.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class ContentMomentRsp extends JceStruct implements Cloneable {

    public String sVideoUrl = "";
    public String sLogoUrl = "";
    public long lMomId = 0;
    public int iTabId = 0;
    /**
     * Null by default, so a freshly built object encodes no tag 4 until a list is set.
     */
    public ArrayList<ContentMomentImageRsp> vAvatars = null;
    public String sExtra = "";

    public ContentMomentRsp() {
        setSVideoUrl(this.sVideoUrl);
        setSLogoUrl(this.sLogoUrl);
        setLMomId(this.lMomId);
        setITabId(this.iTabId);
        setVAvatars(this.vAvatars);
        setSExtra(this.sExtra);
    }

    public ContentMomentRsp(String sVideoUrl, String sLogoUrl, long lMomId, int iTabId, ArrayList<ContentMomentImageRsp> vAvatars, String sExtra) {
        setSVideoUrl(sVideoUrl);
        setSLogoUrl(sLogoUrl);
        setLMomId(lMomId);
        setITabId(iTabId);
        setVAvatars(vAvatars);
        setSExtra(sExtra);
    }

    public String getSVideoUrl() {
        return this.sVideoUrl;
    }

    public void setSVideoUrl(String sVideoUrl) {
        this.sVideoUrl = sVideoUrl;
    }

    public String getSLogoUrl() {
        return this.sLogoUrl;
    }

    public void setSLogoUrl(String sLogoUrl) {
        this.sLogoUrl = sLogoUrl;
    }

    public long getLMomId() {
        return this.lMomId;
    }

    public void setLMomId(long lMomId) {
        this.lMomId = lMomId;
    }

    public int getITabId() {
        return this.iTabId;
    }

    public void setITabId(int iTabId) {
        this.iTabId = iTabId;
    }

    public ArrayList<ContentMomentImageRsp> getVAvatars() {
        return this.vAvatars;
    }

    public void setVAvatars(ArrayList<ContentMomentImageRsp> vAvatars) {
        this.vAvatars = vAvatars;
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
        ContentMomentRsp ContentMomentRsp = (ContentMomentRsp) o;
        // Any one field that differs, checked with JceUtil.equals, makes the objects unequal; the
        // fields are checked in tag order and the check stops at the first mismatch.
        if (!JceUtil.equals(this.sVideoUrl, ContentMomentRsp.sVideoUrl) || !JceUtil.equals(this.sLogoUrl, ContentMomentRsp.sLogoUrl) || !JceUtil.equals(this.lMomId, ContentMomentRsp.lMomId) || !JceUtil.equals(this.iTabId, ContentMomentRsp.iTabId) || !JceUtil.equals(this.vAvatars, ContentMomentRsp.vAvatars) || !JceUtil.equals(this.sExtra, ContentMomentRsp.sExtra)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // The six field hashes are combined in tag order, so swapping the values of sVideoUrl and
        // sLogoUrl usually changes the result.
        return (Arrays.hashCode(new int[]{JceUtil.hashCode(this.sVideoUrl), JceUtil.hashCode(this.sLogoUrl), JceUtil.hashCode(this.lMomId), JceUtil.hashCode(this.iTabId), JceUtil.hashCode(this.vAvatars), JceUtil.hashCode(this.sExtra)}));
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
        // Null string and list fields are skipped, which makes their tags absent on the wire,
        // while the long and int fields are always written.
        if (this.sVideoUrl != null) {
            jceOutputStream.write(this.sVideoUrl, 0);
        }
        if (this.sLogoUrl != null) {
            jceOutputStream.write(this.sLogoUrl, 1);
        }
        // Primitive fields are written unconditionally, even when they are zero.
        jceOutputStream.write(this.lMomId, 2);
        jceOutputStream.write(this.iTabId, 3);
        if (this.vAvatars != null) {
            jceOutputStream.write(this.vAvatars, 4);
        }
        if (this.sExtra != null) {
            jceOutputStream.write(this.sExtra, 5);
        }
    }

    /**
     * Filled on the first readFrom with a single ContentMomentImageRsp, whose only job is to tell
     * the decoder what element type to build for tag 4.
     */
    static ArrayList<ContentMomentImageRsp> cache_vAvatars = null;

    @Override // com.duowan.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        // Every tag is read as optional, and the primitives keep their current values when their
        // tag is absent.
        setSVideoUrl(jceInputStream.readString(0, false));
        setSLogoUrl(jceInputStream.readString(1, false));
        setLMomId(jceInputStream.read(this.lMomId, 2, false));
        setITabId(jceInputStream.read(this.iTabId, 3, false));
        if (cache_vAvatars == null) {
            cache_vAvatars = new ArrayList<>();
            cache_vAvatars.add(new ContentMomentImageRsp());
        }
        // The raw cast is needed because the generic read returns the type of the sample list
        // passed in.
        setVAvatars((ArrayList) jceInputStream.read(cache_vAvatars, 4, false));
        setSExtra(jceInputStream.readString(5, false));
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void display(StringBuilder sb, int i) {
        // Lists the fields under their names in the same order they are encoded.
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.sVideoUrl, "sVideoUrl");
        jceDisplayer.display(this.sLogoUrl, "sLogoUrl");
        jceDisplayer.display(this.lMomId, "lMomId");
        jceDisplayer.display(this.iTabId, "iTabId");
        jceDisplayer.display(this.vAvatars, "vAvatars");
        jceDisplayer.display(this.sExtra, "sExtra");
    }

    public String className() {
        return "Show.ContentMomentRsp";
    }

    public String fullClassName() {
        return "com.duowan.Show.ContentMomentRsp";
    }
}
