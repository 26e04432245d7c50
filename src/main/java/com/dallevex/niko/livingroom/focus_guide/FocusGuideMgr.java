/*
 * Tracks how long the viewer stays with each anchor, to decide whether to show a follow prompt on
 * leaving and, for guests, whether to save a pending follow. enterRoom appends an (anchor id,
 * start time) pair and clears the gift flag. switchRoom and exitRoom pull that pair back out of
 * the shared list and pass the elapsed time to the guest follow check. exitRoom reports true when
 * a gift was sent or the stay exceeded the dialog threshold. Thresholds are shorter outside the
 * official environment.
 */
package com.dallevex.niko.livingroom.focus_guide;

import android.util.Pair;

import com.dallevex.niko.basebiz.env.NikoEnv;
import com.dallevex.niko.usersystem.manager.FollowMgr;

import huya.com.libcommon.log.LogManager;
import huya.com.libcommon.udb.UserMgr;

import java.util.ArrayList;
import java.util.List;

public class FocusGuideMgr {
    private static final String TAG = "FocusGuideMgr";

    private static volatile FocusGuideMgr mInstance;

    /**
     * Official values are 120000 ms for the dialog and 300000 ms for the guest save; the QA pair
     * is 10000 and 20000 ms.
     */
    private static final long TIME_SHOW_DIALOG = 2*60*1000;
    private static final long TIME_NO_LOGIN_BINDING = 5*60*1000;
    private static final long TIME_SHOW_DIALOG___QA = 10 * 1000;
    private static final long TIME_NO_LOGIN_BINDING___QA = 20 * 1000;
    /**
     * Entries are kept in enter order; lookups consume them from the front.
     */
    private List<Pair<Long,Long>> mListStartTime = new ArrayList<>(2);
    /**
     * Reset on every enterRoom, so a gift sent in an earlier room does not count for the next one.
     */
    private boolean isSendGift;

    private FocusGuideMgr() {
    }

    public static FocusGuideMgr getInstance() {
        if (mInstance == null) {
            synchronized (FocusGuideMgr.class) {
                if (mInstance == null) {
                    mInstance = new FocusGuideMgr();
                }
            }
        }
        return mInstance;
    }

    public void enterRoom(long anchorId) {
        LogManager.i(TAG,"enterRoom anchorId is " + anchorId);
        isSendGift = false;
        mListStartTime.add(new Pair<>(anchorId,System.currentTimeMillis()));
    }

    public void sendGift() {
        isSendGift = true;
    }

    /**
     * 切换直播间
     * @param currentAnchorId 当前主播id
     * @param roomId 直播间id
     */
    public void switchRoom(long currentAnchorId, long roomId) {
        updateLocalFollowList(currentAnchorId, findStartTimeByAnchorId(currentAnchorId), roomId);
    }

    public boolean exitRoom(long anchorId, long roomId) {
        long startTime = findStartTimeByAnchorId(anchorId);
        // Zero comes back when the list was empty, so no prompt is shown and nothing is saved.
        if (startTime == 0){
            return false;
        }
        updateLocalFollowList(anchorId, startTime, roomId);
        // Example in the official environment: entering 150000 ms ago without a gift gives 150000
        // > 120000, so the result is true.
        return (isSendGift || System.currentTimeMillis()-startTime > getTimeShowDialog());
    }

    private void updateLocalFollowList(long anchorId,long startTime, long roomId){
        if (UserMgr.getInstance().isLogged()) { //只有游客才处理待保存本地的关注列表
            return;
        }

        // Skips the save when no start time was found or the anchor id is not positive.
        if (startTime <= 0){
            return;
        }
        if (anchorId <=0){
            return;
        }
        LogManager.i(TAG,"updateLocalFollowList time is " + (System.currentTimeMillis()-startTime));
        // Example: a guest who stayed 360000 ms in the official environment exceeds 300000, so the
        // follow is saved.
        if (System.currentTimeMillis()-startTime > getTimeNoLoginBinding()){//游客添加到本地关注列表
            FollowMgr.savePenddingFollow(anchorId, roomId);
            LogManager.i(TAG,"save anchorId is " + anchorId + ",roomId is " + roomId);
        }
    }

    private long findStartTimeByAnchorId(long anchorId){
        long startTime = 0;
        Pair<Long,Long> pair = null;
        // Removes entries from the front until one matches, so earlier entries for other anchors
        // are discarded; the last removed pair supplies the time.
        while (mListStartTime.size()>0){
            pair = mListStartTime.remove(0);
            LogManager.i(TAG,"anchorId is " + pair.first + ",startTime is " + pair.second);
            // The Long key is unboxed for the comparison, so the values are compared by number,
            // not by reference.
            if (pair.first == anchorId){
                break;
            }
        }

       if (pair != null){
           startTime = pair.second;
           LogManager.i(TAG,"startTime is " + startTime);
       }else {
           LogManager.i(TAG,"pair is null");
       }
        return startTime;
    }

    private long getTimeShowDialog() {
        return !NikoEnv.isOfficial() ? TIME_SHOW_DIALOG___QA : TIME_SHOW_DIALOG;
    }

    private long getTimeNoLoginBinding() {
        return !NikoEnv.isOfficial() ? TIME_NO_LOGIN_BINDING___QA : TIME_NO_LOGIN_BINDING;
    }

}
