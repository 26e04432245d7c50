/*
 * Carries a user identifier, a bonus id, a round number and an anchor id as a Jce struct with tags
 * 0 to 3, and can also travel inside an Android Parcel. writeTo and readFrom must agree on those
 * tag numbers and types. The Parcel path reuses them by placing the Jce bytes in the Parcel as a
 * single byte array, so changing a tag changes both forms at once. equals, hashCode and display
 * all walk the same four fields.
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

public class GainLiveRoomBonusReq extends JceStruct implements Cloneable,Parcelable
{
	public UserId tId = null;
	public long lLiveRoomBonusId = 0;
	public int iRound = 0;
	public long lAnchorId = 0;

	/**
	 * Each setter receives the field's own initializer value, so a new instance holds null, 0, 0
	 * and 0.
	 */
	public GainLiveRoomBonusReq()
	{
		setTId(tId);
		setLLiveRoomBonusId(lLiveRoomBonusId);
		setIRound(iRound);
		setLAnchorId(lAnchorId);
	}

	public GainLiveRoomBonusReq(UserId tId, long lLiveRoomBonusId, int iRound, long lAnchorId)
	{
		setTId(tId);
		setLLiveRoomBonusId(lLiveRoomBonusId);
		setIRound(iRound);
		setLAnchorId(lAnchorId);
	}

	public UserId getTId()
	{
		return tId;
	}

	public void setTId(UserId tId)
	{
		this.tId = tId;
	}

	public long getLLiveRoomBonusId()
	{
		return lLiveRoomBonusId;
	}

	public void setLLiveRoomBonusId(long lLiveRoomBonusId)
	{
		this.lLiveRoomBonusId = lLiveRoomBonusId;
	}

	public int getIRound()
	{
		return iRound;
	}

	public void setIRound(int iRound)
	{
		this.iRound = iRound;
	}

	public long getLAnchorId()
	{
		return lAnchorId;
	}

	public void setLAnchorId(long lAnchorId)
	{
		this.lAnchorId = lAnchorId;
	}

	public boolean equals(Object o)
	{
		if (this == o)
		{
			return true;
		}
		if (o == null || getClass() != o.getClass())
		{
			return false;
		}

		GainLiveRoomBonusReq t = (GainLiveRoomBonusReq) o;
		return (JceUtil.equals(tId, t.tId)
				&& JceUtil.equals(lLiveRoomBonusId, t.lLiveRoomBonusId)
				&& JceUtil.equals(iRound, t.iRound)
				&& JceUtil.equals(lAnchorId, t.lAnchorId));
	}

	public int hashCode()
	{
		return Arrays.hashCode(new int[]
		{ JceUtil.hashCode(tId),
				JceUtil.hashCode(lLiveRoomBonusId),
				JceUtil.hashCode(iRound),
				JceUtil.hashCode(lAnchorId)});
	}

	/**
	 * Delegates to the superclass clone; if CloneNotSupportedException is thrown it is swallowed
	 * and null is returned.
	 */
	public Object clone()
	{
		Object o = null;
		try
		{
			o = super.clone();
		} catch (CloneNotSupportedException ex)
		{

		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		// When tId is null, nothing is written for tag 0; the other three tags are always written.
		if (null != tId)
		{
			_os.write(tId, 0);
		}
		_os.write(lLiveRoomBonusId, 1);
		_os.write(iRound, 2);
		_os.write(lAnchorId, 3);
	}

	/**
	 * Type template for decoding tag 0. It is created lazily on the first readFrom and then shared
	 * by every instance of the class.
	 */
	static UserId cache_tId;

	public void readFrom(JceInputStream _is)
	{
		if (null == cache_tId)
		{
			cache_tId = new UserId();
		}
		// Every read is made with required set to false and the current field value or template as
		// the default argument, so any of the four tags may be absent from the input.
		setTId((UserId) _is.read(cache_tId, 0, false));
		setLLiveRoomBonusId(_is.read(lLiveRoomBonusId, 1, false));
		setIRound(_is.read(iRound, 2, false));
		setLAnchorId(_is.read(lAnchorId, 3, false));
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(tId, "tId");
		_ds.display(lLiveRoomBonusId, "lLiveRoomBonusId");
		_ds.display(iRound, "iRound");
		_ds.display(lAnchorId, "lAnchorId");
	}

	public String className()
	{
		return "Show.GainLiveRoomBonusReq";
	}

	public String fullClassName()
	{
		return "com.duowan.Show.GainLiveRoomBonusReq";
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// flags is not used; the Parcel holds only the Jce encoding, written as one byte array.
		JceOutputStream _os = new JceOutputStream();
		writeTo(_os);
		dest.writeByteArray(_os.toByteArray());
	}

	public static final Parcelable.Creator<GainLiveRoomBonusReq> CREATOR = new Parcelable.Creator<GainLiveRoomBonusReq>()
	{
		@Override
		public GainLiveRoomBonusReq[] newArray(int size)
		{
			return new GainLiveRoomBonusReq[size];
		}

		@Override
		public GainLiveRoomBonusReq createFromParcel(Parcel in)
		{
			// Reverses writeToParcel: the byte array is wrapped in a Jce stream and decoded by
			// readFrom into a new instance built with the no-arg constructor.
			byte[] buffer = in.createByteArray();
			JceInputStream is = new JceInputStream();
			is.warp(buffer);
			GainLiveRoomBonusReq t = new GainLiveRoomBonusReq();
			t.readFrom(is);
			return t;
		}
	};

	@Override
	public int describeContents()
	{
		return 0;
	}
}
