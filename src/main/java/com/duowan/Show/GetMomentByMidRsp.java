/*
 * Reply to a single-moment lookup, carrying an int result code iRet under tag 0 and a
 * MomentInfoMore under tag 1. Unlike the request types, the primitive field comes first here, so
 * readFrom reads iRet before it builds the template for tMoment. equals compares both fields
 * through JceUtil.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

/**
 * 		根据动态ID获取动态	RSP
 */
public final class GetMomentByMidRsp extends JceStruct implements Cloneable {
	/**
	 * A shared MomentInfoMore created lazily on the first read and used only as the decoding
	 * template for tag 1.
	 */
	static MomentInfoMore cache_tMoment;
	
	public int iRet = 0;
	public MomentInfoMore tMoment = null;
	
	public GetMomentByMidRsp(){
		setIRet(iRet);
		setTMoment(tMoment);
	}

	public GetMomentByMidRsp(int iRet, MomentInfoMore tMoment){
		setIRet(iRet);
		setTMoment(tMoment);
	}
	public int getIRet(){
		return this.iRet;
	}

	public void setIRet(int iRet){
		this.iRet = iRet;
	}

	public MomentInfoMore getTMoment(){
		return this.tMoment;
	}

	public void setTMoment(MomentInfoMore tMoment){
		this.tMoment = tMoment;
	}

	public boolean equals(Object o){
	if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		GetMomentByMidRsp t = (GetMomentByMidRsp) o;
			return (
			JceUtil.equals(iRet, t.iRet)&&
			JceUtil.equals(tMoment, t.tMoment)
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
	
	/**
	 * The copy is shallow, so the cloned reply and the original point at the same tMoment object.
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
			// iRet is always written, even when it is 0; a null tMoment is omitted, so the stream
			// then has no tag 1.
			_os.write(iRet, 0);
		if (null != tMoment) {
			_os.write(tMoment, 1);
		}
	}

	public void readFrom(JceInputStream _is){
	setIRet( _is.read(iRet, 0, false));
		if (null == cache_tMoment) {
			cache_tMoment = new MomentInfoMore();
		}
	// The cast restores the MomentInfoMore type from the generic struct read; it must use tag 1,
	// as writeTo does.
	setTMoment( (MomentInfoMore)_is.read(cache_tMoment, 1, false));
	}
	
	public void display(StringBuilder _os, int _level){
		JceDisplayer _ds=new JceDisplayer(_os, _level);
		_ds.display(iRet,"iRet");
		_ds.display(tMoment,"tMoment");
	
	}
	
	public String className() {
		return "Show.GetMomentByMidRsp";
	}

	public String fullClassName(){
		return "com.duowan.Show.GetMomentByMidRsp";
	}
}
