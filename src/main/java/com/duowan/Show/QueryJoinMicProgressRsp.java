/*
 * Carries the result of a progress query as a nine-field JCE struct on tags 0 to 8. The fields are
 * an error code and message, a list of JoinMicConfig entries, and six int counters for level,
 * people, duration, gain, percent and max level. writeTo emits the fields in tag order, skipping
 * the message and the list when they are null. readFrom reads every tag back in that same order as
 * optional. A static one-element list, built on the first read and shared by all instances, tells
 * the stream the element type of the tag 2 list. equals, hashCode and display each cover all nine
 * fields.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

/**
 *获取连麦进度应答结构体
 */
public class QueryJoinMicProgressRsp extends JceStruct implements Cloneable{

    /**
     * Field initializers have already run, so these calls reassign the defaults: 0, an empty
     * string, a null list and zeros.
     */
    public QueryJoinMicProgressRsp(){
        setIErrCode(iErrCode);
        setSErrMsg(sErrMsg);
        setVJoinMicConfig(vJoinMicConfig);
        setICurrLevel(iCurrLevel);
        setICurrPeople(iCurrPeople);
        setICurrDuration(iCurrDuration);
        setICurrGain(iCurrGain);
        setIPercent(iPercent);
        setIMaxLevel(iMaxLevel);
    }

    public QueryJoinMicProgressRsp(int iErrCode, String sErrMsg, ArrayList<JoinMicConfig> vJoinMicConfig, int iCurrLevel, int iCurrPeople, int iCurrDuration, int iCurrGain, int iPercent, int iMaxLevel) {
        setIErrCode(iErrCode);
        setSErrMsg(sErrMsg);
        // The list reference is stored as given, so later changes the caller makes to that list
        // show through this struct.
        setVJoinMicConfig(vJoinMicConfig);
        setICurrLevel(iCurrLevel);
        setICurrPeople(iCurrPeople);
        setICurrDuration(iCurrDuration);
        setICurrGain(iCurrGain);
        setIPercent(iPercent);
        setIMaxLevel(iMaxLevel);
    }

    /**
     * 返回码
     */
    public int iErrCode = 0;

    public int getIErrCode() {
        return iErrCode;
    }

    public void setIErrCode(int iErrCode) {
        this.iErrCode = iErrCode;
    }

    /**
     * 返回信息
     */
    public String sErrMsg = "";

    public String getSErrMsg() {
        return sErrMsg;
    }

    public void setSErrMsg(String sErrMsg) {
        this.sErrMsg = sErrMsg;
    }

    /**
     * 连麦配置列表
     */
    public ArrayList<JoinMicConfig> vJoinMicConfig = null;

    public ArrayList<JoinMicConfig> getVJoinMicConfig() {
        return vJoinMicConfig;
    }

    public void setVJoinMicConfig(ArrayList<JoinMicConfig> vJoinMicConfig) {
        this.vJoinMicConfig = vJoinMicConfig;
    }

    /**
     * 当前等级
     */
    public int iCurrLevel = 0;

    public int getICurrLevel() {
        return iCurrLevel;
    }

    public void setICurrLevel(int iCurrLevel) {
        this.iCurrLevel = iCurrLevel;
    }

    /**
     * 当前人数
     */
    public int iCurrPeople = 0;

    public int getICurrPeople() {
        return iCurrPeople;
    }

    public void setICurrPeople(int iCurrPeople) {
        this.iCurrPeople = iCurrPeople;
    }

    /**
     * 当前时长
     */
    public int iCurrDuration = 0;

    public int getICurrDuration() {
        return iCurrDuration;
    }

    public void setICurrDuration(int iCurrDuration) {
        this.iCurrDuration = iCurrDuration;
    }

    /**
     * 当前收益
     */
    public int iCurrGain = 0;

    public int getICurrGain() {
        return iCurrGain;
    }

    public void setICurrGain(int iCurrGain) {
        this.iCurrGain = iCurrGain;
    }

    /**
     * 当前进度百分比
     */
    public int iPercent = 0;

    public int getIPercent() {
        return iPercent;
    }

    public void setIPercent(int iPercent) {
        this.iPercent = iPercent;
    }

    /**
     * 当前是否满级
     */
    public int iMaxLevel = 0;

    /**
     * An int, not a boolean; nothing here restricts its values.
     */
    public int getIMaxLevel() {
        return iMaxLevel;
    }

    public void setIMaxLevel(int iMaxLevel) {
        this.iMaxLevel = iMaxLevel;
    }



