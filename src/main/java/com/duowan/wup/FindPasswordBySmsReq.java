/*
 * Holds the request that resets a password with an SMS code. It carries a required request header
 * and mobile number, optional protocol and device info as nested structs, the new password, the
 * code, and the SMS session data. writeTo emits tags 0 to 6 in ascending order, always writing
 * header and mobile and skipping other null fields. readFrom reads the same tags back with header
 * and mobile required. Nested structs serialize themselves through their own writeTo and readFrom.
 */
package com.duowan.wup;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

/**
 * 短信验证重置密码的请求数据
 */

public final class FindPasswordBySmsReq extends JceStruct implements Cloneable {
	/**
	 * 请求头
	 */
	public RequestHeader header=null;
	/**
	 * 用户所属的APP以及版本信息
	 */
	public ProtoInfo protoInfo=null;
	/**
	 * 设备信息，可选
	 */
	public DeviceInfo deviceInfo=null;
	/**
	 * 手机号
	 */
	public String mobile="";
	/**
	 * 重置的新密码
	 */
	public String newPassword="";
	/**
	 * 验证码
	 */
	public String smsCode="";
	/**
	 * 短信验证码会话信息
	 */
	public String sessionData="";


	public FindPasswordBySmsReq() {
	}
	public FindPasswordBySmsReq(RequestHeader header,ProtoInfo protoInfo,DeviceInfo deviceInfo,String mobile,String newPassword,String smsCode,String sessionData) {
		this.header = header;
		this.protoInfo = protoInfo;
		this.deviceInfo = deviceInfo;
		this.mobile = mobile;
		this.newPassword = newPassword;
		this.smsCode = smsCode;
		this.sessionData = sessionData;
	}
	@Override
	public boolean equals(Object obj) {
		if(this == obj) return true;
		// The getClass comparison means only exact FindPasswordBySmsReq instances can be equal.
		if(null == obj || (getClass() != obj.getClass()))
				return false;
		FindPasswordBySmsReq other = (FindPasswordBySmsReq)obj;
		if(
				!JceUtil.equals(this.header, other.header) || 
				!JceUtil.equals(this.protoInfo, other.protoInfo) || 
				!JceUtil.equals(this.deviceInfo, other.deviceInfo) || 
				!JceUtil.equals(this.mobile, other.mobile) || 
				!JceUtil.equals(this.newPassword, other.newPassword) || 
				!JceUtil.equals(this.smsCode, other.smsCode) || 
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
		// header and mobile are not null-checked, which matches the required flag on tags 0 and 3
		// in readFrom.
		out.write(this.header, 0);
		if(null != this.protoInfo)
			out.write(this.protoInfo, 1);
		if(null != this.deviceInfo)
			out.write(this.deviceInfo, 2);
		out.write(this.mobile, 3);
		if(null != this.newPassword)
			out.write(this.newPassword, 4);
		if(null != this.smsCode)
			out.write(this.smsCode, 5);
		if(null != this.sessionData)
			out.write(this.sessionData, 6);
	}
	/**
	 * These shared static instances are created lazily on the first readFrom call and then reused
	 * by every later call on any instance.
	 */
	static RequestHeader cache_header;
	static ProtoInfo cache_protoInfo;
	static DeviceInfo cache_deviceInfo;
	@Override
	public void readFrom(JceInputStream in) {
		if(null==cache_header)
			cache_header=new RequestHeader();
		// in.read takes the cached instance and the tag, and its result is cast to RequestHeader
		// before being stored.
		this.header=(RequestHeader)in.read(cache_header,0,true);
		if(null==cache_protoInfo)
			cache_protoInfo=new ProtoInfo();
		this.protoInfo=(ProtoInfo)in.read(cache_protoInfo,1,false);
		if(null==cache_deviceInfo)
			cache_deviceInfo=new DeviceInfo();
		this.deviceInfo=(DeviceInfo)in.read(cache_deviceInfo,2,false);
		// Reading mobile as required mirrors its unconditional write in writeTo.
		this.mobile=in.readString(3,true);
		this.newPassword=in.readString(4,false);
		this.smsCode=in.readString(5,false);
		this.sessionData=in.readString(6,false);
	}
	@Override
	public void display(StringBuilder sb, int level) {
		// Appends every field, nested structs included, at the given level.
		JceDisplayer disp = new JceDisplayer(sb, level); 
		disp.display(this.header, "header");
		disp.display(this.protoInfo, "protoInfo");
		disp.display(this.deviceInfo, "deviceInfo");
		disp.display(this.mobile, "mobile");
		disp.display(this.newPassword, "newPassword");
		disp.display(this.smsCode, "smsCode");
		disp.display(this.sessionData, "sessionData");
	}
}
