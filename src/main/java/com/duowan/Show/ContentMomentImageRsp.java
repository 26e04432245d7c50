/*
 * Pairs a long identifier with an avatar URL string as a JCE struct, encoding them under tags 0
 * and 1 in writeTo and reading the same tags back in readFrom. The equals and hashCode methods
 * both use the same two fields, so objects that are equal always hash the same. ContentMomentRsp
 * carries lists of this type.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class ContentMomentImageRsp extends JceStruct implements Cloneable {

    /**
     * Always encoded under tag 0, and 0 by default.
     */
    public long lMomId = 0;
    /**
     * Starts as an empty string, but a setter call or readFrom can leave it null, and writeTo then
     * skips tag 1.
     */
    public String sAvatarUrl = "";

    public ContentMomentImageRsp() {
        setLMomId(this.lMomId);
        setSAvatarUrl(this.sAvatarUrl);
    }

    public ContentMomentImageRsp(long lMomId, String sAvatarUrl) {
        setLMomId(lMomId);
        setSAvatarUrl(sAvatarUrl);
    }

    public long getLMomId() {
        return this.lMomId;
    }

    public void setLMomId(long lMomId) {
        this.lMomId = lMomId;
    }

    public String getSAvatarUrl() {
        return this.sAvatarUrl;
    }

    public void setSAvatarUrl(String sAvatarUrl) {
        this.sAvatarUrl = sAvatarUrl;
    }

    @Override // java.lang.Object
    public boolean equals(Object o) {
        // The check is by exact class, not instanceof, so an instance of a subclass of this
        // non-final class never equals a plain instance.
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ContentMomentImageRsp ContentMomentImageRsp = (ContentMomentImageRsp) o;
        if (!JceUtil.equals(this.lMomId, ContentMomentImageRsp.lMomId) || !JceUtil.equals(this.sAvatarUrl, ContentMomentImageRsp.sAvatarUrl)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Arrays.hashCode folds the pair as 31 × (31 + a) + b, where a and b are the field hashes,
        // so a = 2 and b = 5 give 31 × 33 + 5 = 1028.
        return (Arrays.hashCode(new int[]{JceUtil.hashCode(this.lMomId), JceUtil.hashCode(this.sAvatarUrl)}));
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
        // The tag numbers here must match those used in readFrom.
        jceOutputStream.write(this.lMomId, 0);
        if (this.sAvatarUrl != null) {
            jceOutputStream.write(this.sAvatarUrl, 1);
        }
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        // Both fields are optional, and lMomId keeps its current value when tag 0 is missing.
        setLMomId(jceInputStream.read(this.lMomId, 0, false));
        setSAvatarUrl(jceInputStream.readString(1, false));
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.lMomId, "lMomId");
        jceDisplayer.display(this.sAvatarUrl, "sAvatarUrl");
    }

    public String className() {
        return "Show.ContentMomentImageRsp";
    }

    public String fullClassName() {
        return "com.duowan.Show.ContentMomentImageRsp";
    }
}