    public boolean equals(Object obj) {
       if (this == obj)
            return true;
        // An exact class match is required, so a subclass instance never equals this one.
        if (null == obj || this.getClass() != obj.getClass())
            return false;
        QueryJoinMicProgressRsp other = (QueryJoinMicProgressRsp) obj;
        return ( 
           JceUtil.equals(this.iErrCode, other.iErrCode) && 
           JceUtil.equals(this.sErrMsg, other.sErrMsg) && 
           JceUtil.equals(this.vJoinMicConfig, other.vJoinMicConfig) && 
           JceUtil.equals(this.iCurrLevel, other.iCurrLevel) && 
           JceUtil.equals(this.iCurrPeople, other.iCurrPeople) && 
           JceUtil.equals(this.iCurrDuration, other.iCurrDuration) && 
           JceUtil.equals(this.iCurrGain, other.iCurrGain) && 
           JceUtil.equals(this.iPercent, other.iPercent) && 
           JceUtil.equals(this.iMaxLevel, other.iMaxLevel) 
         );
    }

    public int hashCode() {
        // The nine per-field hashes are folded by Arrays.hashCode in the same order equals lists
        // them, so swapping the values of two fields changes the hash.
        return Arrays.hashCode(new int[]{
                JceUtil.hashCode(this.iErrCode),
                JceUtil.hashCode(this.sErrMsg),
                JceUtil.hashCode(this.vJoinMicConfig),
                JceUtil.hashCode(this.iCurrLevel),
                JceUtil.hashCode(this.iCurrPeople),
                JceUtil.hashCode(this.iCurrDuration),
                JceUtil.hashCode(this.iCurrGain),
                JceUtil.hashCode(this.iPercent),
                JceUtil.hashCode(this.iMaxLevel)
        });
    }

    public Object clone() {
        Object o = null;
        try {
            // Swallows CloneNotSupportedException and returns null in that case.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
          ;//now do nothing
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        // These tag numbers must match the ones readFrom uses; renumbering a tag breaks decoding
        // of data written with the old number.
        _os.write(this.iErrCode, 0);
        // A null message or list is skipped, so tags 1 and 2 can be absent from the stream.
        if (null != this.sErrMsg) {
            _os.write(this.sErrMsg, 1);
        }
        if (null != this.vJoinMicConfig) {
            _os.write(this.vJoinMicConfig, 2);
        }
        // The six int counters are written every time, whatever their values.
        _os.write(this.iCurrLevel, 3);
        _os.write(this.iCurrPeople, 4);
        _os.write(this.iCurrDuration, 5);
        _os.write(this.iCurrGain, 6);
        _os.write(this.iPercent, 7);
        _os.write(this.iMaxLevel, 8);
    }
    /**
     * Static and shared by all instances; it is built once, on the first read.
     */
    static ArrayList<JoinMicConfig> cache_vJoinMicConfig;
    public void readFrom(JceInputStream _is) {
        setIErrCode(_is.read(this.iErrCode, 0, false));
        // Unlike the int reads around it, readString takes no current value as an argument.
        setSErrMsg(_is.readString(1, false));
        // The template holds one JoinMicConfig element, which serves as the element type for
        // decoding the tag 2 list.
        if (null == cache_vJoinMicConfig) {
            cache_vJoinMicConfig = new ArrayList<JoinMicConfig>();
            JoinMicConfig elementTemplate = new JoinMicConfig();
            cache_vJoinMicConfig.add(elementTemplate);
        }
        // The template list is passed in, not the current field, and the list that read returns
        // replaces the field.
        setVJoinMicConfig(_is.read(cache_vJoinMicConfig, 2, false));
        setICurrLevel(_is.read(this.iCurrLevel, 3, false));
        setICurrPeople(_is.read(this.iCurrPeople, 4, false));
        setICurrDuration(_is.read(this.iCurrDuration, 5, false));
        setICurrGain(_is.read(this.iCurrGain, 6, false));
        setIPercent(_is.read(this.iPercent, 7, false));
        setIMaxLevel(_is.read(this.iMaxLevel, 8, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // Prints each field in tag order, labelled with its field name.
        _ds.display(this.iErrCode, "iErrCode");
        _ds.display(this.sErrMsg, "sErrMsg");
        _ds.display(this.vJoinMicConfig, "vJoinMicConfig");
        _ds.display(this.iCurrLevel, "iCurrLevel");
        _ds.display(this.iCurrPeople, "iCurrPeople");
        _ds.display(this.iCurrDuration, "iCurrDuration");
        _ds.display(this.iCurrGain, "iCurrGain");
        _ds.display(this.iPercent, "iPercent");
        _ds.display(this.iMaxLevel, "iMaxLevel");
    }

    public String className() {
        return "Show.QueryJoinMicProgressRsp";
    }

    public String fullClassName() {
        return "com.duowan.Show.QueryJoinMicProgressRsp";
    }
}
