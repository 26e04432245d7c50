package huya.com.libcommon.widget;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Adds up how far a list has been scrolled, horizontally and vertically, and reports both totals
 * after each scroll.
 */
public class CalcRecyclerViewScrollDistanceListener extends RecyclerView.OnScrollListener {

    /** Told the total horizontal and vertical distance scrolled, in pixels, in either direction. */
    public interface OnScrollDistanceListener {
        void onScrollDistance(int totalDx, int totalDy);
    }

    private final OnScrollDistanceListener mListener;
    private int mTotalDx;
    private int mTotalDy;

    public CalcRecyclerViewScrollDistanceListener(OnScrollDistanceListener listener) {
        mListener = listener;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        mTotalDx += Math.abs(dx);
        mTotalDy += Math.abs(dy);
        if (mListener != null) {
            mListener.onScrollDistance(mTotalDx, mTotalDy);
        }
    }
}
