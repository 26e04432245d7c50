/*
 * Holds the answer to a batch follow check: a map from anchor id to a follow value, where 0 means
 * not followed and any other value means followed. The map is the only field, at JCE tag 0.
 * readFrom decodes it using a static sample map that is created on first use, and the Parcelable
 * methods carry the same JCE bytes.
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
import java.util.HashMap;
import java.util.Map;

/**
 * 批量查询是否关注回包
 */
public class BatchIsFollowRsp extends JceStruct implements Cloneable, Parcelable
{
	/**
	 * A type sample for decoding, shared by all instances; its one 0L to 0L entry indicates Long
	 * keys and Long values.
	 */
	static Map<Long, Long> cache_mResult;
	/**
	 * 0表示没有关注，非0表示有关注
	 */
	public Map<Long, Long> mResult = null;

	public BatchIsFollowRsp()
	{
		setMResult( this.mResult );
	}

	public BatchIsFollowRsp( Map<Long, Long> mResult )
	{
		setMResult( mResult );
	}

	/**
	 * 0表示没有关注，非0表示有关注
	 */
	public Map<Long, Long> getMResult()
	{
		return this.mResult;
	}
	/**
	 * 0表示没有关注，非0表示有关注
	 */
	public void setMResult( Map<Long, Long> mResult )
	{
		this.mResult = mResult;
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

		BatchIsFollowRsp t = (BatchIsFollowRsp) o;
		return ( 
			JceUtil.equals( this.mResult, t.mResult ) );
	}

	public int hashCode()
	{
		return Arrays.hashCode( new int[] { 
			JceUtil.hashCode( this.mResult ) } );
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
		// A null map writes nothing, so writeTo then emits no field at all.
		if ( this.mResult != null )
		{
			os.write( this.mResult, 0 );
		}

	}

	static public final Parcelable.Creator< BatchIsFollowRsp > CREATOR = new Parcelable.Creator< BatchIsFollowRsp >() {
		public BatchIsFollowRsp createFromParcel( Parcel source ) {
			byte[] raw = source.createByteArray();
			JceInputStream jis = new JceInputStream();
			jis.warp( raw );
			BatchIsFollowRsp struct = new BatchIsFollowRsp();
			struct.readFrom( jis );
			return struct;
		}
		public BatchIsFollowRsp[] newArray( int size ) {
			return new BatchIsFollowRsp[size];
		}
	};

	public void readFrom( JceInputStream is )
	{
		if ( cache_mResult == null )
		{
			cache_mResult = new HashMap< Long, Long >();
			cache_mResult.put( 0L, 0L );
		}

		// Example: a reply encoding {1001: 1, 1002: 0} decodes to a map in which anchor 1001 is
		// followed and anchor 1002 is not.
		this.setMResult( is.read( cache_mResult, 0, false ) );
	}

	public void display( StringBuilder sb, int level )
	{
		JceDisplayer ds = new JceDisplayer( sb, level );
		ds.display( this.mResult, "mResult" );
	}


	/**
	 * Serializes via writeTo and stores the result as a single byte array, which CREATOR reads
	 * back with readFrom.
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
		return "Show.BatchIsFollowRsp";
	}

	public String fullClassName()
	{
		return "com.duowan.Show.BatchIsFollowRsp";
	}

}
