/*
 * Keeps one shared instance that records which extra activity entrances are active as a bit mask
 * inside an observable property, and builds FrameLayout layout params for entrance views in video
 * and audio rooms. The constructor resolves slot positions once from dimension resources and the
 * screen height and stores them in two maps keyed by slot constants. The create methods only read
 * those maps and build fresh params on each call. createLpRight1 also checks the cross-room PK
 * status at call time to choose between two slots.
 */
package com.dallevex.niko.activityentrace;

import android.content.res.Resources;
import android.graphics.Point;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.duowan.ark.util.KLog;
import com.dallevex.niko.NiMoApplication;
import com.dallevex.niko.R;
import com.dallevex.niko.base.BaseApplication;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.DensityUtil;
import com.dallevex.niko.base.utils.DependencyProperty;
import com.dallevex.niko.base.utils.Singleton;
import com.dallevex.niko.crossroom.NikoAnchorPKController;

import java.util.HashMap;

public class LivingRoomEntranceMgr {

    /**
     * 活动权重
     */
    private DependencyProperty<Integer> mExtraActivitySubject;
    /**
     * Side length in pixels of the square entrance views, taken from the dp64 dimension; the
     * fixed-size layout params use it for both width and height.
     */
    private int viewSize;
    /**
     * 额外活动入口
     */
    //幸运币
    public static final int EXTRA_LUCKY = 1;
    //突袭
    public static final int EXTRA_BURST = 2;
    //藏宝阁
    public static final int EXTRA_TREASURE = 4;

    //视频直播左上角第一个位置的坐标
    public static final int LEFT_TOP_1 = 0;
    //视频直播左上第二位置的坐标
    public static final int LEFT_TOP_2 = 1;
    //视频直播右上第一个位置
    public static final int RIGHT_TOP_1 = 2;
    //视频直播右上第二个位置
    public static final int RIGHT_TOP_2 = 3;

    /**
     * Key into audioEntrancePos, not a bit flag; it cannot collide with AUDIO_OTHER because the
     * two constants differ.
     */
    public static final int AUDIO_ACTIVITY_ENTRANCE = 10001;
    //语音活动入口
    public static final int AUDIO_OTHER = 1000;

    /**
     * Shares the value 4 with EXTRA_TREASURE, but this is a key into videoEntrancePos while
     * EXTRA_TREASURE is a bit in the weight mask, so the two never meet.
     */
    public static final int CROOSE_ROOM = 4;

    public static final int CROOSE_ROOM_OTHER = 5;

    /**
     * Maps video slot keys to points whose x is used as the start margin and y as the top margin,
     * both in pixels.
     */
    private HashMap<Integer, Point> videoEntrancePos;
    /**
     * Maps audio slot keys to points whose x is used as the right margin and y as the bottom
     * margin, both in pixels.
     */
    private HashMap<Integer, Point> audioEntrancePos;

    /**
     * Creates the shared instance on the first getInstance call; the Void input is unused, and
     * getInstance passes null.
     */
    private static Singleton<LivingRoomEntranceMgr, Void> singleton = new Singleton<LivingRoomEntranceMgr, Void>() {
        @Override
        protected LivingRoomEntranceMgr newInstance(Void in) {
            return new LivingRoomEntranceMgr();
        }
    };

    /**
     * Because this constructor is public, an instance made with new gets its own mask and maps,
     * separate from the one getInstance returns.
     */
    public LivingRoomEntranceMgr() {
        mExtraActivitySubject = DependencyProperty.create();
        // The mask must start as a number, because updateExtraActivityWeight unboxes it into an
        // int and a null value would throw there.
        mExtraActivitySubject.setPropertiesValue(0);
        initVideoRoomEntrancePos();
        initAudioRoomEntrancePos();
        // Reading resources through the application context means BaseApplication must have its
        // context before the first getInstance call.
        viewSize = BaseApplication.getContext().getResources().getDimensionPixelSize(R.dimen.dp64);
    }

