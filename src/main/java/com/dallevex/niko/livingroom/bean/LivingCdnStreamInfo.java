/*
 * Mutable holder grouping, for one room and anchor, the pull-info response, a multiCode value and
 * the chosen CodeLineInfo. It has no logic, so the numbers stay 0 and the references stay null
 * until their setters run.
 */
package com.dallevex.niko.livingroom.bean;

import com.duowan.Nimo.CodeLineInfo;
import com.duowan.Nimo.GetPullInfoRsp;

public class LivingCdnStreamInfo {

    private GetPullInfoRsp getPullInfoRsp;
	private int multiCode;
    private long roomId;
    private long anchorId;

    private CodeLineInfo cdnInfo;

    public GetPullInfoRsp getGetPullInfoRsp() {
        return getPullInfoRsp;
    }

    public void setGetPullInfoRsp(GetPullInfoRsp getPullInfoRsp) {
        this.getPullInfoRsp = getPullInfoRsp;
    }

	
    public int getMultiCode() {
		return multiCode;
	}

	public void setMultiCode(int multiCode) {
		this.multiCode = multiCode;
	}

	public long getRoomId() {
		return roomId;
	}

	public void setRoomId(long roomId) {
		this.roomId = roomId;
	}
	
	public CodeLineInfo getCdnInfo() {
		return cdnInfo;
	}

	public void setCdnInfo(CodeLineInfo cdnInfo) {
		this.cdnInfo = cdnInfo;
	}

    public long getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(long anchorId) {
        this.anchorId = anchorId;
    }
}
