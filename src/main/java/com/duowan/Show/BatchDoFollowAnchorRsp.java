/*
 * Holds the server's reply to a batch follow or unfollow of anchors: a status code, a message and
 * a mutual-follow flag. It converts that reply to and from the JCE tagged binary form. writeTo and
 * readFrom use the same tags 0, 1 and 2 in the same order. The Parcelable side reuses them:
 * writeToParcel wraps the JCE bytes as one byte array, and CREATOR unwraps that array and fills a
 * fresh instance through readFrom. Equality and hashing cover the same three fields.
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
 * 添加或取消关注一批主播的回包
 */
public class BatchDoFollowAnchorRsp extends JceStruct implements Cloneable, Parcelable
{
	/**
	 * 状态码
	 */
	public int iStatus = 0;

	/**
	 * 返回信息(通常ErrMsg)
	 */
	public String sMsg = "";

	/**
	 * 是否互相关注，0:否；1:是
	 */
	public int iMutual = 0;

	/**
	 * Runs each field default through its setter, so both constructors assign fields the same way.
	 */
	public BatchDoFollowAnchorRsp()
	{
		setIStatus( this.iStatus );
		setSMsg( this.sMsg );
		setIMutual( this.iMutual );
	}

	public BatchDoFollowAnchorRsp( int iStatus, String sMsg, int iMutual )
	{
		setIStatus( iStatus );
		setSMsg( sMsg );
		setIMutual( iMutual );
	}

	/**
	 * 状态码
	 */
	public int getIStatus()
	{
		return this.iStatus;
	}
	/**
	 * 状态码
	 */
	public void setIStatus( int iStatus )
	{
		this.iStatus = iStatus;
	}

	/**
	 * 返回信息(通常ErrMsg)
	 */
	public String getSMsg()
	{
		return this.sMsg;
	}
	/**
	 * 返回信息(通常ErrMsg)
	 */
	public void setSMsg( String sMsg )
	{
		this.sMsg = sMsg;
	}

	/**
	 * 是否互相关注，0:否；1:是
	 */
	public int getIMutual()
	{
		return this.iMutual;
	}
	/**
	 * 是否互相关注，0:否；1:是
	 */
	public void setIMutual( int iMutual )
	{
		this.iMutual = iMutual;
	}

	/**
	 * Two replies are equal only when all three fields match through JceUtil and both objects have
	 * exactly this class.
	 */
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

		BatchDoFollowAnchorRsp t = (BatchDoFollowAnchorRsp) o;
		return ( 
			JceUtil.equals( this.iStatus, t.iStatus ) && 
			JceUtil.equals( this.sMsg, t.sMsg ) && 
			JceUtil.equals( this.iMutual, t.iMutual ) );
	}

	public int hashCode()
	{
		return Arrays.hashCode( new int[] { 
			JceUtil.hashCode( this.iStatus ), 
			JceUtil.hashCode( this.sMsg ), 
			JceUtil.hashCode( this.iMutual ) } );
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
		os.write( this.iStatus, 0 );

		// A null message is left out of the output, so tag 1 is simply absent from the bytes.
		if ( this.sMsg != null )
		{
			os.write( this.sMsg, 1 );
		}

		os.write( this.iMutual, 2 );
	}

	/**
	 * Rebuilds an instance from the single byte array that writeToParcel put in the parcel. The
	 * two must stay paired because the parcel carries nothing but the JCE bytes.
	 */
	static public final Parcelable.Creator< BatchDoFollowAnchorRsp > CREATOR = new Parcelable.Creator< BatchDoFollowAnchorRsp >() {
		public BatchDoFollowAnchorRsp createFromParcel( Parcel source ) {
			byte[] raw = source.createByteArray();
			JceInputStream jis = new JceInputStream();
			jis.warp( raw );
			BatchDoFollowAnchorRsp struct = new BatchDoFollowAnchorRsp();
			struct.readFrom( jis );
			return struct;
		}
		public BatchDoFollowAnchorRsp[] newArray( int size ) {
			return new BatchDoFollowAnchorRsp[size];
		}
	};

	public void readFrom( JceInputStream is )
	{
		// Each int read passes the current field value as the fallback for a missing tag, and
		// false marks the tag as not required. An absent tag therefore keeps the value set at
		// construction, for example iMutual stays 0.
		this.setIStatus( is.read( this.iStatus, 0, false ) );
		this.setSMsg( is.readString( 1, false ) );
		this.setIMutual( is.read( this.iMutual, 2, false ) );
	}

	public void display( StringBuilder sb, int level )
	{
		JceDisplayer ds = new JceDisplayer( sb, level );
		ds.display( this.iStatus, "iStatus" );
		ds.display( this.sMsg, "sMsg" );
		ds.display( this.iMutual, "iMutual" );
	}


	/**
	 * Serializes through writeTo so the parcel format and the JCE format stay identical; flags are
	 * not consulted.
	 */
	public void writeToParcel(Parcel out, int flags) {
		JceOutputStream jos = new JceOutputStream();
		this.writeTo( jos );
		out.writeByteArray( jos.toByteArray() );
	}

	public int describeContents() {
		return 0;
	}

	/**
	 * Returns the short name; fullClassName adds the Java package prefix.
	 */
	public String className()
	{
		return "Show.BatchDoFollowAnchorRsp";
	}

	public String fullClassName()
	{
		return "com.duowan.Show.BatchDoFollowAnchorRsp";
	}

}
