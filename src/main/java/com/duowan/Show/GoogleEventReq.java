/*
 * Carries a user id plus device and app details as ten public fields, serialized under JCE tags 0
 * to 9 by writeTo and read back by readFrom in the same tag order. The same encoding backs Android
 * Parcelable support: writeToParcel stores the encoded bytes and CREATOR decodes them into a fresh
 * instance, so a Parcel round trip depends on writeTo and readFrom staying in step. equals and
 * hashCode both cover all ten fields. The nested UserId is decoded with a static sample instance
 * that every readFrom call shares.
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

/**
 * Not final, so a subclass that overrides a setter would have that override run inside both
 * constructors.
 */
public class GoogleEventReq extends JceStruct implements Cloneable, Parcelable
{
	/**
	 * Starts null and is written only when set; it is the one nested struct field.
	 */
	public UserId tId = null;

	public String sRdid = "";

	public String sIdType = "";

	public int iLat = 0;

	public String sAppVersion = "";

	public String sOsVersion = "";

	public String sSdkVersion = "";

	public String sTimestamp = "";

	public String sUserAgent = "";

	public int iOpenTimes = 0;

	/**
	 * Pushes each default back through its setter; tId stays null.
	 */
	public GoogleEventReq()
	{
		this.setTId( this.tId );
		this.setSRdid( this.sRdid );
		this.setSIdType( this.sIdType );
		this.setILat( this.iLat );
		this.setSAppVersion( this.sAppVersion );
		this.setSOsVersion( this.sOsVersion );
		this.setSSdkVersion( this.sSdkVersion );
		this.setSTimestamp( this.sTimestamp );
		this.setSUserAgent( this.sUserAgent );
		this.setIOpenTimes( this.iOpenTimes );
	}

	public GoogleEventReq( UserId tId, String sRdid, String sIdType, int iLat, String sAppVersion, String sOsVersion, String sSdkVersion, String sTimestamp, String sUserAgent, int iOpenTimes )
	{
		this.setTId( tId );
		this.setSRdid( sRdid );
		this.setSIdType( sIdType );
		this.setILat( iLat );
		this.setSAppVersion( sAppVersion );
		this.setSOsVersion( sOsVersion );
		this.setSSdkVersion( sSdkVersion );
		this.setSTimestamp( sTimestamp );
		this.setSUserAgent( sUserAgent );
		this.setIOpenTimes( iOpenTimes );
	}

	public UserId getTId()
	{
		return this.tId;
	}

	public void setTId( UserId tId )
	{
		this.tId = tId;
	}

	public String getSRdid()
	{
		return this.sRdid;
	}

	public void setSRdid( String sRdid )
	{
		this.sRdid = sRdid;
	}

	public String getSIdType()
	{
		return this.sIdType;
	}

	public void setSIdType( String sIdType )
	{
		this.sIdType = sIdType;
	}

	public int getILat()
	{
		return this.iLat;
	}

	public void setILat( int iLat )
	{
		this.iLat = iLat;
	}

	public String getSAppVersion()
	{
		return this.sAppVersion;
	}

	public void setSAppVersion( String sAppVersion )
	{
		this.sAppVersion = sAppVersion;
	}

	public String getSOsVersion()
	{
		return this.sOsVersion;
	}

	public void setSOsVersion( String sOsVersion )
	{
		this.sOsVersion = sOsVersion;
	}

	public String getSSdkVersion()
	{
		return this.sSdkVersion;
	}

	public void setSSdkVersion( String sSdkVersion )
	{
		this.sSdkVersion = sSdkVersion;
	}

	public String getSTimestamp()
	{
		return this.sTimestamp;
	}

	public void setSTimestamp( String sTimestamp )
	{
		this.sTimestamp = sTimestamp;
	}

	public String getSUserAgent()
	{
		return this.sUserAgent;
	}

	public void setSUserAgent( String sUserAgent )
	{
		this.sUserAgent = sUserAgent;
	}

	public int getIOpenTimes()
	{
		return this.iOpenTimes;
	}

	public void setIOpenTimes( int iOpenTimes )
	{
		this.iOpenTimes = iOpenTimes;
	}

	public boolean equals( Object otherObj )
	{
		if ( this == otherObj )
			return true;
		if ( otherObj == null )
			return false;
		// Exact class comparison means a subclass instance never equals a GoogleEventReq, even
		// with identical fields.
		if ( this.getClass() != otherObj.getClass() )
			return false;
		GoogleEventReq t = (GoogleEventReq) otherObj;
		return ( JceUtil.equals( this.tId, t.tId ) && JceUtil.equals( this.sRdid, t.sRdid ) && JceUtil.equals( this.sIdType, t.sIdType ) && JceUtil.equals( this.iLat, t.iLat ) && JceUtil.equals( this.sAppVersion, t.sAppVersion ) && JceUtil.equals( this.sOsVersion, t.sOsVersion ) && JceUtil.equals( this.sSdkVersion, t.sSdkVersion ) && JceUtil.equals( this.sTimestamp, t.sTimestamp ) && JceUtil.equals( this.sUserAgent, t.sUserAgent ) && JceUtil.equals( this.iOpenTimes, t.iOpenTimes ) );
	}

