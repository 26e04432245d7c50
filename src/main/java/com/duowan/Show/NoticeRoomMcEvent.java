/*
 * Describes one event for a seat in a room: the user's id, name, image, sex, level and country,
 * plus a reason, a stream key, a JSON string, a privilege list and two further flags. It maps
 * these fifteen fields to JCE tags 0 to 14, which follow the order of the full constructor's
 * parameters, not the order the fields are declared in. writeTo and readFrom walk the tags in the
 * same order. equals and hashCode both cover all fifteen fields. As with the other list-bearing
 * structs, a static one-element prototype list tells the reader what type the privilege entries
 * are.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class NoticeRoomMcEvent extends JceStruct implements Cloneable {
    /**
     * Shared by every instance and filled lazily with one UserActivityPrivilege; it exists only so
     * the reader can build list elements of the right type.
     */
    static ArrayList<UserActivityPrivilege> cache_vPrivilegeList;
    public int iIndex;
    public int iLevel;
    public int iReason;
    public int iSex;
    public int isNewer;
    public String sCountry;
    public String sImageUrl;
    public String sJson;
    public String sName;
    /**
     * Held as a long and written as a JCE long under tag 6, whatever its prefix suggests.
     */
    public long sStreamKey;
    public int type;
    /**
     * The only container field; it defaults to null, so a default-built event omits tag 12 when
     * written.
     */
    public ArrayList<UserActivityPrivilege> vPrivilegeList;
    /**
     * These three longs also get initializers, and both constructors assign them again.
     */
    public long lRoomId = 0;
    public long lUid = 0;
    public long lYomeId = 0;

    /**
     * Sets zero numbers, empty strings and a null privilege list, then passes each default back
     * through its setter.
     */
    public NoticeRoomMcEvent() {
        this.type = 0;
        this.iIndex = 0;
        this.lUid = 0;
        this.sName = "";
        this.sImageUrl = "";
        this.iReason = 0;
        this.sStreamKey = 0;
        this.iSex = 0;
        this.lRoomId = 0;
        this.sCountry = "";
        this.iLevel = 0;
        this.sJson = "";
        this.vPrivilegeList = null;
        this.lYomeId = 0;
        this.isNewer = 0;
        setType(this.type);
        setIIndex(this.iIndex);
        setLUid(this.lUid);
        setSName(this.sName);
        setSImageUrl(this.sImageUrl);
        setIReason(this.iReason);
        setSStreamKey(this.sStreamKey);
        setISex(this.iSex);
        setLRoomId(this.lRoomId);
        setSCountry(this.sCountry);
        setILevel(this.iLevel);
        setSJson(this.sJson);
        setVPrivilegeList(this.vPrivilegeList);
        setLYomeId(this.lYomeId);
        setIsNewer(this.isNewer);
    }

    /**
     * The fifteen parameters run in tag order 0 to 14. Three longs (lUid, sStreamKey, lRoomId) and
     * several ints share types, so swapped arguments still compile.
     */
    public NoticeRoomMcEvent(int type, int iIndex, long lUid, String sName, String sImageUrl, int iReason, long sStreamKey, int iSex, long lRoomId, String sCountry, int iLevel, String sJson, ArrayList<UserActivityPrivilege> vPrivilegeList, long lYomeId, int isNewer) {
        this.type = 0;
        this.iIndex = 0;
        this.lUid = 0;
        this.sName = "";
        this.sImageUrl = "";
        this.iReason = 0;
        this.sStreamKey = 0;
        this.iSex = 0;
        this.lRoomId = 0;
        this.sCountry = "";
        this.iLevel = 0;
        this.sJson = "";
        this.vPrivilegeList = null;
        this.lYomeId = 0;
        this.isNewer = 0;
        // The setters apply the caller's values only after every field has its default, so a null
        // string argument is stored as null and not as an empty string.
        setType(type);
        setIIndex(iIndex);
        setLUid(lUid);
        setSName(sName);
        setSImageUrl(sImageUrl);
        setIReason(iReason);
        setSStreamKey(sStreamKey);
        setISex(iSex);
        setLRoomId(lRoomId);
        setSCountry(sCountry);
        setILevel(iLevel);
        setSJson(sJson);
        setVPrivilegeList(vPrivilegeList);
        setLYomeId(lYomeId);
        setIsNewer(isNewer);
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIIndex() {
        return this.iIndex;
    }

    public void setIIndex(int iIndex) {
        this.iIndex = iIndex;
    }

    public long getLUid() {
        return this.lUid;
    }

    public void setLUid(long lUid) {
        this.lUid = lUid;
    }

    public String getSName() {
        return this.sName;
    }

    public void setSName(String sName) {
        this.sName = sName;
    }

    public String getSImageUrl() {
        return this.sImageUrl;
    }

    public void setSImageUrl(String sImageUrl) {
        this.sImageUrl = sImageUrl;
    }

    public int getIReason() {
        return this.iReason;
    }

    public void setIReason(int iReason) {
        this.iReason = iReason;
    }

    public long getSStreamKey() {
        return this.sStreamKey;
    }

    public void setSStreamKey(long sStreamKey) {
        this.sStreamKey = sStreamKey;
    }

    public int getISex() {
        return this.iSex;
    }

    public void setISex(int iSex) {
        this.iSex = iSex;
    }

    public long getLRoomId() {
        return this.lRoomId;
    }

    public void setLRoomId(long lRoomId) {
        this.lRoomId = lRoomId;
    }

    public String getSCountry() {
        return this.sCountry;
    }

    public void setSCountry(String sCountry) {
        this.sCountry = sCountry;
    }

    public int getILevel() {
        return this.iLevel;
    }

    public void setILevel(int iLevel) {
        this.iLevel = iLevel;
    }

    public String getSJson() {
        return this.sJson;
    }

    public void setSJson(String sJson) {
        this.sJson = sJson;
    }

    public ArrayList<UserActivityPrivilege> getVPrivilegeList() {
        return this.vPrivilegeList;
    }

    public void setVPrivilegeList(ArrayList<UserActivityPrivilege> vPrivilegeList) {
        this.vPrivilegeList = vPrivilegeList;
    }

    public long getLYomeId() {
        return this.lYomeId;
    }

    public void setLYomeId(long lYomeId) {
        this.lYomeId = lYomeId;
    }

    public int getIsNewer() {
        return this.isNewer;
    }

    public void setIsNewer(int isNewer) {
        this.isNewer = isNewer;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        NoticeRoomMcEvent t = (NoticeRoomMcEvent) o;
        // Every field takes part, so a difference in any one of them, the JSON string and
        // privilege list included, makes two events unequal.
        return JceUtil.equals(this.type, t.type) && JceUtil.equals(this.iIndex, t.iIndex) && JceUtil.equals(this.lUid, t.lUid) && JceUtil.equals(this.sName, t.sName) && JceUtil.equals(this.sImageUrl, t.sImageUrl) && JceUtil.equals(this.iReason, t.iReason) && JceUtil.equals(this.sStreamKey, t.sStreamKey) && JceUtil.equals(this.iSex, t.iSex) && JceUtil.equals(this.lRoomId, t.lRoomId) && JceUtil.equals(this.sCountry, t.sCountry) && JceUtil.equals(this.iLevel, t.iLevel) && JceUtil.equals(this.sJson, t.sJson) && JceUtil.equals(this.vPrivilegeList, t.vPrivilegeList) && JceUtil.equals(this.lYomeId, t.lYomeId) && JceUtil.equals(this.isNewer, t.isNewer);
    }

    public int hashCode() {
        // The fields appear in the same order as in equals; a field added to one of them must be
        // added to the other to keep equal events with equal hashes.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.type), JceUtil.hashCode(this.iIndex), JceUtil.hashCode(this.lUid), JceUtil.hashCode(this.sName), JceUtil.hashCode(this.sImageUrl), JceUtil.hashCode(this.iReason), JceUtil.hashCode(this.sStreamKey), JceUtil.hashCode(this.iSex), JceUtil.hashCode(this.lRoomId), JceUtil.hashCode(this.sCountry), JceUtil.hashCode(this.iLevel), JceUtil.hashCode(this.sJson), JceUtil.hashCode(this.vPrivilegeList), JceUtil.hashCode(this.lYomeId), JceUtil.hashCode(this.isNewer)});
    }

    public Object clone() {
        Object o = null;
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return o;
        }
    }

    /**
     * Numeric fields are written without a null check; only the four strings and the list can be
     * left out.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.type, 0);
        _os.write(this.iIndex, 1);
        _os.write(this.lUid, 2);
        // A null name is skipped, so tag 3 is absent; the same rule holds for tags 4, 9, 11 and 12
        // below.
        if (this.sName != null) {
            _os.write(this.sName, 3);
        }
        if (this.sImageUrl != null) {
            _os.write(this.sImageUrl, 4);
        }
        _os.write(this.iReason, 5);
        _os.write(this.sStreamKey, 6);
        _os.write(this.iSex, 7);
        _os.write(this.lRoomId, 8);
        if (this.sCountry != null) {
            _os.write(this.sCountry, 9);
        }
        _os.write(this.iLevel, 10);
        if (this.sJson != null) {
            _os.write(this.sJson, 11);
        }
        // With no privilege list, tag 12 is left out and the stream goes straight from tag 11 to
        // tag 13.
        if (this.vPrivilegeList != null) {
            _os.write(this.vPrivilegeList, 12);
        }
        _os.write(this.lYomeId, 13);
        _os.write(this.isNewer, 14);
    }

    public void readFrom(JceInputStream _is) {
        // Reads follow the same increasing tag order as writeTo, each field optional, and each
        // numeric read falls back to the field's current value.
        setType(_is.read(this.type, 0, false));
        setIIndex(_is.read(this.iIndex, 1, false));
        setLUid(_is.read(this.lUid, 2, false));
        setSName(_is.readString(3, false));
        setSImageUrl(_is.readString(4, false));
        setIReason(_is.read(this.iReason, 5, false));
        setSStreamKey(_is.read(this.sStreamKey, 6, false));
        setISex(_is.read(this.iSex, 7, false));
        setLRoomId(_is.read(this.lRoomId, 8, false));
        setSCountry(_is.readString(9, false));
        setILevel(_is.read(this.iLevel, 10, false));
        setSJson(_is.readString(11, false));
        // The prototype is built on the first read of any event and reused by later ones.
        if (cache_vPrivilegeList == null) {
            cache_vPrivilegeList = new ArrayList<>();
            cache_vPrivilegeList.add(new UserActivityPrivilege());
        }
        // read returns a raw ArrayList, which is cast to the declared element type here.
        setVPrivilegeList((ArrayList) _is.read(cache_vPrivilegeList, 12, false));
        // If a stream ends at tag 12, lYomeId and isNewer keep their current values, 0 on a fresh
        // event.
        setLYomeId(_is.read(this.lYomeId, 13, false));
        setIsNewer(_is.read(this.isNewer, 14, false));
    }

    public void display(StringBuilder _os, int _level) {
        // Dumps every field with its name, in tag order, at the given indent level.
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.type, "type");
        _ds.display(this.iIndex, "iIndex");
        _ds.display(this.lUid, "lUid");
        _ds.display(this.sName, "sName");
        _ds.display(this.sImageUrl, "sImageUrl");
        _ds.display(this.iReason, "iReason");
        _ds.display(this.sStreamKey, "sStreamKey");
        _ds.display(this.iSex, "iSex");
        _ds.display(this.lRoomId, "lRoomId");
        _ds.display(this.sCountry, "sCountry");
        _ds.display(this.iLevel, "iLevel");
        _ds.display(this.sJson, "sJson");
        _ds.display(this.vPrivilegeList, "vPrivilegeList");
        _ds.display(this.lYomeId, "lYomeId");
        _ds.display(this.isNewer, "isNewer");
    }

    public String className() {
        return "Show.NoticeRoomMcEvent";
    }

    public String fullClassName() {
        return "com.duowan.Show.NoticeRoomMcEvent";
    }
}
