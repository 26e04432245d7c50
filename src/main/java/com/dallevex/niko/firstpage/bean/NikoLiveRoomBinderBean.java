/*
 * Wraps either a LiveRoomRsp or a RecommendLiveRoomRsp so that one live room can be read through a
 * single set of getters, whichever response type the server sent. Each constructor and setter
 * stores its response and recomputes mStateUIInfo from it through NikoLiveRoomState. Every getter
 * checks the recommend response first, then falls back to the live response, then to a zero,
 * empty-string or null default when neither is set. The setters only replace their own field, so a
 * recommend response stored earlier keeps taking precedence over a live one stored later.
 */
package com.dallevex.niko.firstpage.bean;

import com.duowan.Show.LiveRoomRsp;
import com.duowan.Show.RecommendLiveRoomRsp;
import com.dallevex.niko.homepage.util.NikoLiveRoomState;

import java.io.Serializable;
import java.util.Map;

public class NikoLiveRoomBinderBean extends NikoHomeBaseBinderBean implements Serializable {


    /**
     * Read only when mRecommendLiveRoomRsp is null. It is public, so assigning it directly skips
     * the mStateUIInfo recomputation that the constructors and setters do.
     */
    public LiveRoomRsp mLiveRoomRsp;

    /**
     * Derived UI state for the room. It is computed eagerly in every constructor and setter, not
     * when it is read.
     */
    public NikoLiveRoomState.StateUIInfo mStateUIInfo;

    /**
     * Preferred source for every getter whenever it is non-null. The LiveRoomRsp setter never
     * clears it.
     */
    private RecommendLiveRoomRsp mRecommendLiveRoomRsp;

    /**
     * Leaves both responses and the state null, so every getter would return its default. Because
     * it is private, outside code must always supply a response.
     */
    private NikoLiveRoomBinderBean(){}

    /**
     * The page type is left to the base class default constructor here; the two-argument form
     * passes one explicitly.
     */
    public NikoLiveRoomBinderBean(LiveRoomRsp liveRoomRsp){
        this.mLiveRoomRsp = liveRoomRsp;
        // 获取当前直播间状态，用于ui显示
        this.mStateUIInfo = NikoLiveRoomState.getUITypeOfLiveRoomState(liveRoomRsp);
    }

    public void setLiveRoomRsp(LiveRoomRsp liveRoomRsp) {
        this.mLiveRoomRsp = liveRoomRsp;
        // 获取当前直播间状态，用于ui显示
        this.mStateUIInfo = NikoLiveRoomState.getUITypeOfLiveRoomState(liveRoomRsp);
    }

    public NikoLiveRoomBinderBean(LiveRoomRsp liveRoomRsp, String showPageType){
        super(showPageType);
        this.mLiveRoomRsp = liveRoomRsp;
        // 获取当前直播间状态，用于ui显示
        this.mStateUIInfo = NikoLiveRoomState.getUITypeOfLiveRoomState(liveRoomRsp);
    }

    public NikoLiveRoomBinderBean(RecommendLiveRoomRsp recommendLiveRoomRsp){
        this.mRecommendLiveRoomRsp = recommendLiveRoomRsp;
        // 获取当前直播间状态，用于ui显示
        this.mStateUIInfo = NikoLiveRoomState.getUITypeOfLiveRoomState(recommendLiveRoomRsp);
    }

    public void setLiveRoomRsp(RecommendLiveRoomRsp recommendLiveRoomRsp) {
        this.mRecommendLiveRoomRsp = recommendLiveRoomRsp;
        // 获取当前直播间状态，用于ui显示
        this.mStateUIInfo = NikoLiveRoomState.getUITypeOfLiveRoomState(recommendLiveRoomRsp);
    }

    public NikoLiveRoomBinderBean(RecommendLiveRoomRsp recommendLiveRoomRsp, String showPageType){
        super(showPageType);
        this.mRecommendLiveRoomRsp = recommendLiveRoomRsp;
        // 获取当前直播间状态，用于ui显示
        this.mStateUIInfo = NikoLiveRoomState.getUITypeOfLiveRoomState(recommendLiveRoomRsp);
    }

    /**
     * Example: with only a LiveRoomRsp whose lId is 42 stored, the first check fails and 42 is
     * returned. With nothing stored, the result is 0L.
     */
    public long getLId(){
        if (mRecommendLiveRoomRsp!=null){
            return mRecommendLiveRoomRsp.lId;
        }
        if (mLiveRoomRsp!=null){
            return  mLiveRoomRsp.lId;
        }
        return 0L;
    }

    /**
     * The "" fallback applies only when no response is stored. A stored response's own field is
     * returned as it is, including null.
     */
    public String getSRoomTheme(){
        if (mRecommendLiveRoomRsp!=null){
            return mRecommendLiveRoomRsp.sRoomTheme;
        }
        if (mLiveRoomRsp !=null){
            return  mLiveRoomRsp.sRoomTheme;
        }
        return "";
    }

    public String getSAnchorAvatarUrl(){
        if (mRecommendLiveRoomRsp!=null){
            return mRecommendLiveRoomRsp.sAnchorAvatarUrl;
        }
        if (mLiveRoomRsp !=null){
            return  mLiveRoomRsp.sAnchorAvatarUrl;
        }
        return "";
    }

