/*
 * Carries a response made of a list of FanMedal entries under tag 0 and a count under tag 1,
 * serialized as a JCE struct. writeTo omits the list when it is null, and readFrom first decodes
 * the list against a static one-element prototype list shared across instances, then reads the
 * count. Nothing in the code ties iFansMedalNum to the list's size; each value is set and sent on
 * its own.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * 主播牌子等级列表响应结构
 */
public class MedalRsp extends JceStruct implements Cloneable {

	public ArrayList<FanMedal> fanAnchorMedalList;
	public int iFansMedalNum;

	/**
	 * The list is left null, so a fresh response writes only tag 1.
	 */
	public MedalRsp()
	{
		this.fanAnchorMedalList = null;

		this.iFansMedalNum = 0;

		setFanAnchorMedalList(this.fanAnchorMedalList);
		setIFansMedalNum(this.iFansMedalNum);
	}
	/**
	 * Keeps the caller's list reference without copying it.
	 */
	public MedalRsp(ArrayList<FanMedal> fanAnchorMedalList, int iFansMedalNum) {
		this.fanAnchorMedalList = fanAnchorMedalList;
		this.iFansMedalNum = iFansMedalNum;
	}

	public ArrayList<FanMedal> getFanAnchorMedalList(){
		return this.fanAnchorMedalList;
	}
	public void setFanAnchorMedalList(ArrayList<FanMedal> fanAnchorMedalList){
		this.fanAnchorMedalList = fanAnchorMedalList;
	}
	public int getIFansMedalNum(){
		return this.iFansMedalNum;
	}
	public void setIFansMedalNum(int iFansMedalNum){
		this.iFansMedalNum = iFansMedalNum;
	}

	/**
	 * Equal only for the same runtime class with an equal medal list and an equal count.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || this.getClass() != obj.getClass())
			return false;
		MedalRsp other = (MedalRsp) obj;
		return (JceUtil.equals(this.fanAnchorMedalList, other.fanAnchorMedalList)) && (JceUtil.equals(this.iFansMedalNum, other.iFansMedalNum));
	}

	/**
	 * For list hash L and count hash C, the result is 31*(31*1+L)+C, so it stays consistent with
	 * equals.
	 */
	@Override
	public int hashCode() {
		int __result = 1;
		__result = 31 * __result + JceUtil.hashCode(this.fanAnchorMedalList);
		__result = 31 * __result + JceUtil.hashCode(this.iFansMedalNum);
		return __result;
	}

	/**
	 * Shallow copy: the clone shares the same medal list as the original. It returns null if
	 * CloneNotSupportedException is thrown.
	 */
	public Object clone()
	{
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex){
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		if (null != this.fanAnchorMedalList) {
			_os.write(this.fanAnchorMedalList, 0);
		}
		_os.write(this.iFansMedalNum, 1);
	}

	/**
	 * Prototype list shared by all MedalRsp instances, built once on the first readFrom call with
	 * a single empty FanMedal as a type template.
	 */
	static ArrayList<FanMedal> cache_fanAnchorMedalList;
	public void readFrom(JceInputStream _is)
	{
		if (null == cache_fanAnchorMedalList) {
			cache_fanAnchorMedalList = new ArrayList<FanMedal>();
			FanMedal tmp_cache_fanAnchorMedalList_elem = new FanMedal();
			cache_fanAnchorMedalList.add(tmp_cache_fanAnchorMedalList_elem);
		}
		// Tag 0 is read before tag 1, matching writeTo's order; the decoded list replaces any list
		// set before this call.
		setFanAnchorMedalList(_is.read(cache_fanAnchorMedalList, 0, false));
		setIFansMedalNum( _is.read(this.iFansMedalNum, 1, false));
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os,_level);
		_ds.display(this.fanAnchorMedalList, "fanAnchorMedalList");
		_ds.display(this.iFansMedalNum, "iFansMedalNum");
	}

	/**
	 * These names are fixed literals and do not follow the Java class if it is renamed or moved.
	 */
	public String className() {
		return "Show.MedalRsp";
	}

	public String fullClassName() {
		return "com.duowan.Show.MedalRsp";
	}

}
