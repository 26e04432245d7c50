/*
 * Holds one area's settings and converts them to and from JCE: an area id, a time zone value, a
 * country list, an award type, an integer-to-integer award map and a map from integers to
 * NrItemAward lists. writeTo emits tags 0 to 5, and readFrom reads the same tags in the same
 * order. The three static cache fields are built lazily by the first readFrom and then shared by
 * every instance. They act as type templates that tell the decoder what element types to build for
 * the list and the two maps.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class NrAreaConfig extends JceStruct implements Cloneable {
    /**
     * Decoder templates only. Their single sample entries fix the key and element types, and they
     * are static, so all instances share one copy.
     */
    static Map<Integer, Integer> cache_mapAward;
    static Map<Integer, ArrayList<NrItemAward>> cache_mapItemAward;
    static ArrayList<String> cache_vCountry;
    public int iAreaId = 0;
    public int iTimeZone = 0;
    public ArrayList<String> vCountry = null;
    public int iAwardType = 0;
    public Map<Integer, Integer> mapAward = null;
    public Map<Integer, ArrayList<NrItemAward>> mapItemAward = null;

    /**
     * Runs each setter with the field defaults, so a new config has zero integers and null for the
     * list and both maps.
     */
    public NrAreaConfig() {
        setIAreaId(this.iAreaId);
        setITimeZone(this.iTimeZone);
        setVCountry(this.vCountry);
        setIAwardType(this.iAwardType);
        setMapAward(this.mapAward);
        setMapItemAward(this.mapItemAward);
    }

    /**
     * The list and maps are stored as given, so this object and the caller share the same
     * collections.
     */
    public NrAreaConfig(int iAreaId, int iTimeZone, ArrayList<String> vCountry, int iAwardType, Map<Integer, Integer> mapAward, Map<Integer, ArrayList<NrItemAward>> mapItemAward) {
        setIAreaId(iAreaId);
        setITimeZone(iTimeZone);
        setVCountry(vCountry);
        setIAwardType(iAwardType);
        setMapAward(mapAward);
        setMapItemAward(mapItemAward);
    }

    public int getIAreaId() {
        return this.iAreaId;
    }

    public void setIAreaId(int iAreaId) {
        this.iAreaId = iAreaId;
    }

    public int getITimeZone() {
        return this.iTimeZone;
    }

    public void setITimeZone(int iTimeZone) {
        this.iTimeZone = iTimeZone;
    }

    public ArrayList<String> getVCountry() {
        return this.vCountry;
    }

    public void setVCountry(ArrayList<String> arrayList) {
        this.vCountry = arrayList;
    }

    public int getIAwardType() {
        return this.iAwardType;
    }

    public void setIAwardType(int iAwardType) {
        this.iAwardType = iAwardType;
    }

    public Map<Integer, Integer> getMapAward() {
        return this.mapAward;
    }

    public void setMapAward(Map<Integer, Integer> map) {
        this.mapAward = map;
    }

    public Map<Integer, ArrayList<NrItemAward>> getMapItemAward() {
        return this.mapItemAward;
    }

    public void setMapItemAward(Map<Integer, ArrayList<NrItemAward>> map) {
        this.mapItemAward = map;
    }

    /**
     * Compares all six fields through JceUtil; getClass keeps a subclass instance from equalling a
     * plain NrAreaConfig.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        NrAreaConfig nrAreaConfig = (NrAreaConfig) obj;
        return JceUtil.equals(this.iAreaId, nrAreaConfig.iAreaId) && JceUtil.equals(this.iTimeZone, nrAreaConfig.iTimeZone) && JceUtil.equals(this.vCountry, nrAreaConfig.vCountry) && JceUtil.equals(this.iAwardType, nrAreaConfig.iAwardType) && JceUtil.equals(this.mapAward, nrAreaConfig.mapAward) && JceUtil.equals(this.mapItemAward, nrAreaConfig.mapItemAward);
    }

    /**
     * Hashes the same six fields that equals compares, so equal configs give equal hashes.
     * Arrays.hashCode folds them as h = 31 * h + next, starting from 1.
     */
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.iAreaId), JceUtil.hashCode(this.iTimeZone), JceUtil.hashCode(this.vCountry), JceUtil.hashCode(this.iAwardType), JceUtil.hashCode(this.mapAward), JceUtil.hashCode(this.mapItemAward)});
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException unused) {
            return null;
        }
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.iAreaId, 0);
        jceOutputStream.write(this.iTimeZone, 1);
        // A null list or map is skipped, so its tag is absent from the output, while the integer
        // fields are always written.
        if (this.vCountry != null) {
            jceOutputStream.write(this.vCountry, 2);
        }
        jceOutputStream.write(this.iAwardType, 3);
        if (this.mapAward != null) {
            jceOutputStream.write(this.mapAward, 4);
        }
        if (this.mapItemAward != null) {
            jceOutputStream.write(this.mapItemAward, 5);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        setIAreaId(jceInputStream.read(this.iAreaId, 0, false));
        setITimeZone(jceInputStream.read(this.iTimeZone, 1, false));
        // On the first call this creates a list holding one empty string, which marks the elements
        // as strings; later calls reuse it.
        if (cache_vCountry == null) {
            cache_vCountry = new ArrayList<>();
            cache_vCountry.add("");
        }
        // The unchecked cast relies on the template above, which made the decoder build a list of
        // strings.
        setVCountry((ArrayList) jceInputStream.read(cache_vCountry, 2, false));
        setIAwardType(jceInputStream.read(this.iAwardType, 3, false));
        // The single 0 to 0 entry marks both keys and values as integers for tag 4.
        if (cache_mapAward == null) {
            cache_mapAward = new HashMap();
            cache_mapAward.put(0, 0);
        }
        setMapAward((Map) jceInputStream.read(cache_mapAward, 4, false));
        // The template nests a list with one default NrItemAward under key 0, so tag 5 decodes as
        // integer keys mapped to lists of NrItemAward structs.
        if (cache_mapItemAward == null) {
            cache_mapItemAward = new HashMap();
            ArrayList<NrItemAward> arrayList = new ArrayList<>();
            arrayList.add(new NrItemAward());
            cache_mapItemAward.put(0, arrayList);
        }
        setMapItemAward((Map) jceInputStream.read(cache_mapItemAward, 5, false));
    }

    /**
     * Fields are displayed in tag order, which keeps text dumps aligned with the wire layout.
     */
    public void display(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.display(this.iAreaId, "iAreaId");
        jceDisplayer.display(this.iTimeZone, "iTimeZone");
        jceDisplayer.display(this.vCountry, "vCountry");
        jceDisplayer.display(this.iAwardType, "iAwardType");
        jceDisplayer.display(this.mapAward, "mapAward");
        jceDisplayer.display(this.mapItemAward, "mapItemAward");
    }

    /**
     * Fixed JCE-namespace name; fullClassName returns the Java package form.
     */
    public String className() {
        return "Show.NrAreaConfig";
    }

    public String fullClassName() {
        return "com.duowan.Show.NrAreaConfig";
    }
}