    public DependencyProperty<Integer> getExtraActivitySubject() {
        return mExtraActivitySubject;
    }

    /**
     * 权重加减一个权重
     */
    public synchronized void updateExtraActivityWeight(int key, boolean isAdd) {
        // Each call is a read-modify-write on the mask, and synchronized keeps concurrent updates
        // from losing bits. For example, weight 3 (EXTRA_LUCKY | EXTRA_BURST) plus EXTRA_TREASURE
        // gives 3 | 4 = 7, and removing EXTRA_BURST from 7 gives 7 & ~2 = 5. Adding a bit that is
        // already set, or removing one that is not set, leaves the value unchanged.
        int weight = mExtraActivitySubject.getPropertiesValue();
        KLog.info("key is " + key + ",isAdd is " + isAdd + ",weight is " + weight);
        weight = isAdd ? weight | key : weight & (~key);
        KLog.info("after update weight is " + weight);
        mExtraActivitySubject.setPropertiesValue(weight);
    }

    public void clear() {
        // Clears every flag at once; unlike updateExtraActivityWeight this method is not
        // synchronized.
        mExtraActivitySubject.setPropertiesValue(0);
    }

    public static LivingRoomEntranceMgr getInstance() {
        return singleton.getInstance(null);
    }

    private void initVideoRoomEntrancePos() {
        videoEntrancePos = new HashMap<>();
        Resources resources = BaseApplication.getContext().getResources();
        int dp100 = resources.getDimensionPixelSize(R.dimen.dp100);
        int dp64 = resources.getDimensionPixelSize(R.dimen.dp64);
        int dp5 = resources.getDimensionPixelSize(R.dimen.dp5);
        int height = CommonUtil.getScreenHeight(NiMoApplication.getContext());
        // Every video slot has x = dp0, so only the top offsets differ, and each create method's
        // gravity decides whether the slot sits at the left or the right edge.
        Point leftTopPoint1 = new Point(resources.getDimensionPixelSize(R.dimen.dp0), dp100);
        // The second left slot starts below the first: dp100 + dp64 + dp5, plus 4dp more. If those
        // dimensions resolve to 200, 128 and 10 px and dip2px(4) gives 8, the y offset is 346.
        Point leftTopPoint2 = new Point(resources.getDimensionPixelSize(R.dimen.dp0), contentHeight(dp100, dp64, dp5) + DensityUtil.dip2px(4));
        Point rightTopPoint1 = new Point(resources.getDimensionPixelSize(R.dimen.dp0), dp100);
        // Same stacking as LEFT_TOP_2 but without the extra 4dp, so with the same example values y
        // is 338.
        Point rightTopPoint2 = new Point(resources.getDimensionPixelSize(R.dimen.dp0), contentHeight(dp100, dp64, dp5));
        // The screen height is read once here, so later size changes are not reflected; a 1920 px
        // screen puts CROOSE_ROOM at 1344.
        Point crossRPoint1 = new Point(resources.getDimensionPixelSize(R.dimen.dp0), (int) (height * .7f));
        // One view height plus dp5 above the cross-room slot; with the example values this is 1344
        // - (128 + 10) = 1206.
        Point crossROther1 = new Point(resources.getDimensionPixelSize(R.dimen.dp0), (int) (height * .7f) - (dp64 + dp5));
        videoEntrancePos.put(LEFT_TOP_1, leftTopPoint1);
        videoEntrancePos.put(LEFT_TOP_2, leftTopPoint2);
        videoEntrancePos.put(RIGHT_TOP_1, rightTopPoint1);
        videoEntrancePos.put(RIGHT_TOP_2, rightTopPoint2);
        videoEntrancePos.put(CROOSE_ROOM, crossRPoint1);
        videoEntrancePos.put(CROOSE_ROOM_OTHER, crossROther1);
    }

    /**
     * Returns the y just below a view of the given height placed at top, plus the padding.
     */
    private int contentHeight(int top, int height, int padding) {
        return top + height + padding;
    }

