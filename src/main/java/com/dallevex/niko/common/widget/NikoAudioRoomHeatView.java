/*
 * Text view showing the room's charm total, fed by a LiveData in a view model scoped to the
 * activity. init drops any earlier subscription, gets the model from the hosting FragmentActivity,
 * starts it for anchor or audience and observes its charm. Detaching from the window removes the
 * observer and destroys the model.
 */
package com.dallevex.niko.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.dallevex.niko.base.utils.CommonViewUtil;
import com.dallevex.niko.broadcast.activity.viewmodels.NikoAudioRoomHeatViewModel;
import com.dallevex.niko.homepage.util.NumberConvertUtil;

/**
 * The audio room's heat (its charm total), kept up to date while the room is open.
 */
public class NikoAudioRoomHeatView extends AppCompatTextView {

    private NikoAudioRoomHeatViewModel mViewModel;

    private final Observer<Integer> mCharmObserver = new Observer<Integer>() {
        @Override
        public void onChanged(Integer charm) {
            // A null value is shown as 0 before formatting.
            setText(NumberConvertUtil.formatNumberText(charm == null ? 0 : charm));
        }
    };

    public NikoAudioRoomHeatView(Context context) {
        super(context);
    }

    public NikoAudioRoomHeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NikoAudioRoomHeatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Starts following the heat of the room, as its anchor or as audience. */
    public void init(boolean isAnchor) {
        // A repeated init first removes the old observer and destroys the old model, so updates
        // are not delivered twice.
        if (mViewModel != null) {
            mViewModel.getRoomCharm().removeObserver(mCharmObserver);
            mViewModel.destroy();
        }
        // Outside a FragmentActivity nothing is observed, so this view never updates its text.
        if (!(CommonViewUtil.getActivity(this) instanceof FragmentActivity)) {
            return;
        }
        FragmentActivity activity = (FragmentActivity) CommonViewUtil.getActivity(this);
        // The provider returns the same model instance for the same activity.
        mViewModel = new ViewModelProvider(activity).get(NikoAudioRoomHeatViewModel.class);
        mViewModel.init(isAnchor);
        // With the activity as owner, updates stop once the activity is destroyed.
        mViewModel.getRoomCharm().observe(activity, mCharmObserver);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mViewModel != null) {
            mViewModel.getRoomCharm().removeObserver(mCharmObserver);
            mViewModel.destroy();
            // Cleared so that a later init or detach does not destroy the model a second time.
            mViewModel = null;
        }
    }
}
