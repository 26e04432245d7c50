/*
 * Carries the reply for an audio PK room query. It holds iRet and an error message, PK timing and
 * status, punishment details, head counts and scores for each team, a nested AudioPkResult and the
 * server's current time. writeTo and readFrom move all twenty fields through a JCE stream under
 * tags 0 to 19, and both methods must keep the same pairing of tag to field. To cross Android IPC,
 * the object is first JCE-encoded into one byte array that goes into the Parcel, and CREATOR
 * decodes that array back into a fresh instance through readFrom. equals, hashCode and display all
 * walk the same twenty fields in tag order.
 */
package com.duowan.Show;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class GetAudioPkRoomInfoRsp extends JceStruct implements Cloneable, Parcelable {

	public int iRet = 0;

	//错误信息
	public String sErrMsg = "";

	//pk的id
	public long lPkId = 0L;

	//pk开始时间
	public long lPkStartTime = 0L;

	public int iStatus = 0;

	/**
	 * Starts at 1 rather than 0. Because readFrom passes the current value as its fallback, a
	 * message lacking tag 5 leaves this at 1.
	 */
	public int iTeamType = 1;

	//pk 持续时间
	public int iDurTime = 0;

	//惩罚持续时间
	public int iPunDurTime = 0;

	/**
	 * Starts true, and as with iTeamType, readFrom keeps this default when tag 8 is absent from
	 * the stream.
	 */
	public boolean isPunish = true;

	//惩罚内容
	public String sComment = "";

	//惩罚开始时间
	public long lPunStartTime = 0L;

	//红队人数
	public int iRedTeamNum = 0;

	//蓝队人数
	public int iBlueTeamNum = 0;

	//红队总人数
	public int iRedTeamCount = 0;

	//蓝队总人数
	public int iBlueTeamCount = 0;

	//红队总分
	public long lRedScore = 0L;

	//蓝队总分
	public long lBlueScore = 0L;

	//pk结果
	public AudioPkResult pkResult = null;

	//当前的服务器时间
	public long lCurrServerTime = 0L;

	//我的队伍：用户当前是在哪个队伍
	public int iMyTeam = 0;

	/**
	 * Passes each field's own initializer back through its setter, so the new instance holds
	 * exactly the declared defaults: iTeamType 1, isPunish true, pkResult null and both strings
	 * empty.
	 */
	public GetAudioPkRoomInfoRsp() {
		setIRet(this.iRet);
		setSErrMsg(this.sErrMsg);
		setLPkId(this.lPkId);
		setLPkStartTime(this.lPkStartTime);
		setIStatus(this.iStatus);
		setITeamType(this.iTeamType);
		setIDurTime(this.iDurTime);
		setIPunDurTime(this.iPunDurTime);
		setIsPunish(this.isPunish);
		setSComment(this.sComment);
		setLPunStartTime(this.lPunStartTime);
		setIRedTeamNum(this.iRedTeamNum);
		setIBlueTeamNum(this.iBlueTeamNum);
		setIRedTeamCount(this.iRedTeamCount);
		setIBlueTeamCount(this.iBlueTeamCount);
		setLRedScore(this.lRedScore);
		setLBlueScore(this.lBlueScore);
		setPkResult(this.pkResult);
		setLCurrServerTime(this.lCurrServerTime);
		setIMyTeam(this.iMyTeam);
	}
	/**
	 * Stores every argument through its setter with no checks. Null strings or a null pkResult are
	 * accepted as given and later make writeTo omit those tags.
	 */
	public GetAudioPkRoomInfoRsp(int iRet, String sErrMsg, long lPkId, long lPkStartTime, int iStatus, int iTeamType, int iDurTime, int iPunDurTime, boolean isPunish, String sComment, long lPunStartTime, int iRedTeamNum, int iBlueTeamNum, int iRedTeamCount, int iBlueTeamCount, long lRedScore, long lBlueScore, AudioPkResult pkResult, long lCurrServerTime, int iMyTeam) {
		setIRet(iRet);
		setSErrMsg(sErrMsg);
		setLPkId(lPkId);
		setLPkStartTime(lPkStartTime);
		setIStatus(iStatus);
		setITeamType(iTeamType);
		setIDurTime(iDurTime);
		setIPunDurTime(iPunDurTime);
		setIsPunish(isPunish);
		setSComment(sComment);
		setLPunStartTime(lPunStartTime);
		setIRedTeamNum(iRedTeamNum);
		setIBlueTeamNum(iBlueTeamNum);
		setIRedTeamCount(iRedTeamCount);
		setIBlueTeamCount(iBlueTeamCount);
		setLRedScore(lRedScore);
		setLBlueScore(lBlueScore);
		setPkResult(pkResult);
		setLCurrServerTime(lCurrServerTime);
		setIMyTeam(iMyTeam);
	}

	public int getIRet() {
		return iRet;
	}
	public void setIRet(int iRet) {
		this.iRet = iRet;
	}

	public String getSErrMsg() {
		return sErrMsg;
	}
	public void setSErrMsg(String sErrMsg) {
		this.sErrMsg = sErrMsg;
	}

	public long getLPkId() {
		return lPkId;
	}
	public void setLPkId(long lPkId) {
		this.lPkId = lPkId;
	}

	public long getLPkStartTime() {
		return lPkStartTime;
	}
	public void setLPkStartTime(long lPkStartTime) {
		this.lPkStartTime = lPkStartTime;
	}

	public int getIStatus() {
		return iStatus;
	}
	public void setIStatus(int iStatus) {
		this.iStatus = iStatus;
	}

	public int getITeamType() {
		return iTeamType;
	}
	public void setITeamType(int iTeamType) {
		this.iTeamType = iTeamType;
	}

	public int getIDurTime() {
		return iDurTime;
	}
	public void setIDurTime(int iDurTime) {
		this.iDurTime = iDurTime;
	}

	public int getIPunDurTime() {
		return iPunDurTime;
	}
	public void setIPunDurTime(int iPunDurTime) {
		this.iPunDurTime = iPunDurTime;
	}

	public boolean getIsPunish() {
		return isPunish;
	}
	public void setIsPunish(boolean isPunish) {
		this.isPunish = isPunish;
	}

	public String getSComment() {
		return sComment;
	}
	public void setSComment(String sComment) {
		this.sComment = sComment;
	}

	public long getLPunStartTime() {
		return lPunStartTime;
	}
	public void setLPunStartTime(long lPunStartTime) {
		this.lPunStartTime = lPunStartTime;
	}

	public int getIRedTeamNum() {
		return iRedTeamNum;
	}
	public void setIRedTeamNum(int iRedTeamNum) {
		this.iRedTeamNum = iRedTeamNum;
	}

	public int getIBlueTeamNum() {
		return iBlueTeamNum;
	}
	public void setIBlueTeamNum(int iBlueTeamNum) {
		this.iBlueTeamNum = iBlueTeamNum;
	}

	public int getIRedTeamCount() {
		return iRedTeamCount;
	}
	public void setIRedTeamCount(int iRedTeamCount) {
		this.iRedTeamCount = iRedTeamCount;
	}

	public int getIBlueTeamCount() {
		return iBlueTeamCount;
	}
	public void setIBlueTeamCount(int iBlueTeamCount) {
		this.iBlueTeamCount = iBlueTeamCount;
	}

	public long getLRedScore() {
		return lRedScore;
	}
	public void setLRedScore(long lRedScore) {
		this.lRedScore = lRedScore;
	}

	public long getLBlueScore() {
		return lBlueScore;
	}
	public void setLBlueScore(long lBlueScore) {
		this.lBlueScore = lBlueScore;
	}

	public AudioPkResult getPkResult() {
		return pkResult;
	}
	public void setPkResult(AudioPkResult pkResult) {
		this.pkResult = pkResult;
	}

	public long getLCurrServerTime() {
		return lCurrServerTime;
	}
	public void setLCurrServerTime(long lCurrServerTime) {
		this.lCurrServerTime = lCurrServerTime;
	}

	public int getIMyTeam() {
		return iMyTeam;
	}
	public void setIMyTeam(int iMyTeam) {
		this.iMyTeam = iMyTeam;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// Requires the exact same runtime class, so a subclass instance is never equal to this
		// one, before comparing all twenty fields with JceUtil.equals.
		if (o == null || getClass() != o.getClass()) return false;
		GetAudioPkRoomInfoRsp other = (GetAudioPkRoomInfoRsp)o;
		return (
		JceUtil.equals(iRet,other.iRet) &&
		JceUtil.equals(sErrMsg,other.sErrMsg) &&
		JceUtil.equals(lPkId,other.lPkId) &&
		JceUtil.equals(lPkStartTime,other.lPkStartTime) &&
		JceUtil.equals(iStatus,other.iStatus) &&
		JceUtil.equals(iTeamType,other.iTeamType) &&
		JceUtil.equals(iDurTime,other.iDurTime) &&
		JceUtil.equals(iPunDurTime,other.iPunDurTime) &&
		JceUtil.equals(isPunish,other.isPunish) &&
		JceUtil.equals(sComment,other.sComment) &&
		JceUtil.equals(lPunStartTime,other.lPunStartTime) &&
		JceUtil.equals(iRedTeamNum,other.iRedTeamNum) &&
		JceUtil.equals(iBlueTeamNum,other.iBlueTeamNum) &&
		JceUtil.equals(iRedTeamCount,other.iRedTeamCount) &&
		JceUtil.equals(iBlueTeamCount,other.iBlueTeamCount) &&
		JceUtil.equals(lRedScore,other.lRedScore) &&
		JceUtil.equals(lBlueScore,other.lBlueScore) &&
		JceUtil.equals(pkResult,other.pkResult) &&
		JceUtil.equals(lCurrServerTime,other.lCurrServerTime) &&
		JceUtil.equals(iMyTeam,other.iMyTeam)
		);
	}

	@Override
	public int hashCode() {
		// One slot per field, in tag order. A new field needs a larger array and its own slot
		// here, or it would be checked by equals yet never change the hash.
		int[] _hash = new int[20];
		_hash[0] = JceUtil.hashCode(iRet);
		_hash[1] = JceUtil.hashCode(sErrMsg);
		_hash[2] = JceUtil.hashCode(lPkId);
		_hash[3] = JceUtil.hashCode(lPkStartTime);
		_hash[4] = JceUtil.hashCode(iStatus);
		_hash[5] = JceUtil.hashCode(iTeamType);
		_hash[6] = JceUtil.hashCode(iDurTime);
		_hash[7] = JceUtil.hashCode(iPunDurTime);
		_hash[8] = JceUtil.hashCode(isPunish);
		_hash[9] = JceUtil.hashCode(sComment);
		_hash[10] = JceUtil.hashCode(lPunStartTime);
		_hash[11] = JceUtil.hashCode(iRedTeamNum);
		_hash[12] = JceUtil.hashCode(iBlueTeamNum);
		_hash[13] = JceUtil.hashCode(iRedTeamCount);
		_hash[14] = JceUtil.hashCode(iBlueTeamCount);
		_hash[15] = JceUtil.hashCode(lRedScore);
		_hash[16] = JceUtil.hashCode(lBlueScore);
		_hash[17] = JceUtil.hashCode(pkResult);
		_hash[18] = JceUtil.hashCode(lCurrServerTime);
		_hash[19] = JceUtil.hashCode(iMyTeam);
		// Arrays.hashCode folds the slots as 31 times the running result plus each slot, starting
		// from 1, so the order of the slots affects the result.
		return Arrays.hashCode(_hash);
	}

	@Override
	public Object clone() {
		// If super.clone throws CloneNotSupportedException, o stays null and the method returns
		// null instead of propagating the exception.
		Object o = null;
		try {
			o = super.clone();
		}
		catch (CloneNotSupportedException e) {
		}
		return (GetAudioPkRoomInfoRsp)o;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		// These tag numbers must match readFrom and the peer's schema. Renumbering a field would
		// make data encoded under the old numbering land in the wrong field.
		_os.write(iRet, 0);
		// A null string is skipped, so tag 1 is absent from the output. sComment at tag 9 and
		// pkResult at tag 17 are handled the same way.
		if (sErrMsg != null) {
			_os.write(sErrMsg, 1);
		}
		_os.write(lPkId, 2);
		_os.write(lPkStartTime, 3);
		_os.write(iStatus, 4);
		_os.write(iTeamType, 5);
		_os.write(iDurTime, 6);
		_os.write(iPunDurTime, 7);
		_os.write(isPunish, 8);
		if (sComment != null) {
			_os.write(sComment, 9);
		}
		_os.write(lPunStartTime, 10);
		_os.write(iRedTeamNum, 11);
		_os.write(iBlueTeamNum, 12);
		_os.write(iRedTeamCount, 13);
		_os.write(iBlueTeamCount, 14);
		_os.write(lRedScore, 15);
		_os.write(lBlueScore, 16);
		if (pkResult != null) {
			_os.write(pkResult, 17);
		}
		_os.write(lCurrServerTime, 18);
		_os.write(iMyTeam, 19);
	}

	@Override
	public void readFrom(JceInputStream _is) {
		// Each read takes the field's current value as the fallback when its tag is missing, and
		// false marks the tag optional, so an absent field does not fail decoding.
		setIRet( _is.read(iRet, 0, false) );
		setSErrMsg( _is.readString(1, false) );
		setLPkId( _is.read(lPkId, 2, false) );
		setLPkStartTime( _is.read(lPkStartTime, 3, false) );
		setIStatus( _is.read(iStatus, 4, false) );
		setITeamType( _is.read(iTeamType, 5, false) );
		setIDurTime( _is.read(iDurTime, 6, false) );
		setIPunDurTime( _is.read(iPunDurTime, 7, false) );
		setIsPunish( _is.read(isPunish, 8, false) );
		setSComment( _is.readString(9, false) );
		setLPunStartTime( _is.read(lPunStartTime, 10, false) );
		setIRedTeamNum( _is.read(iRedTeamNum, 11, false) );
		setIBlueTeamNum( _is.read(iBlueTeamNum, 12, false) );
		setIRedTeamCount( _is.read(iRedTeamCount, 13, false) );
		setIBlueTeamCount( _is.read(iBlueTeamCount, 14, false) );
		setLRedScore( _is.read(lRedScore, 15, false) );
		setLBlueScore( _is.read(lBlueScore, 16, false) );
		// cache_pkResult is a static prototype shared by every instance. It is created on the
		// first decode and handed to read so the stream knows which struct type sits at tag 17.
		if (cache_pkResult == null) {
			cache_pkResult = new AudioPkResult();
		}
		setPkResult( (AudioPkResult) _is.read(cache_pkResult, 17, false) );
		setLCurrServerTime( _is.read(lCurrServerTime, 18, false) );
		setIMyTeam( _is.read(iMyTeam, 19, false) );
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	// Appends every field with its name at indentation _level, in tag order, including the nested
	// pkResult.
	JceDisplayer _ds = new JceDisplayer(_os, _level);
	_ds.display(iRet, "iRet");
	_ds.display(sErrMsg, "sErrMsg");
	_ds.display(lPkId, "lPkId");
	_ds.display(lPkStartTime, "lPkStartTime");
	_ds.display(iStatus, "iStatus");
	_ds.display(iTeamType, "iTeamType");
	_ds.display(iDurTime, "iDurTime");
	_ds.display(iPunDurTime, "iPunDurTime");
	_ds.display(isPunish, "isPunish");
	_ds.display(sComment, "sComment");
	_ds.display(lPunStartTime, "lPunStartTime");
	_ds.display(iRedTeamNum, "iRedTeamNum");
	_ds.display(iBlueTeamNum, "iBlueTeamNum");
	_ds.display(iRedTeamCount, "iRedTeamCount");
	_ds.display(iBlueTeamCount, "iBlueTeamCount");
	_ds.display(lRedScore, "lRedScore");
	_ds.display(lBlueScore, "lBlueScore");
	_ds.display(pkResult, "pkResult");
	_ds.display(lCurrServerTime, "lCurrServerTime");
	_ds.display(iMyTeam, "iMyTeam");
	}


	/**
	 * Static, so one prototype serves all instances. readFrom fills it lazily, and writeTo never
	 * emits it.
	 */
	static AudioPkResult cache_pkResult;

	public String fullClassName() {
		// Returns fixed names; fullClassName carries the full Java package and className a shorter
		// form, so renaming or moving the class does not change either string.
		return "com.duowan.Show.GetAudioPkRoomInfoRsp";
	}

	public String className() {
		return "Show.GetAudioPkRoomInfoRsp";
	}


	@Override
	public int describeContents() {
		// The parcel carries only a byte array and no file descriptors, hence 0.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		// The whole struct becomes one JCE byte array, and the flags argument i is ignored.
		JceOutputStream jceOutputStream = new JceOutputStream();
		writeTo(jceOutputStream);
		byte[] buffer = jceOutputStream.toByteArray();
		// writeByteArray stores the length followed by the bytes, which createByteArray in CREATOR
		// reads back in the same order.
		parcel.writeByteArray(buffer);
	}

	public static final Creator<GetAudioPkRoomInfoRsp> CREATOR = new Creator<GetAudioPkRoomInfoRsp>() {
		@Override
		public GetAudioPkRoomInfoRsp createFromParcel(Parcel parcel) {
			byte[] dst = parcel.createByteArray();
			JceInputStream jceInputStream = new JceInputStream();
			jceInputStream.warp(dst);
			// Decoding starts from a default instance, so any tag missing from the bytes keeps its
			// default; for example, bytes without tag 8 yield isPunish true.
			GetAudioPkRoomInfoRsp jceStruct = new GetAudioPkRoomInfoRsp();
			jceStruct.readFrom(jceInputStream);
			return jceStruct;
		}

		@Override
		public GetAudioPkRoomInfoRsp[] newArray(int i) {
			// Returns an array of nulls; only its length comes from the caller.
			return new GetAudioPkRoomInfoRsp[i];
		}
	};

}
