/*
 * Shows two remote linker views side by side over a background image during a cross-room session.
 * The constructor adds the background first and the LinearLayout container second, then subscribes
 * to the controller's cross-room and PK status subjects. Each emission is handled on the main
 * thread and swaps the background between hidden, a cross-room image and a PK image. init() must
 * then be called with both anchors' ids. After the next post it sizes each view to half the width
 * and reports a vertical position to the controller.
 */
package com.dallevex.niko.crossroom.widget;

import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.DensityUtil;
import com.dallevex.niko.crossroom.NikoAnchorPKController;
import com.dallevex.niko.linkmic.RemoteLinkerView;

import huya.com.image.manager.ImageLoadManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class NikoAgoraPlayerCrossRoomView extends FrameLayout {

    private RemoteLinkerView mLeftAnchorView;
    private RemoteLinkerView mRightAnchorView;
    private LinearLayout mContainerView;
    private ImageView mIvBg;
    /**
     * Top padding of the container, 120 dp converted by DensityUtil. It is also used later to
     * derive the Y position handed to the controller.
     */
    private int mPaddingTop;
    /**
     * Created lazily by addDisposable, then disposed and set to null in onDetachedFromWindow.
     */
    private CompositeDisposable mCompositeDisposable;

    public NikoAgoraPlayerCrossRoomView(Context context) {
        super(context);
        // Added before the container so the background image is drawn underneath both linker
        // views.
        mIvBg = new ImageView(context);
        addView(mIvBg);
        mContainerView = new LinearLayout(context);
        addView(mContainerView);
        mContainerView.setLayoutDirection(LinearLayout.HORIZONTAL);
        mPaddingTop = DensityUtil.dip2px(120);
        mContainerView.setPadding(0, mPaddingTop, 0, 0);
        initView();
        initListener();
    }

    /**
     * Both subscriptions write to the same ImageView, so whichever status emits last decides the
     * background. PK_NONE hands control back to the current cross-room status.
     */
    private void initListener() {
        //监听串流状态，来改变UI
        addDisposable(NikoAnchorPKController.getInstance().getCrossRoomStatusSubject()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<NikoAnchorPKController.CrossRoomStatus>() {
                @Override
                public void accept(NikoAnchorPKController.CrossRoomStatus crossRoomStatus) throws Exception {
                    setCrossRoomBg(crossRoomStatus);
                }
            })
        );

        addDisposable(NikoAnchorPKController.getInstance().getPKStatusSubject()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<NikoAnchorPKController.PKStatus>() {
                @Override
                public void accept(NikoAnchorPKController.PKStatus pkStatus) throws Exception {
                    setPKBg(pkStatus);
                }
            })
        );
    }

    /**
     * Statuses other than CROSS_ROOM_NONE and CROSS_ROOM_SUCCEED fall through the switch and leave
     * the background as it is.
     */
    private void setCrossRoomBg(NikoAnchorPKController.CrossRoomStatus pkStatus) {
        if (mIvBg == null) {
            return;
        }
        switch (pkStatus) {
            case CROSS_ROOM_NONE:
                mIvBg.setVisibility(GONE);
                mIvBg.setBackgroundResource(0);
                break;
            case CROSS_ROOM_SUCCEED:
                mIvBg.setVisibility(VISIBLE);
                String crossRoomBg = NikoAnchorPKController.getInstance().getCrossRoomBg();
                // A null or empty URL from the controller falls back to the bundled bg_link_mic
                // drawable.
                if (!TextUtils.isEmpty(crossRoomBg)) {
                    ImageLoadManager.getInstance().with(getContext())
                        .url(crossRoomBg).into(mIvBg);
                } else {
                    ImageLoadManager.getInstance().with(getContext())
                        .res(R.drawable.bg_link_mic).into(mIvBg);
                }
                break;
        }
    }

    private void addDisposable(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    /**
     * On PK_NONE the current cross-room status is re-applied, so ending a PK restores the
     * cross-room image, or hides the view if there is no cross-room. Statuses other than PK_NONE
     * and PKING are ignored.
     */
    private void setPKBg(NikoAnchorPKController.PKStatus pkStatus) {
        if (mIvBg == null) {
            return;
        }
        switch (pkStatus) {
            case PK_NONE:
                setCrossRoomBg(NikoAnchorPKController.getInstance().getCrossRoomStatus());
                break;
            case PKING:
                mIvBg.setVisibility(VISIBLE);
                String pkBg = NikoAnchorPKController.getInstance().getPKBg();
                if (!TextUtils.isEmpty(pkBg)) {
                    ImageLoadManager.getInstance().with(getContext())
                        .url(pkBg).into(mIvBg);
                } else {
                    ImageLoadManager.getInstance().with(getContext())
                        .res(R.drawable.bg_link_mic).into(mIvBg);
                }
                break;
        }
    }

    private void initView() {
        mLeftAnchorView = new RemoteLinkerView(getContext());
        mContainerView.addView(mLeftAnchorView);

        mRightAnchorView = new RemoteLinkerView(getContext());
        mContainerView.addView(mRightAnchorView);
    }

    /**
     * Hidden until the posted runnable runs, so the views are not shown before they get their
     * computed size.
     */
    public void init(final int leftUid, final int rightUid, final long leftUdbUserId, final long rightUdbUserId, final long leftRoomId, final long rightRoomId) {
        KLog.info("CrossRoomView", "leftRoomId:" + leftRoomId + " rightRoomId:" + rightRoomId);
        mLeftAnchorView.setUid(leftUid);
        mLeftAnchorView.setUdbUserId(leftUdbUserId);
        mLeftAnchorView.showNickname(false);
        mLeftAnchorView.setRoomId(leftRoomId);

        mRightAnchorView.setUid(rightUid);
        mRightAnchorView.setUdbUserId(rightUdbUserId);
        mRightAnchorView.showNickname(false);
        mRightAnchorView.setRoomId(rightRoomId);

        setVisibility(INVISIBLE);
        post(new Runnable() {
            @Override
            public void run() {
                setVisibility(VISIBLE);
                // For example, a measured width of 1080 px gives 540 px per side, and the row
                // height is whatever calPkHeight(540) returns.
                int width = getMeasuredWidth() / 2;
                int height = NikoAnchorPKController.getInstance().calPkHeight(width);

                // One LayoutParams instance is shared by both views. Width 0 with weight 1 each
                // splits the row's width equally between them.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.weight = 1;
                layoutParams.height = height;
                mLeftAnchorView.setLayoutParams(layoutParams);
                mRightAnchorView.setLayoutParams(layoutParams);

                int[] location = new int[2];
                mContainerView.getLocationOnScreen(location);
                // Reports a Y position equal to the container's top padding less 20 dp, together
                // with the row height.
                NikoAnchorPKController.getInstance().setPKPluginYPosition(mPaddingTop - DensityUtil.dip2px(20), height);
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Disposing stops both status subscriptions from touching this view after it leaves the
        // window.
        if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
            mCompositeDisposable.dispose();
            mCompositeDisposable = null;
        }
    }
}
