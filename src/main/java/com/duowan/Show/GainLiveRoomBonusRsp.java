/*
 * Holds a status code, a message and a nested prize struct as Jce tags 0, 1 and 2. It uses the
 * same Parcel wrapping as the request: the Jce bytes go into the Parcel as one byte array and come
 * back through readFrom. The tag numbers in writeTo and readFrom must match. The nested prize is
 * decoded against a static template object shared by all instances.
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

public class GainLiveRoomBonusRsp extends JceStruct implements Cloneable,Parcelable
{
	public int iStatus = 0;
	public String sMsg = "";
	public LiveRoomBonusPrize tLiveRoomBonusPrize = null;

	/**
	 * The setters receive the initializer values, leaving status 0, an empty message and no prize.
	 */
	public GainLiveRoomBonusRsp()
	{
		setIStatus(iStatus);
		setSMsg(sMsg);
		setTLiveRoomBonusPrize(tLiveRoomBonusPrize);
	}

	public GainLiveRoomBonusRsp(int iStatus, String sMsg, LiveRoomBonusPrize tLiveRoomBonusPrize)
	{
		setIStatus(iStatus);
		setSMsg(sMsg);
		setTLiveRoomBonusPrize(tLiveRoomBonusPrize);
	}

	public int getIStatus()
	{
		return iStatus;
	}

	public void setIStatus(int iStatus)
	{
		this.iStatus = iStatus;
	}

	public String getSMsg()
	{
		return sMsg;
	}

	public void setSMsg(String sMsg)
	{
		this.sMsg = sMsg;
	}

	public LiveRoomBonusPrize getTLiveRoomBonusPrize()
	{
		return tLiveRoomBonusPrize;
	}

	public void setTLiveRoomBonusPrize(LiveRoomBonusPrize tLiveRoomBonusPrize)
	{
		this.tLiveRoomBonusPrize = tLiveRoomBonusPrize;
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

		GainLiveRoomBonusRsp t = (GainLiveRoomBonusRsp) o;
		return (JceUtil.equals(iStatus, t.iStatus)
				&& JceUtil.equals(sMsg, t.sMsg) 
				&& JceUtil.equals(tLiveRoomBonusPrize, t.tLiveRoomBonusPrize));
	}

	public int hashCode()
	{
		return Arrays.hashCode(new int[]
		{ JceUtil.hashCode(iStatus),
				JceUtil.hashCode(sMsg),
				JceUtil.hashCode(tLiveRoomBonusPrize)});
	}

	/**
	 * Any CloneNotSupportedException from the superclass is swallowed, giving null.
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
		// Tag 0 is always written. Tags 1 and 2 are written only when their fields are non-null,
		// so setting sMsg to null drops it from the encoding.
		_os.write(iStatus, 0);
		if (null != sMsg)
		{
			_os.write(sMsg, 1);
		}
		if (null != tLiveRoomBonusPrize)
		{
			_os.write(tLiveRoomBonusPrize, 2);
		}
	}

	/**
	 * Created on first use in readFrom and reused afterwards, so every instance decodes tag 2
	 * against the same object.
	 */
	static LiveRoomBonusPrize cache_tLiveRoomBonusPrize;

	public void readFrom(JceInputStream _is)
	{
		setIStatus(_is.read(iStatus, 0, false));
		// readString is called with required false, so the message tag may be missing from the
		// input.
		setSMsg(_is.readString(1, false));
		if (null == cache_tLiveRoomBonusPrize)
		{
			cache_tLiveRoomBonusPrize = new LiveRoomBonusPrize();
		}
		setTLiveRoomBonusPrize((LiveRoomBonusPrize) _is.read(cache_tLiveRoomBonusPrize, 2, false));
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(iStatus, "iStatus");
		_ds.display(sMsg, "sMsg");
		_ds.display(tLiveRoomBonusPrize, "tLiveRoomBonusPrize");
	}

	public String className()
	{
		return "Show.GainLiveRoomBonusRsp";
	}

	public String fullClassName()
	{
		return "com.duowan.Show.GainLiveRoomBonusRsp";
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// The flags argument is ignored.
		JceOutputStream _os = new JceOutputStream();
		writeTo(_os);
		dest.writeByteArray(_os.toByteArray());
	}

	public static final Parcelable.Creator<GainLiveRoomBonusRsp> CREATOR = new Parcelable.Creator<GainLiveRoomBonusRsp>()
	{
		@Override
		public GainLiveRoomBonusRsp[] newArray(int size)
		{
			return new GainLiveRoomBonusRsp[size];
		}

		@Override
		public GainLiveRoomBonusRsp createFromParcel(Parcel in)
		{
			// Inverse of writeToParcel: reads one byte array, wraps it in a Jce stream and fills a
			// new no-arg instance through readFrom.
			byte[] buffer = in.createByteArray();
			JceInputStream is = new JceInputStream();
			is.warp(buffer);
			GainLiveRoomBonusRsp t = new GainLiveRoomBonusRsp();
			t.readFrom(is);
			return t;
		}
	};

	@Override
	public int describeContents()
	{
		// Only a byte array is written, so no special content flags are reported.
		return 0;
	}
}
