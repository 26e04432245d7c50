/*
 * Carries a result code iRet along with a room id, an index and an isForbidden value, serialized
 * as JCE tags 0 to 3. All four fields are primitives, so writeTo always emits every tag and
 * readFrom needs no template object. equals, hashCode and display follow the same field order.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class SetAudioForbiddenRsp extends JceStruct implements Cloneable {
    public int iRet;
    public long lRoomId;
    public int iIndex;
    public int isForbidden;

    public SetAudioForbiddenRsp() {
        this.iRet = 0;
        this.lRoomId = 0;
        this.iIndex = 0;
        this.isForbidden = 0;
    }

    /**
     * Defaults are assigned first and then replaced at once by the arguments.
     */
    public SetAudioForbiddenRsp(int iRet, long lRoomId, int iIndex, int isForbidden) {
        this.iRet = 0;
        this.lRoomId = 0;
        this.iIndex = 0;
        this.isForbidden = 0;
        this.iRet = iRet;
        this.lRoomId = lRoomId;
        this.iIndex = iIndex;
        this.isForbidden = isForbidden;
    }

    public String className() {
        return "Show.SetAudioForbiddenRsp";
    }

    public String fullClassName() {
        return "com.duowan.Show.SetAudioForbiddenRsp";
    }

    public int getIRet() {
        return this.iRet;
    }

    public void setIRet(int iRet) {
        this.iRet = iRet;
    }

    public long getLRoomId() {
        return this.lRoomId;
    }

    public void setLRoomId(long lRoomId) {
        this.lRoomId = lRoomId;
    }

    public int getIIndex() {
        return this.iIndex;
    }

    public void setIIndex(int iIndex) {
        this.iIndex = iIndex;
    }

    public int getIsForbidden() {
        return this.isForbidden;
    }

    public void setIsForbidden(int isForbidden) {
        this.isForbidden = isForbidden;
    }

    /**
     * The getClass check makes a subclass instance unequal to this class; otherwise all four
     * fields must match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        SetAudioForbiddenRsp that = (SetAudioForbiddenRsp) o;

        return JceUtil.equals(iRet, that.iRet)
                && JceUtil.equals(lRoomId, that.lRoomId)
                && JceUtil.equals(iIndex, that.iIndex)
                && JceUtil.equals(isForbidden, that.isForbidden);
    }

    /**
     * For field hashes a, b, c and d the result is 923521 + 29791a + 961b + 31c + d, computed with
     * int overflow.
     */
    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(iRet),
                JceUtil.hashCode(lRoomId),
                JceUtil.hashCode(iIndex),
                JceUtil.hashCode(isForbidden)});
    }

    @Override 
    public Object clone() {
        Object o = null;
        try {
            // If this throws CloneNotSupportedException, the method returns null.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    @Override 
    public void writeTo(JceOutputStream os) {
        os.write(iRet, 0);
        os.write(lRoomId, 1);
        os.write(iIndex, 2);
        os.write(isForbidden, 3);
    }

    @Override 
    public void readFrom(JceInputStream is) {
        // The tags must match writeTo's numbering; each read keeps the current value when its tag
        // is absent.
        iRet = is.read(iRet, 0, false);
        lRoomId = is.read(lRoomId, 1, false);
        iIndex = is.read(iIndex, 2, false);
        isForbidden = is.read(isForbidden, 3, false);
    }

    @Override
    public void display(StringBuilder sb, int level) {
        JceDisplayer _os = new JceDisplayer(sb, level);
        _os.display(iRet, "iRet");
        _os.display(lRoomId, "lRoomId");
        _os.display(iIndex, "iIndex");
        _os.display(isForbidden, "isForbidden");
    }

}
