/*
 * Holds a popup response record and converts it to and from the tagged JCE wire format. writeTo
 * emits each field under a fixed tag from 0 to 8, and readFrom reads the same tags back through
 * the setters. The tag numbers in writeTo and readFrom must stay in step, because a value read
 * under the wrong number decodes into the wrong field. The three static cache lists are shared by
 * all instances and serve readFrom only as element-type templates for the list fields.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * The three list fields hold MultiLang entries and start as null. They stay null unless they are
 * set or decoded, so callers must check them before iterating.
 */
public final class PopupRsp extends JceStruct implements Cloneable {
    public int iCode = 0;
    public String iMsg = "";
    public ArrayList<MultiLang> vPictureUrl = null;//图片地址
    public ArrayList<MultiLang> vBubbleText = null;//气泡文字
    public ArrayList<MultiLang> vButtonText = null;//按钮文字
    public String sUrl = "";
    public int iPopupShowTime = 0;//弹窗显示时长
    public int iBubbleShowTime = 0;//气泡显示时长
    public int iId = 0;

    /**
     * Each setter is given the field's own initial value, so a new instance holds code 0, empty
     * strings, zero times and null lists.
     */
    public PopupRsp() {
        setICode(this.iCode);
        setIMsg(this.iMsg);
        setVPictureUrl(this.vPictureUrl);
        setVBubbleText(this.vBubbleText);
        setVButtonText(this.vButtonText);
        setSUrl(this.sUrl);
        setIPopupShowTime(this.iPopupShowTime);
        setIBubbleShowTime(this.iBubbleShowTime);
        setIId(this.iId);
    }

    /**
     * The setters store the given references directly, so any list passed in is shared with the
     * caller rather than copied.
     */
    public PopupRsp(int iCode2, String iMsg2, ArrayList<MultiLang> vPictureUrl2, ArrayList<MultiLang> vBubbleText2, ArrayList<MultiLang> vButtonText2, String sUrl2, int iPopupShowTime2, int iBubbleShowTime2, int iId2) {
        setICode(iCode2);
        setIMsg(iMsg2);
        setVPictureUrl(vPictureUrl2);
        setVBubbleText(vBubbleText2);
        setVButtonText(vButtonText2);
        setSUrl(sUrl2);
        setIPopupShowTime(iPopupShowTime2);
        setIBubbleShowTime(iBubbleShowTime2);
        setIId(iId2);
    }

    public int getICode() {
        return this.iCode;
    }

    public void setICode(int iCode2) {
        this.iCode = iCode2;
    }

    public String getIMsg() {
        return this.iMsg;
    }

    public void setIMsg(String iMsg2) {
        this.iMsg = iMsg2;
    }

    public ArrayList<MultiLang> getVPictureUrl() {
        return this.vPictureUrl;
    }

    public void setVPictureUrl(ArrayList<MultiLang> vPictureUrl2) {
        this.vPictureUrl = vPictureUrl2;
    }

    public ArrayList<MultiLang> getVBubbleText() {
        return this.vBubbleText;
    }

    public void setVBubbleText(ArrayList<MultiLang> vBubbleText2) {
        this.vBubbleText = vBubbleText2;
    }

    public ArrayList<MultiLang> getVButtonText() {
        return this.vButtonText;
    }

    public void setVButtonText(ArrayList<MultiLang> vButtonText2) {
        this.vButtonText = vButtonText2;
    }

    public String getSUrl() {
        return this.sUrl;
    }

    public void setSUrl(String sUrl2) {
        this.sUrl = sUrl2;
    }

    public int getIPopupShowTime() {
        return this.iPopupShowTime;
    }

    public void setIPopupShowTime(int iPopupShowTime2) {
        this.iPopupShowTime = iPopupShowTime2;
    }

    public int getIBubbleShowTime() {
        return this.iBubbleShowTime;
    }

    public void setIBubbleShowTime(int iBubbleShowTime2) {
        this.iBubbleShowTime = iBubbleShowTime2;
    }

    public int getIId() {
        return this.iId;
    }

    public void setIId(int iId2) {
        this.iId = iId2;
    }