    public long getLAnchorId(){
        if (mRecommendLiveRoomRsp!=null){
            return mRecommendLiveRoomRsp.lAnchorId;
        }
        if (mLiveRoomRsp !=null){
            return  mLiveRoomRsp.lAnchorId;
        }
        return 0L;
    }

    public int getIViewerNum(){
        if (mRecommendLiveRoomRsp!=null){
            return mRecommendLiveRoomRsp.iViewerNum;
        }
        if (mLiveRoomRsp !=null){
            return  mLiveRoomRsp.iViewerNum;
        }
        return 0;
    }

    public int getILcid(){
        if (mRecommendLiveRoomRsp!=null){
            return mRecommendLiveRoomRsp.iLcid;
        }
        if (mLiveRoomRsp !=null){
            return  mLiveRoomRsp.iLcid;
        }
        return 0;
    }

    public int getIHeat(){
        if (mRecommendLiveRoomRsp!=null){
            return mRecommendLiveRoomRsp.iHeat;
        }
        if (mLiveRoomRsp !=null){
            return  mLiveRoomRsp.iHeat;
        }
        return 0;
    }

    public String getSCountryCode(){
        if (mRecommendLiveRoomRsp!=null){
            return mRecommendLiveRoomRsp.sCountryCode;
        }
        if (mLiveRoomRsp !=null){
            return  mLiveRoomRsp.sCountryCode;
        }
        return "";
    }

    public int getISex(){
        if (mRecommendLiveRoomRsp!=null){
            return mRecommendLiveRoomRsp.iSex;
        }
        if (mLiveRoomRsp !=null){
            return  mLiveRoomRsp.iSex;
        }
        return 0;
    }

    public String getSStreamUrl(){
        if (mRecommendLiveRoomRsp!=null){
            return mRecommendLiveRoomRsp.sStreamUrl;
        }
        if (mLiveRoomRsp !=null){
            return  mLiveRoomRsp.sStreamUrl;
        }
        return "";
    }

    /**
     * The two sources use different fields here: a recommend response yields its sOpenScreenshot,
     * a live response its sRoomScreenshots.
     */
    public String getSRoomScreenshots(){
        if (mRecommendLiveRoomRsp!=null){
            return mRecommendLiveRoomRsp.sOpenScreenshot;
        }
        if (mLiveRoomRsp !=null){
            return  mLiveRoomRsp.sRoomScreenshots;
        }
        return "";
    }

    public int getIPkState(){
        if (mRecommendLiveRoomRsp!=null){
            return mRecommendLiveRoomRsp.iPkState;
        }
        if (mLiveRoomRsp !=null){
            return  mLiveRoomRsp.iPkState;
        }
        return 0;
    }

    public String getSExtra(){
        if (mRecommendLiveRoomRsp!=null){
            return mRecommendLiveRoomRsp.sExtra;
        }
        if (mLiveRoomRsp !=null){
            return  mLiveRoomRsp.sExtra;
        }
        return "";
    }

    public String getSStream(){
        if (mRecommendLiveRoomRsp!=null){
            return mRecommendLiveRoomRsp.sStream;
        }
        if (mLiveRoomRsp !=null){
            return  mLiveRoomRsp.sStream;
        }
        return "";
    }

    public int getILiveType(){
        if (mRecommendLiveRoomRsp!=null){
            return mRecommendLiveRoomRsp.iLiveType;
        }
        if (mLiveRoomRsp !=null){
            return  mLiveRoomRsp.iLiveType;
        }
        return 0;
    }

    public int getITreasureBox(){
        if (mRecommendLiveRoomRsp!=null){
            return mRecommendLiveRoomRsp.iTreasureBox;
        }
        if (mLiveRoomRsp !=null){
            return  mLiveRoomRsp.iTreasureBox;
        }
        return 0;
    }

    public String getMp4(){
        if (mRecommendLiveRoomRsp!=null){
            return mRecommendLiveRoomRsp.mp4;
        }
        if (mLiveRoomRsp !=null){
            return  mLiveRoomRsp.mp4;
        }
        return "";
    }

    /**
     * Unlike the string getters, the no-source default is null rather than an empty map, so
     * callers must null-check the result before reading it.
     */
    public Map<String, String> getMAttr(){
        if (mRecommendLiveRoomRsp != null){
            return mRecommendLiveRoomRsp.mAttr;
        }
        if (mLiveRoomRsp != null){
            return mLiveRoomRsp.mAttr;
        }
        return null;
    }

    public String getSOpenScreenshot(){
        if (mRecommendLiveRoomRsp != null){
            return mRecommendLiveRoomRsp.sOpenScreenshot;
        }
        if (mLiveRoomRsp != null){
            return mLiveRoomRsp.sOpenScreenshot;
        }
        return "";
    }

    /**
     * For a recommend response this returns the same sOpenScreenshot as getSOpenScreenshot. Only a
     * bean holding just a live response yields sLastOpenScreenshot.
     */
    public String getSLastOpenScreenshot(){
        if (mRecommendLiveRoomRsp != null){
            return mRecommendLiveRoomRsp.sOpenScreenshot;
        }
        if (mLiveRoomRsp != null){
            return mLiveRoomRsp.sLastOpenScreenshot;
        }
        return "";
    }
}