    private void initAudioRoomEntrancePos() {
        audioEntrancePos = new HashMap<>();
        Resources resources = BaseApplication.getContext().getResources();
        int dp70 = resources.getDimensionPixelSize(R.dimen.dp70);
        int dp10 = resources.getDimensionPixelSize(R.dimen.dp10);
        // Both audio points use a dp10 right margin. This point sits a further dp70 plus 5dp above
        // the one built on the next line.
        Point audioAcitvityPoint = new Point(dp10, dp70 + resources.getDimensionPixelSize(R.dimen.dp70) + CommonUtil.dp2px(5));
        Point audioOtherPoint = new Point(dp10, dp70 + resources.getDimensionPixelSize(R.dimen.dp0));
        // The keys, not the variable names, decide which create method gets which point.
        // AUDIO_ACTIVITY_ENTRANCE gets the lower point, with bottom margin dp70, and AUDIO_OTHER
        // gets the higher one.
        audioEntrancePos.put(AUDIO_ACTIVITY_ENTRANCE, audioOtherPoint);
        audioEntrancePos.put(AUDIO_OTHER, audioAcitvityPoint);
    }

    public FrameLayout.LayoutParams createLpLeft1() {
        // Fixed square of viewSize placed at the top-start corner, using the LEFT_TOP_1 margins.
        FrameLayout.LayoutParams lpLeft1 = new FrameLayout.LayoutParams(viewSize, viewSize);
        lpLeft1.gravity = Gravity.START | Gravity.TOP;
        lpLeft1.setMarginStart(videoEntrancePos.get(LEFT_TOP_1).x);
        lpLeft1.topMargin = videoEntrancePos.get(LEFT_TOP_1).y;
        return lpLeft1;
    }

    public FrameLayout.LayoutParams createOvertLp() {
        FrameLayout.LayoutParams lpLeft1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lpLeft1.gravity = Gravity.START | Gravity.TOP;
        lpLeft1.setMarginStart(videoEntrancePos.get(LEFT_TOP_1).x);
        lpLeft1.topMargin = videoEntrancePos.get(LEFT_TOP_1).y;
        // This overwrites the start margin set two lines above, so only the top margin comes from
        // the LEFT_TOP_1 slot and the view sits 12dp from the start edge.
        lpLeft1.setMarginStart(DensityUtil.dip2px(12));
        return lpLeft1;
    }

    public FrameLayout.LayoutParams createLpLeft2() {
        FrameLayout.LayoutParams lpLeft2 = new FrameLayout.LayoutParams(viewSize, viewSize);
        lpLeft2.gravity = Gravity.START | Gravity.TOP;
        lpLeft2.setMarginStart(videoEntrancePos.get(LEFT_TOP_2).x);
        lpLeft2.topMargin = videoEntrancePos.get(LEFT_TOP_2).y;
        return lpLeft2;
    }

    public FrameLayout.LayoutParams createLpRight1() {
        // Uses the default square size; the two-argument overload lets callers choose the size and
        // keep the same slot choice.
        return createLpRight1(viewSize, viewSize);
    }

    public FrameLayout.LayoutParams createLpRight1(int width, int height) {
        FrameLayout.LayoutParams lpRight1 = new FrameLayout.LayoutParams(width, height);
        lpRight1.gravity = Gravity.END | Gravity.TOP;
        // The PK status is checked only when the params are built, so a view keeps its old slot
        // until it is given newly created params. On CROSS_ROOM_SUCCEED the view moves down to the
        // slot just above the cross-room entrance instead of the dp100 top slot.
        if (NikoAnchorPKController.getInstance().getCrossRoomStatus() == NikoAnchorPKController.CrossRoomStatus.CROSS_ROOM_SUCCEED) {
            lpRight1.setMarginStart(videoEntrancePos.get(CROOSE_ROOM_OTHER).x);
            lpRight1.topMargin = videoEntrancePos.get(CROOSE_ROOM_OTHER).y;
        } else {
            lpRight1.setMarginStart(videoEntrancePos.get(RIGHT_TOP_1).x);
            lpRight1.topMargin = videoEntrancePos.get(RIGHT_TOP_1).y;
        }
        return lpRight1;
    }


