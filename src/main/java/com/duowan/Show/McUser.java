/*
 * Holds one user record as a JCE struct that is serialized field by field under fixed numeric tags
 * 0 to 16. writeTo emits the fields in ascending tag order and readFrom decodes them in the same
 * order through the setters, so the two methods must change together whenever a field is added or
 * renumbered. The privilege list is the only nested collection, and readFrom decodes it against a
 * static prototype list shared by every instance. equals and hashCode cover the same seventeen
 * fields, and display renders them by name into a StringBuilder.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * mc使用
 */
public class McUser extends JceStruct implements Cloneable {

	/**
	 * Each public field travels under one tag, numbered in declaration order from 0 for lUid to 16
	 * for isNewer; the getters and setters below only read and assign these fields, with no
	 * checks.
	 */
	public long lUid;
	public String sName;
	public String sImageUrl;
	public int iIndex;
	public long sStreamKey;
	public int iSex;
	public int iType;
	public String sCountry;
	public int iLevel;
	public String sJson;
	/**
	 * Starts null and may stay null, in which case writeTo leaves tag 10 out of the stream
	 * entirely.
	 */
	public ArrayList<UserActivityPrivilege> vPrivilegeList;
	public int isLocked;
	public int isForbidden;
	public long lRoomId;
	public int iScore;
	public int iAge;
	public int isNewer;

	/**
	 * Sets every string to the empty value and every number to zero, so writeTo on a fresh
	 * instance still emits all the string tags; only the privilege list is left null and therefore
	 * omitted.
	 */
	public McUser()
	{
		this.lUid = 0L;

		this.sName = "";

		this.sImageUrl = "";

		this.iIndex = 0;

		this.sStreamKey = 0L;

		this.iSex = 0;

		this.iType = 0;

		this.sCountry = "";

		this.iLevel = 0;

		this.sJson = "";

		this.vPrivilegeList = null;

		this.isLocked = 0;

		this.isForbidden = 0;

		this.lRoomId = 0L;

		this.iScore = 0;

		this.iAge = 0;

		this.isNewer = 0;

		// These setter calls store back the values just assigned, so the state after construction
		// is the same as after the assignments alone.
		setLUid(this.lUid);
		setSName(this.sName);
		setSImageUrl(this.sImageUrl);
		setIIndex(this.iIndex);
		setSStreamKey(this.sStreamKey);
		setISex(this.iSex);
		setIType(this.iType);
		setSCountry(this.sCountry);
		setILevel(this.iLevel);
		setSJson(this.sJson);
		setVPrivilegeList(this.vPrivilegeList);
		setIsLocked(this.isLocked);
		setIsForbidden(this.isForbidden);
		setLRoomId(this.lRoomId);
		setIScore(this.iScore);
		setIAge(this.iAge);
		setIsNewer(this.isNewer);
	}
	/**
	 * Stores each argument exactly as given: the list reference is kept rather than copied, so
	 * later changes to the caller's list show through this object. Strings or a list passed as
	 * null are accepted and are then skipped by writeTo.
	 */
	public McUser(long lUid, String sName, String sImageUrl, int iIndex, long sStreamKey, int iSex, int iType, String sCountry, int iLevel, String sJson, ArrayList<UserActivityPrivilege> vPrivilegeList, int isLocked, int isForbidden, long lRoomId, int iScore, int iAge, int isNewer) {
		this.lUid = lUid;
		this.sName = sName;
		this.sImageUrl = sImageUrl;
		this.iIndex = iIndex;
		this.sStreamKey = sStreamKey;
		this.iSex = iSex;
		this.iType = iType;
		this.sCountry = sCountry;
		this.iLevel = iLevel;
		this.sJson = sJson;
		this.vPrivilegeList = vPrivilegeList;
		this.isLocked = isLocked;
		this.isForbidden = isForbidden;
		this.lRoomId = lRoomId;
		this.iScore = iScore;
		this.iAge = iAge;
		this.isNewer = isNewer;
	}

