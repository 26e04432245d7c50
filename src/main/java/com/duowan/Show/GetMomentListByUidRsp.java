/*
 * Reply carrying a user's moments, with a list of MomentInfoMore under tag 0 and a long lSeed
 * under tag 1. writeTo and readFrom use matching tags, and the list is decoded against a static
 * one-element template created on the first read. display prints both fields for debugging.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * 		获取个人动态	RSP
 */
public final class GetMomentListByUidRsp extends JceStruct implements Cloneable {
	/**
	 * Shared template list, filled lazily with one empty MomentInfoMore so that readFrom can tell
	 * the stream the element type.
	 */
	static ArrayList<MomentInfoMore> cache_vMoments;
	
	public ArrayList<MomentInfoMore> vMoments = null;
	public long lSeed = 0l;
	
	public GetMomentListByUidRsp(){
		setVMoments(vMoments);
		setLSeed(lSeed);
	}

	public GetMomentListByUidRsp(ArrayList<MomentInfoMore> vMoments, long lSeed){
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

	public boolean equals(Object o){
	if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		GetMomentListByUidRsp t = (GetMomentListByUidRsp) o;
			return (
			JceUtil.equals(vMoments, t.vMoments)&&
			JceUtil.equals(lSeed, t.lSeed)
		);
	}

	/**
	 * Returns 0 for every instance after printing a stack trace, so all instances fall into the
	 * same hash bucket.
	 */
	public int hashCode(){
			try{
				throw new Exception("Need define key first!");
				}
				catch(Exception e){
				e.printStackTrace();
				} return 0;
	}
	
	/**
	 * Object.clone copies only the reference to vMoments, so the copy and the original share one
	 * list.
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
		// A null list is not written at all, so tag 0 is then missing from the stream.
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
	// Same tag order as writeTo: the list at tag 0, then lSeed at tag 1.
	setVMoments( _is.read(cache_vMoments, 0, false));
	setLSeed( _is.read(lSeed, 1, false));
	}
	
	public void display(StringBuilder _os, int _level){
		JceDisplayer _ds=new JceDisplayer(_os, _level);
		_ds.display(vMoments,"vMoments");
		_ds.display(lSeed,"lSeed");
	
	}
	
	public String className() {
		return "Show.GetMomentListByUidRsp";
	}

	public String fullClassName(){
		return "com.duowan.Show.GetMomentListByUidRsp";
	}
}
