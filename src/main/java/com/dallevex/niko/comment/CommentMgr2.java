/*
 * Collects per-session anchor and user statistics in memory and, on request, turns the
 * highest-priority one into the text of a five-star rating prompt, then launches
 * NikoFiveStarDialogActivity with it. init must run first for a logged-in user; until it loads a
 * record, mUserData is null and checkState makes putAnchor, putUser, switchRoom, commentFinish and
 * showPraiseDialog return early. After commentFinish records a rating, checkState blocks
 * collection and prompting too. init clears that flag again only for a five-star record whose
 * stored version is older than the running one. reset drops the user and both maps.
 */
package com.dallevex.niko.comment;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseLongArray;

import com.dallevex.niko.NiMoApplication;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.GsonUtil;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.base.utils.VersionUtil;
import com.dallevex.niko.comment.bean.CommentUserBean;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.log.LogManager;
import huya.com.libcommon.udb.UserMgr;

public class CommentMgr2 {

    /**
     * Keys 1–3 index mAnchorMap and keys 4–6 index mUserMap; buildDialogContent orders them by
     * priority and buildContent maps each one to a tip string and a tracker field.
     */
    public static final int KEY_ANCHOR_FANS = 1;
    public static final int KEY_ANCHOR_COINS = 2;
    public static final int KEY_ANCHOR_PK_COINS = 3;
    public static final int KEY_USER_LINK_MIC = 4;
    public static final int KEY_USER_LEVEL = 5;
    public static final int KEY_USER_LUCKY_GIFT_COINS = 6;

    /**
     * volatile so the double-checked locking in getInstance never hands out a partly constructed
     * instance.
     */
    private static volatile CommentMgr2 mInstance;

    /**
     * Decimal form of the logged-in uid, used by saveUserData as the preference key.
     */
    private String mUserId;

    /**
     * Null means not initialised, which checkState treats the same as already rated.
     */
    private CommentUserBean mUserData;

    private static final String TAG = "CommentMgr2";

    /**
     * Anchor stats per KEY_ANCHOR_* key, with -1 from get meaning absent; buildContent empties it
     * after each use.
     */
    private final SparseLongArray mAnchorMap = new SparseLongArray();
    /**
     * User stats per KEY_USER_* key; switchRoom and buildContent both empty it.
     */
    private final SparseLongArray mUserMap = new SparseLongArray();
    // ------------------- 生命周期 -----------------------
    public static CommentMgr2 getInstance() {
        if (mInstance == null) {
            synchronized (CommentMgr2.class) {
                if (mInstance == null) {
                    mInstance = new CommentMgr2();
                }
            }
        }
        return mInstance;
    }

    private CommentMgr2() {

    }

    /**
     * After this, checkState returns true until init runs again for a logged-in user.
     */
    public void reset() {
        LogManager.i(TAG, "reset()");
        // 置空，以免后续操作
        mUserId = null;
        mUserData = null;
        mUserMap.clear();
        mAnchorMap.clear();
    }

    public void init(Context context) {
        long userUid = UserMgr.getInstance().getUserId();
        if (userUid <= 0) {
            return;
        }
        mUserId = Long.toString(userUid);

        // getCommentUserBean gives a fresh default bean when nothing is stored, so a first-time
        // user starts unrated.
        mUserData = CommentSPUtils.getCommentUserBean(mUserId);
        if (mUserData == null) {
            return;
        }
        // A low-star or cancelled record stays blocking for good. A five-star record from an older
        // version is unblocked and saved, so the prompt can appear again.
        if (mUserData.isComment() && mUserData.isFiveStar() && isNewVersion(context, mUserData.getLastCommentVersion())) {
            // 现在版本高于最近的五星好评的记录，我们就不能禁止弹出了，依旧可以引导下载
            mUserData.setComment(false);
            saveUserData();
        }
        String userString = GsonUtil.toJson(mUserData);
        if (!TextUtils.isEmpty(userString)) {
            LogManager.i(TAG, "userString is " + userString);
        }
        LogManager.i(TAG, "userId is " + mUserId);
    }

