/*
 * Plays a one-shot animation, read from an asset JSON, each time this fragment is unhidden, and
 * cancels it when the fragment is hidden or paused. A listener attached in initViewsAndEvents
 * keeps the view's visibility in step with the animator: it is visible while the animation runs
 * and gone after a pause, cancel or end. An image delegate supplies the animation's pictures: the
 * id "image_0" comes from an app drawable and every other id comes from an asset folder, and each
 * bitmap is scaled to 120x120. The fragment uses no presenter and no event bus.
 */
package com.dallevex.niko.audio_pk.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import butterknife.BindView;

import com.duowan.ark.util.BitmapUtils;
import com.dallevex.niko.R;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.common.widget.NiMoAnimationView;

import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.view.ui.BaseFragment;

import java.io.IOException;

public class NikoAudioPkAnimation extends BaseFragment {
    @BindView(R.id.lottie_animation_view)
    NiMoAnimationView mLottieAnimationView;

    /**
     * Nothing else in this class changes the view's visibility, so the view shows only between a
     * start or resume callback and the next pause, cancel or end callback.
     */
    private AnimatorListenerAdapter animatorListenerAdapter = new AnimatorListenerAdapter() {

        @Override
        public void onAnimationStart(Animator animator) {
            mLottieAnimationView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationResume(Animator animator) {
            super.onAnimationResume(animator);
            mLottieAnimationView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationPause(Animator animator) {
            super.onAnimationPause(animator);
            mLottieAnimationView.setVisibility(View.GONE);
        }

        @Override
        public void onAnimationCancel(Animator animator) {
            super.onAnimationCancel(animator);
            mLottieAnimationView.setVisibility(View.GONE);
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            mLottieAnimationView.setVisibility(View.GONE);
        }
    };


    @Override
    public AbsBasePresenter createPresenter() {
        // Returns no presenter because the fragment drives its animation view directly.
        return null;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.niko_fragment_audio_pk_animation;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    protected void initViewsAndEvents() {
        // The listener has to be registered before the first play, or the view's visibility would
        // not follow playback.
        mLottieAnimationView.addAnimatorListener(animatorListenerAdapter);
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onNetworkConnected(int i) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Unhiding restarts the animation from the beginning, and hiding stops it. This is the
        // only path that starts playback.
        if (!hidden) {
            toStartAnimation();
        } else {
            cancelAnimation();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Nothing restarts the animation on resume, so after a pause it plays again only when the
        // fragment is next unhidden.
        cancelAnimation();
    }

    private void toStartAnimation() {
        // getView() is null before the view is created or after it is destroyed. In that case
        // there is nothing to animate.
        if (getView() == null) {
            return;
        }
        // The restart is posted to the view's message queue, and the view may be destroyed before
        // the post runs, so the check is repeated inside. Cancelling first ensures that a play
        // already running restarts instead of overlapping.
        getView().post(() -> {
            if (getView() == null) {
                return;
            }
            cancelAnimation();
            startAnimation();
        });
    }


    private void startAnimation() {
        // Draws the animation at half its laid-out size on both axes.
        mLottieAnimationView.setScaleX(0.5f);
        mLottieAnimationView.setScaleY(0.5f);
        mLottieAnimationView.setAnimation("anim/audio_pk/data.json");
        // Called with each image asset the animation needs. Returning null leaves that image
        // unsupplied.
        mLottieAnimationView.setImageAssetDelegate(aid -> {
            String id = aid.getId();
            if (id.equalsIgnoreCase("image_0")) {
                // "image_0" is matched without regard to case and replaced by an app drawable,
                // scaled to 120 by 120.
                return BitmapUtils.scale(BitmapFactory.decodeResource(getResources(), R.drawable.niko_cross_room_pk_icon), 120, 120);
            } else {
                try {
                    // With no context (the fragment is detached), the assets cannot be opened, so
                    // no image is returned.
                    if (getContext() == null) {
                        return null;
                    }
                    // For example, the id "image_1" loads "anim/audio_pk/images/image_1.png". A
                    // missing file throws IOException, which is logged, and then null is returned.
                    Bitmap bitmap = BitmapFactory.decodeStream(getContext().getAssets().open("anim/audio_pk/images/" + id + ".png"));
                    return BitmapUtils.scale(bitmap, 120, 120);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return null;
        });
        // A repeat count of 0 plays the animation once. The end callback then hides the view.
        mLottieAnimationView.setRepeatCount(0);
        mLottieAnimationView.playAnimation();
    }

    private void cancelAnimation() {
        // Cancel is skipped when nothing is playing, so an idle view gets no cancel callback.
        if (mLottieAnimationView.isAnimating()) {
            mLottieAnimationView.cancelAnimation();
        }
    }
}
