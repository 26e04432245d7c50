/*
 * Measures how long a link-mic attempt between rooms takes, from a recorded start to a reported
 * outcome, and sends the result to the tracker. One shared instance keeps a start time per
 * cross-room id. startRecord stamps that time; report reads it, builds the event parameters and
 * deletes the entry. Both run under the same instance lock.
 */
package huya.com.libcommon.monitor;

import android.util.SparseLongArray;

import androidx.annotation.IntRange;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;

import java.util.HashMap;
import java.util.Map;

public class NikoLinkMicReport {
    private static final NikoLinkMicReport mNikoLinkMicReport = new NikoLinkMicReport();
    /**
     * Start time in epoch milliseconds, keyed by cross-room id. When a key is absent, report does
     * nothing.
     */
    private SparseLongArray mStartTimeMap;//连麦事件开始时间

    private NikoLinkMicReport() {
        mStartTimeMap = new SparseLongArray();
    }

    public static NikoLinkMicReport getInstance() {
        return mNikoLinkMicReport;
    }

    /**
     * Calling again for the same id overwrites the earlier start, so the cost is measured from the
     * latest call.
     */
    public synchronized void startRecord(int crossRoomId) {
        mStartTimeMap.put(crossRoomId, System.currentTimeMillis());
    }

    /**
     * status可取值：
     * 0 超时
     * 1 失败
     * 2 成功
     */
    public synchronized void report(@IntRange(from = 0L, to = 2L) int status, int failCode, boolean isInvite, boolean isGuest, int crossRoomId) {
        //查询startRecord中对应的crossRoomId,若没有，则不打点
        long startTime = mStartTimeMap.get(crossRoomId);
        // get returns 0 for an unknown id. A missing id and a stored non-positive time both skip
        // reporting.
        if (mStartTimeMap.indexOfKey(crossRoomId) < 0 || startTime <= 0)
            return;
        // Example: a start of 1000 and a now of 4500 give a cost of 3500. It is sent as
        // invite_use_time or agree_use_time, depending on isInvite.
        long cost = System.currentTimeMillis() - startTime;
        Map<String, String> param = new HashMap<>();
        switch (status) {
            case 0:
                param.put("result", "overtime");
                break;
            case 1:
                param.put("result", "fail [" + failCode + "]");
                break;
            // Any status other than 0 or 1 is reported as success, not just 2.
            default:
                param.put("result", "success");
                break;
        }
        if (isInvite) {
            param.put("invite_use_time", String.valueOf(cost));
        } else {
            param.put("agree_use_time", String.valueOf(cost));
        }
        if (isGuest) {
            NikoTrackerManager.getInstance().onEvent(EventEnum.GUESTLIVE_LINK_RESULT, param);
        } else {
            NikoTrackerManager.getInstance().onEvent(EventEnum.CROSSROOM_LINK_RESULT, param);
        }
        //结束时，从缓存中删除，防止重复，也防止记录过多
        mStartTimeMap.delete(crossRoomId);
    }
}
