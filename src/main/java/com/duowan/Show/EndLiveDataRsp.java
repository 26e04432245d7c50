/*
 * Carries eleven public fields, from lAnchorId to vRoomList, and moves them to and from the JCE
 * wire format. writeTo encodes each field under a fixed tag from 0 to 10, and readFrom decodes the
 * same tags back through the setters, so the two methods must keep identical tag numbers and field
 * types. readFrom fills a static prototype list on first use, and all instances share it. equals,
 * hashCode and display each walk all eleven fields.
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
 * The class is not final, but equals compares getClass(), so a subclass instance never equals a
 * plain EndLiveDataRsp.
 */
public class EndLiveDataRsp extends JceStruct implements Cloneable {

	/**
	 * Primitives start at 0 and strings at the empty string. writeTo always encodes the primitives
	 * but skips a string or vRoomList when it is null.
	 */
	public long lAnchorId = 0;
	public long lRoomId = 0;
	public long lLiveTime = 0;
	public int iIsFollow = 0;
	public String sNickName = "";
	public String sAvatarUrl = "";
	public int iAddCoin = 0;
	public int iMaxAttendee = 0;
	public int iAddFans = 0;
	public int iAddShareCount = 0;
	/**
	 * Starts null, so a freshly built object encodes no tag 10 until a list is set.
	 */
	public ArrayList<LiveRoomRsp> vRoomList = null;

	/**
	 * Passes each field's own initializer value back through its setter, so the object ends with
	 * the defaults declared above.
	 */
	public EndLiveDataRsp() {
		setLAnchorId(lAnchorId);
		setLRoomId(lRoomId);
		setLLiveTime(lLiveTime);
		setIIsFollow(iIsFollow);
		setSNickName(sNickName);
		setSAvatarUrl(sAvatarUrl);
		setIAddCoin(iAddCoin);
		setIMaxAttendee(iMaxAttendee);
		setIAddFans(iAddFans);
		setIAddShareCount(iAddShareCount);
		setVRoomList(vRoomList);
	}

	/**
	 * Sets all eleven fields through their setters in declaration order. roomList is stored by
	 * reference, so later changes to the caller's list show up here.
	 */
	public EndLiveDataRsp(long anchorId, long roomId, long liveTime, int isFollow, String nickName,
			String avatarUrl, int addCoin, int maxAttendee, int addFans, int addShareCount,
			ArrayList<LiveRoomRsp> roomList) {
		setLAnchorId(anchorId);
		setLRoomId(roomId);
		setLLiveTime(liveTime);
		setIIsFollow(isFollow);
		setSNickName(nickName);
		setSAvatarUrl(avatarUrl);
		setIAddCoin(addCoin);
		setIMaxAttendee(maxAttendee);
		setIAddFans(addFans);
		setIAddShareCount(addShareCount);
		setVRoomList(roomList);
	}

	public long getLAnchorId() {
		return lAnchorId;
	}

	public void setLAnchorId(long anchorId) {
		lAnchorId = anchorId;
	}

	public long getLRoomId() {
		return lRoomId;
	}

	public void setLRoomId(long roomId) {
		lRoomId = roomId;
	}

	public long getLLiveTime() {
		return lLiveTime;
	}

	public void setLLiveTime(long liveTime) {
		lLiveTime = liveTime;
	}

	public int getIIsFollow() {
		return iIsFollow;
	}

	public void setIIsFollow(int isFollow) {
		iIsFollow = isFollow;
	}

	public String getSNickName() {
		return sNickName;
	}

	public void setSNickName(String nickName) {
		sNickName = nickName;
	}

	public String getSAvatarUrl() {
		return sAvatarUrl;
	}

	public void setSAvatarUrl(String avatarUrl) {
		sAvatarUrl = avatarUrl;
	}

	public int getIAddCoin() {
		return iAddCoin;
	}

	public void setIAddCoin(int addCoin) {
		iAddCoin = addCoin;
	}

	public int getIMaxAttendee() {
		return iMaxAttendee;
	}

	public void setIMaxAttendee(int maxAttendee) {
		iMaxAttendee = maxAttendee;
	}

	public int getIAddFans() {
		return iAddFans;
	}

	public void setIAddFans(int addFans) {
		iAddFans = addFans;
	}

	public int getIAddShareCount() {
		return iAddShareCount;
	}

	public void setIAddShareCount(int addShareCount) {
		iAddShareCount = addShareCount;
	}

	public ArrayList<LiveRoomRsp> getVRoomList() {
		return vRoomList;
	}

	public void setVRoomList(ArrayList<LiveRoomRsp> roomList) {
		vRoomList = roomList;
	}

