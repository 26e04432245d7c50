/*
 * Holds the reply to an invitation result: a return code at tag 0 and a message at tag 1. writeTo
 * and readFrom handle both under the same tags, and equals and display cover the same two fields.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

/**
 * 跨房连麦邀请结果回包
 */
public final class CrossPkInvitaResultRsp extends JceStruct implements Cloneable{

	//返回码
	public int iRet = 0;

	//异常信息
	public String sMsg = "";

	/**
	 * Reassigns the initial values, so a new reply has code 0 and an empty message.
	 */
	public CrossPkInvitaResultRsp() {
		setIRet(iRet);
		setSMsg(sMsg);
	}

	public CrossPkInvitaResultRsp(int iRet, String sMsg) {
		setIRet(iRet);
		setSMsg(sMsg);
	}

	public int getIRet() {
		return iRet;
	}

	public void setIRet(int iRet) {
		this.iRet = iRet;
	}

	public String getSMsg() {
		return sMsg;
	}

	public void setSMsg(String sMsg) {
		this.sMsg = sMsg;
	}

	@Override
	public boolean equals(Object other){
		if(this == other){
			return true;
		}
		if (other == null || other.getClass() != getClass()){
			return false;
		}

		CrossPkInvitaResultRsp o = (CrossPkInvitaResultRsp) other;
		// Equality needs the same code and message in an object of exactly this class.
		return ( JceUtil.equals(iRet, o.iRet) && 
					JceUtil.equals(sMsg, o.sMsg) );
	}

	@Override
	public int hashCode(){
		try{
			throw new Exception("Need define key first!");
		}catch (Exception ex){
			ex.printStackTrace();
		}
		return 0;
	}

	@Override
	public Object clone(){
		try{
			return super.clone();
		}catch (CloneNotSupportedException ex){
			return null;
		}
	}


	@Override
	public void writeTo(JceOutputStream jos){
		jos.write(iRet, 0);
		// A null sMsg is not encoded, leaving only tag 0 in the stream.
		if(null != sMsg) {
			jos.write(sMsg, 1);
		}
	}

	@Override
	public void readFrom(JceInputStream jis){
		// The code keeps its current value when tag 0 is absent, while the message is always taken
		// from readString.
		setIRet(jis.read(iRet, 0, false));
		setSMsg(jis.readString(1, false));
	}

	@Override
	public void display(StringBuilder _os, int _level){
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(iRet, "iRet");
		_ds.display(sMsg, "sMsg");
	}

	public String className(){
		return "Show.CrossPkInvitaResultRsp";
	}

	public String fullClassName(){
		return "com.duowan.Show.CrossPkInvitaResultRsp";
	}

}
