/*
 * A bet request for a round of the coin game. It carries a user id struct, an anchor id, a game
 * id, the round number, the identity used for the exchange and the bet amount, written as JCE tags
 * 0 through 5 in that order. readFrom reads the same tags back and decodes the nested UserId
 * through a static sample created on first use. Equality and hashing cover all six fields. Unlike
 * the follow messages, this class is not Parcelable, so it travels only as JCE bytes.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * 投注
 */
public class BetZilchReq extends JceStruct implements Cloneable 
{
	/**
	 * A shared sample instance handed to the reader so it knows which struct type sits at tag 0.
	 */
	static UserId cache_tId;
	/**
	 * 用户id
	 */
	public UserId tId = null;

	/**
	 * 主播id
	 */
	public long lAnchorId = 0L;

	/**
	 * 本次竞币玩法id
	 */
	public long lZilchId = 0L;

	/**
	 * 第几轮
	 */
	public int iRound = 0;

	/**
	 * 以什么身份兑换
	 */
	public int iChangeGold = 0;

	/**
	 * 投注金额
	 */
	public int iBetAmount = 0;

	public BetZilchReq()
	{
		setTId( this.tId );
		setLAnchorId( this.lAnchorId );
		setLZilchId( this.lZilchId );
		setIRound( this.iRound );
		setIChangeGold( this.iChangeGold );
		setIBetAmount( this.iBetAmount );
	}

	/**
	 * Arguments map in order to tags 0 through 5; tId is stored as the given reference.
	 */
	public BetZilchReq( UserId tId, long lAnchorId, long lZilchId, int iRound, int iChangeGold, int iBetAmount )
	{
		setTId( tId );
		setLAnchorId( lAnchorId );
		setLZilchId( lZilchId );
		setIRound( iRound );
		setIChangeGold( iChangeGold );
		setIBetAmount( iBetAmount );
	}

	/**
	 * 用户id
	 */
	public UserId getTId()
	{
		return this.tId;
	}
	/**
	 * 用户id
	 */
	public void setTId( UserId tId )
	{
		this.tId = tId;
	}

	/**
	 * 主播id
	 */
	public long getLAnchorId()
	{
		return this.lAnchorId;
	}
	/**
	 * 主播id
	 */
	public void setLAnchorId( long lAnchorId )
	{
		this.lAnchorId = lAnchorId;
	}

	/**
	 * 本次竞币玩法id
	 */
	public long getLZilchId()
	{
		return this.lZilchId;
	}
	/**
	 * 本次竞币玩法id
	 */
	public void setLZilchId( long lZilchId )
	{
		this.lZilchId = lZilchId;
	}

	/**
	 * 第几轮
	 */
	public int getIRound()
	{
		return this.iRound;
	}
	/**
	 * 第几轮
	 */
	public void setIRound( int iRound )
	{
		this.iRound = iRound;
	}

	/**
	 * 以什么身份兑换
	 */
	public int getIChangeGold()
	{
		return this.iChangeGold;
	}
	/**
	 * 以什么身份兑换
	 */
	public void setIChangeGold( int iChangeGold )
	{
		this.iChangeGold = iChangeGold;
	}

	/**
	 * 投注金额
	 */
	public int getIBetAmount()
	{
		return this.iBetAmount;
	}
	/**
	 * 投注金额
	 */
	public void setIBetAmount( int iBetAmount )
	{
		this.iBetAmount = iBetAmount;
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

		BetZilchReq t = (BetZilchReq) o;
		return ( 
			JceUtil.equals( this.tId, t.tId ) && 
			JceUtil.equals( this.lAnchorId, t.lAnchorId ) && 
			JceUtil.equals( this.lZilchId, t.lZilchId ) && 
			JceUtil.equals( this.iRound, t.iRound ) && 
			JceUtil.equals( this.iChangeGold, t.iChangeGold ) && 
			JceUtil.equals( this.iBetAmount, t.iBetAmount ) );
	}

	/**
	 * The hash covers the same six fields as equals, so equal requests always hash alike.
	 */
	public int hashCode()
	{
		return Arrays.hashCode( new int[] { 
			JceUtil.hashCode( this.tId ), 
			JceUtil.hashCode( this.lAnchorId ), 
			JceUtil.hashCode( this.lZilchId ), 
			JceUtil.hashCode( this.iRound ), 
			JceUtil.hashCode( this.iChangeGold ), 
			JceUtil.hashCode( this.iBetAmount ) } );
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
		// A null user id leaves tag 0 out. The numeric fields at tags 1 through 5 are always
		// written, even when they are zero.
		if ( this.tId != null )
		{
			os.write( this.tId, 0 );
		}

		os.write( this.lAnchorId, 1 );
		os.write( this.lZilchId, 2 );
		os.write( this.iRound, 3 );
		os.write( this.iChangeGold, 4 );
		os.write( this.iBetAmount, 5 );
	}

	public void readFrom( JceInputStream is )
	{
		// Creates the sample only on the first decode; every later read reuses it.
		if ( cache_tId == null )
		{
			cache_tId = new UserId();
		}

		// The cast is needed because the reader returns the decoded value typed as a general JCE
		// struct.
		this.setTId( (UserId)is.read( cache_tId, 0, false ) );
		// Each numeric read falls back to the current field value when its tag is missing. For
		// example, a message without tag 5 leaves iBetAmount at 0 on a freshly constructed
		// instance.
		this.setLAnchorId( is.read( this.lAnchorId, 1, false ) );
		this.setLZilchId( is.read( this.lZilchId, 2, false ) );
		this.setIRound( is.read( this.iRound, 3, false ) );
		this.setIChangeGold( is.read( this.iChangeGold, 4, false ) );
		this.setIBetAmount( is.read( this.iBetAmount, 5, false ) );
	}

	/**
	 * Writes each field, labelled by name, into sb at the given nesting level.
	 */
	public void display( StringBuilder sb, int level )
	{
		JceDisplayer ds = new JceDisplayer( sb, level );
		ds.display( this.tId, "tId" );
		ds.display( this.lAnchorId, "lAnchorId" );
		ds.display( this.lZilchId, "lZilchId" );
		ds.display( this.iRound, "iRound" );
		ds.display( this.iChangeGold, "iChangeGold" );
		ds.display( this.iBetAmount, "iBetAmount" );
	}


	/**
	 * Returns the short name; fullClassName adds the Java package prefix.
	 */
	public String className()
	{
		return "Show.BetZilchReq";
	}

	public String fullClassName()
	{
		return "com.duowan.Show.BetZilchReq";
	}

}
