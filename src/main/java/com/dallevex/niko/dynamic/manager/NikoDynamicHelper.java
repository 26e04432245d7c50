/*
 * Keeps one shared instance that holds four BehaviorSubject event buses, for updated, removed and
 * removed-by-id dynamic items and for updated comments, so that screens can publish changes and
 * observe those of others. It also provides a moment-equality check by moment id and two
 * tracking-event reporters. Because the subjects are BehaviorSubjects, a new subscriber first
 * receives the latest value already emitted and then any later ones.
 */
package com.dallevex.niko.dynamic.manager;

import android.text.TextUtils;

import com.duowan.Show.CommentInfo;
import com.duowan.Show.MomentInfoMore;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;

import io.reactivex.subjects.BehaviorSubject;

public class NikoDynamicHelper {

    /**
     * Created lazily on the first getInstance call; volatile so the double-checked locking below
     * never hands out a partly constructed object.
     */
    private volatile static NikoDynamicHelper ins;

    /**
     * Each subject is created once in the constructor and lives as long as the singleton, so all
     * subscribers share the same stream.
     */
    private BehaviorSubject<DynamicItemUpdateModel> mDynamicItemUpdateSubject;
    private BehaviorSubject<MomentInfoMore> mDynamicItemRemoveSubject;
    private BehaviorSubject<Long> mDynamicItemRemoveByMonIdSubject;

    private BehaviorSubject<CommentInfo> mCommentItemUpdateSubject;

    private NikoDynamicHelper() {
        mDynamicItemUpdateSubject = BehaviorSubject.create();
        mDynamicItemRemoveSubject = BehaviorSubject.create();
        mDynamicItemRemoveByMonIdSubject = BehaviorSubject.create();
        mCommentItemUpdateSubject = BehaviorSubject.create();
    }

    /**
     * The outer check skips locking once the instance exists; the inner check stops two threads
     * that both saw null from each building an instance.
     */
    public static NikoDynamicHelper getInstance() {
        if (ins == null) {
            synchronized (NikoDynamicHelper.class) {
                if (ins == null)
                    ins = new NikoDynamicHelper();
            }
        }
        return ins;
    }

    /**
     * Emits updates of a dynamic item (praise, follow, comment count).
     */
    public BehaviorSubject<DynamicItemUpdateModel> getDynamicItemUpdateSubject() {
        return mDynamicItemUpdateSubject;
    }

    /**
     * Emits dynamic items that were removed.
     */
    public BehaviorSubject<MomentInfoMore> getDynamicItemRemoveSubject() {
        return mDynamicItemRemoveSubject;
    }

    /**
     * Emits the moment ids of removed dynamic items.
     */
    public BehaviorSubject<Long> getDynamicItemRemoveByMonIdSubject() {
        return mDynamicItemRemoveByMonIdSubject;
    }

    /**
     * Emits comment infos that changed, with the same replay-latest behaviour as the other
     * subjects.
     */
    public BehaviorSubject<CommentInfo> getCommentItemUpdateSubject() {
        return mCommentItemUpdateSubject;
    }

    /**
     * Returns true only when both arguments are MomentInfoMore with non-null momentInfo and equal
     * lMomId; any other type, including null, gives false.
     */
    public <T> boolean isMomentEquals(T model1, T model2) {
        if (model1 instanceof MomentInfoMore && model2 instanceof MomentInfoMore) {
            MomentInfoMore moreData1 = (MomentInfoMore) model1;
            MomentInfoMore moreData2 = (MomentInfoMore) model2;
            if (moreData1 != null
                    && moreData1.momentInfo != null
                    && moreData2 != null
                    && moreData2.momentInfo != null
                    && moreData1.momentInfo.lMomId == moreData2.momentInfo.lMomId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses SQUARE_FIND_DYNAMIC_UNFOLD as the event.
     */
    public void reportDynamicUnfoldEvent(MomentInfoMore data, String from) {
        reportDynamicUnfoldEvent(data, EventEnum.SQUARE_FIND_DYNAMIC_UNFOLD, from);
    }

    public void reportDynamicUnfoldEvent(MomentInfoMore data, EventEnum eventEnum, String from) {
        // A null item reports nothing.
        if (data != null) {
            // 0: other, 1: picture, 2: picture and text, 3: video
            int type = 0;
            // Video is checked first, so a moment with both a video url and images counts as 3.
            // With no video, two images and empty content the type is 1, with text it is 2, and
            // with no images it stays 0.
            if (data.momentInfo.tVideoInfo != null && !TextUtils.isEmpty(data.momentInfo.tVideoInfo.sVideoUrl)) {
                type = 3;
            } else if (data.momentInfo.vImageUrl != null && data.momentInfo.vImageUrl.size() > 0) {
                if (!TextUtils.isEmpty(data.momentInfo.sContent)) {
                    type = 2;
                } else {
                    type = 1;
                }
            }

            NikoTrackerManager.getInstance().onEvent(eventEnum,
                    "type", "," + type,
                    "from", from);
        }
    }

    public void reportClickLikeEvent(MomentInfoMore item, String from) {
        if (item != null) {
            // An iOpt of 1 marks the moment as already liked, so the click is reported as
            // cancellike; any other value is reported as givelike.
            String result = item.momentInfo.iOpt == 1 ? "cancellike" : "givelike";
            NikoTrackerManager.getInstance().onEvent(EventEnum.DYNAMIC_GIVELIKE_CLICK,
                    "from", from,
                    "result", result);
        }
    }


    public enum UpdateType {
        PRAISE, FOLLOW, COMMENT_COUNT
    }

    /**
     * Payload for the update subject: which kind of change happened and the moment after that
     * change.
     */
    public static class DynamicItemUpdateModel {
        public UpdateType udateType;
        public MomentInfoMore momentInfoMore;
    }
}