    /**
     * Compares all nine fields through JceUtil.equals. The exact getClass test makes an object of
     * any other class unequal even when its fields match.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        PopupRsp popupRsp = (PopupRsp) o;
        return JceUtil.equals(this.iCode, popupRsp.iCode) && JceUtil.equals(this.iMsg, popupRsp.iMsg) && JceUtil.equals(this.vPictureUrl, popupRsp.vPictureUrl) && JceUtil.equals(this.vBubbleText, popupRsp.vBubbleText) && JceUtil.equals(this.vButtonText, popupRsp.vButtonText) && JceUtil.equals(this.sUrl, popupRsp.sUrl) && JceUtil.equals(this.iPopupShowTime, popupRsp.iPopupShowTime) && JceUtil.equals(this.iBubbleShowTime, popupRsp.iBubbleShowTime) && JceUtil.equals(this.iId, popupRsp.iId);
    }

    /**
     * Always returns 0 after printing the stack trace of the exception it throws and catches
     * itself, so every instance gets the same hash. This still agrees with equals, because equal
     * objects get equal hashes.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Object.clone makes a shallow copy, so the clone shares the three lists with the original.
     * Because the class implements Cloneable, the catch branch only satisfies the checked
     * exception.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    /**
     * The int fields at tags 0, 6, 7 and 8 are always written, while a null reference field is
     * skipped and its tag is absent from the output. For example, an instance with iMsg set to
     * null and all lists null writes only tags 0, 5, 6, 7 and 8.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.iCode, 0);
        if (this.iMsg != null) {
            jceOutputStream.write(this.iMsg, 1);
        }
        if (this.vPictureUrl != null) {
            jceOutputStream.write(this.vPictureUrl, 2);
        }
        if (this.vBubbleText != null) {
            jceOutputStream.write(this.vBubbleText, 3);
        }
        if (this.vButtonText != null) {
            jceOutputStream.write(this.vButtonText, 4);
        }
        if (this.sUrl != null) {
            jceOutputStream.write(this.sUrl, 5);
        }
        jceOutputStream.write(this.iPopupShowTime, 6);
        jceOutputStream.write(this.iBubbleShowTime, 7);
        jceOutputStream.write(this.iId, 8);
    }

    /**
     * readFrom creates this list on first use with one empty MultiLang entry. That entry's only
     * role is to tell the stream which element type to decode for tag 2, and the same holds for
     * the two lists below at tags 3 and 4.
     */
    static ArrayList<MultiLang> cache_vPictureUrl;

    static ArrayList<MultiLang> cache_vBubbleText;

    static ArrayList<MultiLang> cache_vButtonText;

    /**
     * Every read passes false as the required flag, so a missing tag does not throw. For the int
     * fields, the current value is passed as the default and is kept when its tag is absent. Each
     * list template must exist before its read, which is why it is built on first use just above
     * that read.
     */
    public void readFrom(JceInputStream jceInputStream) {
        setICode(jceInputStream.read(this.iCode, 0, false));
        setIMsg(jceInputStream.readString(1, false));
        if (cache_vPictureUrl == null) {
            cache_vPictureUrl = new ArrayList<>();
            cache_vPictureUrl.add(new MultiLang());
        }
        setVPictureUrl(jceInputStream.read(cache_vPictureUrl, 2, false));
        if (cache_vBubbleText == null) {
            cache_vBubbleText = new ArrayList<>();
            cache_vBubbleText.add(new MultiLang());
        }
        setVBubbleText(jceInputStream.read(cache_vBubbleText, 3, false));
        if (cache_vButtonText == null) {
            cache_vButtonText = new ArrayList<>();
            cache_vButtonText.add(new MultiLang());
        }
        setVButtonText(jceInputStream.read(cache_vButtonText, 4, false));
        setSUrl(jceInputStream.readString(5, false));
        setIPopupShowTime(jceInputStream.read(this.iPopupShowTime, 6, false));
        setIBubbleShowTime(jceInputStream.read(this.iBubbleShowTime, 7, false));
        setIId(jceInputStream.read(this.iId, 8, false));
    }

    /**
     * Appends each field with its name to sb through JceDisplayer, using i as the indentation
     * level. Fields appear in the same order as their tags.
     */
    public void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.iCode, "iCode");
        jceDisplayer.display(this.iMsg, "iMsg");
        jceDisplayer.display(this.vPictureUrl, "vPictureUrl");
        jceDisplayer.display(this.vBubbleText, "vBubbleText");
        jceDisplayer.display(this.vButtonText, "vButtonText");
        jceDisplayer.display(this.sUrl, "sUrl");
        jceDisplayer.display(this.iPopupShowTime, "iPopupShowTime");
        jceDisplayer.display(this.iBubbleShowTime, "iBubbleShowTime");
        jceDisplayer.display(this.iId, "iId");
    }

    public String fullClassName() {
        return "com.duowan.Show.PopupRsp";
    }

    public String className() {
        return "Show.PopupRsp";
    }
}
