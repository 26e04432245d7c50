/*
 * Carries four strings and converts them to and from the JCE tagged binary format under tags 0 to
 * 3, with writeTo and readFrom using the same tag for each field. Every field is a reference, so
 * writeTo skips any that is null, and the setters store values unchanged.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class CommitUploadRsp extends JceStruct
    implements Cloneable
{

    /**
     * The default state is four empty strings, and writeTo still sends all of them.
     */
    public CommitUploadRsp()
    {
        sFileId = "";
        sMediaUrl = "";
        sCoverUrl = "";
        sRequestId = "";
        setSFileId(sFileId);
        setSMediaUrl(sMediaUrl);
        setSCoverUrl(sCoverUrl);
        setSRequestId(sRequestId);
    }

    /**
     * Arguments are stored as given, so a null one is kept and writeTo later omits its tag.
     * Passing null as coverUrl, for instance, leaves tag 2 out.
     */
    public CommitUploadRsp(String fileId, String mediaUrl, String coverUrl, String requestId)
    {
        sFileId = "";
        sMediaUrl = "";
        sCoverUrl = "";
        sRequestId = "";
        setSFileId(fileId);
        setSMediaUrl(mediaUrl);
        setSCoverUrl(coverUrl);
        setSRequestId(requestId);
    }

    public String getSFileId()
    {
        return sFileId;
    }

    public void setSFileId(String fileId)
    {
        sFileId = fileId;
    }

    public String getSMediaUrl()
    {
        return sMediaUrl;
    }

    public void setSMediaUrl(String mediaUrl)
    {
        sMediaUrl = mediaUrl;
    }

    public String getSCoverUrl()
    {
        return sCoverUrl;
    }

    public void setSCoverUrl(String coverUrl)
    {
        sCoverUrl = coverUrl;
    }

    public String getSRequestId()
    {
        return sRequestId;
    }

    public void setSRequestId(String requestId)
    {
        sRequestId = requestId;
    }

    public boolean equals(Object other)
    {
        if (this == other)
            return true;
        // One test covers both null and a different class. Since the class is final, only another
        // CommitUploadRsp gets past it.
        if (other == null || getClass() != other.getClass())
            return false;
        CommitUploadRsp commituploadrsp = (CommitUploadRsp)other;
        // Equal only when all four strings match, compared in tag order with a stop at the first
        // difference.
        return JceUtil.equals(sFileId, commituploadrsp.sFileId) && JceUtil.equals(sMediaUrl, commituploadrsp.sMediaUrl) && JceUtil.equals(sCoverUrl, commituploadrsp.sCoverUrl) && JceUtil.equals(sRequestId, commituploadrsp.sRequestId);
    }

    public int hashCode()
    {
        try
        {
            throw new Exception("Need define key first!");
        }
        catch (Exception exception)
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
        catch (CloneNotSupportedException exception)
        {
            // returns null if cloning is refused
        }
        return copy;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        // Writes tags 0 to 3 in order. An empty string is written, but null is not.
        if (sFileId != null)
            jceoutputstream.write(sFileId, 0);
        if (sMediaUrl != null)
            jceoutputstream.write(sMediaUrl, 1);
        if (sCoverUrl != null)
            jceoutputstream.write(sCoverUrl, 2);
        if (sRequestId != null)
            jceoutputstream.write(sRequestId, 3);
    }

    public String sFileId;
    public String sMediaUrl;
    public String sCoverUrl;
    public String sRequestId;

    /**
     * Reads each string by tag alone, with the flag false, from tags 0 to 3, matching writeTo.
     */
    public void readFrom(JceInputStream jceinputstream)
    {
        setSFileId(jceinputstream.readString(0, false));
        setSMediaUrl(jceinputstream.readString(1, false));
        setSCoverUrl(jceinputstream.readString(2, false));
        setSRequestId(jceinputstream.readString(3, false));
    }

    /**
     * Appends the four fields with their names at the given nesting level.
     */
    public void display(StringBuilder stringbuilder, int level)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, level);
        jcedisplayer.display(sFileId, "sFileId");
        jcedisplayer.display(sMediaUrl, "sMediaUrl");
        jcedisplayer.display(sCoverUrl, "sCoverUrl");
        jcedisplayer.display(sRequestId, "sRequestId");
    }

    /**
     * Returns the name without the leading package prefix; fullClassName gives the complete one.
     */
    public String className()
    {
        return "Show.CommitUploadRsp";
    }

    public String fullClassName()
    {
        return "com.duowan.Show.CommitUploadRsp";
    }
}
