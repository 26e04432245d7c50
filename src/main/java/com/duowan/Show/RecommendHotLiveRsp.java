/*
 * Describes one item of a hot-live list: an int type, an int row count, a live-room struct and a
 * moment struct, serialized with JCE. writeTo emits tags 0, 2, 3 and 4, and readFrom reads exactly
 * those tags, so tag 1 is unused and both methods must keep the same numbers. The two nested
 * structs are decoded through static prototypes created on the first readFrom and then shared by
 * all instances. RecommendHotLiveModuleRsp decodes its list items through this class.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class RecommendHotLiveRsp extends JceStruct implements Cloneable {
    static int cache_iType;
    public int iType = 0;
    public int iRowCount = 0;
    /**
     * Null by default, so tag 3 is omitted until a room is set.
     */
    public RecommendLiveRoomRsp tLiveRoomRsp = null;
    /**
     * Null by default, so tag 4 is omitted until moment data is set.
     */
    public ContentMomentRsp tMomentInfo = null;

    /**
     * Runs each field's initializer through its setter, giving two zeros and two nulls.
     */
    public RecommendHotLiveRsp() {
        setIType(this.iType);
        setIRowCount(this.iRowCount);
        setTLiveRoomRsp(this.tLiveRoomRsp);
        setTMomentInfo(this.tMomentInfo);
    }

    /**
     * Stores the room and moment objects by reference; nothing is copied.
     */
    public RecommendHotLiveRsp(int iType, int iRowCount, RecommendLiveRoomRsp tLiveRoomRsp, ContentMomentRsp tMomentInfo) {
        setIType(iType);
        setIRowCount(iRowCount);
        setTLiveRoomRsp(tLiveRoomRsp);
        setTMomentInfo(tMomentInfo);
    }

    public int getIType() {
        return this.iType;
    }

    public void setIType(int iType) {
        this.iType = iType;
    }

    public int getIRowCount() {
        return this.iRowCount;
    }

    public void setIRowCount(int iRowCount) {
        this.iRowCount = iRowCount;
    }

    public RecommendLiveRoomRsp getTLiveRoomRsp() {
        return this.tLiveRoomRsp;
    }

    public void setTLiveRoomRsp(RecommendLiveRoomRsp tLiveRoomRsp) {
        this.tLiveRoomRsp = tLiveRoomRsp;
    }

    public ContentMomentRsp getTMomentInfo() {
        return this.tMomentInfo;
    }

    public void setTMomentInfo(ContentMomentRsp tMomentInfo) {
        this.tMomentInfo = tMomentInfo;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        RecommendHotLiveRsp recommendHotLiveRsp = (RecommendHotLiveRsp) o;
        // All four fields take part, each compared through JceUtil.equals.
        if (JceUtil.equals(this.iType, recommendHotLiveRsp.iType) && JceUtil.equals(this.iRowCount, recommendHotLiveRsp.iRowCount) && JceUtil.equals(this.tLiveRoomRsp, recommendHotLiveRsp.tLiveRoomRsp) && JceUtil.equals(this.tMomentInfo, recommendHotLiveRsp.tMomentInfo)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // Uses the same fields in the same order as equals, which keeps equal objects at equal
        // hash codes.
        return Arrays.hashCode(new int[] {JceUtil.hashCode(this.iType), JceUtil.hashCode(this.iRowCount), JceUtil.hashCode(this.tLiveRoomRsp), JceUtil.hashCode(this.tMomentInfo)});
    }

    public Object clone() {
        try {
            // Delegates to the superclass clone and returns null when cloning is refused.
            return super.clone();
        } catch (CloneNotSupportedException ex) {
            return null;
        }
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // Both ints are written on every call, even when they are 0; iRowCount goes under tag 2,
        // not tag 1.
        jceOutputStream.write(this.iType, 0);
        jceOutputStream.write(this.iRowCount, 2);
        // A null room writes nothing, so the receiver sees tag 3 as absent.
        if (this.tLiveRoomRsp != null) {
            jceOutputStream.write(this.tLiveRoomRsp, 3);
        }
        if (this.tMomentInfo != null) {
            jceOutputStream.write(this.tMomentInfo, 4);
        }
    }

    // Prototype values that tell the stream which types to decode; created on first read.
    static RecommendLiveRoomRsp cache_tLiveRoomRsp;
    /**
     * Built on the first readFrom and reused by every later call on any instance.
     */
    static ContentMomentRsp cache_tMomentInfo;

    /**
     * Reads tags 0, 2, 3 and 4 in the order writeTo writes them; all four are optional, so a
     * missing tag raises no error.
     */
    public void readFrom(JceInputStream jceInputStream) {
        // The current field value is passed in and serves as the fallback when tag 0 is absent.
        setIType(jceInputStream.read(this.iType, 0, false));
        setIRowCount(jceInputStream.read(this.iRowCount, 2, false));
        if (cache_tLiveRoomRsp == null) {
            cache_tLiveRoomRsp = new RecommendLiveRoomRsp();
        }
        // The prototype only selects the decoded type; the result of the read becomes the field.
        setTLiveRoomRsp((RecommendLiveRoomRsp) jceInputStream.read(cache_tLiveRoomRsp, 3, false));
        if (cache_tMomentInfo == null) {
            cache_tMomentInfo = new ContentMomentRsp();
        }
        setTMomentInfo((ContentMomentRsp) jceInputStream.read(cache_tMomentInfo, 4, false));
    }

    public void display(StringBuilder sb, int i) {
        // Writes the four fields with their names into sb at indent level i.
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.iType, "iType");
        jceDisplayer.display(this.iRowCount, "iRowCount");
        jceDisplayer.display(this.tLiveRoomRsp, "tLiveRoomRsp");
        jceDisplayer.display(this.tMomentInfo, "tMomentInfo");
    }

    public String className() {
        // Short name without the package prefix; fullClassName gives the full form.
        return "Show.RecommendHotLiveRsp";
    }

    public String fullClassName() {
        return "com.duowan.Show.RecommendHotLiveRsp";
    }
}
