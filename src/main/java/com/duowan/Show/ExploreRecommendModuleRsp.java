/*
 * Pairs one RecommendColumnInfo with a list of LiveRoomRsp entries and encodes them under JCE tags
 * 0 and 1. writeTo skips whichever field is null. readFrom creates a static prototype for each tag
 * before decoding it, then replaces both fields through the setters.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * Final, and used as the element type of ExplorerPageDataRsp.vModuleList.
 */
public final class ExploreRecommendModuleRsp extends JceStruct implements
		Cloneable {

	public RecommendColumnInfo tColumn = null;
	public ArrayList<LiveRoomRsp> vRoomList = null;

	public ExploreRecommendModuleRsp() {
		setTColumn(tColumn);
		setVRoomList(vRoomList);
	}

	public ExploreRecommendModuleRsp(RecommendColumnInfo column,
			ArrayList<LiveRoomRsp> roomList) {
		setTColumn(column);
		setVRoomList(roomList);
	}

	public RecommendColumnInfo getTColumn() {
		return tColumn;
	}

	public void setTColumn(RecommendColumnInfo column) {
		tColumn = column;
	}

	public ArrayList<LiveRoomRsp> getVRoomList() {
		return vRoomList;
	}

	public void setVRoomList(ArrayList<LiveRoomRsp> roomList) {
		vRoomList = roomList;
	}

	/**
	 * True only when the runtime classes match and both tColumn and vRoomList are equal under
	 * JceUtil.equals.
	 */
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		ExploreRecommendModuleRsp exploreRecommendModuleRsp = (ExploreRecommendModuleRsp) obj;
		return !JceUtil.equals(tColumn, exploreRecommendModuleRsp.tColumn)
				|| !JceUtil.equals(vRoomList,
						exploreRecommendModuleRsp.vRoomList) ? false : true;
	}

	/**
	 * Prints a stack trace on every call and returns 0 for every instance. Equal objects therefore
	 * share a hash, but all instances share it too.
	 */
	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return 0;
	}

	/**
	 * Returns super.clone(), or null when CloneNotSupportedException is thrown and swallowed.
	 */
	public Object clone() {
		Object obj = null;
		try {
			obj = super.clone();
		} catch (CloneNotSupportedException clonenotsupportedexception) {
		}
		return obj;
	}

	public void writeTo(JceOutputStream jceoutputstream) {
		if (tColumn != null) {
			jceoutputstream.write(tColumn, 0);
		}
		if (vRoomList != null) {
			jceoutputstream.write(vRoomList, 1);
		}
	}

	// Prototypes that tell the stream which types to decode.
	static RecommendColumnInfo cache_tColumn = null;
	static ArrayList<LiveRoomRsp> cache_vRoomList = null;

	/**
	 * Reads tag 0 before tag 1, matching writeTo. The cast is needed because reading a struct
	 * prototype yields a JceStruct.
	 */
	public void readFrom(JceInputStream jceinputstream) {
		if (cache_tColumn == null) {
			cache_tColumn = new RecommendColumnInfo();
		}
		setTColumn((RecommendColumnInfo) jceinputstream.read(cache_tColumn, 0,
				false));
		if (cache_vRoomList == null) {
			cache_vRoomList = new ArrayList<LiveRoomRsp>();
			LiveRoomRsp liveroomrsp = new LiveRoomRsp();
			cache_vRoomList.add(liveroomrsp);
		}
		setVRoomList(jceinputstream.read(
				cache_vRoomList, 1, false));
	}

	public void display(StringBuilder stringbuilder, int level) {
		JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, level);
		jcedisplayer.display(tColumn, "tColumn");
		jcedisplayer.display(vRoomList, "vRoomList");
	}

	public String className() {
		return "Show.ExploreRecommendModuleRsp";
	}

	public String fullClassName() {
		return "com.duowan.Show.ExploreRecommendModuleRsp";
	}
}
