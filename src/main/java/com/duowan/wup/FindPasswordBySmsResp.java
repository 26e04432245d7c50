/*
 * Holds the reply to an SMS password reset: a required response header at tag 0 and optional
 * session data at tag 1. writeTo always writes the header and skips null session data. readFrom
 * reads both tags back in the same order.
 */
package com.duowan.wup;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

/**
 * 短信验证重置密码的返回数据
 */

public final class FindPasswordBySmsResp extends JceStruct implements Cloneable {
	/**
	 * 响应头
	 */
	public ResponseHeader header=null;
	/**
	 * 短信验证码会话信息
	 */
	public String sessionData="";


	public FindPasswordBySmsResp() {
	}
	public FindPasswordBySmsResp(ResponseHeader header,String sessionData) {
		this.header = header;
		this.sessionData = sessionData;
	}
	@Override
	public boolean equals(Object obj) {
		if(this == obj) return true;
		// Null, or an instance of any other class, is never equal.
		if(null == obj || (getClass() != obj.getClass()))
				return false;
		FindPasswordBySmsResp other = (FindPasswordBySmsResp)obj;
		if(
				!JceUtil.equals(this.header, other.header) || 
				!JceUtil.equals(this.sessionData, other.sessionData)
				)
			return false;
		return true;
	}
	@Override
	public int hashCode() {
		try
		{
			throw new Exception("Need define key first!");
		}catch (Exception exc)
		{
			exc.printStackTrace();
		}
			return 0;
		}
	@Override
	public Object clone() {
		Object o = null;
		try
		{
		o = super.clone();
		}catch (CloneNotSupportedException ex2) {
		}
		return o;
	}
	@Override
	public void writeTo(JceOutputStream out) {
		out.write(this.header, 0);
		if(null != this.sessionData)
			out.write(this.sessionData, 1);
	}
	/**
	 * Created on the first readFrom call and shared by every later call on any instance.
	 */
	static ResponseHeader cache_header;
	@Override
	public void readFrom(JceInputStream in) {
		if(null==cache_header)
			cache_header=new ResponseHeader();
		// Tag 0 is required here, matching the unconditional header write in writeTo.
		this.header=(ResponseHeader)in.read(cache_header,0,true);
		this.sessionData=in.readString(1,false);
	}
	@Override
	public void display(StringBuilder sb, int level) {
		// Appends header and then sessionData at the given level.
		JceDisplayer disp = new JceDisplayer(sb, level); 
		disp.display(this.header, "header");
		disp.display(this.sessionData, "sessionData");
	}
}