    public FrameLayout.LayoutParams createLpRight2() {
        // Fixed square at the top-end corner, stacked below RIGHT_TOP_1.
        FrameLayout.LayoutParams lpRight2 = new FrameLayout.LayoutParams(viewSize, viewSize);
        lpRight2.gravity = Gravity.END | Gravity.TOP;
        lpRight2.setMarginStart(videoEntrancePos.get(RIGHT_TOP_2).x);
        lpRight2.topMargin = videoEntrancePos.get(RIGHT_TOP_2).y;
        return lpRight2;
    }

    public FrameLayout.LayoutParams createLpCrossRoom() {
        // Square view at the end edge, 70% of the way down the screen, as measured at
        // construction.
        FrameLayout.LayoutParams createLpCrossRoom = new FrameLayout.LayoutParams(viewSize, viewSize);
        createLpCrossRoom.gravity = Gravity.END | Gravity.TOP;
        createLpCrossRoom.setMarginStart(videoEntrancePos.get(CROOSE_ROOM).x);
        createLpCrossRoom.topMargin = videoEntrancePos.get(CROOSE_ROOM).y;
        return createLpCrossRoom;
    }

    public FrameLayout.LayoutParams createCrossRoomLpRight1() {
        // Wrap-content view in the same slot that createLpRight1 uses during a successful
        // cross-room PK, kept 12dp from the end edge.
        FrameLayout.LayoutParams lpCrossRoomRight1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lpCrossRoomRight1.gravity = Gravity.END | Gravity.TOP;
        lpCrossRoomRight1.setMarginStart(videoEntrancePos.get(CROOSE_ROOM_OTHER).x);
        lpCrossRoomRight1.setMarginEnd(DensityUtil.dip2px(12));
        lpCrossRoomRight1.topMargin = videoEntrancePos.get(CROOSE_ROOM_OTHER).y;
        return lpCrossRoomRight1;
    }

    public FrameLayout.LayoutParams createAudioRoomLp() {
        // Each side is 5dp larger than the standard entrance square. RIGHT and BOTTOM are absolute
        // gravities, so the view stays on the right in right-to-left layouts as well.
        FrameLayout.LayoutParams createAudioRoomLp = new FrameLayout.LayoutParams(viewSize + CommonUtil.dp2px(5), viewSize + CommonUtil.dp2px(5));
        createAudioRoomLp.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        createAudioRoomLp.rightMargin = audioEntrancePos.get(AUDIO_ACTIVITY_ENTRANCE).x;
        createAudioRoomLp.bottomMargin = audioEntrancePos.get(AUDIO_ACTIVITY_ENTRANCE).y;
        return createAudioRoomLp;
    }

    public FrameLayout.LayoutParams createAudioOtherEntranceLp() {
        FrameLayout.LayoutParams createAudioOtherEntrance = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Anchored at the bottom-right using the AUDIO_OTHER point, which is the higher of the two
        // audio points.
        createAudioOtherEntrance.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        createAudioOtherEntrance.rightMargin = audioEntrancePos.get(AUDIO_OTHER).x;
        createAudioOtherEntrance.bottomMargin = audioEntrancePos.get(AUDIO_OTHER).y;
        return createAudioOtherEntrance;
    }

    public FrameLayout.LayoutParams createAudioRankInfoLp() {
        // Uses the same AUDIO_OTHER point as createAudioOtherEntranceLp, so both views are placed
        // at the same position.
        FrameLayout.LayoutParams createAudioRankInfoLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        createAudioRankInfoLp.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        createAudioRankInfoLp.rightMargin = audioEntrancePos.get(AUDIO_OTHER).x;
        createAudioRankInfoLp.bottomMargin = audioEntrancePos.get(AUDIO_OTHER).y;
        return createAudioRankInfoLp;
    }

}