	/**
	 * Returns true for the same reference and false for null or a different runtime class.
	 * Otherwise the ternary gives false as soon as any of the eleven JceUtil.equals comparisons
	 * fails, and true only when all of them match.
	 */
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		EndLiveDataRsp endlivedatarsp = (EndLiveDataRsp) obj;
		return !JceUtil.equals(lAnchorId, endlivedatarsp.lAnchorId)
				|| !JceUtil.equals(lRoomId, endlivedatarsp.lRoomId)
				|| !JceUtil.equals(lLiveTime, endlivedatarsp.lLiveTime)
				|| !JceUtil.equals(iIsFollow, endlivedatarsp.iIsFollow)
				|| !JceUtil.equals(sNickName, endlivedatarsp.sNickName)
				|| !JceUtil.equals(sAvatarUrl, endlivedatarsp.sAvatarUrl)
				|| !JceUtil.equals(iAddCoin, endlivedatarsp.iAddCoin)
				|| !JceUtil.equals(iMaxAttendee, endlivedatarsp.iMaxAttendee)
				|| !JceUtil.equals(iAddFans, endlivedatarsp.iAddFans)
				|| !JceUtil.equals(iAddShareCount,
						endlivedatarsp.iAddShareCount)
				|| !JceUtil.equals(vRoomList, endlivedatarsp.vRoomList) ? false
				: true;
	}

	/**
	 * Takes one JceUtil hash per field, in the same order equals compares them, and combines the
	 * eleven values with Arrays.hashCode.
	 */
	public int hashCode() {
		int hashes[] = new int[11];
		hashes[0] = JceUtil.hashCode(lAnchorId);
		hashes[1] = JceUtil.hashCode(lRoomId);
		hashes[2] = JceUtil.hashCode(lLiveTime);
		hashes[3] = JceUtil.hashCode(iIsFollow);
		hashes[4] = JceUtil.hashCode(sNickName);
		hashes[5] = JceUtil.hashCode(sAvatarUrl);
		hashes[6] = JceUtil.hashCode(iAddCoin);
		hashes[7] = JceUtil.hashCode(iMaxAttendee);
		hashes[8] = JceUtil.hashCode(iAddFans);
		hashes[9] = JceUtil.hashCode(iAddShareCount);
		hashes[10] = JceUtil.hashCode(vRoomList);
		return Arrays.hashCode(hashes);
	}

	/**
	 * Returns whatever super.clone() yields. If that throws CloneNotSupportedException, the
	 * exception is swallowed and null is returned.
	 */
	public Object clone() {
		Object obj = null;
		try {
			obj = super.clone();
		} catch (CloneNotSupportedException clonenotsupportedexception) {
		}
		return obj;
	}

	/**
	 * Writes tags 0 to 10 in ascending order and skips the three reference fields when they are
	 * null. Renumbering a tag stops data written under the old number from decoding into the right
	 * field.
	 */
	public void writeTo(JceOutputStream jceoutputstream) {
		jceoutputstream.write(lAnchorId, 0);
		jceoutputstream.write(lRoomId, 1);
		jceoutputstream.write(lLiveTime, 2);
		jceoutputstream.write(iIsFollow, 3);
		if (sNickName != null) {
			jceoutputstream.write(sNickName, 4);
		}
		if (sAvatarUrl != null) {
			jceoutputstream.write(sAvatarUrl, 5);
		}
		jceoutputstream.write(iAddCoin, 6);
		jceoutputstream.write(iMaxAttendee, 7);
		jceoutputstream.write(iAddFans, 8);
		jceoutputstream.write(iAddShareCount, 9);
		if (vRoomList != null) {
			jceoutputstream.write(vRoomList, 10);
		}
	}

	// Prototype list whose single element tells the stream which type to decode.
	static ArrayList<LiveRoomRsp> cache_vRoomList = null;

	/**
	 * Reads tags 0 to 10 in the order writeTo writes them. Each primitive read passes the field's
	 * current value as the fallback, and false marks the tag as optional.
	 */
	public void readFrom(JceInputStream jceinputstream) {
		setLAnchorId(jceinputstream.read(lAnchorId, 0, false));
		setLRoomId(jceinputstream.read(lRoomId, 1, false));
		setLLiveTime(jceinputstream.read(lLiveTime, 2, false));
		setIIsFollow(jceinputstream.read(iIsFollow, 3, false));
		setSNickName(jceinputstream.readString(4, false));
		setSAvatarUrl(jceinputstream.readString(5, false));
		setIAddCoin(jceinputstream.read(iAddCoin, 6, false));
		setIMaxAttendee(jceinputstream.read(iMaxAttendee, 7, false));
		setIAddFans(jceinputstream.read(iAddFans, 8, false));
		setIAddShareCount(jceinputstream.read(iAddShareCount, 9, false));
		// Built once, on the first decode by any instance, and reused afterwards. Its single
		// LiveRoomRsp element fixes the element type for tag 10.
		if (cache_vRoomList == null) {
			cache_vRoomList = new ArrayList<LiveRoomRsp>();
			LiveRoomRsp liveroomrsp = new LiveRoomRsp();
			cache_vRoomList.add(liveroomrsp);
		}
		setVRoomList(jceinputstream.read(
				cache_vRoomList, 10, false));
	}

	/**
	 * Appends each field with its name to stringbuilder through JceDisplayer at the given level,
	 * in tag order.
	 */
	public void display(StringBuilder stringbuilder, int level) {
		JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, level);
		jcedisplayer.display(lAnchorId, "lAnchorId");
		jcedisplayer.display(lRoomId, "lRoomId");
		jcedisplayer.display(lLiveTime, "lLiveTime");
		jcedisplayer.display(iIsFollow, "iIsFollow");
		jcedisplayer.display(sNickName, "sNickName");
		jcedisplayer.display(sAvatarUrl, "sAvatarUrl");
		jcedisplayer.display(iAddCoin, "iAddCoin");
		jcedisplayer.display(iMaxAttendee, "iMaxAttendee");
		jcedisplayer.display(iAddFans, "iAddFans");
		jcedisplayer.display(iAddShareCount, "iAddShareCount");
		jcedisplayer.display(vRoomList, "vRoomList");
	}

	/**
	 * Omits the com.duowan prefix that fullClassName includes.
	 */
	public String className() {
		return "Show.EndLiveDataRsp";
	}

	public String fullClassName() {
		return "com.duowan.Show.EndLiveDataRsp";
	}
}
