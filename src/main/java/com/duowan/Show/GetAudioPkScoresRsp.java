/*
 * Carries the reply to a score query: iRet, an error message and a list of PkTeamScore entries.
 * writeTo skips a null message or list, and readFrom decodes tags 0 to 2. A static one-element
 * list serves as the template that tells the stream which element type the list holds.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class GetAudioPkScoresRsp extends JceStruct implements Cloneable {

	public int iRet = 0;

	//错误信息
	public String sErrMsg = "";

	//分数数据
	public ArrayList<PkTeamScore> vTeamScores = null;

	/**
	 * The list starts null, so a freshly built reply writes only tags 0 and 1; sErrMsg is empty,
	 * not null, and so is still written.
	 */
	public GetAudioPkScoresRsp() {
		setIRet(this.iRet);
		setSErrMsg(this.sErrMsg);
		setVTeamScores(this.vTeamScores);
	}
	public GetAudioPkScoresRsp(int iRet, String sErrMsg, ArrayList<PkTeamScore> vTeamScores) {
		setIRet(iRet);
		setSErrMsg(sErrMsg);
		setVTeamScores(vTeamScores);
	}

	public int getIRet() {
		return iRet;
	}
	public void setIRet(int iRet) {
		this.iRet = iRet;
	}

	public String getSErrMsg() {
		return sErrMsg;
	}
	public void setSErrMsg(String sErrMsg) {
		this.sErrMsg = sErrMsg;
	}

	public ArrayList<PkTeamScore> getVTeamScores() {
		return vTeamScores;
	}
	public void setVTeamScores(ArrayList<PkTeamScore> vTeamScores) {
		this.vTeamScores = vTeamScores;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		GetAudioPkScoresRsp other = (GetAudioPkScoresRsp)o;
		return (
		JceUtil.equals(iRet,other.iRet) &&
		JceUtil.equals(sErrMsg,other.sErrMsg) &&
		JceUtil.equals(vTeamScores,other.vTeamScores)
		);
	}

	@Override
	public int hashCode() {
		int[] _hash = new int[3];
		_hash[0] = JceUtil.hashCode(iRet);
		_hash[1] = JceUtil.hashCode(sErrMsg);
		_hash[2] = JceUtil.hashCode(vTeamScores);
		return Arrays.hashCode(_hash);
	}

	@Override
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		}
		catch (CloneNotSupportedException e) {
		}
		return (GetAudioPkScoresRsp)o;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.write(iRet, 0);
		if (sErrMsg != null) {
			_os.write(sErrMsg, 1);
		}
		if (vTeamScores != null) {
			_os.write(vTeamScores, 2);
		}
	}

	@Override
	public void readFrom(JceInputStream _is) {
		setIRet( _is.read(iRet, 0, false) );
		setSErrMsg( _is.readString(1, false) );
		// The template list holds one PkTeamScore so the list read has a sample of the element
		// type to decode each entry into. It is built once and shared by every instance.
		if (cache_vTeamScores == null) {
			cache_vTeamScores = new ArrayList<PkTeamScore>();
			PkTeamScore _item = new PkTeamScore();
			cache_vTeamScores.add(_item);
		}
		// Passes the static template rather than vTeamScores, so the current list is not used as
		// the fallback when tag 2 is missing.
		setVTeamScores( _is.read(cache_vTeamScores, 2, false) );
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	JceDisplayer _ds = new JceDisplayer(_os, _level);
	_ds.display(iRet, "iRet");
	_ds.display(sErrMsg, "sErrMsg");
	_ds.display(vTeamScores, "vTeamScores");
	}


	/**
	 * Static, so it is shared by all instances once readFrom first fills it, and writeTo never
	 * emits it.
	 */
	static ArrayList<PkTeamScore> cache_vTeamScores;

	public String fullClassName() {
		return "com.duowan.Show.GetAudioPkScoresRsp";
	}

	public String className() {
		return "Show.GetAudioPkScoresRsp";
	}


}
