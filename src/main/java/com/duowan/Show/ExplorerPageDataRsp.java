/*
 * Bundles five lists (vCountrys, vHistorys, vHotLives, vGlobalLives and vModuleList) with
 * iHotLiveIndex, iCode and sExtra, and moves them to and from the JCE wire format under tags 0 to
 * 7. writeTo writes the lists and sExtra only when non-null, while the two ints are always
 * written. readFrom decodes the same tags in the same order, first creating one static prototype
 * list per list field on first use. vModuleList nests ExploreRecommendModuleRsp structs, so its
 * encoding also depends on that class's own tags 0 and 1.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;

public final class ExplorerPageDataRsp extends JceStruct implements Cloneable {

	/**
	 * Tag numbers follow declaration order, from vCountrys at tag 0 to sExtra at tag 7.
	 */
	public ArrayList<CountryCodeRsp> vCountrys = null;
	public ArrayList<LiveRoomRsp> vHistorys = null;
	public ArrayList<LiveRoomRsp> vHotLives = null;
	public ArrayList<LiveRoomRsp> vGlobalLives = null;
	/**
	 * A plain int with no range check, encoded at tag 4 even when 0.
	 */
	public int iHotLiveIndex = 0;
	public ArrayList<com.duowan.Show.ExploreRecommendModuleRsp> vModuleList = null;
	public int iCode = 0;
	public String sExtra = "";

	/**
	 * Feeds each field's initializer back through its setter, which leaves null lists, zero ints
	 * and an empty sExtra.
	 */
	public ExplorerPageDataRsp() {
		setVCountrys(vCountrys);
		setVHistorys(vHistorys);
		setVHotLives(vHotLives);
		setVGlobalLives(vGlobalLives);
		setIHotLiveIndex(iHotLiveIndex);
		setVModuleList(vModuleList);
		setICode(iCode);
		setSExtra(sExtra);
	}

	/**
	 * Stores every argument as given, with the lists kept by reference, so this object and the
	 * caller's lists stay linked.
	 */
	public ExplorerPageDataRsp(ArrayList<CountryCodeRsp> countrys,
			ArrayList<LiveRoomRsp> historys, ArrayList<LiveRoomRsp> hotLives,
			ArrayList<LiveRoomRsp> globalLives, int hotLiveIndex,
			ArrayList<ExploreRecommendModuleRsp> moduleList, int code,
			String extra) {
		setVCountrys(countrys);
		setVHistorys(historys);
		setVHotLives(hotLives);
		setVGlobalLives(globalLives);
		setIHotLiveIndex(hotLiveIndex);
		setVModuleList(moduleList);
		setICode(code);
		setSExtra(extra);
	}

	public ArrayList<CountryCodeRsp> getVCountrys() {
		return vCountrys;
	}

	public void setVCountrys(ArrayList<CountryCodeRsp> countrys) {
		vCountrys = countrys;
	}

	public ArrayList<LiveRoomRsp> getVHistorys() {
		return vHistorys;
	}

	public void setVHistorys(ArrayList<LiveRoomRsp> historys) {
		vHistorys = historys;
	}

	public ArrayList<LiveRoomRsp> getVHotLives() {
		return vHotLives;
	}

	public void setVHotLives(ArrayList<LiveRoomRsp> hotLives) {
		vHotLives = hotLives;
	}

	public ArrayList<LiveRoomRsp> getVGlobalLives() {
		return vGlobalLives;
	}

	public void setVGlobalLives(ArrayList<LiveRoomRsp> globalLives) {
		vGlobalLives = globalLives;
	}

	public int getIHotLiveIndex() {
		return iHotLiveIndex;
	}

	public void setIHotLiveIndex(int hotLiveIndex) {
		iHotLiveIndex = hotLiveIndex;
	}

	public ArrayList<ExploreRecommendModuleRsp> getVModuleList() {
		return vModuleList;
	}

	public void setVModuleList(
			ArrayList<ExploreRecommendModuleRsp> moduleList) {
		vModuleList = moduleList;
	}

	public int getICode() {
		return iCode;
	}

	public void setICode(int code) {
		iCode = code;
	}

	public String getSExtra() {
		return sExtra;
	}

	public void setSExtra(String extra) {
		sExtra = extra;
	}

	/**
	 * Rules out null and other runtime classes, then requires all eight fields to match under
	 * JceUtil.equals.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		ExplorerPageDataRsp explorerPageDataRsp = (ExplorerPageDataRsp) obj;
		return !JceUtil.equals(vCountrys, explorerPageDataRsp.vCountrys)
				|| !JceUtil.equals(vHistorys, explorerPageDataRsp.vHistorys)
				|| !JceUtil.equals(vHotLives, explorerPageDataRsp.vHotLives)
				|| !JceUtil.equals(vGlobalLives,
						explorerPageDataRsp.vGlobalLives)
				|| !JceUtil.equals(iHotLiveIndex,
						explorerPageDataRsp.iHotLiveIndex)
				|| !JceUtil.equals(vModuleList, explorerPageDataRsp.vModuleList)
				|| !JceUtil.equals(iCode, explorerPageDataRsp.iCode)
				|| !JceUtil.equals(sExtra, explorerPageDataRsp.sExtra) ? false
				: true;
	}

	/**
	 * Logs a stack trace and returns 0 on every call, which keeps equal objects consistent but
	 * gives every instance the same hash.
	 */
	@Override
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
	@Override
	public Object clone() {
		Object obj = null;
		try {
			obj = super.clone();
		} catch (CloneNotSupportedException clonenotsupportedexception) {
		}
		return obj;
	}

	/**
	 * The ints at tags 4 and 6 are written unconditionally, and every other tag is omitted when
	 * its field is null. readFrom must use the same numbers for decoding to line up.
	 */
	@Override
	public void writeTo(JceOutputStream jceoutputstream) {
		if (vCountrys != null) {
			jceoutputstream.write(vCountrys, 0);
		}
		if (vHistorys != null) {
			jceoutputstream.write(vHistorys, 1);
		}
		if (vHotLives != null) {
			jceoutputstream.write(vHotLives, 2);
		}
		if (vGlobalLives != null) {
			jceoutputstream.write(vGlobalLives, 3);
		}
		jceoutputstream.write(iHotLiveIndex, 4);
		if (vModuleList != null) {
			jceoutputstream.write(vModuleList, 5);
		}
		jceoutputstream.write(iCode, 6);
		if (sExtra != null) {
			jceoutputstream.write(sExtra, 7);
		}
	}

	// Prototype lists whose single element tells the stream which type to decode.
	static ArrayList<CountryCodeRsp> cache_vCountrys = null;
	/**
	 * vHistorys, vHotLives and vGlobalLives each get their own LiveRoomRsp prototype list, even
	 * though their element types are the same.
	 */
	static ArrayList<LiveRoomRsp> cache_vHistorys = null;
	static ArrayList<LiveRoomRsp> cache_vHotLives = null;
	static ArrayList<LiveRoomRsp> cache_vGlobalLives = null;
	static ArrayList<com.duowan.Show.ExploreRecommendModuleRsp> cache_vModuleList = null;

	/**
	 * Rebuilds all eight fields from tags 0 to 7 in ascending order. Each prototype is created on
	 * first use, just before the read that needs it, and later calls from any instance reuse it.
	 */
	@Override
	public void readFrom(JceInputStream jceinputstream) {
		if (cache_vCountrys == null) {
			cache_vCountrys = new ArrayList<CountryCodeRsp>();
			CountryCodeRsp countrycodersp = new CountryCodeRsp();
			cache_vCountrys.add(countrycodersp);
		}
		setVCountrys(jceinputstream.read(
				cache_vCountrys, 0, false));
		if (cache_vHistorys == null) {
			cache_vHistorys = new ArrayList<LiveRoomRsp>();
			LiveRoomRsp historyRoom = new LiveRoomRsp();
			cache_vHistorys.add(historyRoom);
		}
		setVHistorys(jceinputstream
				.read(cache_vHistorys, 1, false));
		if (cache_vHotLives == null) {
			cache_vHotLives = new ArrayList<LiveRoomRsp>();
			LiveRoomRsp hotRoom = new LiveRoomRsp();
			cache_vHotLives.add(hotRoom);
		}
		setVHotLives(jceinputstream.read(
				cache_vHotLives, 2, false));
		if (cache_vGlobalLives == null) {
			cache_vGlobalLives = new ArrayList<LiveRoomRsp>();
			LiveRoomRsp globalRoom = new LiveRoomRsp();
			cache_vGlobalLives.add(globalRoom);
		}
		setVGlobalLives(jceinputstream.read(
				cache_vGlobalLives, 3, false));
		// Passing iHotLiveIndex as the fallback keeps its current value when tag 4 is absent,
		// because the false flag marks the tag as optional.
		setIHotLiveIndex(jceinputstream.read(iHotLiveIndex, 4, false));
		if (cache_vModuleList == null) {
			cache_vModuleList = new ArrayList<ExploreRecommendModuleRsp>();
			// The no-argument constructor leaves this prototype's tColumn and vRoomList null. It
			// serves only to give tag 5 its element type.
			ExploreRecommendModuleRsp explorerecommendmodulersp = new ExploreRecommendModuleRsp();
			cache_vModuleList.add(explorerecommendmodulersp);
		}
		setVModuleList(jceinputstream
				.read(cache_vModuleList, 5, false));
		setICode(jceinputstream.read(iCode, 6, false));
		setSExtra(jceinputstream.readString(7, false));
	}

	/**
	 * Appends the eight fields with their names at the given level, in tag order.
	 */
	@Override
	public void display(StringBuilder stringbuilder, int level) {
		JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, level);
		jcedisplayer.display(vCountrys, "vCountrys");
		jcedisplayer.display(vHistorys, "vHistorys");
		jcedisplayer.display(vHotLives, "vHotLives");
		jcedisplayer.display(vGlobalLives, "vGlobalLives");
		jcedisplayer.display(iHotLiveIndex, "iHotLiveIndex");
		jcedisplayer.display(vModuleList, "vModuleList");
		jcedisplayer.display(iCode, "iCode");
		jcedisplayer.display(sExtra, "sExtra");
	}

	/**
	 * Returns the short name without the com.duowan prefix, while fullClassName returns the
	 * qualified one.
	 */
	public String className() {
		return "Show.ExplorerPageDataRsp";
	}

	public String fullClassName() {
		return "com.duowan.Show.ExplorerPageDataRsp";
	}
}
