/*
 * Reply to a keyword moment request, holding a list of MomentInfoMore under tag 0 and a long lSeed
 * under tag 1. Its fields, tags and encoding are the same as those of GetMomentListByUidRsp.
 * readFrom decodes the list against a static one-element template that all instances share.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * 		获取关键字动态	RSP
 */
public final class GetMomentListByKeyWordRsp extends JceStruct implements Cloneable {
	/**
	 * Filled by readFrom with a single empty MomentInfoMore so the stream knows which element type
	 * to decode; every instance shares it.
	 */
	static ArrayList<MomentInfoMore> cache_vMoments;
	
	public ArrayList<MomentInfoMore> vMoments = null;
	public long lSeed = 0l;
	
	public GetMomentListByKeyWordRsp(){
		setVMoments(vMoments);
		setLSeed(lSeed);
	}

	public GetMomentListByKeyWordRsp(ArrayList<MomentInfoMore> vMoments, long lSeed){
		setVMoments(vMoments);
		setLSeed(lSeed);
	}
	public ArrayList<MomentInfoMore> getVMoments(){
		return this.vMoments;
	}

	public void setVMoments(ArrayList<MomentInfoMore> vMoments){
		this.vMoments = vMoments;
	}

	public long getLSeed(){
		return this.lSeed;
	}

	public void setLSeed(long lSeed){
		this.lSeed = lSeed;
	}

	/**
	 * Lists are compared through JceUtil together with lSeed, so equal lists paired with different
	 * seeds make the replies unequal.
	 */
	public boolean equals(Object o){
	if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		GetMomentListByKeyWordRsp t = (GetMomentListByKeyWordRsp) o;
			return (
			JceUtil.equals(vMoments, t.vMoments)&&
			JceUtil.equals(lSeed, t.lSeed)
		);
	}

	public int hashCode(){
			try{
				throw new Exception("Need define key first!");
				}
				catch(Exception e){
				e.printStackTrace();
				} return 0;
	}
	
	public Object clone(){
	Object o = null;
	try{
			o = super.clone();
		} catch(CloneNotSupportedException e) {
	}
	return o;
	}

	public void writeTo(JceOutputStream _os){
		// A null list is skipped on write, but lSeed under tag 1 is always sent, even when it is
		// 0.
		if (null != vMoments) {
			_os.write(vMoments, 0);
		}
			_os.write(lSeed, 1);
	}

	public void readFrom(JceInputStream _is){
		if (null == cache_vMoments) {
			cache_vMoments = new ArrayList<MomentInfoMore>();
			MomentInfoMore elementTemplate = new MomentInfoMore();
			cache_vMoments.add(elementTemplate);
		}
	// The list is read before lSeed, following the tag order 0 then 1 that writeTo uses.
	setVMoments( _is.read(cache_vMoments, 0, false));
	setLSeed( _is.read(lSeed, 1, false));
	}
	
	public void display(StringBuilder _os, int _level){
		JceDisplayer _ds=new JceDisplayer(_os, _level);
		_ds.display(vMoments,"vMoments");
		_ds.display(lSeed,"lSeed");
	
	}
	
	public String className() {
		return "Show.GetMomentListByKeyWordRsp";
	}

	public String fullClassName(){
		return "com.duowan.Show.GetMomentListByKeyWordRsp";
	}
}
