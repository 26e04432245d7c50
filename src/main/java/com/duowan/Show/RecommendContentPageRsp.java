/*
 * Models one page of recommended content: page index, page size and total count as ints, a list of
 * RecommendContentRsp items, and an extra string. writeTo and readFrom use tags 0 to 4 in the same
 * order. The three ints are always present, while the list and the string are written only when
 * non-null. On read, the list's element type comes from a static one-element prototype list that
 * is built once and shared across instances. equals and hashCode cover all five fields in the same
 * order.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class RecommendContentPageRsp extends JceStruct implements Cloneable {
	public int iPageIndex = 0;
	public int iPageSize = 0;
	public int iTotalCount = 0;
	/**
	 * Defaults to null, and neither constructor substitutes an empty list, so callers that read
	 * vList must handle null.
	 */
	public ArrayList<RecommendContentRsp> vList = null;
	public String sExtra = "";

	public RecommendContentPageRsp() {
		this.setIPageIndex( this.iPageIndex );
		this.setIPageSize( this.iPageSize );
		this.setITotalCount( this.iTotalCount );
		this.setVList( this.vList );
		this.setSExtra( this.sExtra );
	}

	/**
	 * Takes the fields in tag order. Nothing here ties iTotalCount or iPageSize to the size of
	 * vList.
	 */
	public RecommendContentPageRsp(final int iPageIndex, final int iPageSize, final int iTotalCount, final ArrayList<RecommendContentRsp> vList, final String sExtra) {
		this.setIPageIndex( iPageIndex );
		this.setIPageSize( iPageSize );
		this.setITotalCount( iTotalCount );
		this.setVList( vList );
		this.setSExtra( sExtra );
	}

	public int getIPageIndex() {
		return this.iPageIndex;
	}

	public void setIPageIndex(final int iPageIndex) {
		this.iPageIndex = iPageIndex;
	}

	public int getIPageSize() {
		return this.iPageSize;
	}

	public void setIPageSize(final int iPageSize) {
		this.iPageSize = iPageSize;
	}

	public int getITotalCount() {
		return this.iTotalCount;
	}

	public void setITotalCount(final int iTotalCount) {
		this.iTotalCount = iTotalCount;
	}

	public ArrayList<RecommendContentRsp> getVList() {
		return this.vList;
	}

	public void setVList(final ArrayList<RecommendContentRsp> vList) {
		this.vList = vList;
	}

	public String getSExtra() {
		return this.sExtra;
	}

	public void setSExtra(final String sExtra) {
		this.sExtra = sExtra;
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
		final RecommendContentPageRsp t = (RecommendContentPageRsp) o;
		return (JceUtil.equals( this.iPageIndex, t.iPageIndex ) && JceUtil.equals( this.iPageSize, t.iPageSize ) && JceUtil.equals( this.iTotalCount, t.iTotalCount ) && JceUtil.equals( this.vList, t.vList ) && JceUtil.equals( this.sExtra, t.sExtra ));
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode( new int[] { JceUtil.hashCode( this.iPageIndex ), JceUtil.hashCode( this.iPageSize ), JceUtil.hashCode( this.iTotalCount ), JceUtil.hashCode( this.vList ), JceUtil.hashCode( this.sExtra ) } );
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
	 * Example: an instance from the default constructor writes tags 0, 1 and 2, each holding 0,
	 * and tag 4 holding the empty string. It does not write tag 3, because vList is null.
	 */
	@Override
	public void writeTo(final JceOutputStream _os) {
		_os.write( this.iPageIndex, 0 );
		_os.write( this.iPageSize, 1 );
		_os.write( this.iTotalCount, 2 );
		if (null != this.vList) {
			_os.write( this.vList, 3 );
		}
		if (null != this.sExtra) {
			_os.write( this.sExtra, 4 );
		}
	}

	/**
	 * Created lazily in readFrom and reused by every later read. Its single RecommendContentRsp
	 * serves only as the element template, not as data.
	 */
	static ArrayList<RecommendContentRsp> cache_vList;

	@Override
	public void readFrom(final JceInputStream _is) {
		// Each int passes its current value as the fallback for an absent tag, so reading into a
		// fresh instance leaves any missing count at 0.
		this.setIPageIndex( _is.read( this.iPageIndex, 0, false ) );
		this.setIPageSize( _is.read( this.iPageSize, 1, false ) );
		this.setITotalCount( _is.read( this.iTotalCount, 2, false ) );
		if (null == cache_vList) {
			cache_vList = new ArrayList<RecommendContentRsp>();
			cache_vList.add( new RecommendContentRsp() );
		}
		this.setVList( _is.read( cache_vList, 3, false ) );
		this.setSExtra( _is.readString( 4, false ) );
	}

	@Override
	public void display(final StringBuilder _os, final int _level) {
		final JceDisplayer _ds = new JceDisplayer( _os, _level );
		_ds.display( this.iPageIndex, "iPageIndex" );
		_ds.display( this.iPageSize, "iPageSize" );
		_ds.display( this.iTotalCount, "iTotalCount" );
		_ds.display( this.vList, "vList" );
		_ds.display( this.sExtra, "sExtra" );
	}
	public String className() {
		return "Show.RecommendContentPageRsp";
  }
	public String fullClassName() {
		return "com.duowan.Show.RecommendContentPageRsp";
  }

}
