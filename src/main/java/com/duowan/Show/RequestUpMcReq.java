/*
 * Holds a request to raise or lower a hand for a room, as a JCE struct with ten fields, each with
 * a getter and setter. writeTo encodes the fields under tags 0 to 9, and readFrom decodes the same
 * tags in the same order, so the two must be changed together. equals and hashCode both cover all
 * ten fields, and display prints them in declaration order. Decoding sUser relies on cache_sUser,
 * a static UserId that every instance shares.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * 用于后台主播进行举手和放下的功能！
 */
public class RequestUpMcReq extends JceStruct implements Cloneable {

	/**
	 * 请求类型 0代表举手 1代表放下
	 */

	public int iType = 0; 
	public int getIType() {
		return iType;
	}
	public void setIType(int iType) {
		this.iType = iType;
	}

	/**
	 * UserId
	 */

	public UserId sUser = null; 
	public UserId getSUser() {
		return sUser;
	}
	public void setSUser(UserId sUser) {
		this.sUser = sUser;
	}

	/**
	 * 房间id
	 */

	public long lRoomId = 0L; 
	public long getLRoomId() {
		return lRoomId;
	}
	public void setLRoomId(long lRoomId) {
		this.lRoomId = lRoomId;
	}

	/**
	 * 举手的后台主播的昵称
	 */

	public String sName = ""; 
	public String getSName() {
		return sName;
	}
	public void setSName(String sName) {
		this.sName = sName;
	}

	/**
	 * 举手的后台主播的头像url
	 */

	public String sImageUrl = ""; 
	public String getSImageUrl() {
		return sImageUrl;
	}
	public void setSImageUrl(String sImageUrl) {
		this.sImageUrl = sImageUrl;
	}

	/**
	 * 举手的后台主播的性别
	 */

	public int iSex = 0; 
	public int getISex() {
		return iSex;
	}
	public void setISex(int iSex) {
		this.iSex = iSex;
	}

	/**
	 * 举手的后台主播的国家
	 */

	public String sCountry = ""; 
	public String getSCountry() {
		return sCountry;
	}
	public void setSCountry(String sCountry) {
		this.sCountry = sCountry;
	}
	
	public int iDevice = 0;
	public int getIDevice(){
		return iDevice;
	}
	public void setIDevice(int iDevice){
		this.iDevice = iDevice;
	}
	
	public String sVersion = "";
	public String getSVersion() {
		return sVersion;
	}
	public void setSVersion(String sVersion) {
		this.sVersion = sVersion;
	}
	
	public int iIndex = 0;
	public int getIIndex() {
		return iIndex;
	}
	public void setIIndex(int iIndex) {
		this.iIndex = iIndex;
	}
	
	/**
	 * Each setter receives the field's own initializer value, so a fresh request has iType 0,
	 * lRoomId 0, iSex 0, iDevice 0, iIndex 0, sUser null and empty strings.
	 */
	public RequestUpMcReq() {
		setIType(this.iType);
		setSUser(this.sUser);
		setLRoomId(this.lRoomId);
		setSName(this.sName);
		setSImageUrl(this.sImageUrl);
		setISex(this.iSex);
		setSCountry(this.sCountry);
		setIDevice(this.iDevice);
		setSVersion(this.sVersion);
		setIIndex(this.iIndex);
	}
	/**
	 * Arguments are stored as given, with no checks; a null sUser or null string is accepted, and
	 * writeTo then leaves its tag out.
	 */
	public RequestUpMcReq(int iType, UserId sUser, long lRoomId, String sName, String sImageUrl, int iSex, String sCountry,int iDevice ,String sVersion, int iIndex) {
		setIType(iType);
		setSUser(sUser);
		setLRoomId(lRoomId);
		setSName(sName);
		setSImageUrl(sImageUrl);
		setISex(iSex);
		setSCountry(sCountry);
		setIDevice(iDevice);
		setSVersion(sVersion);
		setIIndex(iIndex);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		RequestUpMcReq other = (RequestUpMcReq) o;

		// Two requests are equal only when all ten fields match under JceUtil.equals; the checks
		// stop at the first mismatch.
		return (JceUtil.equals(iType, other.iType)
				&& JceUtil.equals(sUser, other.sUser)
				&& JceUtil.equals(lRoomId, other.lRoomId)
				&& JceUtil.equals(sName, other.sName)
				&& JceUtil.equals(sImageUrl, other.sImageUrl)
				&& JceUtil.equals(iSex, other.iSex)
				&& JceUtil.equals(sCountry, other.sCountry)
				&& JceUtil.equals(iDevice, other.iDevice)
				&& JceUtil.equals(sVersion, other.sVersion)
				&& JceUtil.equals(iIndex, other.iIndex));
	}

