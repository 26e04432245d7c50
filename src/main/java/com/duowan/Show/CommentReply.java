/*
 * Carries a record of ten numeric fields (seven long, three int), two strings and two nested
 * structs, and converts it to and from the JCE tagged binary format. writeTo emits the fields
 * under tags 0 to 13, and readFrom restores them from the same tags, so each field must keep the
 * same tag in both methods. Both constructors set defaults first and then pass every value through
 * the setters, which store it unchanged. equals compares all fourteen fields, and display prints
 * them in tag order with their names.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class CommentReply extends JceStruct implements Cloneable
{

    /**
     * Builds the default state. Each field gets its default and is then handed back to its own
     * setter, so the result is zeros, empty strings for sContent and sReplyToNickName, and null
     * for userInfo and tPosition. Written out as-is, such an instance sends the two empty strings
     * but skips tags 5 and 12.
     */
    public CommentReply()
    {
        lComId = 0L;
        lParentId = 0L;
        lMomId = 0L;
        lUid = 0L;
        lRoomId = 0L;
        userInfo = null;
        sContent = "";
        iCTime = 0;
        lReplyToComId = 0L;
        lReplyToUid = 0L;
        sReplyToNickName = "";
        iStatus = 0;
        tPosition = null;
        iUserType = 0;
        // Passing the defaults through the setters changes no value. It keeps this constructor on
        // the same setter path that the other constructor and readFrom use.
        setLComId(lComId);
        setLParentId(lParentId);
        setLMomId(lMomId);
        setLUid(lUid);
        setLRoomId(lRoomId);
        setUserInfo(userInfo);
        setSContent(sContent);
        setICTime(iCTime);
        setLReplyToComId(lReplyToComId);
        setLReplyToUid(lReplyToUid);
        setSReplyToNickName(sReplyToNickName);
        setIStatus(iStatus);
        setTPosition(tPosition);
        setIUserType(iUserType);
    }

    /**
     * Takes all fourteen values in tag order. The defaults above are overwritten at once, and the
     * setters store arguments without checks. A null content, nickname, user info or position
     * therefore stays null, and writeTo then leaves that tag out; passing null as content, for
     * example, gives a struct written without tag 6.
     */
    public CommentReply(long comId, long parentId, long momId, long uid, long roomId, MomUserInfo momUserInfo, String content, int cTime, 
            long replyToComId, long replyToUid, String replyToNickName, int status, MomPosition position, int userType)
    {
        lComId = 0L;
        lParentId = 0L;
        lMomId = 0L;
        lUid = 0L;
        lRoomId = 0L;
        userInfo = null;
        sContent = "";
        iCTime = 0;
        lReplyToComId = 0L;
        lReplyToUid = 0L;
        sReplyToNickName = "";
        iStatus = 0;
        tPosition = null;
        iUserType = 0;
        setLComId(comId);
        setLParentId(parentId);
        setLMomId(momId);
        setLUid(uid);
        setLRoomId(roomId);
        setUserInfo(momUserInfo);
        setSContent(content);
        setICTime(cTime);
        setLReplyToComId(replyToComId);
        setLReplyToUid(replyToUid);
        setSReplyToNickName(replyToNickName);
        setIStatus(status);
        setTPosition(position);
        setIUserType(userType);
    }

    public long getLComId()
    {
        return lComId;
    }

    /**
     * Each setter is a bare assignment with no validation. Both constructors and readFrom go
     * through these setters, so any check added here also applies to decoded data.
     */
    public void setLComId(long comId)
    {
        lComId = comId;
    }

    public long getLParentId()
    {
        return lParentId;
    }

    public void setLParentId(long parentId)
    {
        lParentId = parentId;
    }

    public long getLMomId()
    {
        return lMomId;
    }

    public void setLMomId(long momId)
    {
        lMomId = momId;
    }

    public long getLUid()
    {
        return lUid;
    }

    public void setLUid(long uid)
    {
        lUid = uid;
    }

    public long getLRoomId()
    {
        return lRoomId;
    }

    public void setLRoomId(long roomId)
    {
        lRoomId = roomId;
    }

    /**
     * Returns the stored nested object itself, not a copy, so changes made through the result show
     * up in this struct.
     */
    public MomUserInfo getUserInfo()
    {
        return userInfo;
    }

    public void setUserInfo(MomUserInfo momUserInfo)
    {
        userInfo = momUserInfo;
    }

    public String getSContent()
    {
        return sContent;
    }

    public void setSContent(String content)
    {
        sContent = content;
    }

    public int getICTime()
    {
        return iCTime;
    }

    public void setICTime(int cTime)
    {
        iCTime = cTime;
    }

    public long getLReplyToComId()
    {
        return lReplyToComId;
    }

    public void setLReplyToComId(long replyToComId)
    {
        lReplyToComId = replyToComId;
    }

    public long getLReplyToUid()
    {
        return lReplyToUid;
    }

    public void setLReplyToUid(long replyToUid)
    {
        lReplyToUid = replyToUid;
    }

    public String getSReplyToNickName()
    {
        return sReplyToNickName;
    }

    public void setSReplyToNickName(String replyToNickName)
    {
        sReplyToNickName = replyToNickName;
    }

    public int getIStatus()
    {
        return iStatus;
    }

    public void setIStatus(int status)
    {
        iStatus = status;
    }

    public MomPosition getTPosition()
    {
        return tPosition;
    }

    public void setTPosition(MomPosition position)
    {
        tPosition = position;
    }

    public int getIUserType()
    {
        return iUserType;
    }

    public void setIUserType(int userType)
    {
        iUserType = userType;
    }

    public boolean equals(Object other)
    {
        if(this == other)
            return true;
        if(other == null)
            return false;
        // The class is final, so this check lets through only other CommentReply objects.
        if(getClass() != other.getClass())
            return false;
        CommentReply commentreply = (CommentReply)other;
        // Compares all fourteen fields and stops at the first mismatch. Two replies that differ
        // only in iStatus, say 0 against 1, are unequal.
        return JceUtil.equals(lComId, commentreply.lComId) && JceUtil.equals(lParentId, commentreply.lParentId) && JceUtil.equals(lMomId, commentreply.lMomId) && JceUtil.equals(lUid, commentreply.lUid) && JceUtil.equals(lRoomId, commentreply.lRoomId) && JceUtil.equals(userInfo, commentreply.userInfo) && JceUtil.equals(sContent, commentreply.sContent) && JceUtil.equals(iCTime, commentreply.iCTime) && JceUtil.equals(lReplyToComId, commentreply.lReplyToComId) && JceUtil.equals(lReplyToUid, commentreply.lReplyToUid) && JceUtil.equals(sReplyToNickName, commentreply.sReplyToNickName) && JceUtil.equals(iStatus, commentreply.iStatus) && JceUtil.equals(tPosition, commentreply.tPosition) && JceUtil.equals(iUserType, commentreply.iUserType);
    }

    public int hashCode()
    {
        try
        {
            throw new Exception("Need define key first!");
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        return 0;
    }

    public Object clone()
    {
        Object copy = null;
        try
        {
            copy = super.clone();
        }
        catch(CloneNotSupportedException exception)
        {
            // returns null if cloning is refused
        }
        return copy;
    }

    /**
     * Writes tags in ascending order from 0 to 13. The seven long and three int fields are written
     * every time, even when zero.
     */
    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(lComId, 0);
        jceoutputstream.write(lParentId, 1);
        jceoutputstream.write(lMomId, 2);
        jceoutputstream.write(lUid, 3);
        jceoutputstream.write(lRoomId, 4);
        // Null references are skipped rather than written, so a receiver finds the tag absent.
        // With tPosition null, nothing goes out under tag 12.
        if(userInfo != null)
            jceoutputstream.write(userInfo, 5);
        if(sContent != null)
            jceoutputstream.write(sContent, 6);
        jceoutputstream.write(iCTime, 7);
        jceoutputstream.write(lReplyToComId, 8);
        jceoutputstream.write(lReplyToUid, 9);
        if(sReplyToNickName != null)
            jceoutputstream.write(sReplyToNickName, 10);
        jceoutputstream.write(iStatus, 11);
        if(tPosition != null)
            jceoutputstream.write(tPosition, 12);
        jceoutputstream.write(iUserType, 13);
    }

    /**
     * Static, so every CommentReply shares them. readFrom creates each one lazily on first use and
     * passes it to the stream as the object for tags 5 and 12.
     */
    static MomUserInfo cache_userInfo;
    static MomPosition cache_tPosition;
    /**
     * The public fields can also be assigned directly, bypassing the setters.
     */
    public long lComId;
    public long lParentId;
    public long lMomId;
    public long lUid;
    public long lRoomId;
    public MomUserInfo userInfo;
    public String sContent;
    public int iCTime;
    public long lReplyToComId;
    public long lReplyToUid;
    public String sReplyToNickName;
    public int iStatus;
    public MomPosition tPosition;
    public int iUserType;

    /**
     * Mirrors writeTo tag for tag. Each numeric read passes the field's current value and its tag,
     * and every read uses the flag false.
     */
    public void readFrom(JceInputStream jceinputstream)
    {
        setLComId(jceinputstream.read(lComId, 0, false));
        setLParentId(jceinputstream.read(lParentId, 1, false));
        setLMomId(jceinputstream.read(lMomId, 2, false));
        setLUid(jceinputstream.read(lUid, 3, false));
        setLRoomId(jceinputstream.read(lRoomId, 4, false));
        if(cache_userInfo == null)
            cache_userInfo = new MomUserInfo();
        setUserInfo((MomUserInfo)jceinputstream.read(cache_userInfo, 5, false));
        // Strings are read by tag alone through readString, with no current value passed.
        setSContent(jceinputstream.readString(6, false));
        setICTime(jceinputstream.read(iCTime, 7, false));
        setLReplyToComId(jceinputstream.read(lReplyToComId, 8, false));
        setLReplyToUid(jceinputstream.read(lReplyToUid, 9, false));
        setSReplyToNickName(jceinputstream.readString(10, false));
        setIStatus(jceinputstream.read(iStatus, 11, false));
        if(cache_tPosition == null)
            cache_tPosition = new MomPosition();
        setTPosition((MomPosition)jceinputstream.read(cache_tPosition, 12, false));
        setIUserType(jceinputstream.read(iUserType, 13, false));
    }

    /**
     * Appends each field with its name, in tag order, at the given nesting level. Null references
     * are handed to the displayer as they are.
     */
    public void display(StringBuilder stringbuilder, int level)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, level);
        jcedisplayer.display(lComId, "lComId");
        jcedisplayer.display(lParentId, "lParentId");
        jcedisplayer.display(lMomId, "lMomId");
        jcedisplayer.display(lUid, "lUid");
        jcedisplayer.display(lRoomId, "lRoomId");
        jcedisplayer.display(userInfo, "userInfo");
        jcedisplayer.display(sContent, "sContent");
        jcedisplayer.display(iCTime, "iCTime");
        jcedisplayer.display(lReplyToComId, "lReplyToComId");
        jcedisplayer.display(lReplyToUid, "lReplyToUid");
        jcedisplayer.display(sReplyToNickName, "sReplyToNickName");
        jcedisplayer.display(iStatus, "iStatus");
        jcedisplayer.display(tPosition, "tPosition");
        jcedisplayer.display(iUserType, "iUserType");
    }

    /**
     * Returns the name without the leading package prefix; fullClassName below gives the complete
     * one.
     */
    public String className()
    {
        return "Show.CommentReply";
    }

    public String fullClassName()
    {
        return "com.duowan.Show.CommentReply";
    }
}
