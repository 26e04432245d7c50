/*
 * Holds the reply to the cross-room mic-up request: a return code, a message and the cross-room
 * id. writeTo sends them under tags 0, 1 and 2, and readFrom reads them under the same tags and
 * types. equals and display cover the same three fields.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

/**
 * 跨房连麦，上麦回包
 */
public final class CrossInvitaUpMcRsp extends JceStruct implements Cloneable{

	//返回码
	public int iRet = 0;

	//异常信息
	public String sMsg = "";

	//跨房的房间id
	public long lCrossRoomId = 0l;

	/**
	 * Re-applies the initial values, leaving iRet 0, sMsg empty and lCrossRoomId 0.
	 */
	public CrossInvitaUpMcRsp() {
		setIRet(iRet);
		setSMsg(sMsg);
		setLCrossRoomId(lCrossRoomId);
	}

	public CrossInvitaUpMcRsp(int iRet, String sMsg, long lCrossRoomId) {
		setIRet(iRet);
		setSMsg(sMsg);
		setLCrossRoomId(lCrossRoomId);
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

	public long getLCrossRoomId() {
		return lCrossRoomId;
	}

	public void setLCrossRoomId(long lCrossRoomId) {
		this.lCrossRoomId = lCrossRoomId;
	}

	@Override
	public boolean equals(Object other){
		if(this == other){
			return true;
		}
		if (other == null || other.getClass() != getClass()){
			return false;
		}

		CrossInvitaUpMcRsp o = (CrossInvitaUpMcRsp) other;
		// Compares all three fields; only an object of exactly this class can match.
		return ( JceUtil.equals(iRet, o.iRet) && 
					JceUtil.equals(sMsg, o.sMsg) && 
					JceUtil.equals(lCrossRoomId, o.lCrossRoomId) );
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
		// A null sMsg is not written, so tag 1 is missing from the output while tags 0 and 2 are
		// still written.
		if(null != sMsg) {
			jos.write(sMsg, 1);
		}
		jos.write(lCrossRoomId, 2);
	}

	@Override
	public void readFrom(JceInputStream jis){
		setIRet(jis.read(iRet, 0, false));
		// Unlike the int and long reads around it, the string read gets no current-value fallback,
		// so sMsg always takes whatever readString returns.
		setSMsg(jis.readString(1, false));
		setLCrossRoomId(jis.read(lCrossRoomId, 2, false));
	}

	@Override
	public void display(StringBuilder _os, int _level){
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(iRet, "iRet");
		_ds.display(sMsg, "sMsg");
		_ds.display(lCrossRoomId, "lCrossRoomId");
	}

	/**
	 * Gives the JCE module-qualified name, whereas fullClassName gives the Java package path.
	 */
	public String className(){
		return "Show.CrossInvitaUpMcRsp";
	}

	public String fullClassName(){
		return "com.duowan.Show.CrossInvitaUpMcRsp";
	}

}
