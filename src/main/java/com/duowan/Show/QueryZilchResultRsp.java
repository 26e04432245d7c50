/*
 * Response to the result query: a status int and message, a list of ZilchPlayer, a list of
 * ZilchPlayerHistory, a long id and an int, encoded under tags 0 to 5. writeTo omits the message
 * and both lists when they are null, while readFrom treats every tag as optional, so a message
 * with parts left out still decodes. The static list caches built in readFrom are shared by all
 * instances and serve only as decoding templates. equals, hashCode and display cover all six
 * fields in tag order.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class QueryZilchResultRsp extends JceStruct implements Cloneable {

    public int iStatus = 0;

    public String sMsg = "";

    public ArrayList<ZilchPlayer> vZilchWinnerList = null;

    public ArrayList<ZilchPlayerHistory> vZilchPlayerHistoryList = null;

    public long lZilchId = 0;

    public int iMax = 0;

    /**
     * Re-stores the initializer values, so a new response starts with status 0, an empty message,
     * both lists null, id 0 and iMax 0.
     */
    public QueryZilchResultRsp() {
        super();
        setIStatus(iStatus);
        setSMsg(sMsg);
        setVZilchWinnerList(vZilchWinnerList);
        setVZilchPlayerHistoryList(vZilchPlayerHistoryList);
        setLZilchId(lZilchId);
        setIMax(iMax);
    }

    /**
     * The setters keep the list references as given, so later changes to the caller's lists show
     * up in this struct.
     */
    public QueryZilchResultRsp(int iStatus, String sMsg, ArrayList<ZilchPlayer> vZilchWinnerList,
            ArrayList<ZilchPlayerHistory> vZilchPlayerHistoryList, long lZilchId, int iMax) {
        super();
        setIStatus(iStatus);
        setSMsg(sMsg);
        setVZilchWinnerList(vZilchWinnerList);
        setVZilchPlayerHistoryList(vZilchPlayerHistoryList);
        setLZilchId(lZilchId);
        setIMax(iMax);
    }

    public int getIStatus() {
        return iStatus;
    }

    public void setIStatus(int iStatus) {
        this.iStatus = iStatus;
    }

    public String getSMsg() {
        return sMsg;
    }

    public void setSMsg(String sMsg) {
        this.sMsg = sMsg;
    }

    public ArrayList<ZilchPlayer> getVZilchWinnerList() {
        return vZilchWinnerList;
    }

    public void setVZilchWinnerList(ArrayList<ZilchPlayer> vZilchWinnerList) {
        this.vZilchWinnerList = vZilchWinnerList;
    }

    public ArrayList<ZilchPlayerHistory> getVZilchPlayerHistoryList() {
        return vZilchPlayerHistoryList;
    }

    public void setVZilchPlayerHistoryList(ArrayList<ZilchPlayerHistory> vZilchPlayerHistoryList) {
        this.vZilchPlayerHistoryList = vZilchPlayerHistoryList;
    }

    public long getLZilchId() {
        return lZilchId;
    }

    public void setLZilchId(long lZilchId) {
        this.lZilchId = lZilchId;
    }

    public int getIMax() {
        return iMax;
    }

    public void setIMax(int iMax) {
        this.iMax = iMax;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        QueryZilchResultRsp other = (QueryZilchResultRsp) o;

        return (JceUtil.equals(this.iStatus, other.iStatus)
                && JceUtil.equals(this.sMsg, other.sMsg)
                && JceUtil.equals(this.vZilchWinnerList, other.vZilchWinnerList)
                && JceUtil.equals(this.vZilchPlayerHistoryList, other.vZilchPlayerHistoryList)
                && JceUtil.equals(this.lZilchId, other.lZilchId)
                && JceUtil.equals(this.iMax, other.iMax));
    }

    @Override
    public int hashCode() {
        // For six field hashes h0 to h5 the result is 31^6 + 31^5·h0 + … + 31·h4 + h5, so moving
        // an entry in this array changes the hash.
        return Arrays.hashCode(new int[] {JceUtil.hashCode(this.iStatus), JceUtil.hashCode(this.sMsg),
                JceUtil.hashCode(this.vZilchWinnerList), JceUtil.hashCode(this.vZilchPlayerHistoryList),
                JceUtil.hashCode(this.lZilchId), JceUtil.hashCode(this.iMax)});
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
    public void writeTo(JceOutputStream os) {
        os.write(this.iStatus, 0);
        // A null field is skipped and its tag is left out of the stream; readFrom reads each tag
        // with required false, so such a message still decodes.
        if (this.sMsg != null) {
            os.write(this.sMsg, 1);
        }
        if (this.vZilchWinnerList != null) {
            os.write(this.vZilchWinnerList, 2);
        }
        if (this.vZilchPlayerHistoryList != null) {
            os.write(this.vZilchPlayerHistoryList, 3);
        }
        // The primitive fields have no null state and are always written.
        os.write(this.lZilchId, 4);
        os.write(this.iMax, 5);
    }

    /**
     * Template lists, each holding one element, give is.read the element type, which the erased
     * generic type does not carry at runtime; both are shared across all instances.
     */
    static ArrayList<ZilchPlayer> cache_vZilchWinnerList = null;

    static ArrayList<ZilchPlayerHistory> cache_vZilchPlayerHistoryList = null;

    @Override
    public void readFrom(JceInputStream is) {
        this.setIStatus(is.read(this.iStatus, 0, false));
        // No current value is passed here, so sMsg takes whatever readString returns for tag 1.
        this.setSMsg(is.readString(1, false));
        // Built once: the first readFrom creates the list and its single template element, and
        // later calls reuse it.
        if (cache_vZilchWinnerList == null) {
            cache_vZilchWinnerList = new ArrayList<ZilchPlayer>();
            cache_vZilchWinnerList.add(new ZilchPlayer());
        }
        this.setVZilchWinnerList(is.read(cache_vZilchWinnerList, 2,
                false));
        if (cache_vZilchPlayerHistoryList == null) {
            cache_vZilchPlayerHistoryList = new ArrayList<ZilchPlayerHistory>();
            cache_vZilchPlayerHistoryList.add(new ZilchPlayerHistory());
        }
        // The field takes whatever is.read returns for tag 3; the cache is passed only as the
        // template.
        this.setVZilchPlayerHistoryList(is.read(
                cache_vZilchPlayerHistoryList, 3, false));
        // The reads stay in tag order 0 to 5, matching writeTo.
        this.setLZilchId(is.read(this.lZilchId, 4, false));
        this.setIMax(is.read(this.iMax, 5, false));
    }

    @Override
    public void display(StringBuilder sb, int level) {
        // Prints each field with its name at the given indent level, in tag order.
        JceDisplayer _os = new JceDisplayer(sb, level);
        _os.display(iStatus, "iStatus");
        _os.display(sMsg, "sMsg");
        _os.display(vZilchWinnerList, "vZilchWinnerList");
        _os.display(vZilchPlayerHistoryList, "vZilchPlayerHistoryList");
        _os.display(lZilchId, "lZilchId");
        _os.display(iMax, "iMax");
    }

    /**
     * The short name starts at Show, with the rest of the package dropped; fullClassName gives the
     * Java class name.
     */
    public String className() {
        return "Show.QueryZilchResultRsp";
    }

    public String fullClassName() {
        return "com.duowan.Show.QueryZilchResultRsp";
    }
}
