/*
 * Represents a request holding a nested RecommendModuleReq plus room, anchor and fan ids,
 * serialized as a JCE struct under tags 0 to 3. writeTo and readFrom must keep the same tag for
 * each field. equals and hashCode cover the same four fields, so equal requests hash alike.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class EndLiveDataReq extends JceStruct implements Cloneable {
    /**
     * A lazily created prototype passed to the input stream as the type template for the nested
     * request at tag 0. It is static, so all instances share it.
     */
    static RecommendModuleReq cache_tReq;
    public long lAnchorId = 0;
    public long lFanId = 0;
    public long lRoomId = 0;
    public RecommendModuleReq tReq = null;

    public EndLiveDataReq(RecommendModuleReq tReq, long lRoomId, long lAnchorId, long lFanId) {
        setTReq(tReq);
        setLRoomId(lRoomId);
        setLAnchorId(lAnchorId);
        setLFanId(lFanId);
    }

    /**
     * Routes the declared defaults through the setters, which leaves tReq null and the three ids
     * at 0.
     */
    public EndLiveDataReq() {
        setTReq(this.tReq);
        setLRoomId(this.lRoomId);
        setLAnchorId(this.lAnchorId);
        setLFanId(this.lFanId);
    }

    public String className() {
        return "Show.EndLiveDataReq";
    }

    public String fullClassName() {
        return "com.duowan.Show.EndLiveDataReq";
    }

    public RecommendModuleReq getTReq() {
        return this.tReq;
    }

    public void setTReq(RecommendModuleReq recommendModuleReq) {
        this.tReq = recommendModuleReq;
    }

    public long getLRoomId() {
        return this.lRoomId;
    }

    public void setLRoomId(long j) {
        this.lRoomId = j;
    }

    public long getLAnchorId() {
        return this.lAnchorId;
    }

    public void setLAnchorId(long j) {
        this.lAnchorId = j;
    }

    public long getLFanId() {
        return this.lFanId;
    }

    public void setLFanId(long j) {
        this.lFanId = j;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        EndLiveDataReq endLiveDataReq = (EndLiveDataReq) obj;
        if (JceUtil.equals(this.tReq, endLiveDataReq.tReq) && JceUtil.equals(this.lRoomId, endLiveDataReq.lRoomId) && JceUtil.equals(this.lAnchorId, endLiveDataReq.lAnchorId) && JceUtil.equals(this.lFanId, endLiveDataReq.lFanId)) {
            return true;
        }
        return false;
    }

    /**
     * Packs the four field hashes into an int array and lets Arrays.hashCode combine them, so the
     * result depends on field order. Reordering the fields would change the hashes without
     * affecting equals.
     */
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tReq), JceUtil.hashCode(this.lRoomId), JceUtil.hashCode(this.lAnchorId), JceUtil.hashCode(this.lFanId)});
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // Only the nested request is skipped when null. The three ids are always written, so an id
        // of 0 is still sent under its tag.
        if (this.tReq != null) {
            jceOutputStream.write(this.tReq, 0);
        }
        jceOutputStream.write(this.lRoomId, 1);
        jceOutputStream.write(this.lAnchorId, 2);
        jceOutputStream.write(this.lFanId, 3);
    }

    public void readFrom(JceInputStream jceInputStream) {
        if (cache_tReq == null) {
            cache_tReq = new RecommendModuleReq();
        }
        // The tags read here must match those in writeTo: tReq 0, lRoomId 1, lAnchorId 2 and
        // lFanId 3. Each id read passes its current value along with its tag.
        setTReq((RecommendModuleReq) jceInputStream.read(cache_tReq, 0, false));
        setLRoomId(jceInputStream.read(this.lRoomId, 1, false));
        setLAnchorId(jceInputStream.read(this.lAnchorId, 2, false));
        setLFanId(jceInputStream.read(this.lFanId, 3, false));
    }

    public void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.tReq, "tReq");
        jceDisplayer.display(this.lRoomId, "lRoomId");
        jceDisplayer.display(this.lAnchorId, "lAnchorId");
        jceDisplayer.display(this.lFanId, "lFanId");
    }
}