	public long getLUid(){
		return this.lUid;
	}
	public void setLUid(long lUid){
		this.lUid = lUid;
	}
	public String getSName(){
		return this.sName;
	}
	public void setSName(String sName){
		this.sName = sName;
	}
	public String getSImageUrl(){
		return this.sImageUrl;
	}
	public void setSImageUrl(String sImageUrl){
		this.sImageUrl = sImageUrl;
	}
	public int getIIndex(){
		return this.iIndex;
	}
	public void setIIndex(int iIndex){
		this.iIndex = iIndex;
	}
	public long getSStreamKey(){
		return this.sStreamKey;
	}
	public void setSStreamKey(long sStreamKey){
		this.sStreamKey = sStreamKey;
	}
	public int getISex(){
		return this.iSex;
	}
	public void setISex(int iSex){
		this.iSex = iSex;
	}
	public int getIType(){
		return this.iType;
	}
	public void setIType(int iType){
		this.iType = iType;
	}
	public String getSCountry(){
		return this.sCountry;
	}
	public void setSCountry(String sCountry){
		this.sCountry = sCountry;
	}
	public int getILevel(){
		return this.iLevel;
	}
	public void setILevel(int iLevel){
		this.iLevel = iLevel;
	}
	public String getSJson(){
		return this.sJson;
	}
	public void setSJson(String sJson){
		this.sJson = sJson;
	}
	public ArrayList<UserActivityPrivilege> getVPrivilegeList(){
		return this.vPrivilegeList;
	}
	public void setVPrivilegeList(ArrayList<UserActivityPrivilege> vPrivilegeList){
		this.vPrivilegeList = vPrivilegeList;
	}
	public int getIsLocked(){
		return this.isLocked;
	}
	public void setIsLocked(int isLocked){
		this.isLocked = isLocked;
	}
	public int getIsForbidden(){
		return this.isForbidden;
	}
	public void setIsForbidden(int isForbidden){
		this.isForbidden = isForbidden;
	}
	public long getLRoomId(){
		return this.lRoomId;
	}
	public void setLRoomId(long lRoomId){
		this.lRoomId = lRoomId;
	}
	public int getIScore(){
		return this.iScore;
	}
	public void setIScore(int iScore){
		this.iScore = iScore;
	}
	public int getIAge(){
		return this.iAge;
	}
	public void setIAge(int iAge){
		this.iAge = iAge;
	}
	public int getIsNewer(){
		return this.isNewer;
	}
	public void setIsNewer(int isNewer){
		this.isNewer = isNewer;
	}

	/**
	 * Two users are equal only when they have the same runtime class and all seventeen fields
	 * match through JceUtil.equals, including the privilege list, so a subclass instance never
	 * equals a plain McUser.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || this.getClass() != obj.getClass())
			return false;
		McUser other = (McUser) obj;
		return (JceUtil.equals(this.lUid, other.lUid)) && (JceUtil.equals(this.sName, other.sName)) && (JceUtil.equals(this.sImageUrl, other.sImageUrl)) && (JceUtil.equals(this.iIndex, other.iIndex)) && (JceUtil.equals(this.sStreamKey, other.sStreamKey)) && (JceUtil.equals(this.iSex, other.iSex)) && (JceUtil.equals(this.iType, other.iType)) && (JceUtil.equals(this.sCountry, other.sCountry)) && (JceUtil.equals(this.iLevel, other.iLevel)) && (JceUtil.equals(this.sJson, other.sJson)) && (JceUtil.equals(this.vPrivilegeList, other.vPrivilegeList)) && (JceUtil.equals(this.isLocked, other.isLocked)) && (JceUtil.equals(this.isForbidden, other.isForbidden)) && (JceUtil.equals(this.lRoomId, other.lRoomId)) && (JceUtil.equals(this.iScore, other.iScore)) && (JceUtil.equals(this.iAge, other.iAge)) && (JceUtil.equals(this.isNewer, other.isNewer));
	}

	/**
	 * Folds the same seventeen fields in tag order with the multiply-by-31 step, so objects that
	 * are equal under equals get equal hashes. Adding a field to only one of the two methods
	 * breaks that. With just two fields whose hashes are a and b, the result would be
	 * 31*(31*1+a)+b.
	 */
	@Override
	public int hashCode() {
		int __result = 1;
		__result = 31 * __result + JceUtil.hashCode(this.lUid);
		__result = 31 * __result + JceUtil.hashCode(this.sName);
		__result = 31 * __result + JceUtil.hashCode(this.sImageUrl);
		__result = 31 * __result + JceUtil.hashCode(this.iIndex);
		__result = 31 * __result + JceUtil.hashCode(this.sStreamKey);
		__result = 31 * __result + JceUtil.hashCode(this.iSex);
		__result = 31 * __result + JceUtil.hashCode(this.iType);
		__result = 31 * __result + JceUtil.hashCode(this.sCountry);
		__result = 31 * __result + JceUtil.hashCode(this.iLevel);
		__result = 31 * __result + JceUtil.hashCode(this.sJson);
		__result = 31 * __result + JceUtil.hashCode(this.vPrivilegeList);
		__result = 31 * __result + JceUtil.hashCode(this.isLocked);
		__result = 31 * __result + JceUtil.hashCode(this.isForbidden);
		__result = 31 * __result + JceUtil.hashCode(this.lRoomId);
		__result = 31 * __result + JceUtil.hashCode(this.iScore);
		__result = 31 * __result + JceUtil.hashCode(this.iAge);
		__result = 31 * __result + JceUtil.hashCode(this.isNewer);
		return __result;
	}

