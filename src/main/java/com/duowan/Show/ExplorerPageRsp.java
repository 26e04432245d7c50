/*
 * Carries a data string, a key type, a code and a message as a JCE struct that can also travel
 * inside an Android Parcel. writeTo and readFrom map the four fields to tags 0 to 3. The Parcel
 * path reuses them: writeToParcel encodes the struct into one byte array, and CREATOR wraps that
 * array in a JceInputStream and decodes it into a fresh instance. equals, hashCode and display all
 * walk the same four fields.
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

public class ExplorerPageRsp extends JceStruct implements Cloneable,Parcelable
{
	public String sData = "";

	public int iKeyType = 0;

	public int iCode = 0;

	public String sMessage = "";

	/**
	 * Runs after the field initializers, so each setter receives its declared default: empty
	 * strings and zeros.
	 */
	public ExplorerPageRsp()
	{
		setSData(sData);
		setIKeyType(iKeyType);
		setICode(iCode);
		setSMessage(sMessage);
	}
	public ExplorerPageRsp(String sData, int iKeyType, int iCode, String sMessage)
	{
		setSData(sData);
		setIKeyType(iKeyType);
		setICode(iCode);
		setSMessage(sMessage);
	}

	public String className()
	{
		return "Show.ExplorerPageRsp";
	}

	public String fullClassName()
	{
		return "com.duowan.Show.ExplorerPageRsp";
	}

	@Override
	public int describeContents()
	{
		// Returning 0 tells Android the parcel holds no file descriptors.
		return 0;
	}

	public String getSData()
	{
		return sData;
	}

	public void setSData(String sData)
	{
		this.sData = sData;
	}

	public int getIKeyType()
	{
		return iKeyType;
	}

	public void setIKeyType(int iKeyType)
	{
		this.iKeyType = iKeyType;
	}

	public int getICode()
	{
		return iCode;
	}

	public void setICode(int iCode)
	{
		this.iCode = iCode;
	}

	public String getSMessage()
	{
		return sMessage;
	}

	public void setSMessage(String sMessage)
	{
		this.sMessage = sMessage;
	}

	/**
	 * Demands the exact same runtime class, so a subclass instance never equals a base instance;
	 * fields are then compared one by one through JceUtil.
	 */
	@Override
	public boolean equals(Object o)
	{
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		ExplorerPageRsp other = (ExplorerPageRsp) o;
		return ((JceUtil.equals(this.sData, other.sData)) && (JceUtil.equals(this.iKeyType, other.iKeyType)) && (JceUtil.equals(this.iCode, other.iCode)) && (JceUtil.equals(this.sMessage, other.sMessage)));
	}

	@Override
	public int hashCode()
	{
		// Hashes the same four fields that equals compares, so equal objects get equal hashes.
		return Arrays.hashCode(new int[]{ JceUtil.hashCode(sData), JceUtil.hashCode(iKeyType), JceUtil.hashCode(iCode), JceUtil.hashCode(sMessage) });
	}

	@Override
	public Object clone()
	{
		// Object.clone gives a shallow copy; if it throws, the empty catch leaves the result null.
		Object o = null;
		try
		{
			o = super.clone();
		}
		catch (CloneNotSupportedException e)
		{
		}
		return o;
	}

	@Override
	public void writeTo(JceOutputStream _os)
	{
		// A null string is skipped, so tag 0 is then absent from the stream.
		if (null != this.sData)
		{
			_os.write(this.sData, 0);
		}
		_os.write(this.iKeyType, 1);
		_os.write(this.iCode, 2);
		if (null != this.sMessage)
		{
			_os.write(this.sMessage, 3);
		}
	}

	@Override
	public void readFrom(JceInputStream _is)
	{
		setSData(_is.readString(0, false));
		// The current field value is passed as the fallback used when tag 1 is absent.
		setIKeyType(_is.read(this.iKeyType, 1, false));
		setICode(_is.read(this.iCode, 2, false));
		setSMessage(_is.readString(3, false));
	}

	@Override
	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.sData, "sData");
		_ds.display(this.iKeyType, "iKeyType");
		_ds.display(this.iCode, "iCode");
		_ds.display(this.sMessage, "sMessage");
	}
	@Override
	public void writeToParcel(Parcel dest,int flag) {
		JceOutputStream _os = new JceOutputStream();
		writeTo(_os);
		// Writes one byte array; createFromParcel must read it back with createByteArray in the
		// same position.
		dest.writeByteArray(_os.toByteArray());
	}

	public  static final Parcelable.Creator<ExplorerPageRsp> CREATOR = new Parcelable.Creator<ExplorerPageRsp>() {
		@Override
		public ExplorerPageRsp createFromParcel(Parcel _in) {
			byte[] b = _in.createByteArray();
			JceInputStream _is = new JceInputStream();
			_is.warp(b);
			// A new instance starts from the defaults, so an int tag missing from the bytes keeps
			// 0.
			ExplorerPageRsp _proto = new ExplorerPageRsp();
			_proto.readFrom(_is);
			return _proto;
		}

		@Override
		public ExplorerPageRsp[] newArray(int _size)
		{
			return new ExplorerPageRsp[_size];
		}
	};
}
