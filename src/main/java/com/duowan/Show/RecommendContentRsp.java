/*
 * Represents one recommended content entry: an int iType together with two optional nested
 * structs, a LiveRoomRsp and a ContentMomentRsp, either of which may be null. writeTo emits iType
 * under tag 0 and writes each nested struct under tag 1 or 2 only when it is set. readFrom decodes
 * the same tags, using static template instances to tell the stream which nested types to build.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class RecommendContentRsp extends JceStruct implements Cloneable {
	public int iType = 0;
	/**
	 * Both nested fields default to null. Nothing in this class requires exactly one of them to be
	 * set, whatever value iType holds.
	 */
	public LiveRoomRsp tLiveRoomRsp = null;
	public ContentMomentRsp tMomentInfo = null;

	public RecommendContentRsp() {
		this.setIType( this.iType );
		this.setTLiveRoomRsp( this.tLiveRoomRsp );
		this.setTMomentInfo( this.tMomentInfo );
	}

	public RecommendContentRsp(final int iType, final LiveRoomRsp tLiveRoomRsp, final ContentMomentRsp tMomentInfo) {
		this.setIType( iType );
		this.setTLiveRoomRsp( tLiveRoomRsp );
		this.setTMomentInfo( tMomentInfo );
	}

	public int getIType() {
		return this.iType;
	}

	public void setIType(final int iType) {
		this.iType = iType;
	}

	public LiveRoomRsp getTLiveRoomRsp() {
		return this.tLiveRoomRsp;
	}

	public void setTLiveRoomRsp(final LiveRoomRsp tLiveRoomRsp) {
		this.tLiveRoomRsp = tLiveRoomRsp;
	}

	public ContentMomentRsp getTMomentInfo() {
		return this.tMomentInfo;
	}

	public void setTMomentInfo(final ContentMomentRsp tMomentInfo) {
		this.tMomentInfo = tMomentInfo;
	}

	@Override
	public boolean equals(final Object o) {
		if (this == o) {
			return true;
		}
		if (o == null) {
			return false;
		}
		if (getClass() != o.getClass()) {
			return false;
		}
		final RecommendContentRsp t = (RecommendContentRsp) o;
		return (JceUtil.equals( this.iType, t.iType ) && JceUtil.equals( this.tLiveRoomRsp, t.tLiveRoomRsp ) && JceUtil.equals( this.tMomentInfo, t.tMomentInfo ));
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode( new int[] { JceUtil.hashCode( this.iType ), JceUtil.hashCode( this.tLiveRoomRsp ), JceUtil.hashCode( this.tMomentInfo ) } );
	}

	@Override
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (final CloneNotSupportedException ex) {}
		return o;
	}

	@Override
	public void writeTo(final JceOutputStream _os) {
		_os.write( this.iType, 0 );
		if (null != this.tLiveRoomRsp) {
			_os.write( this.tLiveRoomRsp, 1 );
		}
		if (null != this.tMomentInfo) {
			_os.write( this.tMomentInfo, 2 );
		}
	}

	/**
	 * Shared by all instances. The two struct templates are created on first read and tell the
	 * stream which struct class to decode.
	 */
	static int cache_iType;
	static LiveRoomRsp cache_tLiveRoomRsp;
	static ContentMomentRsp cache_tMomentInfo;

	@Override
	public void readFrom(final JceInputStream _is) {
		this.setIType( _is.read( this.iType, 0, false ) );
		if (null == cache_tLiveRoomRsp) {
			cache_tLiveRoomRsp = new LiveRoomRsp();
		}
		// The cast is needed because the stream's struct read returns the general struct type, not
		// LiveRoomRsp.
		this.setTLiveRoomRsp( (LiveRoomRsp) _is.read( cache_tLiveRoomRsp, 1, false ) );
		if (null == cache_tMomentInfo) {
			cache_tMomentInfo = new ContentMomentRsp();
		}
		this.setTMomentInfo( (ContentMomentRsp) _is.read( cache_tMomentInfo, 2, false ) );
	}

	/**
	 * Renders the nested structs under their field names, at the same _level as iType.
	 */
	@Override
	public void display(final StringBuilder _os, final int _level) {
		final JceDisplayer _ds = new JceDisplayer( _os, _level );
		_ds.display( this.iType, "iType" );
		_ds.display( this.tLiveRoomRsp, "tLiveRoomRsp" );
		_ds.display( this.tMomentInfo, "tMomentInfo" );
	}
	public String className() {
		return "Show.RecommendContentRsp";
  }
	public String fullClassName() {
		return "com.duowan.Show.RecommendContentRsp";
  }

}
