/*
 * Carries a small column record, an int id plus title, jump type and tab type strings, through the
 * Jce tagged encoding. writeTo and readFrom use tags 0 to 3 in the same order. equals and hashCode
 * both draw on all four fields in the same order, so instances that are equal also hash alike and
 * can serve as map keys.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class RecommendColumnRsp extends JceStruct implements Cloneable {
	public int iId = 0;
	public String sTitle = "";
	public String sJumpType = "";
	public String sTabType = "";

	/**
	 * Runs the default values through the setters, leaving iId at 0 and the three strings empty
	 * rather than null.
	 */
	public RecommendColumnRsp() {
		this.setIId( this.iId );
		this.setSTitle( this.sTitle );
		this.setSJumpType( this.sJumpType );
		this.setSTabType( this.sTabType );
	}

	public RecommendColumnRsp(final int iId, final String sTitle, final String sJumpType, final String sTabType) {
		this.setIId( iId );
		this.setSTitle( sTitle );
		this.setSJumpType( sJumpType );
		this.setSTabType( sTabType );
	}

	public int getIId() {
		return this.iId;
	}

	public void setIId(final int iId) {
		this.iId = iId;
	}

	public String getSTitle() {
		return this.sTitle;
	}

	public void setSTitle(final String sTitle) {
		this.sTitle = sTitle;
	}

	public String getSJumpType() {
		return this.sJumpType;
	}

	public void setSJumpType(final String sJumpType) {
		this.sJumpType = sJumpType;
	}

	public String getSTabType() {
		return this.sTabType;
	}

	public void setSTabType(final String sTabType) {
		this.sTabType = sTabType;
	}

	/**
	 * The class is not final, so the getClass test keeps a subclass instance from equalling a
	 * plain one even when all four fields match.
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
		final RecommendColumnRsp t = (RecommendColumnRsp) o;
		return (JceUtil.equals( this.iId, t.iId ) && JceUtil.equals( this.sTitle, t.sTitle ) && JceUtil.equals( this.sJumpType, t.sJumpType ) && JceUtil.equals( this.sTabType, t.sTabType ));
	}

	/**
	 * Combines the JceUtil hash of each field in the same order that equals checks them. Changing
	 * the field set means updating both methods together.
	 */
	@Override
	public int hashCode() {
		return Arrays.hashCode( new int[] { JceUtil.hashCode( this.iId ), JceUtil.hashCode( this.sTitle ), JceUtil.hashCode( this.sJumpType ), JceUtil.hashCode( this.sTabType ) } );
	}

	@Override
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (final CloneNotSupportedException ex) {}
		return o;
	}

	/**
	 * iId is always written. A null string is skipped, which leaves its tag absent from the
	 * output.
	 */
	@Override
	public void writeTo(final JceOutputStream _os) {
		_os.write( this.iId, 0 );
		if (null != this.sTitle) {
			_os.write( this.sTitle, 1 );
		}
		if (null != this.sJumpType) {
			_os.write( this.sJumpType, 2 );
		}
		if (null != this.sTabType) {
			_os.write( this.sTabType, 3 );
		}
	}

	/**
	 * All tags are optional. iId passes its current value as the fallback for a missing tag 0.
	 */
	@Override
	public void readFrom(final JceInputStream _is) {
		this.setIId( _is.read( this.iId, 0, false ) );
		this.setSTitle( _is.readString( 1, false ) );
		this.setSJumpType( _is.readString( 2, false ) );
		this.setSTabType( _is.readString( 3, false ) );
	}

	@Override
	public void display(final StringBuilder _os, final int _level) {
		final JceDisplayer _ds = new JceDisplayer( _os, _level );
		_ds.display( this.iId, "iId" );
		_ds.display( this.sTitle, "sTitle" );
		_ds.display( this.sJumpType, "sJumpType" );
		_ds.display( this.sTabType, "sTabType" );
	}
	public String className() {
		return "Show.RecommendColumnRsp";
  }
	public String fullClassName() {
		return "com.duowan.Show.RecommendColumnRsp";
  }

}
