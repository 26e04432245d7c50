/*
 * Carries a login identity (uid, passport, version, biztoken) and serializes it as a JCE struct
 * with tags 0 to 3. writeTo and readFrom must keep the same tag for each field. uid is the only
 * required tag; the other three are optional and are skipped on write when null.
 */
package com.duowan.wup;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

/**
 * 登录 Cookie 数据结构
 */

public final class Cookie extends JceStruct implements Cloneable {
	/**
	 * 登录到yy的uid
	 */
	public  String uid="";
	/**
	 * 登录到yy的passport
	 */
	public  String passport="";
	/**
	 * version
	 */
	public  String version="";
	/**
	 * biztoken
	 */
	public  String biztoken="";


	public Cookie(){
	}
	public Cookie(String uid,String passport,String version,String biztoken){
		this.uid=uid;
		this.passport=passport;
		this.version=version;
		this.biztoken=biztoken;
	}
	/**
	 * Only another Cookie can be equal, and only when all four fields match through
	 * JceUtil.equals.
	 */
	@Override
	public boolean equals(Object obj){
		if(this==obj)
			return true;
		if(null==obj||getClass()!=obj.getClass())
			return false;
			Cookie other=(Cookie)obj;
		if(
  		!JceUtil.equals(uid,other.uid)||
  		!JceUtil.equals(passport,other.passport)||
  		!JceUtil.equals(version,other.version)||
  		!JceUtil.equals(biztoken,other.biztoken)
		)
			return false;
		return true;
	}
	@Override
	public int hashCode(){
		try{
			throw new Exception("Need define key first!");
		}catch(Exception ex){
			ex.printStackTrace();
		}
			return 0;
		}
	@Override
	public Object clone(){
		Object o=null;
		try{ o=super.clone(); }catch(CloneNotSupportedException ex){}
			return o;
		}
	@Override
	public void writeTo(JceOutputStream _os){
		// uid is written without a null check because readFrom reads tag 0 as required.
		_os.write(uid,0);
		if(null!=passport)
			_os.write(passport,1);
		if(null!=version)
			_os.write(version,2);
		if(null!=biztoken)
			_os.write(biztoken,3);
	}
	@Override
	public void readFrom(JceInputStream _is){
	uid=_is.readString(0,true);
	// Tags 1 to 3 are read as optional, so a stream that omits them still decodes.
	passport=_is.readString(1,false);
	version=_is.readString(2,false);
	biztoken=_is.readString(3,false);
	}
	@Override
	public void display(StringBuilder _os,int _level){
		// Appends each field under its name at the given indent level.
		JceDisplayer _ds=new JceDisplayer(_os,_level);
		_ds.display(uid,"uid");
		_ds.display(passport,"passport");
		_ds.display(version,"version");
		_ds.display(biztoken,"biztoken");
	}

}
