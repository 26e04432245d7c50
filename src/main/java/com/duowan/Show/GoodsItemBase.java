/*
 * Holds one goods entry as nine public fields and converts it to and from a tagged binary stream
 * for the JCE framework. writeTo emits each field under a fixed tag from 0 to 8, and readFrom
 * reads the same tags back in the same order, so writeTo, readFrom and display must change
 * together when a field is added. equals compares all nine fields, while hashCode gives every
 * instance the same value. clone yields a shallow field copy.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

/**
 * Declared final, so the setters called from the constructors cannot be overridden and
 * construction only assigns fields.
 */
public final class GoodsItemBase extends JceStruct implements Cloneable
{
	public long lId = 0L;

	public int iType = 0;

	public String sName = "";

	public String sPic = "";

	public String sEffictPic = "";

	public String sDesc = "";

	public String sUrl = "";

	public int iCount = 0;

	public int iLastGainTime = 0;

	/**
	 * Runs each field's initializer value back through its setter, which leaves the defaults
	 * unchanged: 0 for numbers and empty strings.
	 */
	public GoodsItemBase()
	{
		this.setLId( this.lId );
		this.setIType( this.iType );
		this.setSName( this.sName );
		this.setSPic( this.sPic );
		this.setSEffictPic( this.sEffictPic );
		this.setSDesc( this.sDesc );
		this.setSUrl( this.sUrl );
		this.setICount( this.iCount );
		this.setILastGainTime( this.iLastGainTime );
	}

	public GoodsItemBase( long lId, int iType, String sName, String sPic, String sEffictPic, String sDesc, String sUrl, int iCount, int iLastGainTime )
	{
		this.setLId( lId );
		this.setIType( iType );
		this.setSName( sName );
		this.setSPic( sPic );
		this.setSEffictPic( sEffictPic );
		this.setSDesc( sDesc );
		this.setSUrl( sUrl );
		this.setICount( iCount );
		this.setILastGainTime( iLastGainTime );
	}

	public long getLId()
	{
		return this.lId;
	}

	public void setLId( long lId )
	{
		this.lId = lId;
	}

	public int getIType()
	{
		return this.iType;
	}

	public void setIType( int iType )
	{
		this.iType = iType;
	}

	public String getSName()
	{
		return this.sName;
	}

	public void setSName( String sName )
	{
		this.sName = sName;
	}

	public String getSPic()
	{
		return this.sPic;
	}

	public void setSPic( String sPic )
	{
		this.sPic = sPic;
	}

	public String getSEffictPic()
	{
		return this.sEffictPic;
	}

	public void setSEffictPic( String sEffictPic )
	{
		this.sEffictPic = sEffictPic;
	}

	public String getSDesc()
	{
		return this.sDesc;
	}

	public void setSDesc( String sDesc )
	{
		this.sDesc = sDesc;
	}

	public String getSUrl()
	{
		return this.sUrl;
	}

	public void setSUrl( String sUrl )
	{
		this.sUrl = sUrl;
	}

	public int getICount()
	{
		return this.iCount;
	}

	public void setICount( int iCount )
	{
		this.iCount = iCount;
	}

	public int getILastGainTime()
	{
		return this.iLastGainTime;
	}

	public void setILastGainTime( int iLastGainTime )
	{
		this.iLastGainTime = iLastGainTime;
	}

	public boolean equals( Object otherObj )
	{
		if ( this == otherObj )
			return true;
		if ( otherObj == null )
			return false;
		if ( this.getClass() != otherObj.getClass() )
			return false;
		GoodsItemBase t = (GoodsItemBase) otherObj;
		return ( JceUtil.equals( this.lId, t.lId ) && JceUtil.equals( this.iType, t.iType ) && JceUtil.equals( this.sName, t.sName ) && JceUtil.equals( this.sPic, t.sPic ) && JceUtil.equals( this.sEffictPic, t.sEffictPic ) && JceUtil.equals( this.sDesc, t.sDesc ) && JceUtil.equals( this.sUrl, t.sUrl ) && JceUtil.equals( this.iCount, t.iCount ) && JceUtil.equals( this.iLastGainTime, t.iLastGainTime ) );
	}

	/**
	 * Every call prints a stack trace and returns 0, so all instances share one hash; this stays
	 * consistent with equals because equal objects then always get equal hashes.
	 */
	public int hashCode()
	{
		try
		{
			throw new Exception( "Need define key first!" );
		} catch ( Exception ex )
		{
			ex.printStackTrace();
		}
		return 0;
	}

	public Object clone()
	{
		Object o = null;
		try
		{
			// Object.clone copies fields one to one, so the clone shares the same String
			// references; o stays null only if CloneNotSupportedException is thrown.
			o = super.clone();
		} catch ( CloneNotSupportedException ex )
		{
		}
		return o;
	}

	public void writeTo( JceOutputStream _os )
	{
		_os.write( this.lId, 0 );
		_os.write( this.iType, 1 );
		// Null strings are left out of the stream rather than written; for example, with sName
		// null the output carries tags 0 and 1, then 3 to 8.
		if ( null != this.sName )
		{
			_os.write( this.sName, 2 );
		}
		if ( null != this.sPic )
		{
			_os.write( this.sPic, 3 );
		}
		if ( null != this.sEffictPic )
		{
			_os.write( this.sEffictPic, 4 );
		}
		if ( null != this.sDesc )
		{
			_os.write( this.sDesc, 5 );
		}
		if ( null != this.sUrl )
		{
			_os.write( this.sUrl, 6 );
		}
		_os.write( this.iCount, 7 );
		_os.write( this.iLastGainTime, 8 );
	}

	public void readFrom( JceInputStream _is )
	{
		// The numeric reads pass the current field value as the fallback for an absent tag, and
		// false marks every tag optional, so a stream lacking tag 0 leaves lId at its prior value.
		this.setLId( _is.read( this.lId, 0, false ) );
		this.setIType( _is.read( this.iType, 1, false ) );
		// readString takes no fallback argument, so the string fields get whatever the stream
		// returns for the tag rather than keeping their current values.
		this.setSName( _is.readString( 2, false ) );
		this.setSPic( _is.readString( 3, false ) );
		this.setSEffictPic( _is.readString( 4, false ) );
		this.setSDesc( _is.readString( 5, false ) );
		this.setSUrl( _is.readString( 6, false ) );
		this.setICount( _is.read( this.iCount, 7, false ) );
		this.setILastGainTime( _is.read( this.iLastGainTime, 8, false ) );
	}

	public void display( StringBuilder _os, int _level )
	{
		// Appends each field with its name at indentation level _level, in tag order.
		JceDisplayer _ds = new JceDisplayer( _os, _level );
		_ds.display( this.lId, "lId" );
		_ds.display( this.iType, "iType" );
		_ds.display( this.sName, "sName" );
		_ds.display( this.sPic, "sPic" );
		_ds.display( this.sEffictPic, "sEffictPic" );
		_ds.display( this.sDesc, "sDesc" );
		_ds.display( this.sUrl, "sUrl" );
		_ds.display( this.iCount, "iCount" );
		_ds.display( this.iLastGainTime, "iLastGainTime" );
	}

	public String className()
	{
		// Short name without the com.duowan prefix; fullClassName returns the package-qualified
		// form.
		return "Show.GoodsItemBase";
	}

	public String fullClassName()
	{
		return "com.duowan.Show.GoodsItemBase";
	}

}
