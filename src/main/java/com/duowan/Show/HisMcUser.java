/*
 * Represents a user record with ids, profile details and a list of privileges, encoded under JCE
 * tags 0 to 10. writeTo and readFrom walk the same tags in the same order, and the Parcelable
 * methods wrap that encoding in a byte array so the object can pass through Android Parcels. The
 * privilege list is the only collection and is decoded with a static sample list shared by all
 * instances. equals and hashCode cover all eleven fields.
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

public class HisMcUser extends JceStruct implements Cloneable, Parcelable
{
	public long lUid = 0L;

	public long lRoomId = 0L;

	public String sName = "";

	public String sImageUrl = "";

	public int iSex = 0;

	public String sCountry = "";

	public int iLevel = 0;

	/**
	 * Defaults to null, unlike the string fields, and is left out of the stream while null.
	 */
	public ArrayList<UserActivityPrivilege> vPrivilegeList = null;

	public int iAge = 0;

	public int iStatus = 0;

	public int iCount = 0;

	/**
	 * The default values go back through the setters unchanged, so vPrivilegeList remains null
	 * after construction.
	 */
	public HisMcUser()
	{
		this.setLUid( this.lUid );
		this.setLRoomId( this.lRoomId );
		this.setSName( this.sName );
		this.setSImageUrl( this.sImageUrl );
		this.setISex( this.iSex );
		this.setSCountry( this.sCountry );
		this.setILevel( this.iLevel );
		this.setVPrivilegeList( this.vPrivilegeList );
		this.setIAge( this.iAge );
		this.setIStatus( this.iStatus );
		this.setICount( this.iCount );
	}

	/**
	 * Stores the given list reference itself, so later changes the caller makes to that list show
	 * up in this object.
	 */
	public HisMcUser( long lUid, long lRoomId, String sName, String sImageUrl, int iSex, String sCountry, int iLevel, ArrayList<UserActivityPrivilege> vPrivilegeList, int iAge, int iStatus, int iCount )
	{
		this.setLUid( lUid );
		this.setLRoomId( lRoomId );
		this.setSName( sName );
		this.setSImageUrl( sImageUrl );
		this.setISex( iSex );
		this.setSCountry( sCountry );
		this.setILevel( iLevel );
		this.setVPrivilegeList( vPrivilegeList );
		this.setIAge( iAge );
		this.setIStatus( iStatus );
		this.setICount( iCount );
	}

	public long getLUid()
	{
		return this.lUid;
	}

	public void setLUid( long lUid )
	{
		this.lUid = lUid;
	}

	public long getLRoomId()
	{
		return this.lRoomId;
	}

	public void setLRoomId( long lRoomId )
	{
		this.lRoomId = lRoomId;
	}

	public String getSName()
	{
		return this.sName;
	}

	public void setSName( String sName )
	{
		this.sName = sName;
	}

	public String getSImageUrl()
	{
		return this.sImageUrl;
	}

	public void setSImageUrl( String sImageUrl )
	{
		this.sImageUrl = sImageUrl;
	}

	public int getISex()
	{
		return this.iSex;
	}

	public void setISex( int iSex )
	{
		this.iSex = iSex;
	}

	public String getSCountry()
	{
		return this.sCountry;
	}

	public void setSCountry( String sCountry )
	{
		this.sCountry = sCountry;
	}

	public int getILevel()
	{
		return this.iLevel;
	}

	public void setILevel( int iLevel )
	{
		this.iLevel = iLevel;
	}

	public ArrayList<UserActivityPrivilege> getVPrivilegeList()
	{
		return this.vPrivilegeList;
	}

	public void setVPrivilegeList( ArrayList<UserActivityPrivilege> vPrivilegeList )
	{
		this.vPrivilegeList = vPrivilegeList;
	}

	public int getIAge()
	{
		return this.iAge;
	}

	public void setIAge( int iAge )
	{
		this.iAge = iAge;
	}

	public int getIStatus()
	{
		return this.iStatus;
	}

	public void setIStatus( int iStatus )
	{
		this.iStatus = iStatus;
	}

	public int getICount()
	{
		return this.iCount;
	}

	public void setICount( int iCount )
	{
		this.iCount = iCount;
	}

	public boolean equals( Object otherObj )
	{
		if ( this == otherObj )
			return true;
		if ( otherObj == null )
			return false;
		if ( this.getClass() != otherObj.getClass() )
			return false;
		HisMcUser t = (HisMcUser) otherObj;
		// The privilege list is compared through JceUtil.equals alongside the scalar fields; the
		// getClass check above rules out subclass instances.
		return ( JceUtil.equals( this.lUid, t.lUid ) && JceUtil.equals( this.lRoomId, t.lRoomId ) && JceUtil.equals( this.sName, t.sName ) && JceUtil.equals( this.sImageUrl, t.sImageUrl ) && JceUtil.equals( this.iSex, t.iSex ) && JceUtil.equals( this.sCountry, t.sCountry ) && JceUtil.equals( this.iLevel, t.iLevel ) && JceUtil.equals( this.vPrivilegeList, t.vPrivilegeList ) && JceUtil.equals( this.iAge, t.iAge ) && JceUtil.equals( this.iStatus, t.iStatus ) && JceUtil.equals( this.iCount, t.iCount ) );
	}

	public int hashCode()
	{
		// Folds eleven per-field hashes, in equals order, with Arrays.hashCode, so equal objects
		// hash the same.
		return Arrays.hashCode( new int[] { JceUtil.hashCode( lUid ), JceUtil.hashCode( lRoomId ), JceUtil.hashCode( sName ), JceUtil.hashCode( sImageUrl ), JceUtil.hashCode( iSex ), JceUtil.hashCode( sCountry ), JceUtil.hashCode( iLevel ), JceUtil.hashCode( vPrivilegeList ), JceUtil.hashCode( iAge ), JceUtil.hashCode( iStatus ), JceUtil.hashCode( iCount ) } );
	}

	public Object clone()
	{
		Object o = null;
		try
		{
			// Shallow copy: clone and original share one vPrivilegeList, so adding or removing
			// privileges through either one shows in both.
			o = super.clone();
		} catch ( CloneNotSupportedException ex )
		{
		}
		return o;
	}

	public void writeTo( JceOutputStream _os )
	{
		_os.write( this.lUid, 0 );
		_os.write( this.lRoomId, 1 );
		if ( null != this.sName )
		{
			_os.write( this.sName, 2 );
		}
		if ( null != this.sImageUrl )
		{
			_os.write( this.sImageUrl, 3 );
		}
		// Numeric fields are written unconditionally, and only the strings and the list are
		// skipped when null; a default instance, for example, emits tags 0 to 6 and 8 to 10, with
		// tag 7 absent.
		_os.write( this.iSex, 4 );
		if ( null != this.sCountry )
		{
			_os.write( this.sCountry, 5 );
		}
		_os.write( this.iLevel, 6 );
		if ( null != this.vPrivilegeList )
		{
			_os.write( this.vPrivilegeList, 7 );
		}
		_os.write( this.iAge, 8 );
		_os.write( this.iStatus, 9 );
		_os.write( this.iCount, 10 );
	}

	/**
	 * Static and filled by the first readFrom, then reused for every later read of tag 7 by any
	 * instance.
	 */
	static ArrayList<UserActivityPrivilege> cache_vPrivilegeList;

	public void readFrom( JceInputStream _is )
	{
		// Numeric reads take the current value as the fallback for a missing tag, and false makes
		// every tag optional.
		this.setLUid( _is.read( this.lUid, 0, false ) );
		this.setLRoomId( _is.read( this.lRoomId, 1, false ) );
		this.setSName( _is.readString( 2, false ) );
		this.setSImageUrl( _is.readString( 3, false ) );
		this.setISex( _is.read( this.iSex, 4, false ) );
		this.setSCountry( _is.readString( 5, false ) );
		this.setILevel( _is.read( this.iLevel, 6, false ) );

		// the sample element tells the reader which element type to decode
		if ( null == cache_vPrivilegeList )
		{
			cache_vPrivilegeList = new ArrayList<UserActivityPrivilege>();
			UserActivityPrivilege tmp0 = new UserActivityPrivilege();
			cache_vPrivilegeList.add( tmp0 );
		}
		// The shared sample is passed in place of the current vPrivilegeList, so the field's
		// previous list is not consulted while tag 7 is decoded.
		this.setVPrivilegeList( _is.read( cache_vPrivilegeList, 7, false ) );
		this.setIAge( _is.read( this.iAge, 8, false ) );
		this.setIStatus( _is.read( this.iStatus, 9, false ) );
		this.setICount( _is.read( this.iCount, 10, false ) );
	}

	public void display( StringBuilder _os, int _level )
	{
		JceDisplayer _ds = new JceDisplayer( _os, _level );
		_ds.display( this.lUid, "lUid" );
		_ds.display( this.lRoomId, "lRoomId" );
		_ds.display( this.sName, "sName" );
		_ds.display( this.sImageUrl, "sImageUrl" );
		_ds.display( this.iSex, "iSex" );
		_ds.display( this.sCountry, "sCountry" );
		_ds.display( this.iLevel, "iLevel" );
		_ds.display( this.vPrivilegeList, "vPrivilegeList" );
		_ds.display( this.iAge, "iAge" );
		_ds.display( this.iStatus, "iStatus" );
		_ds.display( this.iCount, "iCount" );
	}

	@Override
	public void writeToParcel( Parcel dest, int flags )
	{
		// Encodes the whole object with writeTo and stores the bytes as one array; flags are not
		// used.
		JceOutputStream _os = new JceOutputStream();
		writeTo( _os );
		dest.writeByteArray( _os.toByteArray() );
	}

	public static final Creator<HisMcUser> CREATOR = new Creator<HisMcUser>()
	{

		@Override
		public HisMcUser createFromParcel( Parcel source )
		{
			// Reads the array written by writeToParcel, points a JceInputStream at it with warp,
			// and fills a fresh instance through readFrom.
			byte[] data = source.createByteArray();
			JceInputStream _os = new JceInputStream();
			_os.warp( data );
			HisMcUser result = new HisMcUser();
			result.readFrom( _os );
			return result;
		}

		@Override
		public HisMcUser[] newArray( int size )
		{
			return new HisMcUser[size];
		}
	};

	public String className()
	{
		return "Show.HisMcUser";
	}

	@Override
	public int describeContents()
	{
		// The parcel contents hold no special objects such as file descriptors.
		return 0;
	}

	public String fullClassName()
	{
		return "com.duowan.Show.HisMcUser";
	}

}
