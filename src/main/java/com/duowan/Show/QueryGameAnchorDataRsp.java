/*
 * Holds the reply to a game anchor data query: a status code, a message, and three counts for
 * profit, users and new users. writeTo emits the fields under tags 0 to 4 in order, and readFrom
 * reads the same tags back as optional fields. The tag numbers in both methods must therefore stay
 * in step. equals and hashCode cover all five fields.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class QueryGameAnchorDataRsp extends JceStruct implements Cloneable {

	/**
	 * 错误码
	 */
	public int iStatus;
	/**
	 * 错误提示信息
	 */
	public String sMsg;
	/**
	 * 主播获得收益
	 */
	public int iProfit;
	/**
	 * 用户人数
	 */
	public int iUserNum;
	/**
	 * 新增用户人数
	 */
	public int iNewUserNum;

	/**
	 * The defaults are a zero status, an empty message and zero counts, so a fresh instance
	 * serializes every tag.
	 */
	public QueryGameAnchorDataRsp() {
		this.setIStatus(0);
		this.setSMsg("");
		this.setIProfit(0);
		this.setIUserNum(0);
		this.setINewUserNum(0);
	}

	public QueryGameAnchorDataRsp(int iStatus, String sMsg, int iProfit, int iUserNum, int iNewUserNum) {
		this.setIStatus(iStatus);
		this.setSMsg(sMsg);
		this.setIProfit(iProfit);
		this.setIUserNum(iUserNum);
		this.setINewUserNum(iNewUserNum);
	}

	public int getIStatus() {
		return this.iStatus;
	}

	public void setIStatus(int iStatus) {
		this.iStatus = iStatus;
	}

	public String getSMsg() {
		return this.sMsg;
	}

	public void setSMsg(String sMsg) {
		this.sMsg = sMsg;
	}

	public int getIProfit() {
		return this.iProfit;
	}

	public void setIProfit(int iProfit) {
		this.iProfit = iProfit;
	}

	public int getIUserNum() {
		return this.iUserNum;
	}

	public void setIUserNum(int iUserNum) {
		this.iUserNum = iUserNum;
	}

	public int getINewUserNum() {
		return this.iNewUserNum;
	}

	public void setINewUserNum(int iNewUserNum) {
		this.iNewUserNum = iNewUserNum;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		QueryGameAnchorDataRsp t = (QueryGameAnchorDataRsp) o;
		// Fields are compared in declaration order, and any single difference makes the result
		// false; an object of a different runtime class never matches.
		return (
				JceUtil.equals(this.iStatus, t.iStatus) &&
						JceUtil.equals(this.sMsg, t.sMsg) &&
						JceUtil.equals(this.iProfit, t.iProfit) &&
						JceUtil.equals(this.iUserNum, t.iUserNum) &&
						JceUtil.equals(this.iNewUserNum, t.iNewUserNum)
		);
	}

	@Override
	public int hashCode() {
		// Each field's hash goes into one int array in the same order as equals, so equal objects
		// hash alike; reordering the entries changes every hash.
		return Arrays.hashCode(new int[]{
				JceUtil.hashCode(this.iStatus),
				JceUtil.hashCode(this.sMsg),
				JceUtil.hashCode(this.iProfit),
				JceUtil.hashCode(this.iUserNum),
				JceUtil.hashCode(this.iNewUserNum)
		});
	}

	@Override
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
		}
		return o;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.write(this.iStatus, 0);
		// Only the message can be null; when it is, tag 1 is skipped and the numeric tags are
		// still written.
		if (this.sMsg != null) {
			_os.write(this.sMsg, 1);
		}
		_os.write(this.iProfit, 2);
		_os.write(this.iUserNum, 3);
		_os.write(this.iNewUserNum, 4);
	}

	@Override
	public void readFrom(JceInputStream _is) {
		// Each numeric read passes the current value along with the tag, and the stream uses it as
		// the type to decode; required is false, so a missing tag does not fail the read.
		this.setIStatus(_is.read(this.iStatus, 0, false));
		this.setSMsg(_is.readString(1, false));
		this.setIProfit(_is.read(this.iProfit, 2, false));
		this.setIUserNum(_is.read(this.iUserNum, 3, false));
		this.setINewUserNum(_is.read(this.iNewUserNum, 4, false));
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.iStatus, "iStatus");
		_ds.display(this.sMsg, "sMsg");
		_ds.display(this.iProfit, "iProfit");
		_ds.display(this.iUserNum, "iUserNum");
		_ds.display(this.iNewUserNum, "iNewUserNum");
	}

	public String className() {
		return "Show.QueryGameAnchorDataRsp";
	}

	public String fullClassName() {
		return "com.duowan.Show.QueryGameAnchorDataRsp";
	}
}
