package com.duowan.Nimo;

import com.duowan.Show.MessageNotice;
import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * Response to a chat message send. Wire order is status, notice, reason, retTime, illWord, then
 * free bullet count, as tags 0 to 5.
 */
public class SendMessageRsp extends JceStruct implements Cloneable {
    static MessageNotice cache_tNotice;
    public String illWord;
    public int iFreeBulletMsgCnt;
    public int iStatus;
    public int reason;
    public int retTime;
    public MessageNotice tNotice;

    public SendMessageRsp() {
        this.iStatus = 0;
        this.tNotice = null;
        this.reason = 0;
        this.retTime = 0;
        this.illWord = "";
        this.iFreeBulletMsgCnt = 0;
    }

    /**
     * Resets every field to its default before assigning it, so the end state equals the
     * arguments; a null illWord or notice stays null.
     */
    public SendMessageRsp(int iStatus, MessageNotice tNotice, int reason, int retTime, String illWord, int iFreeBulletMsgCnt) {
        this.iStatus = 0;
        this.tNotice = null;
        this.reason = 0;
        this.retTime = 0;
        this.illWord = "";
        this.iFreeBulletMsgCnt = 0;
        this.iStatus = iStatus;
        this.tNotice = tNotice;
        this.reason = reason;
        this.retTime = retTime;
        this.illWord = illWord;
        this.iFreeBulletMsgCnt = iFreeBulletMsgCnt;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        SendMessageRsp sendMessageRsp = (SendMessageRsp) obj;
        return JceUtil.equals(this.iStatus, sendMessageRsp.iStatus) && JceUtil.equals(this.tNotice, sendMessageRsp.tNotice) && JceUtil.equals(this.reason, sendMessageRsp.reason) && JceUtil.equals(this.retTime, sendMessageRsp.retTime) && JceUtil.equals(this.illWord, sendMessageRsp.illWord) && JceUtil.equals(this.iFreeBulletMsgCnt, sendMessageRsp.iFreeBulletMsgCnt);
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields equals compares.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.iStatus), JceUtil.hashCode(this.tNotice), JceUtil.hashCode(this.reason), JceUtil.hashCode(this.retTime), JceUtil.hashCode(this.illWord), JceUtil.hashCode(this.iFreeBulletMsgCnt)});
    }

    @Override
    public Object clone() {
        try {
            // Shallow copy; the notice object is shared with the clone.
            return super.clone();
        } catch (CloneNotSupportedException unused) {
            return null;
        }
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.iStatus, 0);
        // A null notice or word is skipped on write, and the reader leaves it to the stream's
        // missing-field result.
        if (this.tNotice != null) {
            jceOutputStream.write(this.tNotice, 1);
        }
        jceOutputStream.write(this.reason, 2);
        jceOutputStream.write(this.retTime, 3);
        if (this.illWord != null) {
            jceOutputStream.write(this.illWord, 4);
        }
        jceOutputStream.write(this.iFreeBulletMsgCnt, 5);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.iStatus = jceInputStream.read(this.iStatus, 0, false);
        // The lazily built static prototype supplies only the decode type for tag 1.
        if (cache_tNotice == null) {
            cache_tNotice = new MessageNotice();
        }
        this.tNotice = (MessageNotice) jceInputStream.read(cache_tNotice, 1, false);
        this.reason = jceInputStream.read(this.reason, 2, false);
        this.retTime = jceInputStream.read(this.retTime, 3, false);
        // Read with no default, so the empty-string initial value is not kept when tag 4 is
        // missing.
        this.illWord = jceInputStream.readString(4, false);
        this.iFreeBulletMsgCnt = jceInputStream.read(this.iFreeBulletMsgCnt, 5, false);
    }

    @Override
    public void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.iStatus, "iStatus");
        jceDisplayer.display(this.tNotice, "tNotice");
        jceDisplayer.display(this.reason, "reason");
        jceDisplayer.display(this.retTime, "retTime");
        jceDisplayer.display(this.illWord, "illWord");
        jceDisplayer.display(this.iFreeBulletMsgCnt, "iFreeBulletMsgCnt");
    }

    public String className() {
        return "Show.SendMessageRsp";
    }

    public String fullClassName() {
        return "com.duowan.Nimo.SendMessageRsp";
    }
}
