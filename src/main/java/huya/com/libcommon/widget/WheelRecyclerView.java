package huya.com.libcommon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical picker wheel: the list always comes to rest with one item in its middle, and that
 * item is the selected one.
 */
public class WheelRecyclerView extends RecyclerView {

    /** Told the position of the item the wheel came to rest on. */
    public interface OnScrollSelectListener {
        void OnScrollSelected(int position);
    }

    /** Told each change of RecyclerView's scroll state. */
    public interface OnScrollStateListener {
        void OnScrollStateChange(int scrollState);
    }

    private final LinearLayoutManager mLayoutManager;
    private final LinearSnapHelper mSnapHelper = new LinearSnapHelper();
    private OnScrollSelectListener mOnScrollSelectListener;
    private OnScrollStateListener mOnScrollStateListener;
    private int mSelectedPosition = NO_POSITION;

    public WheelRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public WheelRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mLayoutManager = new LinearLayoutManager(context);
        setLayoutManager(mLayoutManager);
        setClipToPadding(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        mSnapHelper.attachToRecyclerView(this);
    }

    public void setOnScrollSelectedListener(OnScrollSelectListener listener) {
        mOnScrollSelectListener = listener;
    }

    public void setScrollStateListener(OnScrollStateListener listener) {
        mOnScrollStateListener = listener;
    }

    /** Puts the item at the position in the middle, without telling the select listener. */
    public void moveToPosition(final int position) {
        mSelectedPosition = position;
        post(new Runnable() {
            @Override
            public void run() {
                // The vertical padding makes offset 0 the middle.
                mLayoutManager.scrollToPositionWithOffset(position, 0);
            }
        });
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        View child = getChildAt(0);
        if (child != null) {
            // Room above the first item and below the last, so each can reach the middle.
            int padding = Math.max(0, (getHeight() - child.getHeight()) / 2);
            if (padding != getPaddingTop() || padding != getPaddingBottom()) {
                setPadding(getPaddingLeft(), padding, getPaddingRight(), padding);
                // The middle moved: the selected item goes back to it, once this layout is done.
                if (mSelectedPosition != NO_POSITION) {
                    moveToPosition(mSelectedPosition);
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (mOnScrollStateListener != null) {
            mOnScrollStateListener.OnScrollStateChange(state);
        }
        if (state != SCROLL_STATE_IDLE) {
            return;
        }
        View centerView = mSnapHelper.findSnapView(mLayoutManager);
        if (centerView == null) {
            return;
        }
        int position = getChildAdapterPosition(centerView);
        if (position != NO_POSITION && position != mSelectedPosition) {
            mSelectedPosition = position;
            if (mOnScrollSelectListener != null) {
                mOnScrollSelectListener.OnScrollSelected(position);
            }
        }
    }
}
