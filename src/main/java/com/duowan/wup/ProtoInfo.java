/*
 * Holds app and protocol details for the login interface as seven strings: app sign and version,
 * SDK version, lcid, client IP, channel and country code. Both constructors and readFrom set
 * fields through the setters, so logic added to a setter affects construction and decoding alike.
 * The seven fields map to JCE tags 0 to 6. Every tag is optional on read and is skipped on write
 * when null.
 */
package com.duowan.wup;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

/**
 * 登录接口协议相关信息
 */

public final class ProtoInfo extends JceStruct implements Cloneable {
	/**
	 * 应用标识
	 */
	public String appSign="";
	/**
	 * 应用版本
	 */
	public String appVer="";
	/**
	 * SDK版本
	 */
	public String sdkVer="";
	/**
	 * lcid
	 */
	public String lcid="";
	/**
	 * 客户端IP
	 */
	public String clientIp="";
	/**
	 * 客户端channel
	 */
	public String channel="";
	/**
	 * 国家代码
	 */
	public String countryCode="";


	/**
	 * Field initializers run before this body, so each setter is handed the field's own initial
	 * value and the field keeps it.
	 */
	public ProtoInfo() {
		this.setAppSign(appSign);
		this.setAppVer(appVer);
		this.setSdkVer(sdkVer);
		this.setLcid(lcid);
		this.setClientIp(clientIp);
		this.setChannel(channel);
		this.setCountryCode(countryCode);
	}
	/**
	 * Arguments are stored as given. A null argument stays null, and writeTo then omits that tag.
	 */
	public ProtoInfo(String appSign,String appVer,String sdkVer,String lcid,String clientIp,String channel,String countryCode) {
		this.setAppSign(appSign);
		this.setAppVer(appVer);
		this.setSdkVer(sdkVer);
		this.setLcid(lcid);
		this.setClientIp(clientIp);
		this.setChannel(channel);
		this.setCountryCode(countryCode);
	}
	/**
	 * Plain accessors with no checks, and the setters accept null.
	 */
	public String getAppSign() {
		return appSign;
	}
	public void setAppSign(String appSign) {
		this.appSign = appSign;
	}
	public String getAppVer() {
		return appVer;
	}
	public void setAppVer(String appVer) {
		this.appVer = appVer;
	}
	public String getSdkVer() {
		return sdkVer;
	}
	public void setSdkVer(String sdkVer) {
		this.sdkVer = sdkVer;
	}
	public String getLcid() {
		return lcid;
	}
	public void setLcid(String lcid) {
		this.lcid = lcid;
	}
	public String getClientIp() {
		return clientIp;
	}
	public void setClientIp(String clientIp) {
		this.clientIp = clientIp;
	}
	public String getChannel() {
		return channel;
	}
	public void setChannel(String channel) {
		this.channel = channel;
	}
	public String getCountryCode() {
		return countryCode;
	}
	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}
	/**
	 * Requires an exact class match and compares all seven fields through JceUtil.equals.
	 */
	@Override
	public boolean equals(Object obj) {
		if(this == obj) return true;
		if(null == obj || (getClass() != obj.getClass()))
				return false;
		ProtoInfo other = (ProtoInfo)obj;
		if(
				!JceUtil.equals(this.appSign, other.appSign) || 
				!JceUtil.equals(this.appVer, other.appVer) || 
				!JceUtil.equals(this.sdkVer, other.sdkVer) || 
				!JceUtil.equals(this.lcid, other.lcid) || 
				!JceUtil.equals(this.clientIp, other.clientIp) || 
				!JceUtil.equals(this.channel, other.channel) || 
				!JceUtil.equals(this.countryCode, other.countryCode)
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
		// Every field is optional here, so an instance with all fields null writes no tags at all.
		if(null != this.appSign)
			out.write(this.appSign, 0);
		if(null != this.appVer)
			out.write(this.appVer, 1);
		if(null != this.sdkVer)
			out.write(this.sdkVer, 2);
		if(null != this.lcid)
			out.write(this.lcid, 3);
		if(null != this.clientIp)
			out.write(this.clientIp, 4);
		if(null != this.channel)
			out.write(this.channel, 5);
		if(null != this.countryCode)
			out.write(this.countryCode, 6);
	}
	@Override
	public void readFrom(JceInputStream in) {
		// Tags are read in ascending order 0 to 6, the same order writeTo uses, and each value
		// goes through its setter.
		this.setAppSign(in.readString(0,false));
		this.setAppVer(in.readString(1,false));
		this.setSdkVer(in.readString(2,false));
		this.setLcid(in.readString(3,false));
		this.setClientIp(in.readString(4,false));
		this.setChannel(in.readString(5,false));
		this.setCountryCode(in.readString(6,false));
	}
	@Override
	public void display(StringBuilder sb, int level) {
		// Appends the seven fields under their names at the given level.
		JceDisplayer disp = new JceDisplayer(sb, level); 
		disp.display(this.appSign, "appSign");
		disp.display(this.appVer, "appVer"); 
		disp.display(this.sdkVer, "sdkVer");
		disp.display(this.lcid, "lcid");
		disp.display(this.clientIp, "clientIp");
		disp.display(this.channel, "channel");
		disp.display(this.countryCode, "countryCode");
	}
	/**
	 * Both name methods return fixed literals that a rename does not update.
	 */
	public  String className() {
		return "wup.ProtoInfo";
	}
	public  String fullClassName() {
		return "com.duowan.wup.ProtoInfo";
	}
}
