/*
 * Carries a type code and two payloads, one as text and one as raw bytes, and converts them to and
 * from the JCE tagged binary format under tags 0 to 2. writeTo always emits the type but omits
 * null payloads. readFrom reads the same tags back through the setters and uses a one-byte static
 * template so the stream decodes tag 2 as a byte array. equals and display use all three fields.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

/**
 * 附加信息
 */
public final class NearbyUserAttachment extends JceStruct implements Cloneable {

    /**
     * Shared by every instance and created on the first readFrom; it serves only as a type
     * template for tag 2.
     */
    static byte[] cache_vContent;

    /**
     * 附加信息的类型
     */
    public int iType = 0;
    /**
     * 根据不同的业务类型，解析不同的信息
     */
    public String sContent = "";
    /**
     * 远场信息
     */
    public byte[] vContent = null;

    /**
     * 构造函数
     */
    public NearbyUserAttachment() {
        // The setters get the initializer values, so a default object has type 0, empty text and
        // null bytes.
        setIType(this.iType);
        setSContent(this.sContent);
        setVContent(this.vContent);
    }

    /**
     * 构造函数
     */
    public NearbyUserAttachment(int iType, String sContent, byte[] vContent) {
        setIType(iType);
        setSContent(sContent);
        setVContent(vContent);
    }

    /**
     * 对象比较函数
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        NearbyUserAttachment other = (NearbyUserAttachment) obj;
        return (JceUtil.equals(iType, other.iType) && JceUtil.equals(sContent, other.sContent) && JceUtil.equals(vContent, other.vContent));
    }

    /**
     * 不允许使用
     */
    @Override
    public int hashCode() {
        // Every call prints a stack trace and returns 0, so all instances hash alike.
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    /**
     * 引用拷贝
     */
    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            ;
        }
        return o;
    }

    public int getIType() {
        return iType;
    }

    public void setIType(int iType) {
        this.iType = iType;
    }

    public String getSContent() {
        return sContent;
    }

    public void setSContent(String sContent) {
        this.sContent = sContent;
    }

    public byte[] getVContent() {
        return vContent;
    }

    public void setVContent(byte[] vContent) {
        this.vContent = vContent;
    }

    /**
     * 序列化，编码
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        // Only iType is certain to be present; tags 1 and 2 are absent from the bytes when their
        // field is null.
        _os.write(iType, 0);
        if (null != sContent) {
            _os.write(sContent, 1);
        }
        if (null != vContent) {
            _os.write(vContent, 2);
        }
    }

    /**
     * 反序列化，解码
     */
    @Override
    public void readFrom(JceInputStream _is) {
        // A missing tag 0 keeps the current iType, while the string read receives no current value
        // to fall back on.
        this.setIType(_is.read(this.iType, 0, false));
        this.setSContent(_is.readString(1, false));
        // Created once; the single zero byte only marks the expected element type.
        if (null == cache_vContent) {
            cache_vContent = new byte[1];
            byte defaultByte = 0;
            cache_vContent[0] = defaultByte;
        }
        this.setVContent(_is.read(cache_vContent, 2, false));
    }

    /**
     * 展示数据
     */
    @Override
    public void display(StringBuilder _os, int _level) {
        // Prints the three fields in tag order at the nesting depth given by _level.
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.iType, "iType");
        _ds.display(this.sContent, "sContent");
        _ds.display(this.vContent, "vContent");

    }

    /**
     * 简易名
     */
    public String className() {
        return "Show.NearbyUserAttachment";
    }

    /**
     * 全名
     */
    public String fullClassName() {
        return "com.duowan.Show.NearbyUserAttachment";
    }

}
