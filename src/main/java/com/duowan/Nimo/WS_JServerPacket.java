/*
 * Wraps a named protocol and its payload string into a two-field Jce struct, protocol name at tag
 * 0 and data at tag 1. writeTo and readFrom handle the tags in that order, and className and
 * fullClassName report the struct's Jce name and Java name.
 */
package com.duowan.Nimo;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class WS_JServerPacket extends JceStruct implements Cloneable
{
    /**
     * Tag 0; starts empty rather than null, so a default packet writes it.
     */
    public String sProtocolName = "";

    /**
     * Tag 1; the payload text carried alongside the protocol name.
     */
    public String sData = "";

    /**
     * Reassigns the empty-string defaults through the setters, so a new packet writes both tags.
     */
    public WS_JServerPacket() {
        setSProtocolName(this.sProtocolName);
        setSData(this.sData);
    }

    public WS_JServerPacket(String sProtocolName, String sData) {
        setSProtocolName(sProtocolName);
        setSData(sData);
    }

    public String getSProtocolName() {
        return this.sProtocolName;
    }

    public void setSProtocolName(String sProtocolName) {
        this.sProtocolName = sProtocolName;
    }

    public String getSData() {
        return this.sData;
    }

    public void setSData(String sData) {
        this.sData = sData;
    }

    public boolean equals(Object o) {
        if (this == o)
            return true;
        if ((o == null) || (getClass() != o.getClass())) {
            return false;
        }
        WS_JServerPacket packet = (WS_JServerPacket)o;
        // Equal only to another WS_JServerPacket of exactly this class whose name and data both
        // match under JceUtil.equals.
        return (JceUtil.equals(this.sProtocolName, packet.sProtocolName)) && (JceUtil.equals(this.sData, packet.sData));
    }

    public int hashCode()
    {
        try
        {
            throw new Exception("Need define key first!");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }return 0;
    }

    public Object clone()
    {
        Object o = null;
        try {
            o = super.clone();
        }
        catch (CloneNotSupportedException e)
        {
        }
        return o;
    }
    /**
     * Short Jce name without the leading package segments.
     */
    public String className() {
        return "Nimo.WS_JServerPacket";
    }

    public String fullClassName() {
        return "com.duowan.Nimo.WS_JServerPacket";
    }

    public void writeTo(JceOutputStream stream)
    {
        // A null string is left out of the stream, so its tag reads back as absent.
        if (this.sProtocolName != null)
        {
            stream.write(this.sProtocolName, 0);
        }
        if (this.sData != null)
        {
            stream.write(this.sData, 1);
        }
    }

    public void readFrom(JceInputStream stream) {
        // Both tags are optional, so input missing either one still decodes, and each setter
        // stores whatever the stream returns for its tag.
        setSProtocolName(stream.readString(0, false));
        setSData(stream.readString(1, false));
    }

    public void display(StringBuilder builder, int level)
    {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(this.sProtocolName, "sProtocolName");
        displayer.display(this.sData, "sData");
    }
}
