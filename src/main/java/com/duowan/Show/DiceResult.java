/*
 * Holds one dice roll (anchor id, the rolling user and the dice values) and converts it to and
 * from JCE tagged binary. writeTo and readFrom must agree on tags 0, 1 and 2. equals, hashCode and
 * display cover the same three fields.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 摇骰子结果
 */
public class DiceResult extends JceStruct implements Cloneable {

	/**
	 * 主播ID
	 */
	public long lAnchorId = 0L;

	/**
	 * 摇骰子的人
	 */
	public UserInfo userinfo = null;

	/**
	 * 骰子列表
	 */
	public ArrayList<Integer> vDiceList = null;

	/**
	 * Passes the field defaults back through the setters, so a new instance has anchor 0 and a
	 * null user and dice list.
	 */
	public DiceResult() {
		setLAnchorId(lAnchorId);
		setUserinfo(userinfo);
		setVDiceList(vDiceList);
	}

	public DiceResult(long lAnchorId, UserInfo userinfo, ArrayList<Integer> vDiceList) {
		setLAnchorId(lAnchorId);
		setUserinfo(userinfo);
		setVDiceList(vDiceList);
	}

	public long getLAnchorId() {
		return lAnchorId;
	}

	public void setLAnchorId(long lAnchorId) {
		this.lAnchorId = lAnchorId;
	}

	public UserInfo getUserinfo() {
		return userinfo;
	}

	public void setUserinfo(UserInfo userinfo) {
		this.userinfo = userinfo;
	}

	public ArrayList<Integer> getVDiceList() {
		return vDiceList;
	}

	public void setVDiceList(ArrayList<Integer> vDiceList) {
		this.vDiceList = vDiceList;
	}

	/**
	 * Requires the exact same class, so an instance of a subclass never equals a DiceResult.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		DiceResult that = (DiceResult) o;

		if (!JceUtil.equals(lAnchorId, that.lAnchorId)) return false;
		if (!JceUtil.equals(userinfo, that.userinfo)) return false;
		if (!JceUtil.equals(vDiceList, that.vDiceList)) return false;

		return true;
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(new int[]{JceUtil.hashCode(lAnchorId), JceUtil.hashCode(userinfo),
				JceUtil.hashCode(vDiceList)});
	}

	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
		}
		return o;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(lAnchorId, 0);
		// Null object fields are skipped, which leaves their tags absent from the stream. The
		// primitive anchor id at tag 0 is written every time.
		if (null != userinfo) {
			_os.write(userinfo, 1);
		}
		if (null != vDiceList) {
			_os.write(vDiceList, 2);
		}
	}

	public void readFrom(JceInputStream _is) {
		this.setLAnchorId(_is.read(lAnchorId, 0, false));

		if (null == cache_userinfo) {
			cache_userinfo = new UserInfo();
		}
		this.setUserinfo((UserInfo) _is.read(cache_userinfo, 1, false));

		// The prototype list holds one sample Integer because generic element types are erased at
		// run time. The reader needs a real element to learn what to decode.
		if (null == cache_vDiceList) {
			cache_vDiceList = new ArrayList<Integer>();
			cache_vDiceList.add(0);
		}
		this.setVDiceList(_is.read(cache_vDiceList, 2, false));
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(lAnchorId, "lAnchorId");
		_ds.display(userinfo, "userinfo");
		_ds.display(vDiceList, "vDiceList");
	}

	public String className() {
		return "Show.DiceResult";
	}

	public String fullClassName() {
		return "com.duowan.Show.DiceResult";
	}

	/**
	 * Both prototypes are created on the first readFrom and are shared by every instance
	 * afterwards.
	 */
	static UserInfo cache_userinfo;
	static ArrayList<Integer> cache_vDiceList;
}
