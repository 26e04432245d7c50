/*
 * Holds one recommended column record as three ints and six strings, and moves it through the Jce
 * tagged encoding. writeTo emits each field under a fixed tag from 0 to 8, readFrom reads the same
 * tags back through the setters, and display renders them as text. The tag numbers are the
 * contract shared by the two directions, so a field's tag must stay identical in both methods, and
 * any new field needs a new, unused tag. equals compares all nine fields, and clone makes a copy
 * through the superclass.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class RecommendColumnInfo extends JceStruct implements Cloneable {
	public int iId = 0;
	public java.lang.String sLogo = "";
	public java.lang.String sTitleLang = "";
	public int iSort = 0;
	public java.lang.String sJumpType = "";
	public int iLcid = 0;
	public java.lang.String sCountryCode = "";
	public java.lang.String sContent = "";
	public java.lang.String sTabType = "";

	/**
	 * Passes each field's own initializer back through its setter, so a new instance holds 0 for
	 * the three ints and an empty string, not null, for the six strings.
	 */
	public RecommendColumnInfo() {
		this.setIId( this.iId );
		this.setSLogo( this.sLogo );
		this.setSTitleLang( this.sTitleLang );
		this.setISort( this.iSort );
		this.setSJumpType( this.sJumpType );
		this.setILcid( this.iLcid );
		this.setSCountryCode( this.sCountryCode );
		this.setSContent( this.sContent );
		this.setSTabType( this.sTabType );
	}

	/**
	 * Stores every argument as given through the setters. Null strings are accepted here, and
	 * writeTo later leaves any such field out of the stream.
	 */
	public RecommendColumnInfo(final int iId, final java.lang.String sLogo, final java.lang.String sTitleLang, final int iSort, final java.lang.String sJumpType, final int iLcid, final java.lang.String sCountryCode, final java.lang.String sContent, final java.lang.String sTabType) {
		this.setIId( iId );
		this.setSLogo( sLogo );
		this.setSTitleLang( sTitleLang );
		this.setISort( iSort );
		this.setSJumpType( sJumpType );
		this.setILcid( iLcid );
		this.setSCountryCode( sCountryCode );
		this.setSContent( sContent );
		this.setSTabType( sTabType );
	}

	public int getIId() {
		return this.iId;
	}

	public void setIId(final int iId) {
		this.iId = iId;
	}

	public java.lang.String getSLogo() {
		return this.sLogo;
	}

	public void setSLogo(final java.lang.String sLogo) {
		this.sLogo = sLogo;
	}

	public java.lang.String getSTitleLang() {
		return this.sTitleLang;
	}

	public void setSTitleLang(final java.lang.String sTitleLang) {
		this.sTitleLang = sTitleLang;
	}

	public int getISort() {
		return this.iSort;
	}

	public void setISort(final int iSort) {
		this.iSort = iSort;
	}

	public java.lang.String getSJumpType() {
		return this.sJumpType;
	}

	public void setSJumpType(final java.lang.String sJumpType) {
		this.sJumpType = sJumpType;
	}

	public int getILcid() {
		return this.iLcid;
	}

	public void setILcid(final int iLcid) {
		this.iLcid = iLcid;
	}

	public java.lang.String getSCountryCode() {
		return this.sCountryCode;
	}

	public void setSCountryCode(final java.lang.String sCountryCode) {
		this.sCountryCode = sCountryCode;
	}

	public java.lang.String getSContent() {
		return this.sContent;
	}

	public void setSContent(final java.lang.String sContent) {
		this.sContent = sContent;
	}

	public java.lang.String getSTabType() {
		return this.sTabType;
	}

	public void setSTabType(final java.lang.String sTabType) {
		this.sTabType = sTabType;
	}

	/**
	 * Uses getClass rather than instanceof, so an object of any other class never matches.
	 * Otherwise all nine fields must match through JceUtil.equals.
	 */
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
		final RecommendColumnInfo t = (RecommendColumnInfo) o;
		return (JceUtil.equals( this.iId, t.iId ) && JceUtil.equals( this.sLogo, t.sLogo ) && JceUtil.equals( this.sTitleLang, t.sTitleLang ) && JceUtil.equals( this.iSort, t.iSort ) && JceUtil.equals( this.sJumpType, t.sJumpType ) && JceUtil.equals( this.iLcid, t.iLcid ) && JceUtil.equals( this.sCountryCode, t.sCountryCode ) && JceUtil.equals( this.sContent, t.sContent ) && JceUtil.equals( this.sTabType, t.sTabType ));
	}

	@Override
	public int hashCode() {
		try {
			throw new Exception( "Need define key first!" );
		} catch (final Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}

	/**
	 * Returns the result of super.clone. If that throws CloneNotSupportedException, the exception
	 * is swallowed and null is returned.
	 */
	@Override
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (final CloneNotSupportedException ex) {}
		return o;
	}

	/**
	 * The three ints are always written, even when 0. Each string is written only when it is
	 * non-null, so a null field produces no tag at all. Example: with only sLogo null, the stream
	 * holds tags 0, 2, 3, 4, 5, 6, 7 and 8.
	 */
	@Override
	public void writeTo(final JceOutputStream _os) {
		_os.write( this.iId, 0 );
		if (null != this.sLogo) {
			_os.write( this.sLogo, 1 );
		}
		if (null != this.sTitleLang) {
			_os.write( this.sTitleLang, 2 );
		}
		_os.write( this.iSort, 3 );
		if (null != this.sJumpType) {
			_os.write( this.sJumpType, 4 );
		}
		_os.write( this.iLcid, 5 );
		if (null != this.sCountryCode) {
			_os.write( this.sCountryCode, 6 );
		}
		if (null != this.sContent) {
			_os.write( this.sContent, 7 );
		}
		if (null != this.sTabType) {
			_os.write( this.sTabType, 8 );
		}
	}

	/**
	 * Reads tags 0 to 8 in ascending order, matching writeTo. Every tag is marked optional with
	 * false, so a stream that lacks a tag does not fail. For each int, the current field value is
	 * passed in as the fallback used when its tag is missing.
	 */
	@Override
	public void readFrom(final JceInputStream _is) {
		this.setIId( _is.read( this.iId, 0, false ) );
		this.setSLogo( _is.readString( 1, false ) );
		this.setSTitleLang( _is.readString( 2, false ) );
		this.setISort( _is.read( this.iSort, 3, false ) );
		this.setSJumpType( _is.readString( 4, false ) );
		this.setILcid( _is.read( this.iLcid, 5, false ) );
		this.setSCountryCode( _is.readString( 6, false ) );
		this.setSContent( _is.readString( 7, false ) );
		this.setSTabType( _is.readString( 8, false ) );
	}

	/**
	 * Appends each field with its name to _os at the indentation given by _level, in tag order.
	 */
	@Override
	public void display(final StringBuilder _os, final int _level) {
		final JceDisplayer _ds = new JceDisplayer( _os, _level );
		_ds.display( this.iId, "iId" );
		_ds.display( this.sLogo, "sLogo" );
		_ds.display( this.sTitleLang, "sTitleLang" );
		_ds.display( this.iSort, "iSort" );
		_ds.display( this.sJumpType, "sJumpType" );
		_ds.display( this.iLcid, "iLcid" );
		_ds.display( this.sCountryCode, "sCountryCode" );
		_ds.display( this.sContent, "sContent" );
		_ds.display( this.sTabType, "sTabType" );
	}
	/**
	 * Returns the short name without the com.duowan prefix, while fullClassName below returns the
	 * package-qualified Java name.
	 */
	public String className() {
		return "Show.RecommendColumnInfo";
  }
	public String fullClassName() {
		return "com.duowan.Show.RecommendColumnInfo";
  }

}
