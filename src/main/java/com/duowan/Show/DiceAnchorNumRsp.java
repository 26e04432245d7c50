/*
 * Wraps a single int count and encodes it in JCE format under tag 0. The value defaults to 1, not
 * 0. Like the request type, it crosses Android Parcels as a JCE byte array: writeToParcel writes
 * the bytes, and CREATOR decodes them through readFrom. hashCode and equals both use iNum alone.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class DiceAnchorNumRsp extends JceStruct implements Cloneable, android.os.Parcelable{

	/**
	 * The default of 1 also acts as the decoding fallback. For example, a fresh instance read from
	 * a stream with no tag 0 keeps iNum equal to 1.
	 */
	public int iNum = 1;

	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		DiceAnchorNumRsp t = (DiceAnchorNumRsp) o;
		return (JceUtil.equals(iNum, t.iNum)
						);
	}
		
	public int hashCode() {
		return Arrays.hashCode(new int[]{JceUtil.hashCode(iNum)});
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
	 * Assigning iNum to itself keeps the default value of 1.
	 */
	public DiceAnchorNumRsp()
	{
		this.iNum = iNum;
	}
	
	public DiceAnchorNumRsp(int iNum)
	{
		this.iNum = iNum;
	}

	public int getINum() {
		return iNum;
	}

	public void setINum(int iNum) {
		this.iNum = iNum;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(iNum, 0);
	}
	
	/**
	 * The current iNum is passed as the value to use when tag 0 is absent.
	 */
	public void readFrom(JceInputStream _is) {
		setINum(_is.read(iNum, 0, false));
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(iNum, "iNum");
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(android.os.Parcel _out, int _flags) {
		// The struct is serialized with writeTo, and the resulting bytes are written as a single
		// array. createFromParcel must read back that same array.
		JceOutputStream _jos = new JceOutputStream();
		writeTo(_jos);
		byte _bs[] = _jos.toByteArray();
		_out.writeByteArray(_bs);
	}	

	public static final android.os.Parcelable.Creator<DiceAnchorNumRsp> CREATOR = new android.os.Parcelable.Creator<DiceAnchorNumRsp>() {
		@Override
		public DiceAnchorNumRsp createFromParcel(android.os.Parcel _in) {
			byte _bs[] = _in.createByteArray();
			JceInputStream _jis = new JceInputStream();
			_jis.warp(_bs);
			// The new instance starts with iNum equal to 1 before readFrom replaces it with the
			// decoded value.
			DiceAnchorNumRsp _o = new DiceAnchorNumRsp();
			_o.readFrom(_jis);
			return _o;
		}

		@Override
		public DiceAnchorNumRsp[] newArray(int size) {
			return new DiceAnchorNumRsp[size];
		}
	};
	
	public String className(){
		return "Show.DiceAnchorNumRsp";
	}
	
	public String fullClassName(){
		return "com.duowan.Show.DiceAnchorNumRsp";
	}

}
