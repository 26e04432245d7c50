/*
 * Carries a fan id and a list of anchor ids for a batch check of whether the fan follows each
 * anchor, encoded as JCE tags 0 and 1. A shared static list, cache_lAnchorIds, is created on the
 * first readFrom and reused by every later decode as the sample that tells the reader the list
 * element type. Parcel support wraps the same JCE bytes, so writeTo and readFrom define both
 * formats.
 */
package com.duowan.Show;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 批量查询是否关注接口
 */
public class BatchIsFollowReq extends JceStruct implements Cloneable, Parcelable
{
	/**
	 * Shared by all instances; it is handed to the reader as a type sample rather than assigned to
	 * lAnchorIds by this class.
	 */
	static ArrayList<Long> cache_lAnchorIds;
	/**
	 * 粉丝Id
	 */
	public long lFanId = 0L;

	/**
	 * 查询是否关注对方的主播Id列表
	 */
	public ArrayList<Long> lAnchorIds = null;

	public BatchIsFollowReq()
	{
		setLFanId( this.lFanId );
		setLAnchorIds( this.lAnchorIds );
	}

	public BatchIsFollowReq( long lFanId, ArrayList<Long> lAnchorIds )
	{
		setLFanId( lFanId );
		setLAnchorIds( lAnchorIds );
	}

	/**
	 * 粉丝Id
	 */
	public long getLFanId()
	{
		return this.lFanId;
	}
	/**
	 * 粉丝Id
	 */
	public void setLFanId( long lFanId )
	{
		this.lFanId = lFanId;
	}

	/**
	 * 查询是否关注对方的主播Id列表
	 */
	public ArrayList<Long> getLAnchorIds()
	{
		return this.lAnchorIds;
	}
	/**
	 * 查询是否关注对方的主播Id列表
	 */
	public void setLAnchorIds( ArrayList<Long> lAnchorIds )
	{
		this.lAnchorIds = lAnchorIds;
	}

	public boolean equals( Object o )
	{
		if ( this == o )
		{
			return true;
		}

		if ( o == null || getClass() != o.getClass() )
		{
			return false;
		}

		BatchIsFollowReq t = (BatchIsFollowReq) o;
		return ( 
			JceUtil.equals( this.lFanId, t.lFanId ) && 
			JceUtil.equals( this.lAnchorIds, t.lAnchorIds ) );
	}

	/**
	 * Combines the per-field hashes with Arrays.hashCode, so requests with the same fan id and
	 * equal lists give equal hashes, matching equals.
	 */
	public int hashCode()
	{
		return Arrays.hashCode( new int[] { 
			JceUtil.hashCode( this.lFanId ), 
			JceUtil.hashCode( this.lAnchorIds ) } );
	}

	public Object clone()
	{
		Object o = null;
		try {
			o = super.clone();
		} catch ( CloneNotSupportedException e ) {}

		return o;
	}

	public void writeTo( JceOutputStream os )
	{
		os.write( this.lFanId, 0 );

		// A null list writes nothing for tag 1, so the request then carries only the fan id at tag
		// 0.
		if ( this.lAnchorIds != null )
		{
			os.write( this.lAnchorIds, 1 );
		}
	}

	static public final Parcelable.Creator< BatchIsFollowReq > CREATOR = new Parcelable.Creator< BatchIsFollowReq >() {
		public BatchIsFollowReq createFromParcel( Parcel source ) {
			byte[] raw = source.createByteArray();
			JceInputStream jis = new JceInputStream();
			jis.warp( raw );
			BatchIsFollowReq struct = new BatchIsFollowReq();
			struct.readFrom( jis );
			return struct;
		}
		public BatchIsFollowReq[] newArray( int size ) {
			return new BatchIsFollowReq[size];
		}
	};

	public void readFrom( JceInputStream is )
	{
		this.setLFanId( is.read( this.lFanId, 0, false ) );

		// Builds the sample only once; its single 0L element shows the reader that the list
		// elements are Long.
		if ( cache_lAnchorIds == null )
		{
			cache_lAnchorIds = new ArrayList< Long >();
			cache_lAnchorIds.add( 0L );
		}

		// The decoded list becomes lAnchorIds; the sample passed in only supplies the element
		// type.
		this.setLAnchorIds( is.read( cache_lAnchorIds, 1, false ) );
	}

	public void display( StringBuilder sb, int level )
	{
		JceDisplayer ds = new JceDisplayer( sb, level );
		ds.display( this.lFanId, "lFanId" );
		ds.display( this.lAnchorIds, "lAnchorIds" );
	}


	/**
	 * Writes the same JCE bytes as writeTo, wrapped as one byte array for CREATOR to unwrap.
	 */
	public void writeToParcel(Parcel out, int flags) {
		JceOutputStream jos = new JceOutputStream();
		this.writeTo( jos );
		out.writeByteArray( jos.toByteArray() );
	}

	public int describeContents() {
		return 0;
	}

	public String className()
	{
		return "Show.BatchIsFollowReq";
	}

	public String fullClassName()
	{
		return "com.duowan.Show.BatchIsFollowReq";
	}

}
