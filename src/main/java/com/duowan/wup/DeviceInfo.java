/*
 * Describes the client device as a JCE struct: terminal type, model name, device id, system name
 * and version, and screen width and height. writeTo and readFrom pair each field with the same
 * tag. terminalType uses tag 0, the strings use tags 1 to 4, width uses 6 and height uses 7, so
 * tag 5 is unused. Every tag is optional on read. writeTo always emits terminalType but skips null
 * strings.
 */
package com.duowan.wup;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

/**
 * 设备信息
 */

public final class DeviceInfo extends JceStruct implements Cloneable {
	static int cache_terminalType;
	/**
	 * 终端类型
	 */
	public  int terminalType=1;
	/**
	 * 设备名称 如iphone6
	 */
	public  String deviceName="";
	/**
	 * 设备标识 如yymobile-android
	 */
	public  String deviceId="";
	/**
	 * 系统信息 如android
	 */
	public  String systemInfo="";
	/**
	 * 系统版本 如4.0.1
	 */
	public  String systemVer="";
	/**
	 * 宽像素
	 */
	public  String widthPixels="";
	/**
	 * 高像素
	 */
	public  String heightPixels="";


	public DeviceInfo(){
	}
	public DeviceInfo(int terminalType,String deviceName,String deviceId,String systemInfo,String systemVer,String widthPixels,String heightPixels){
		this.terminalType=terminalType;
		this.deviceName=deviceName;
		this.deviceId=deviceId;
		this.systemInfo=systemInfo;
		this.systemVer=systemVer;
		this.widthPixels=widthPixels;
		this.heightPixels=heightPixels;
	}
	@Override
	public boolean equals(Object obj){
		if(this==obj)
			return true;
		if(null==obj||getClass()!=obj.getClass())
			return false;
			DeviceInfo other=(DeviceInfo)obj;
		// Fields are compared one by one through JceUtil.equals, and the first mismatch returns
		// false.
		if(
  		!JceUtil.equals(terminalType,other.terminalType)||
  		!JceUtil.equals(deviceName,other.deviceName)||
  		!JceUtil.equals(deviceId,other.deviceId)||
  		!JceUtil.equals(systemInfo,other.systemInfo)||
  		!JceUtil.equals(systemVer,other.systemVer)||
  		!JceUtil.equals(widthPixels,other.widthPixels)||
  		!JceUtil.equals(heightPixels,other.heightPixels)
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
		_os.write(terminalType,0);
		if(null!=deviceName)
			_os.write(deviceName,1);
		if(null!=deviceId)
			_os.write(deviceId,2);
		if(null!=systemInfo)
			_os.write(systemInfo,3);
		if(null!=systemVer)
			_os.write(systemVer,4);
		// Width and height use tags 6 and 7. Renumbering them here without the same change in
		// readFrom would make the decoder put values into the wrong fields.
		if(null!=widthPixels)
			_os.write(widthPixels,6);
		if(null!=heightPixels)
			_os.write(heightPixels,7);
	}
	@Override
	public void readFrom(JceInputStream _is){
	// The current terminalType is passed as the first argument, which selects the int overload of
	// read for tag 0.
	terminalType=_is.read(terminalType,0,false);
	deviceName=_is.readString(1,false);
	deviceId=_is.readString(2,false);
	systemInfo=_is.readString(3,false);
	systemVer=_is.readString(4,false);
	widthPixels=_is.readString(6,false);
	heightPixels=_is.readString(7,false);
	}
	@Override
	public void display(StringBuilder _os,int _level){
		JceDisplayer _ds=new JceDisplayer(_os,_level);
		_ds.display(terminalType,"terminalType");
		_ds.display(deviceName,"deviceName");
		_ds.display(deviceId,"deviceId");
		_ds.display(systemInfo,"systemInfo");
		_ds.display(systemVer,"systemVer");
		_ds.display(widthPixels,"widthPixels");
		_ds.display(heightPixels,"heightPixels");
	}

}
