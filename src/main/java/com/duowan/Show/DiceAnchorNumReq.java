/*
 * Holds a requester UserId and an int count. It can be encoded in JCE format under tags 0 and 1,
 * and it can be passed through an Android Parcel. writeToParcel serializes the struct to JCE bytes
 * and stores them as one byte array. CREATOR reverses this by wrapping the array in a
 * JceInputStream and calling readFrom on a fresh instance. equals and hashCode are both computed
 * from the same two fields.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class DiceAnchorNumReq extends JceStruct implements Cloneable, android.os.Parcelable{

	public UserId tId = null;

	public int iNum = 0;

	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		DiceAnchorNumReq t = (DiceAnchorNumReq) o;
		return (JceUtil.equals(tId, t.tId)
				&& JceUtil.equals(iNum, t.iNum)
						);
	}
		
	/**
	 * Hashes each field with JceUtil, then combines the two results with Arrays.hashCode. Because
	 * this uses exactly the fields equals compares, objects that are equal also get equal hash
	 * codes.
	 */
	public int hashCode() {
		return Arrays.hashCode(new int[]{JceUtil.hashCode(tId), JceUtil.hashCode(iNum)});
	}
	
	public Object clone()
	{
		Object o = null;
		try
		{
			o = super.clone();
		}catch(CloneNotSupportedException ex)
		{
		
		}
		return o;
	}
	
	/**
	 * Self-assignments leave tId null and iNum 0.
	 */
	public DiceAnchorNumReq()
	{
		this.tId = tId;
		this.iNum = iNum;
	}
	
	public DiceAnchorNumReq(UserId tId, int iNum)
	{
		this.tId = tId;
		this.iNum = iNum;
	}

	static UserId cache_tId;

	public UserId getTId() {
		return tId;
	}

	public void setTId(UserId tId) {
		this.tId = tId;
	}

	public int getINum() {
		return iNum;
	}

	public void setINum(int iNum) {
		this.iNum = iNum;
	}

	public void writeTo(JceOutputStream _os) {
		// When tId is null, only tag 1 goes out.
		if (null != tId) {
			_os.write(tId, 0);
		}
		_os.write(iNum, 1);
	}
	
	/**
	 * Both tags are read as optional, with iNum's current value passed as its default.
	 */
	public void readFrom(JceInputStream _is) {
		if (cache_tId == null) {
			cache_tId = new UserId();
		}
		setTId((UserId) _is.read(cache_tId, 0, false));
		setINum(_is.read(iNum, 1, false));
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(tId, "tId");
		_ds.display(iNum, "iNum");
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The parcel holds only the JCE byte array, so the parcel layout follows the tag layout used
	 * by writeTo. _flags is not used.
	 */
	@Override
	public void writeToParcel(android.os.Parcel _out, int _flags) {
		JceOutputStream _jos = new JceOutputStream();
		writeTo(_jos);
		byte _bs[] = _jos.toByteArray();
		_out.writeByteArray(_bs);
	}	

	public static final android.os.Parcelable.Creator<DiceAnchorNumReq> CREATOR = new android.os.Parcelable.Creator<DiceAnchorNumReq>() {
		@Override
		public DiceAnchorNumReq createFromParcel(android.os.Parcel _in) {
			// This reads back the byte array that writeToParcel stored. The bytes are then decoded
			// with readFrom into a new instance that starts with the defaults.
			byte _bs[] = _in.createByteArray();
			JceInputStream _jis = new JceInputStream();
			_jis.warp(_bs);
			DiceAnchorNumReq _o = new DiceAnchorNumReq();
			_o.readFrom(_jis);
			return _o;
		}

		@Override
		public DiceAnchorNumReq[] newArray(int size) {
			return new DiceAnchorNumReq[size];
		}
	};
	
	public String className(){
		return "Show.DiceAnchorNumReq";
	}
	
	public String fullClassName(){
		return "com.duowan.Show.DiceAnchorNumReq";
	}

}
