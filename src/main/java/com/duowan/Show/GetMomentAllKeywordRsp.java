/*
 * Carries a reply that holds a list of MomentKeyword entries and an int iHasMore, and converts it
 * to and from the JCE tagged binary form. writeTo puts the list under tag 0 and the flag under tag
 * 1, and readFrom reads the same tags back in the same order. display prints both fields. readFrom
 * depends on a static one-element list that all instances share as its decoding template, built
 * the first time any instance reads.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * 		获取所有关键字	RSP
 */
public final class GetMomentAllKeywordRsp extends JceStruct implements Cloneable {
	/**
	 * Shared by every instance and filled lazily by readFrom with one empty MomentKeyword, so the
	 * stream has an element of the right type to decode list items against.
	 */
	static ArrayList<MomentKeyword> cache_vKeywordList;
	
	public ArrayList<MomentKeyword> vKeywordList = null;
	public int iHasMore = 0;
	
	public GetMomentAllKeywordRsp(){
		setVKeywordList(vKeywordList);
		setIHasMore(iHasMore);
	}

	public GetMomentAllKeywordRsp(ArrayList<MomentKeyword> vKeywordList, int iHasMore){
		setVKeywordList(vKeywordList);
		setIHasMore(iHasMore);
	}
	public ArrayList<MomentKeyword> getVKeywordList(){
		return this.vKeywordList;
	}

	public void setVKeywordList(ArrayList<MomentKeyword> vKeywordList){
		this.vKeywordList = vKeywordList;
	}

	public int getIHasMore(){
		return this.iHasMore;
	}

	public void setIHasMore(int iHasMore){
		this.iHasMore = iHasMore;
	}

	public boolean equals(Object o){
	if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		GetMomentAllKeywordRsp t = (GetMomentAllKeywordRsp) o;
			return (
			JceUtil.equals(vKeywordList, t.vKeywordList)&&
			JceUtil.equals(iHasMore, t.iHasMore)
		);
	}

	public int hashCode(){
			try{
			throw new Exception("Need define key first!");
			}
			catch(Exception e){
			e.printStackTrace();
			}
			return 0;
	}
	
	/**
	 * Object.clone makes a shallow copy, so the copy and the original share the same vKeywordList
	 * instance.
	 */
	public Object clone(){
	Object o = null;
	try{
			o = super.clone();
		} catch(CloneNotSupportedException e) {
	}
	return o;
	}

	public void writeTo(JceOutputStream _os){
		// A null list is left out of the stream entirely, while iHasMore under tag 1 is always
		// written, even when it is 0.
		if (null != vKeywordList) {
			_os.write(vKeywordList, 0);
		}
			_os.write(iHasMore, 1);
	}

	public void readFrom(JceInputStream _is){
		if (null == cache_vKeywordList) {
			cache_vKeywordList = new ArrayList<MomentKeyword>();
			MomentKeyword elementTemplate = new MomentKeyword();
			cache_vKeywordList.add(elementTemplate);
		}
	// The tag numbers must match writeTo; changing one side alone would mis-map fields when
	// decoding messages written by the other.
	setVKeywordList( _is.read(cache_vKeywordList, 0, false));
	setIHasMore( _is.read(iHasMore, 1, false));
	}
	
	public void display(StringBuilder _os, int _level){
		JceDisplayer _ds=new JceDisplayer(_os, _level);
		_ds.display(vKeywordList,"vKeywordList");
		_ds.display(iHasMore,"iHasMore");
	
	}
	
	public String className() {
		return "Show.GetMomentAllKeywordRsp";
	}

	public String fullClassName(){
		return "com.duowan.Show.GetMomentAllKeywordRsp";
	}
}