	/**
	 * Returns a shallow copy from Object.clone, so the copy shares the same privilege list and
	 * strings with the original; if CloneNotSupportedException is thrown, it is swallowed and null
	 * is returned.
	 */
	public Object clone()
	{
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex){
		}
		return o;
	}

	/**
	 * Writes the numeric fields unconditionally and the string and list fields only when they are
	 * non-null, each under its own tag in ascending order. The tag numbers are the contract with
	 * readFrom and with any other decoder of this stream.
	 */
	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.lUid, 0);
		if (null != this.sName) {
			_os.write(this.sName, 1);
		}
		if (null != this.sImageUrl) {
			_os.write(this.sImageUrl, 2);
		}
		_os.write(this.iIndex, 3);
		_os.write(this.sStreamKey, 4);
		_os.write(this.iSex, 5);
		_os.write(this.iType, 6);
		if (null != this.sCountry) {
			_os.write(this.sCountry, 7);
		}
		_os.write(this.iLevel, 8);
		if (null != this.sJson) {
			_os.write(this.sJson, 9);
		}
		if (null != this.vPrivilegeList) {
			_os.write(this.vPrivilegeList, 10);
		}
		_os.write(this.isLocked, 11);
		_os.write(this.isForbidden, 12);
		_os.write(this.lRoomId, 13);
		_os.write(this.iScore, 14);
		_os.write(this.iAge, 15);
		_os.write(this.isNewer, 16);
	}

	/**
	 * Prototype list shared by all McUser instances, created on the first readFrom call and reused
	 * afterwards. It serves as a type template holding one empty UserActivityPrivilege.
	 */
	static ArrayList<UserActivityPrivilege> cache_vPrivilegeList;
	/**
	 * Reads each tag in the same order that writeTo writes it and passes every value through its
	 * setter. The false argument marks each read as optional, and the primitive reads pass the
	 * current field value along with the tag.
	 */
	public void readFrom(JceInputStream _is)
	{
		setLUid( _is.read(this.lUid, 0, false));
		setSName( _is.readString(1, false));
		setSImageUrl( _is.readString(2, false));
		setIIndex( _is.read(this.iIndex, 3, false));
		setSStreamKey( _is.read(this.sStreamKey, 4, false));
		setISex( _is.read(this.iSex, 5, false));
		setIType( _is.read(this.iType, 6, false));
		setSCountry( _is.readString(7, false));
		setILevel( _is.read(this.iLevel, 8, false));
		setSJson( _is.readString(9, false));
		// Built lazily with one element so the stream has a sample element to decode the list
		// items against; later calls skip this block.
		if (null == cache_vPrivilegeList) {
			cache_vPrivilegeList = new ArrayList<UserActivityPrivilege>();
			UserActivityPrivilege tmp_cache_vPrivilegeList_elem = new UserActivityPrivilege();
			cache_vPrivilegeList.add(tmp_cache_vPrivilegeList_elem);
		}
		// The decoded list replaces any list set before this call; reading tag 10 between tags 9
		// and 11 mirrors writeTo's order.
		setVPrivilegeList(_is.read(cache_vPrivilegeList, 10, false));
		setIsLocked( _is.read(this.isLocked, 11, false));
		setIsForbidden( _is.read(this.isForbidden, 12, false));
		setLRoomId( _is.read(this.lRoomId, 13, false));
		setIScore( _is.read(this.iScore, 14, false));
		setIAge( _is.read(this.iAge, 15, false));
		setIsNewer( _is.read(this.isNewer, 16, false));
	}

	/**
	 * Appends each field with its name at the given indent level, in tag order; the privilege list
	 * is handed to JceDisplayer as a whole.
	 */
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os,_level);
		_ds.display(this.lUid, "lUid");
		_ds.display(this.sName, "sName");
		_ds.display(this.sImageUrl, "sImageUrl");
		_ds.display(this.iIndex, "iIndex");
		_ds.display(this.sStreamKey, "sStreamKey");
		_ds.display(this.iSex, "iSex");
		_ds.display(this.iType, "iType");
		_ds.display(this.sCountry, "sCountry");
		_ds.display(this.iLevel, "iLevel");
		_ds.display(this.sJson, "sJson");
		_ds.display(this.vPrivilegeList, "vPrivilegeList");
		_ds.display(this.isLocked, "isLocked");
		_ds.display(this.isForbidden, "isForbidden");
		_ds.display(this.lRoomId, "lRoomId");
		_ds.display(this.iScore, "iScore");
		_ds.display(this.iAge, "iAge");
		_ds.display(this.isNewer, "isNewer");
	}

	/**
	 * Both names are fixed literals, so moving or renaming the Java class does not change what
	 * these two methods report.
	 */
	public String className() {
		return "Show.McUser";
	}

	public String fullClassName() {
		return "com.duowan.Show.McUser";
	}

}
