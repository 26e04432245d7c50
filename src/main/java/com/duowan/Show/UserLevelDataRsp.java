/*
 * Describes one user's level state: ids, avatar and nickname, experience, current and next level,
 * country code, sex and the experience still needed. These are encoded as JCE tags 0 through 9 in
 * declaration order. writeTo and readFrom walk the fields in that same tag order, and equals and
 * display cover all ten fields. The three string fields start empty rather than null and are the
 * only ones writeTo may omit.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

/**
 *
 * 用户等级信息
 **/
public final class UserLevelDataRsp extends JceStruct implements Cloneable {

	/**
	 * Tag 0. userId and udbUserId are separate ids held side by side, each written as its own
	 * long.
	 */
	public long userId = 0L;

	public long udbUserId = 0L;

	public String avatarUrl = "";

	public String nickName = "";

	/**
	 * Tag 4, a long, while level and nextLevel are ints at tags 5 and 6.
	 */
	public long experience = 0L;

	public int level = 0;

	public int nextLevel = 0;

	public String countryCode = "";

	public int sex = 0;

	/**
	 * Tag 9, the last field in both writeTo and readFrom.
	 */
	public long nextLevelNeedExp = 0L;

	/**
	 * Runs each declared default through its setter, so a fresh instance has zero numbers and
	 * empty strings.
	 */
	public UserLevelDataRsp() {
		setUserId(this.userId);
		setUdbUserId(this.udbUserId);
		setAvatarUrl(this.avatarUrl);
		setNickName(this.nickName);
		setExperience(this.experience);
		setLevel(this.level);
		setNextLevel(this.nextLevel);
		setCountryCode(this.countryCode);
		setSex(this.sex);
		setNextLevelNeedExp(this.nextLevelNeedExp);
	}

	/**
	 * Argument order matches tag order 0 to 9. The setters store each value as given, with no
	 * range or null checks.
	 */
	public UserLevelDataRsp(long userId, long udbUserId, String avatarUrl,
			String nickName, long experience, int level, int nextLevel,
			String countryCode, int sex, long nextLevelNeedExp) {
		setUserId(userId);
		setUdbUserId(udbUserId);
		setAvatarUrl(avatarUrl);
		setNickName(nickName);
		setExperience(experience);
		setLevel(level);
		setNextLevel(nextLevel);
		setCountryCode(countryCode);
		setSex(sex);
		setNextLevelNeedExp(nextLevelNeedExp);
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public long getUdbUserId() {
		return udbUserId;
	}

	public void setUdbUserId(long udbUserId) {
		this.udbUserId = udbUserId;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public long getExperience() {
		return experience;
	}

	public void setExperience(long experience) {
		this.experience = experience;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getNextLevel() {
		return nextLevel;
	}

	public void setNextLevel(int nextLevel) {
		this.nextLevel = nextLevel;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public long getNextLevelNeedExp() {
		return nextLevelNeedExp;
	}

	public void setNextLevelNeedExp(long nextLevelNeedExp) {
		this.nextLevelNeedExp = nextLevelNeedExp;
	}

	/**
	 * Exact class match is required, then every one of the ten fields must be equal under
	 * JceUtil.equals. The chain stops at the first mismatch.
	 */
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (null == o || getClass() != o.getClass()) {
			return false;
		}

		UserLevelDataRsp t = (UserLevelDataRsp) o;
		return (JceUtil.equals(this.userId, t.userId))
				&& (JceUtil.equals(this.udbUserId, t.udbUserId))
				&& (JceUtil.equals(this.avatarUrl, t.avatarUrl))
				&& (JceUtil.equals(this.nickName, t.nickName))
				&& (JceUtil.equals(this.experience, t.experience))
				&& (JceUtil.equals(this.level, t.level))
				&& (JceUtil.equals(this.nextLevel, t.nextLevel))
				&& (JceUtil.equals(this.countryCode, t.countryCode))
				&& (JceUtil.equals(this.sex, t.sex))
				&& (JceUtil.equals(this.nextLevelNeedExp, t.nextLevelNeedExp));
	}

	/**
	 * Returns the object from the superclass clone, or null if that call throws
	 * CloneNotSupportedException.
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
		_os.write(this.userId, 0);
		_os.write(this.udbUserId, 1);
		// Null strings are skipped so their tags are absent. That is why avatarUrl, nickName and
		// countryCode are guarded and the primitives are not.
		if (null != this.avatarUrl) {
			_os.write(this.avatarUrl, 2);
		}
		if (null != this.nickName) {
			_os.write(this.nickName, 3);
		}
		_os.write(this.experience, 4);
		_os.write(this.level, 5);
		_os.write(this.nextLevel, 6);
		if (null != this.countryCode) {
			_os.write(this.countryCode, 7);
		}
		_os.write(this.sex, 8);
		_os.write(this.nextLevelNeedExp, 9);
	}

	public void readFrom(JceInputStream _is) {
		// Every tag is read as optional. For the numeric fields the current value is the fallback,
		// so a missing tag keeps what the object already held.
		setUserId(_is.read(this.userId, 0, false));

		setUdbUserId(_is.read(this.udbUserId, 1, false));

		// Strings come from readString, which takes no fallback, so these fields are overwritten
		// from the stream.
		setAvatarUrl(_is.readString(2, false));

		setNickName(_is.readString(3, false));

		setExperience(_is.read(this.experience, 4, false));

		setLevel(_is.read(this.level, 5, false));

		setNextLevel(_is.read(this.nextLevel, 6, false));

		setCountryCode(_is.readString(7, false));

		setSex(_is.read(this.sex, 8, false));

		setNextLevelNeedExp(_is.read(this.nextLevelNeedExp, 9, false));
	}

	/**
	 * Emits each field with its label at indentation _level, in the same order as the tags.
	 */
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.userId, "userId");
		_ds.display(this.udbUserId, "udbUserId");
		_ds.display(this.avatarUrl, "avatarUrl");
		_ds.display(this.nickName, "nickName");
		_ds.display(this.experience, "experience");
		_ds.display(this.level, "level");
		_ds.display(this.nextLevel, "nextLevel");
		_ds.display(this.countryCode, "countryCode");
		_ds.display(this.sex, "sex");
		_ds.display(this.nextLevelNeedExp, "nextLevelNeedExp");
	}

	public String className() {
		return "Show.UserLevelDataRsp";
	}

	public String fullClassName() {
		return "com.duowan.Show.UserLevelDataRsp";
	}
}
