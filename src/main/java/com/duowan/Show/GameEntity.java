/*
 * Holds one game's display, online-count and currency data as a JCE struct that can be encoded,
 * decoded, compared and printed. Values come in through the constructors, setters or readFrom and
 * go out through the getters, writeTo and display. writeTo and readFrom must agree on one tag per
 * field, numbered 0 to 12 in declaration order. The two static map samples are shared by every
 * instance once readFrom first creates them. equals, hashCode and display all walk the same
 * thirteen fields.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * 游戏信息
 */
public class GameEntity extends JceStruct implements Cloneable {

    /**
     * Map sample shared by all instances, created on the first readFrom call and passed to the
     * reader when decoding tag 4.
     */
    static Map<String, String> cache_sNameLang;

    /**
     * Map sample for tag 12, created and used in the same way as cache_sNameLang.
     */
    static Map<String, String> cache_sGameDescLang;


    /**
     * 游戏ID
     */
    public int iTabId = 0;

    /**
     * 游戏图片
     */
    public String sPicUrl = "";

    /**
     * 游戏对应的地址
     */
    public String sUrl = "";

    /**
     * 游戏名
     */
    public String sName = "";

    /**
     * 游戏名的当地语言版本
     */
    public Map<String, String> sNameLang = null;

    /**
     * 游戏简介
     */
    public String sGameDesc = "";

    /**
     * 游戏在线人数
     */
    public long iGameOnlineNum = 0;

    /**
     * 货币数量
     */
    public long iCurrencyNum = 0;

    /**
     * 货币类型
     */
    public int iCurrencyType = 0;

    /**
     * 颜色模式
     */
    public String sColorType = "";

    /**
     * 游戏banner
     */
    public String sBannerUrl = "";

    /**
     * 游戏icon
     */
    public String sIconUrl = "";

    /**
     * 该游戏描述的当地语言版本
     */
    public Map<String, String> sGameDescLang = null;



    /**
     * Field initializers run before this body, so each setter receives its field's own default and
     * the object ends up with zeros, empty strings and null maps.
     */
    public GameEntity() {
        setITabId(this.iTabId);
        setSPicUrl(this.sPicUrl);
        setSUrl(this.sUrl);
        setSName(this.sName);
        setSNameLang(this.sNameLang);
        setSGameDesc(this.sGameDesc);
        setIGameOnlineNum(this.iGameOnlineNum);
        setICurrencyNum(this.iCurrencyNum);
        setICurrencyType(this.iCurrencyType);
        setSColorType(this.sColorType);
        setSBannerUrl(this.sBannerUrl);
        setSIconUrl(this.sIconUrl);
        setSGameDescLang(this.sGameDescLang);
    }

    /**
     * Stores all thirteen values through their setters without checks; null strings or maps are
     * accepted, and writeTo later leaves them out.
     */
    public GameEntity(int iTabId, String sPicUrl, String sUrl, String sName, Map<String, String> sNameLang, String sGameDesc, long iGameOnlineNum, long iCurrencyNum, int iCurrencyType, String sColorType, String sBannerUrl, String sIconUrl, Map<String, String> sGameDescLang) {
        setITabId(iTabId);
        setSPicUrl(sPicUrl);
        setSUrl(sUrl);
        setSName(sName);
        setSNameLang(sNameLang);
        setSGameDesc(sGameDesc);
        setIGameOnlineNum(iGameOnlineNum);
        setICurrencyNum(iCurrencyNum);
        setICurrencyType(iCurrencyType);
        setSColorType(sColorType);
        setSBannerUrl(sBannerUrl);
        setSIconUrl(sIconUrl);
        setSGameDescLang(sGameDescLang);
    }

    public int getITabId() {
        return iTabId;
    }

    public void setITabId(int iTabId) {
        this.iTabId = iTabId;
    }

    public String getSPicUrl() {
        return sPicUrl;
    }

    public void setSPicUrl(String sPicUrl) {
        this.sPicUrl = sPicUrl;
    }

    public String getSUrl() {
        return sUrl;
    }

    public void setSUrl(String sUrl) {
        this.sUrl = sUrl;
    }

    public String getSName() {
        return sName;
    }