	@Override
	public int hashCode() {
		// Hashes the same ten fields that equals compares, in the same order, so equal requests
		// get equal hash codes.
		return Arrays.hashCode(new int[] { JceUtil.hashCode(iType),
				JceUtil.hashCode(sUser), JceUtil.hashCode(lRoomId),
				JceUtil.hashCode(sName), JceUtil.hashCode(sImageUrl),
				JceUtil.hashCode(iSex), JceUtil.hashCode(sCountry),
				JceUtil.hashCode(iDevice),JceUtil.hashCode(sVersion),
				JceUtil.hashCode(iIndex) });
	}

	@Override
	public Object clone() {
		Object o = null;
		try {
			// Object.clone makes a shallow copy, so the clone shares the sUser object. If the
			// exception were ever caught, null would be returned.
			o = super.clone();
		} catch (CloneNotSupportedException e) {
		}
		return o;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		// Primitive fields are always written; only reference fields are guarded against null.
		_os.write(this.iType, 0);
		// A null sUser is skipped, so tag 1 is absent from the encoded bytes.
		if (this.sUser != null) {
			_os.write(this.sUser, 1);
		}
		_os.write(this.lRoomId, 2);
		if (this.sName != null) {
			_os.write(this.sName, 3);
		}
		if (this.sImageUrl != null) {
			_os.write(this.sImageUrl, 4);
		}
		_os.write(this.iSex, 5);
		if (this.sCountry != null) {
			_os.write(this.sCountry, 6);
		}
		
		_os.write(this.iDevice, 7);
		
		if (this.sVersion != null) {
			_os.write(this.sVersion, 8);
		}
		
		_os.write(this.iIndex, 9);
	}

	@Override
	public void readFrom(JceInputStream _is) {
		// Each numeric read passes the current field value as its fallback and false as "not
		// required", so an encoding without that tag still decodes.
		setIType(_is.read(this.iType, 0, false));
		// Created on first decode only; read uses it to learn which struct type sits under tag 1.
		if (null == cache_sUser) {
			cache_sUser = new UserId();
		}
		setSUser((UserId) _is.read(cache_sUser, 1, false));
		setLRoomId(_is.read(this.lRoomId, 2, false));
		setSName(_is.readString(3, false));
		setSImageUrl(_is.readString(4, false));
		setISex(_is.read(this.iSex, 5, false));
		setSCountry(_is.readString(6, false));
		
		setIDevice(_is.read(this.iDevice, 7, false));
		setSVersion(_is.readString(8, false));
		
		setIIndex(_is.read(this.iIndex, 9, false));
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(iType, "iType");
		_ds.display(sUser, "sUser");
		_ds.display(lRoomId, "lRoomId");
		_ds.display(sName, "sName");
		_ds.display(sImageUrl, "sImageUrl");
		_ds.display(iSex, "iSex");
		_ds.display(sCountry, "sCountry");
		_ds.display(iDevice,"iDevice");
		_ds.display(sVersion,"sVersion");
		_ds.display(iIndex,"iIndex");
	}

	/**
	 * Shared by every RequestUpMcReq; used only as the decode template in readFrom.
	 */
	static UserId cache_sUser;

	/**
	 * Returns the module-qualified name, without the com.duowan package prefix that fullClassName
	 * adds.
	 */
	public String className() {
		return "Show.RequestUpMcReq";
	}

	public String fullClassName() {
		return "com.duowan.Show.RequestUpMcReq";
	}
}
