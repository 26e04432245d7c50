/*
 * Announces that a user reached a new level. It names the room, the user and nickname, an anchor
 * and nickname, a show-time value, the new level and a level-90 rank, encoded as JCE tags 0
 * through 7. writeTo, readFrom, equals and display all visit the fields in that order. The two
 * nickname strings are the only fields writeTo may leave out.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

/**
 *
 * 用户等级升级
 **/
public final class UserLevelUpgradeNotice extends JceStruct implements Cloneable {

	public long lRoomId = 0L;

	public long lUid = 0L;

	public String sNick = "";

	public long lAnchorId = 0L;

	public String sAnchorNick = "";

	/**
	 * Tag 5. The field keeps its capitalised name, while its setter takes the value as iShowTime.
	 */
	public int IShowTime = 0;

	// 用户等级
	public int level = 0;

	// 用户的90级排名
	public int level90RankNum = 0;

	/**
	 * Sends each declared default through its setter, leaving zeros and empty nicknames.
	 */
	public UserLevelUpgradeNotice() {
		setLRoomId(this.lRoomId);
		setLUid(this.lUid);
		setSNick(this.sNick);
		setLAnchorId(this.lAnchorId);
		setSAnchorNick(this.sAnchorNick);
		setIShowTime(this.IShowTime);
		setLevel(this.level);
		setLevel90RankNum(this.level90RankNum);
	}

	/**
	 * Parameters run in tag order 0 to 7 and are stored unchanged.
	 */
	public UserLevelUpgradeNotice(long lRoomId, long lUid, String sNick,
			long lAnchorId, String sAnchorNick, int IShowTime, int level,
			int level90RankNum) {
		setLRoomId(lRoomId);
		setLUid(lUid);
		setSNick(sNick);
		setLAnchorId(lAnchorId);
		setSAnchorNick(sAnchorNick);
		setIShowTime(IShowTime);
		setLevel(level);
		setLevel90RankNum(level90RankNum);
	}

	public long getLRoomId() {
		return lRoomId;
	}

	public void setLRoomId(long lRoomId) {
		this.lRoomId = lRoomId;
	}

	public long getLUid() {
		return lUid;
	}

	public void setLUid(long lUid) {
		this.lUid = lUid;
	}

	public String getSNick() {
		return sNick;
	}

	public void setSNick(String sNick) {
		this.sNick = sNick;
	}

	public long getLAnchorId() {
		return lAnchorId;
	}

	public void setLAnchorId(long lAnchorId) {
		this.lAnchorId = lAnchorId;
	}

	public String getSAnchorNick() {
		return sAnchorNick;
	}

	public void setSAnchorNick(String sAnchorNick) {
		this.sAnchorNick = sAnchorNick;
	}

	public int getIShowTime() {
		return IShowTime;
	}

	public void setIShowTime(int iShowTime) {
		this.IShowTime = iShowTime;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getLevel90RankNum() {
		return level90RankNum;
	}

	public void setLevel90RankNum(int level90RankNum) {
		this.level90RankNum = level90RankNum;
	}

	/**
	 * Requires the exact class, then compares all eight fields with JceUtil.equals, stopping at
	 * the first difference.
	 */
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (null == o || getClass() != o.getClass()) {
			return false;
		}

		UserLevelUpgradeNotice t = (UserLevelUpgradeNotice) o;
		return (JceUtil.equals(this.lRoomId, t.lRoomId))
				&& (JceUtil.equals(this.lUid, t.lUid))
				&& (JceUtil.equals(this.sNick, t.sNick))
				&& (JceUtil.equals(this.lAnchorId, t.lAnchorId))
				&& (JceUtil.equals(this.sAnchorNick, t.sAnchorNick))
				&& (JceUtil.equals(this.IShowTime, t.IShowTime))
				&& (JceUtil.equals(this.level, t.level))
				&& (JceUtil.equals(this.level90RankNum, t.level90RankNum));
	}

	/**
	 * Yields the superclass clone, or null if that call throws CloneNotSupportedException.
	 */
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
		}
		return o;
	}

	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.lRoomId, 0);
		_os.write(this.lUid, 1);
		// sNick and sAnchorNick are written only when non-null, so a null leaves tag 2 or 4
		// absent.
		if (null != this.sNick) {
			_os.write(this.sNick, 2);
		}
		_os.write(this.lAnchorId, 3);
		if (null != this.sAnchorNick) {
			_os.write(this.sAnchorNick, 4);
		}
		_os.write(this.IShowTime, 5);
		_os.write(this.level, 6);
		_os.write(this.level90RankNum, 7);
	}

	public void readFrom(JceInputStream _is) {
		// Each numeric read passes the current value as the fallback, so an absent optional tag
		// leaves that field as it was.
		setLRoomId(_is.read(this.lRoomId, 0, false));

		setLUid(_is.read(this.lUid, 1, false));

		// readString has no fallback parameter, so the nickname is replaced by the stream's result
		// for tag 2.
		setSNick(_is.readString(2, false));

		setLAnchorId(_is.read(this.lAnchorId, 3, false));

		setSAnchorNick(_is.readString(4, false));

		setIShowTime(_is.read(this.IShowTime, 5, false));

		setLevel(_is.read(this.level, 6, false));

		// Tag 7 is read last, matching its position in writeTo.
		setLevel90RankNum(_is.read(this.level90RankNum, 7, false));
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.lRoomId, "lRoomId");
		_ds.display(this.lUid, "lUid");
		_ds.display(this.sNick, "sNick");
		_ds.display(this.lAnchorId, "lAnchorId");
		_ds.display(this.sAnchorNick, "sAnchorNick");
		_ds.display(this.IShowTime, "IShowTime");
		_ds.display(this.level, "level");
		_ds.display(this.level90RankNum, "level90RankNum");
	}

	/**
	 * Returns the short name; fullClassName adds the package prefix.
	 */
	public String className() {
		return "Show.UserLevelUpgradeNotice";
	}

	public String fullClassName() {
		return "com.duowan.Show.UserLevelUpgradeNotice";
	}
}