    public void setSName(String sName) {
        this.sName = sName;
    }

    public Map<String, String> getSNameLang() {
        return sNameLang;
    }

    /**
     * Keeps the caller's map reference, so later changes to that map are seen here and written by
     * writeTo.
     */
    public void setSNameLang(Map<String, String> sNameLang) {
        this.sNameLang = sNameLang;
    }

    public String getSGameDesc() {
        return sGameDesc;
    }

    public void setSGameDesc(String sGameDesc) {
        this.sGameDesc = sGameDesc;
    }

    public long getIGameOnlineNum() {
        return iGameOnlineNum;
    }

    public void setIGameOnlineNum(long iGameOnlineNum) {
        this.iGameOnlineNum = iGameOnlineNum;
    }

    public long getICurrencyNum() {
        return iCurrencyNum;
    }

    public void setICurrencyNum(long iCurrencyNum) {
        this.iCurrencyNum = iCurrencyNum;
    }

    public int getICurrencyType() {
        return iCurrencyType;
    }

    public void setICurrencyType(int iCurrencyType) {
        this.iCurrencyType = iCurrencyType;
    }

    public String getSColorType() {
        return sColorType;
    }

    public void setSColorType(String sColorType) {
        this.sColorType = sColorType;
    }

    public String getSBannerUrl() {
        return sBannerUrl;
    }

    public void setSBannerUrl(String sBannerUrl) {
        this.sBannerUrl = sBannerUrl;
    }

    public String getSIconUrl() {
        return sIconUrl;
    }

    public void setSIconUrl(String sIconUrl) {
        this.sIconUrl = sIconUrl;
    }

    public Map<String, String> getSGameDescLang() {
        return sGameDescLang;
    }

    public void setSGameDescLang(Map<String, String> sGameDescLang) {
        this.sGameDescLang = sGameDescLang;
    }