	public int hashCode()
	{
		// Combines one JceUtil hash per field, in the same order equals compares them, so objects
		// that are equal hash alike.
		return Arrays.hashCode( new int[] { JceUtil.hashCode( tId ), JceUtil.hashCode( sRdid ), JceUtil.hashCode( sIdType ), JceUtil.hashCode( iLat ), JceUtil.hashCode( sAppVersion ), JceUtil.hashCode( sOsVersion ), JceUtil.hashCode( sSdkVersion ), JceUtil.hashCode( sTimestamp ), JceUtil.hashCode( sUserAgent ), JceUtil.hashCode( iOpenTimes ) } );
	}

	public Object clone()
	{
		Object o = null;
		try
		{
			// Shallow copy: the clone shares the same UserId object as the original, so changing
			// fields inside tId affects both.
			o = super.clone();
		} catch ( CloneNotSupportedException ex )
		{
		}
		return o;
	}

	public void writeTo( JceOutputStream _os )
	{
		// Null references are skipped instead of written, so tag 0 is absent from the stream when
		// tId is null; iLat and iOpenTimes are always written.
		if ( null != this.tId )
		{
			_os.write( this.tId, 0 );
		}
		if ( null != this.sRdid )
		{
			_os.write( this.sRdid, 1 );
		}
		if ( null != this.sIdType )
		{
			_os.write( this.sIdType, 2 );
		}
		_os.write( this.iLat, 3 );
		if ( null != this.sAppVersion )
		{
			_os.write( this.sAppVersion, 4 );
		}
		if ( null != this.sOsVersion )
		{
			_os.write( this.sOsVersion, 5 );
		}
		if ( null != this.sSdkVersion )
		{
			_os.write( this.sSdkVersion, 6 );
		}
		if ( null != this.sTimestamp )
		{
			_os.write( this.sTimestamp, 7 );
		}
		if ( null != this.sUserAgent )
		{
			_os.write( this.sUserAgent, 8 );
		}
		_os.write( this.iOpenTimes, 9 );
	}

	/**
	 * Created lazily on the first readFrom and then reused by every instance; it is passed to the
	 * reader as the type sample for tag 0.
	 */
	static UserId cache_tId;

	public void readFrom( JceInputStream _is )
	{
		if ( null == cache_tId )
		{
			cache_tId = new UserId();
		}
		this.setTId( (UserId) _is.read( cache_tId, 0, false ) );
		this.setSRdid( _is.readString( 1, false ) );
		this.setSIdType( _is.readString( 2, false ) );
		// Numeric reads fall back to the current field value when the tag is missing, and every
		// tag is read as optional.
		this.setILat( _is.read( this.iLat, 3, false ) );
		this.setSAppVersion( _is.readString( 4, false ) );
		this.setSOsVersion( _is.readString( 5, false ) );
		this.setSSdkVersion( _is.readString( 6, false ) );
		this.setSTimestamp( _is.readString( 7, false ) );
		this.setSUserAgent( _is.readString( 8, false ) );
		this.setIOpenTimes( _is.read( this.iOpenTimes, 9, false ) );
	}

	public void display( StringBuilder _os, int _level )
	{
		JceDisplayer _ds = new JceDisplayer( _os, _level );
		_ds.display( this.tId, "tId" );
		_ds.display( this.sRdid, "sRdid" );
		_ds.display( this.sIdType, "sIdType" );
		_ds.display( this.iLat, "iLat" );
		_ds.display( this.sAppVersion, "sAppVersion" );
		_ds.display( this.sOsVersion, "sOsVersion" );
		_ds.display( this.sSdkVersion, "sSdkVersion" );
		_ds.display( this.sTimestamp, "sTimestamp" );
		_ds.display( this.sUserAgent, "sUserAgent" );
		_ds.display( this.iOpenTimes, "iOpenTimes" );
	}

	@Override
	public void writeToParcel( Parcel dest, int flags )
	{
		// Flags are ignored; the Parcel receives one length-prefixed byte array holding the full
		// JCE encoding.
		JceOutputStream _os = new JceOutputStream();
		writeTo( _os );
		dest.writeByteArray( _os.toByteArray() );
	}

	public static final Creator<GoogleEventReq> CREATOR = new Creator<GoogleEventReq>()
	{

		@Override
		public GoogleEventReq createFromParcel( Parcel source )
		{
			// createByteArray reads back the array written by writeToParcel, and warp points the
			// input stream at those bytes before readFrom decodes them into a new object.
			byte[] data = source.createByteArray();
			JceInputStream _os = new JceInputStream();
			_os.warp( data );
			GoogleEventReq result = new GoogleEventReq();
			result.readFrom( _os );
			return result;
		}

		@Override
		public GoogleEventReq[] newArray( int size )
		{
			// Required by Parcelable.Creator; the elements start null.
			return new GoogleEventReq[size];
		}
	};

	public String className()
	{
		return "Show.GoogleEventReq";
	}

	@Override
	public int describeContents()
	{
		// 0 reports that the parcel contents hold no special objects such as file descriptors.
		return 0;
	}

	public String fullClassName()
	{
		return "com.duowan.Show.GoogleEventReq";
	}

}
