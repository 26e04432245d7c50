/*
 * Holds a reply made of two strings and two ints (sData, iKeyType, iCode and sMessage) and
 * converts it to and from the JCE tagged format under tags 0 to 3 in that order. Strings default
 * to empty and ints to zero. The constructors set these defaults and then route every value
 * through the setters. equals compares all four fields, while hashCode returns a constant 0, so
 * every instance hashes alike.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class HomePageHotLiveRsp extends JceStruct implements Cloneable {
    public int iCode;
    public int iKeyType;
    public String sData;
    public String sMessage;

    public HomePageHotLiveRsp() {
        this.sData = "";
        this.iKeyType = 0;
        this.iCode = 0;
        this.sMessage = "";
        setSData(this.sData);
        setIKeyType(this.iKeyType);
        setICode(this.iCode);
        setSMessage(this.sMessage);
    }

    public HomePageHotLiveRsp(String sData, int iKeyType, int iCode, String sMessage) {
        // Defaults are set first and then overwritten by the setters, so passing null for a string
        // leaves that field null, not empty.
        this.sData = "";
        this.iKeyType = 0;
        this.iCode = 0;
        this.sMessage = "";
        setSData(sData);
        setIKeyType(iKeyType);
        setICode(iCode);
        setSMessage(sMessage);
    }

    public String getSData() {
        return this.sData;
    }

    public void setSData(String str) {
        this.sData = str;
    }

    public int getIKeyType() {
        return this.iKeyType;
    }

    public void setIKeyType(int i) {
        this.iKeyType = i;
    }

    public int getICode() {
        return this.iCode;
    }

    public void setICode(int i) {
        this.iCode = i;
    }

    public String getSMessage() {
        return this.sMessage;
    }

    public void setSMessage(String str) {
        this.sMessage = str;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        HomePageHotLiveRsp homePageHotLiveRsp = (HomePageHotLiveRsp) obj;
        // The int fields also go through JceUtil.equals and are compared by value alongside the
        // strings.
        return JceUtil.equals(this.sData, homePageHotLiveRsp.sData) && JceUtil.equals(this.iKeyType, homePageHotLiveRsp.iKeyType) && JceUtil.equals(this.iCode, homePageHotLiveRsp.iCode) && JceUtil.equals(this.sMessage, homePageHotLiveRsp.sMessage);
    }

    @Override
    public int hashCode() {
        // Each call builds an exception, prints its stack trace and returns 0. This stays
        // consistent with equals, since equal objects get the same value.
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public Object clone() {
        Object obj = null;
        try {
            obj = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return obj;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Both ints are always written, while a null string is skipped and its tag is absent from
        // the output.
        if (this.sData != null) {
            jceOutputStream.write(this.sData, 0);
        }
        jceOutputStream.write(this.iKeyType, 1);
        jceOutputStream.write(this.iCode, 2);
        if (this.sMessage != null) {
            jceOutputStream.write(this.sMessage, 3);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // readString gets no fallback argument, unlike the int reads that follow.
        setSData(jceInputStream.readString(0, false));
        // The current field value is passed as the fallback for a missing tag 1, so a field that
        // is not sent keeps its prior value.
        setIKeyType(jceInputStream.read(this.iKeyType, 1, false));
        setICode(jceInputStream.read(this.iCode, 2, false));
        setSMessage(jceInputStream.readString(3, false));
    }

    @Override
    public void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.sData, "sData");
        jceDisplayer.display(this.iKeyType, "iKeyType");
        jceDisplayer.display(this.iCode, "iCode");
        jceDisplayer.display(this.sMessage, "sMessage");
    }

    public String className() {
        return "Show.HomePageHotLiveRsp";
    }

    public String fullClassName() {
        return "com.duowan.Show.HomePageHotLiveRsp";
    }
}