    /**
     * Two entities are equal only when all thirteen fields match under JceUtil.equals; evaluation
     * stops at the first field that differs.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass rather than using instanceof means an instance of a subclass never
        // equals a plain GameEntity.
        if (o == null || getClass() != o.getClass()) return false;
        GameEntity gameEntity = (GameEntity) o;
        return JceUtil.equals(this.iTabId, gameEntity.iTabId) &&
                JceUtil.equals(this.sPicUrl, gameEntity.sPicUrl) &&
                JceUtil.equals(this.sUrl, gameEntity.sUrl) &&
                JceUtil.equals(this.sName, gameEntity.sName) &&
                JceUtil.equals(this.sNameLang, gameEntity.sNameLang) &&
                JceUtil.equals(this.sGameDesc, gameEntity.sGameDesc) &&
                JceUtil.equals(this.iGameOnlineNum, gameEntity.iGameOnlineNum) &&
                JceUtil.equals(this.iCurrencyNum, gameEntity.iCurrencyNum) &&
                JceUtil.equals(this.iCurrencyType, gameEntity.iCurrencyType) &&
                JceUtil.equals(this.sColorType, gameEntity.sColorType) &&
                JceUtil.equals(this.sBannerUrl, gameEntity.sBannerUrl) &&
                JceUtil.equals(this.sIconUrl, gameEntity.sIconUrl) &&
                JceUtil.equals(this.sGameDescLang, gameEntity.sGameDescLang);
    }

    /**
     * Collects the per-field hashes into an int array in declaration order and hashes the array,
     * so it covers the same fields that equals compares.
     */
    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[] {
                JceUtil.hashCode(this.iTabId),
                JceUtil.hashCode(this.sPicUrl),
                JceUtil.hashCode(this.sUrl),
                JceUtil.hashCode(this.sName),
                JceUtil.hashCode(this.sNameLang),
                JceUtil.hashCode(this.sGameDesc),
                JceUtil.hashCode(this.iGameOnlineNum),
                JceUtil.hashCode(this.iCurrencyNum),
                JceUtil.hashCode(this.iCurrencyType),
                JceUtil.hashCode(this.sColorType),
                JceUtil.hashCode(this.sBannerUrl),
                JceUtil.hashCode(this.sIconUrl),
                JceUtil.hashCode(this.sGameDescLang)});
    }

    /**
     * Object.clone makes a shallow copy, so the clone shares the two language maps with the
     * original. Because the class implements Cloneable, the catch branch and the null return are
     * not reached.
     */
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return null;
    }

    /**
     * The int and long fields at tags 0, 6, 7 and 8 are always written. Strings and maps are
     * written only when non-null. For example, if sBannerUrl is null, tag 10 is absent and the
     * output goes from tag 9 straight to tag 11.
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.iTabId, 0);
        if (null != this.sPicUrl) {
            _os.write(this.sPicUrl, 1);
        }
        if (null != this.sUrl) {
            _os.write(this.sUrl, 2);
        }
        if (null != this.sName) {
            _os.write(this.sName, 3);
        }
        if (null != this.sNameLang) {
            _os.write(this.sNameLang, 4);
        }
        if (null != this.sGameDesc) {
            _os.write(this.sGameDesc, 5);
        }
        _os.write(this.iGameOnlineNum, 6);
        _os.write(this.iCurrencyNum, 7);
        _os.write(this.iCurrencyType, 8);
        if (null != this.sColorType) {
            _os.write(this.sColorType, 9);
        }
        if (null != this.sBannerUrl) {
            _os.write(this.sBannerUrl, 10);
        }
        if (null != this.sIconUrl) {
            _os.write(this.sIconUrl, 11);
        }
        if (null != this.sGameDescLang) {
            _os.write(this.sGameDescLang, 12);
        }
    }

    /**
     * Reads the tags in the same ascending order that writeTo uses, and false marks each one as
     * optional. For primitive fields, the current value is passed as the fallback for a missing
     * tag.
     */
    @Override
    public void readFrom(JceInputStream _is) {
        this.setITabId(_is.read(this.iTabId, 0, false));
        this.setSPicUrl(_is.readString(1, false));
        this.setSUrl(_is.readString(2, false));
        this.setSName(_is.readString(3, false));
        // Builds the shared sample only once. Its single empty-string entry gives the reader a key
        // and a value to take the map's types from.
        if (null == cache_sNameLang) {
            cache_sNameLang = new HashMap<>();
            cache_sNameLang.put("", "");
        }
        this.setSNameLang(_is.read(cache_sNameLang, 4, false));
        this.setSGameDesc( _is.readString(5, false));
        this.setIGameOnlineNum(_is.read(this.iGameOnlineNum, 6, false));
        this.setICurrencyNum(_is.read(this.iCurrencyNum, 7, false));
        this.setICurrencyType(_is.read(this.iCurrencyType, 8, false));
        this.setSColorType(_is.readString(9, false));
        this.setSBannerUrl(_is.readString(10, false));
        this.setSIconUrl(_is.readString(11, false));
        // Same lazy setup for the description map sample decoded at tag 12.
        if (null == cache_sGameDescLang) {
            cache_sGameDescLang = new HashMap<>();
            cache_sGameDescLang.put("", "");
        }
        this.setSGameDescLang(_is.read(cache_sGameDescLang, 12, false));
    }

    /**
     * Prints each field with its name at the given indent level, in the same order as writeTo.
     */
    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.iTabId, "iTabId");
        _ds.display(this.sPicUrl, "sPicUrl");
        _ds.display(this.sUrl, "sUrl");
        _ds.display(this.sName, "sName");
        _ds.display(this.sNameLang, "sNameLang");
        _ds.display(this.sGameDesc, "sGameDesc");
        _ds.display(this.iGameOnlineNum, "iGameOnlineNum");
        _ds.display(this.iCurrencyNum, "iCurrencyNum");
        _ds.display(this.iCurrencyType, "iCurrencyType");
        _ds.display(this.sColorType, "sColorType");
        _ds.display(this.sBannerUrl, "sBannerUrl");
        _ds.display(this.sIconUrl, "sIconUrl");
        _ds.display(this.sGameDescLang, "sGameDescLang");
    }

    /**
     * Returns the name without the com.duowan prefix; fullClassName below returns it with the full
     * package.
     */
    public String className() {
        return "Show.GameEntity";
    }

    public String fullClassName() {
        return "com.duowan.Show.GameEntity";
    }
}
