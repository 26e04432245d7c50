/*
 * The reply to a coin-game bet: a status, an error message, the result text, a type code naming
 * the failure case and the amount deducted. The five fields use JCE tags 0 to 4. writeTo skips
 * null strings and readFrom reads each tag as optional. There are no nested structs or containers,
 * so no decoding samples are needed. The class is not Parcelable, so JCE bytes are its only
 * serialized form.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * 投注回包
 */
public class BetZilchRsp extends JceStruct implements Cloneable 
{
	/**
	 * 0表示成功，其他表示各种错误原因
	 */
	public int iStatus = 0;

	/**
	 * 错误原因
	 */
	public String sMsg = "";

	/**
	 * 结果界面文案
	 */
	public String sResult = "";

	/**
	 * 类型代码
	 1:当前已有正在进行中的竞币玩法,请稍后再投注
	 2:投注截止时间到,下期请早
	 3:不存在的竞币玩法
	 4:您已经投注过了
	 5:返回投注失败，请稍后再试
	 6:兑换失败，请稍后再试
	 7:您的贝壳余额不足，无法投注
	 8:您的亲密值余额不足，无法投注
	 */
	public int iType = 0;

	/**
	 * 扣除金额：
	 -1:余额不足
	 >0:成功
	 */
	public int iDeductAmount = 0;

	/**
	 * Uses the same setter path as the full constructor. A fresh reply therefore has status 0,
	 * which the field comment defines as success, with empty strings and zero codes.
	 */
	public BetZilchRsp()
	{
		setIStatus( this.iStatus );
		setSMsg( this.sMsg );
		setSResult( this.sResult );
		setIType( this.iType );
		setIDeductAmount( this.iDeductAmount );
	}

	public BetZilchRsp( int iStatus, String sMsg, String sResult, int iType, int iDeductAmount )
	{
		setIStatus( iStatus );
		setSMsg( sMsg );
		setSResult( sResult );
		setIType( iType );
		setIDeductAmount( iDeductAmount );
	}

	/**
	 * 0表示成功，其他表示各种错误原因
	 */
	public int getIStatus()
	{
		return this.iStatus;
	}
	/**
	 * 0表示成功，其他表示各种错误原因
	 */
	public void setIStatus( int iStatus )
	{
		this.iStatus = iStatus;
	}

	/**
	 * 错误原因
	 */
	public String getSMsg()
	{
		return this.sMsg;
	}
	/**
	 * 错误原因
	 */
	public void setSMsg( String sMsg )
	{
		this.sMsg = sMsg;
	}

	/**
	 * 结果界面文案
	 */
	public String getSResult()
	{
		return this.sResult;
	}
	/**
	 * 结果界面文案
	 */
	public void setSResult( String sResult )
	{
		this.sResult = sResult;
	}

	/**
	 * 类型代码
	 1:当前已有正在进行中的竞币玩法,请稍后再投注
	 2:投注截止时间到,下期请早
	 3:不存在的竞币玩法
	 4:您已经投注过了
	 5:返回投注失败，请稍后再试
	 6:兑换失败，请稍后再试
	 7:您的贝壳余额不足，无法投注
	 8:您的亲密值余额不足，无法投注
	 */
	public int getIType()
	{
		return this.iType;
	}
	/**
	 * 类型代码
	 1:当前已有正在进行中的竞币玩法,请稍后再投注
	 2:投注截止时间到,下期请早
	 3:不存在的竞币玩法
	 4:您已经投注过了
	 5:返回投注失败，请稍后再试
	 6:兑换失败，请稍后再试
	 7:您的贝壳余额不足，无法投注
	 8:您的亲密值余额不足，无法投注
	 */
	public void setIType( int iType )
	{
		this.iType = iType;
	}

	/**
	 * 扣除金额：
	 -1:余额不足
	 >0:成功
	 */
	public int getIDeductAmount()
	{
		return this.iDeductAmount;
	}
	/**
	 * 扣除金额：
	 -1:余额不足
	 >0:成功
	 */
	public void setIDeductAmount( int iDeductAmount )
	{
		this.iDeductAmount = iDeductAmount;
	}

	/**
	 * Two replies are equal only when all five fields match and both objects have exactly this
	 * class.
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

		BetZilchRsp t = (BetZilchRsp) o;
		return ( 
			JceUtil.equals( this.iStatus, t.iStatus ) && 
			JceUtil.equals( this.sMsg, t.sMsg ) && 
			JceUtil.equals( this.sResult, t.sResult ) && 
			JceUtil.equals( this.iType, t.iType ) && 
			JceUtil.equals( this.iDeductAmount, t.iDeductAmount ) );
	}

	public int hashCode()
	{
		return Arrays.hashCode( new int[] { 
			JceUtil.hashCode( this.iStatus ), 
			JceUtil.hashCode( this.sMsg ), 
			JceUtil.hashCode( this.sResult ), 
			JceUtil.hashCode( this.iType ), 
			JceUtil.hashCode( this.iDeductAmount ) } );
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

		// Both strings are optional on output: a null sMsg or sResult drops tag 1 or tag 2, while
		// tags 0, 3 and 4 are always written.
		if ( this.sMsg != null )
		{
			os.write( this.sMsg, 1 );
		}

		if ( this.sResult != null )
		{
			os.write( this.sResult, 2 );
		}

		os.write( this.iType, 3 );
		os.write( this.iDeductAmount, 4 );
	}

	public void readFrom( JceInputStream is )
	{
		// Tags are read in the same 0 to 4 order that writeTo uses, so the two methods must change
		// together when a field is added.
		this.setIStatus( is.read( this.iStatus, 0, false ) );
		// Strings are read by tag alone, with no current value passed as a fallback, unlike the
		// int fields.
		this.setSMsg( is.readString( 1, false ) );
		this.setSResult( is.readString( 2, false ) );
		this.setIType( is.read( this.iType, 3, false ) );
		// Example: a reply with iType 7 and iDeductAmount -1 decodes to those values, which the
		// field comments describe as an insufficient shell balance.
		this.setIDeductAmount( is.read( this.iDeductAmount, 4, false ) );
	}

	public void display( StringBuilder sb, int level )
	{
		JceDisplayer ds = new JceDisplayer( sb, level );
		ds.display( this.iStatus, "iStatus" );
		ds.display( this.sMsg, "sMsg" );
		ds.display( this.sResult, "sResult" );
		ds.display( this.iType, "iType" );
		ds.display( this.iDeductAmount, "iDeductAmount" );
	}


	/**
	 * Returns the name without the package; fullClassName returns the package-qualified one.
	 */
	public String className()
	{
		return "Show.BetZilchRsp";
	}

	public String fullClassName()
	{
		return "com.duowan.Show.BetZilchRsp";
	}

}
