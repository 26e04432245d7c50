/*
 * Pairs a 64-bit user id and a nickname with a nested LiveRoomBonusPrize. All three are serialized
 * through the same JCE tag scheme and Parcel wrapping that LiveRoomBonusPrize uses. The nested
 * prize is written under tag 2 as a whole struct, so its own tags 0 to 8 sit inside that one
 * field. Reading the prize back uses a static LiveRoomBonusPrize that readFrom creates on first
 * use.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceStruct;

public class LiveRoomBonusWinner extends JceStruct implements Cloneable, android.os.Parcelable {
	/**
	 * Shared by every LiveRoomBonusWinner and created only inside readFrom. It gives the stream a
	 * LiveRoomBonusPrize to pass when reading tag 2, and no other method here uses it.
	 */
	static LiveRoomBonusPrize cache_tLiveRoomBonusPrize = null;
	public long lUdbUserId = 0L;
	public String sNickName = "";
	public LiveRoomBonusPrize tLiveRoomBonusPrize = null;

	/**
	 * Leaves tLiveRoomBonusPrize null, so writeTo on a default winner emits no tag 2.
	 */
	public LiveRoomBonusWinner() {
		setLUdbUserId(this.lUdbUserId);
		setSNickName(this.sNickName);
		setTLiveRoomBonusPrize(this.tLiveRoomBonusPrize);
	}

	public LiveRoomBonusWinner(long lUdbUserId, String sNickName, LiveRoomBonusPrize tLiveRoomBonusPrize) {
		setLUdbUserId(lUdbUserId);
		setSNickName(sNickName);
		setTLiveRoomBonusPrize(tLiveRoomBonusPrize);
	}

	public long getLUdbUserId() {
		return this.lUdbUserId;
	}

	public void setLUdbUserId(long lUdbUserId) {
		this.lUdbUserId = lUdbUserId;
	}

	public String getSNickName() {
		return this.sNickName;
	}

	public void setSNickName(String sNickName) {
		this.sNickName = sNickName;
	}

	public LiveRoomBonusPrize getTLiveRoomBonusPrize() {
		return this.tLiveRoomBonusPrize;
	}

	public void setTLiveRoomBonusPrize(LiveRoomBonusPrize tLiveRoomBonusPrize) {
		this.tLiveRoomBonusPrize = tLiveRoomBonusPrize;
	}

	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null)
			return false;
		if (getClass() != o.getClass())
			return false;
		LiveRoomBonusWinner t = (LiveRoomBonusWinner) o;
		// The nested prize is compared through JceUtil.equals along with the id and nickname,
		// after the exact-class check above.
		return com.duowan.taf.jce.JceUtil.equals(this.lUdbUserId, t.lUdbUserId)
				&& com.duowan.taf.jce.JceUtil.equals(this.sNickName, t.sNickName)
				&& com.duowan.taf.jce.JceUtil.equals(this.tLiveRoomBonusPrize, t.tLiveRoomBonusPrize);
	}

	public int hashCode() {
		return java.util.Arrays.hashCode(new int[]{
				com.duowan.taf.jce.JceUtil.hashCode(this.lUdbUserId),
				com.duowan.taf.jce.JceUtil.hashCode(this.sNickName),
				com.duowan.taf.jce.JceUtil.hashCode(this.tLiveRoomBonusPrize)});
	}

	/**
	 * Returns super.clone, or null if it throws CloneNotSupportedException. This method does not
	 * clone tLiveRoomBonusPrize separately.
	 */
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
		}
		return o;
	}

	/**
	 * The id is always written. The nickname and prize are skipped when null, which leaves tags 1
	 * and 2 absent.
	 */
	public void writeTo(com.duowan.taf.jce.JceOutputStream _os) {
		_os.write(this.lUdbUserId, 0);
		if (this.sNickName != null) {
			_os.write(this.sNickName, 1);
		}
		if (this.tLiveRoomBonusPrize != null)
			_os.write(this.tLiveRoomBonusPrize, 2);
	}

	public void readFrom(com.duowan.taf.jce.JceInputStream _is) {
		setLUdbUserId(_is.read(this.lUdbUserId, 0, false));
		setSNickName(_is.readString(1, false));
		// Filled lazily on the first read and reused for every later read, so the read call for
		// tag 2 always receives a non-null LiveRoomBonusPrize.
		if (cache_tLiveRoomBonusPrize == null) {
			cache_tLiveRoomBonusPrize = new LiveRoomBonusPrize();
		}

		setTLiveRoomBonusPrize((LiveRoomBonusPrize) _is.read(cache_tLiveRoomBonusPrize, 2, false));
	}

	public void display(StringBuilder _os, int _level) {
		com.duowan.taf.jce.JceDisplayer _ds = new com.duowan.taf.jce.JceDisplayer(_os, _level);
		_ds.display(this.lUdbUserId, "lUdbUserId");
		_ds.display(this.sNickName, "sNickName");
		_ds.display(this.tLiveRoomBonusPrize, "tLiveRoomBonusPrize");
	}

	/**
	 * The nested prize travels inside the same JCE byte array rather than as a separate
	 * Parcelable.
	 */
	public void writeToParcel(android.os.Parcel dest, int flags) {
		com.duowan.taf.jce.JceOutputStream os = new com.duowan.taf.jce.JceOutputStream();
		writeTo(os);
		dest.writeByteArray(os.toByteArray());
	}

	public String fullClassName() {
		return "com.duowan.Show.LiveRoomBonusWinner";
	}

	public String className() {
		return "Show.LiveRoomBonusWinner";
	}

	public int describeContents() {
		return 0;
	}

	/**
	 * Rebuilds a winner from the byte array; the nested prize comes from tag 2 of that data.
	 */
	public static final android.os.Parcelable.Creator<LiveRoomBonusWinner> CREATOR = new android.os.Parcelable.Creator<LiveRoomBonusWinner>() {
		public LiveRoomBonusWinner createFromParcel(android.os.Parcel source) {
			byte[] vStr = source.createByteArray();
			com.duowan.taf.jce.JceInputStream is = new com.duowan.taf.jce.JceInputStream();
			is.warp(vStr);
			LiveRoomBonusWinner result = new LiveRoomBonusWinner();
			result.readFrom(is);
			return result;
		}

		public LiveRoomBonusWinner[] newArray(int size) {
			return new LiveRoomBonusWinner[size];
		}
	};
}