    /**
     * Compares element 0, then element 1, of the parsed arrays, and element 1 only when both
     * arrays have more than two parts. For example, {2,1,0} against {2,0,5} gives true through
     * element 1, while {2,1} against {2,0} gives false. Any exception gives false.
     */
    private boolean isNewVersion(Context context, String historyVersion) {
        try {
            String curVersion = VersionUtil.getLocalName(context);
            int[] newVersionArray = VersionUtil.parseVersionName(curVersion);
            int[] historyArray = VersionUtil.parseVersionName(historyVersion);
            if (newVersionArray.length > 1 && historyArray.length > 1) {
                if (newVersionArray[0] > historyArray[0]) {
                    return true;
                }
                if (newVersionArray.length > 2 && historyArray.length > 2 && newVersionArray[1] > historyArray[1]) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    // -------------------- 更新数据 ------------------

    public void putAnchor(int key, long value, boolean isAdd) {
        if (checkState()) {
            return;
        }
        // 有效性判断，目前只要粉丝数 5 以上 和 魅力值 10 以上才会弹五星好评界面
        if (key == KEY_ANCHOR_FANS && value < 5) {
            return;
        }
        if (key == KEY_ANCHOR_COINS && value < 10) {
            return;
        }
        // With isAdd, the value adds to the stored one. For example, FANS 6 then putAnchor(FANS,
        // 7, true) stores 13. The threshold checks above test only the incoming value, not the
        // sum.
        if (isAdd) {
            long oldValue = mAnchorMap.get(key, -1);
            if (oldValue != -1) {
                value = value + oldValue;
            }
        }
        mAnchorMap.put(key, value);
        LogManager.i(TAG, "putAnchor key is " + key + ",value is " + value);
    }

    public void switchRoom() {
        if (checkState()) {
            return;
        }
        // Only user stats are per room; anchor stats carry over.
        mUserMap.clear();
    }

    // 用户这边只保留最大值即可，累加的选项除外
    public void putUser(int key, long value, boolean isIncrease) {
        if (checkState()) {
            return;
        }

        // Levels of 10 or lower are never recorded.
        if (key == KEY_USER_LEVEL && value <= 10) {
            return;
        }

        // Without isIncrease only a larger value replaces the old one, so LEVEL 12 then 11 keeps
        // 12. With it, values add up, so LUCKY_GIFT_COINS 30 then 20 gives 50.
        long oldValue = mUserMap.get(key, -1);
        if (oldValue != -1) {
            if (isIncrease) {
                value = value + oldValue;
            } else if (oldValue >= value) {
                return;
            }
        }
        mUserMap.put(key, value);
        LogManager.i(TAG, "putUser key is " + key + ",value is " + value);
    }

    // 未初始化或已经评价过
    public boolean checkState() {
        // True means callers should do nothing.
        return mUserData == null || mUserData.isComment();
    }

    // --------------------------- 写数据 ------------------------

    // 是否五星好评
    public void commentFinish(boolean isFiveStar) {
        if (checkState()) {
            return;
        }
        LogManager.i(TAG, "commentFinish");
        // Stores the current version name so a later init can tell whether the app has been
        // updated since this rating.
        mUserData.setLastCommentVersion(VersionUtil.getLocalName(NiMoApplication.getContext()));

        mUserData.setComment(true);
        mUserData.setFiveStar(isFiveStar);

        // Persisted, so the block survives restarts as well as this session.
        saveUserData();
    }

    private void saveUserData() {
        String userString = GsonUtil.toJson(mUserData);
        if (!TextUtils.isEmpty(userString)) {
            LogManager.i(TAG, "saveUserData is " + userString);
        }
        CommentSPUtils.setCommentUserBean(mUserId, mUserData);
    }

    // -------------------------- 五星好评的相关逻辑 ------------------------

    // 构建显示的文本
    private String buildDialogContent(boolean isAnchor) {
        // Anchor priority: PK coins, then coins, then fans. User priority: lucky gift coins, then
        // level, then link mic.
        if (isAnchor) {
            return buildContent(new int[]{KEY_ANCHOR_PK_COINS, KEY_ANCHOR_COINS, KEY_ANCHOR_FANS}, mAnchorMap);
        }
        return buildContent(new int[]{KEY_USER_LUCKY_GIFT_COINS, KEY_USER_LEVEL, KEY_USER_LINK_MIC}, mUserMap);
    }

    /**
     * Picks the first key in priority order that is present. For example, anchor map {COINS:15,
     * FANS:8} with no PK entry gives tips_one formatted with "15" and field "logic1". Returns null
     * when no key is present.
     */
    private String buildContent(int[] keysByPriority, SparseLongArray map) {
        int firstKey = -1;
        long firstValue = -1L;
        for (int i = 0; i < keysByPriority.length; i++) {
            int key = keysByPriority[i];
            long value = map.get(key, -1L);
            if (value != -1) {
                firstKey = key;
                firstValue = value;
                break;
            }
        }
        // 使用后立刻清空
        map.clear();
        if (firstKey == -1) {
            return null;
        }
        String result = null;
        String field = null;
        switch (firstKey) {
            case KEY_ANCHOR_FANS:
                result = ResourceUtils.getString(R.string.niko_five_star_tips_two, String.valueOf(firstValue));
                field = "logic2";
                break;
            case KEY_ANCHOR_COINS:
                result = ResourceUtils.getString(R.string.niko_five_star_tips_one, String.valueOf(firstValue));
                field = "logic1";
                break;
            case KEY_ANCHOR_PK_COINS:
                result = ResourceUtils.getString(R.string.niko_five_star_tips_three, String.valueOf(firstValue));
                field = "logic4";
                break;
            case KEY_USER_LUCKY_GIFT_COINS:
                result = ResourceUtils.getString(R.string.niko_five_star_tips_four, String.valueOf(firstValue));
                field = "logic5";
                break;
            case KEY_USER_LEVEL:
                result = ResourceUtils.getString(R.string.niko_five_star_tips_five, String.valueOf(firstValue));
                field = "logic8";
                break;
            case KEY_USER_LINK_MIC:
                // The link-mic tip takes no value, so the stored count is only logged.
                result = ResourceUtils.getString(R.string.niko_five_star_tips_six);
                field = "logic9";
                break;
            default:
                break;
        }
        // 记录逻辑点
        if (!TextUtils.isEmpty(field)) {
            // Reports which rule produced the prompt text.
            NikoTrackerManager.getInstance().onEvent(
                    EventEnum.PRAISE_WINDOW_SHOW,
                    "from",
                    field
            );
        }
        LogManager.i(TAG, "key is " + firstKey + ",value is " + firstValue + ",result is " + result);
        return result;
    }
    /**
     * Static entry point. It launches the dialog only when initialised, not yet rated, and some
     * stat yielded text; building the text consumes the chosen map either way.
     */
    public static void showPraiseDialog(Context context, boolean isAnchor) {
        if (getInstance().checkState()) {
            return;
        }
        String content = getInstance().buildDialogContent(isAnchor);
        if(TextUtils.isEmpty(content)) {
            LogManager.i(TAG, "content is null");
            return;
        }
        NikoFiveStarDialogActivity.launch(context, content);
    }
}
