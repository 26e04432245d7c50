/*
 * Session record holding a MsgItem list, a new-message count, a udbId and lId, a title, a picture
 * string and a session type, with plain getters and setters and no logic of its own.
 */
package huya.com.libdatabase.bean;

import com.duowan.Nimo.MsgItem;

import java.util.ArrayList;

public class MsgSessionBean {
    /**
     * Starts as null, not an empty list, so readers must null-check before iterating; the setter
     * and constructor keep the caller's list object, so later changes to that list show here too.
     */
    private ArrayList<MsgItem> vMsgItem  = null;
    private int iNewMsgCount = 0;
    private long udbId  = 0l;
    private long lId = 0l;
    /**
     * Title and picture default to empty strings rather than null, but the full constructor and
     * the setters accept null.
     */
    private String sTitle = "";
    private String sPic = "";
    private int iSessionType = 0;
    public MsgSessionBean(){

    }
    /**
     * Replaces every default, including the empty strings, with the given values.
     */
    public MsgSessionBean(ArrayList<MsgItem> vMsgItem, int iNewMsgCount,
            long udbId, long lId, String sTitle, String sPic,
            int iSessionType) {
        this.vMsgItem = vMsgItem;
        this.iNewMsgCount = iNewMsgCount;
        this.udbId = udbId;
        this.lId = lId;
        this.sTitle = sTitle;
        this.sPic = sPic;
        this.iSessionType = iSessionType;
    }
    public ArrayList<MsgItem> getVMsgItem() {
        return this.vMsgItem;
    }
    public void setVMsgItem(ArrayList<MsgItem> vMsgItem) {
        this.vMsgItem = vMsgItem;
    }
    public int getINewMsgCount() {
        return this.iNewMsgCount;
    }
    public void setINewMsgCount(int iNewMsgCount) {
        this.iNewMsgCount = iNewMsgCount;
    }
    public long getUdbId() {
        return this.udbId;
    }
    public void setUdbId(long udbId) {
        this.udbId = udbId;
    }
    public long getLId() {
        return this.lId;
    }
    public void setLId(long lId) {
        this.lId = lId;
    }
    public String getSTitle() {
        return this.sTitle;
    }
    public void setSTitle(String sTitle) {
        this.sTitle = sTitle;
    }
    public String getSPic() {
        return this.sPic;
    }
    public void setSPic(String sPic) {
        this.sPic = sPic;
    }
    public int getISessionType() {
        return this.iSessionType;
    }
    public void setISessionType(int iSessionType) {
        this.iSessionType = iSessionType;
    }


}
