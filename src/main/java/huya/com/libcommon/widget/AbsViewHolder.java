/*
 * ViewHolder that turns RecyclerView positions into data positions by subtracting the header and
 * footer view count stored on it. The count starts at 0, so positions pass through unchanged until
 * setHeadFootViewCount is called.
 */
package huya.com.libcommon.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class AbsViewHolder extends RecyclerView.ViewHolder {
    private int mHeadFootViewCount;
    private boolean mSpanFull;

    public AbsViewHolder(View itemView) {
        super(itemView);
    }

    protected void setHeadFootViewCount(int headFootViewCount) {
        this.mHeadFootViewCount = headFootViewCount;
    }

    /**
     * With a count of 2, layout position 5 gives 3.
     */
    public final int getILayoutPosition() {
        return getLayoutPosition() - mHeadFootViewCount;
    }

    public final int getIAdapterPosition() {
        return getAdapterPosition() - mHeadFootViewCount;
    }

    public final int getIOldPosition() {
        return getOldPosition() - mHeadFootViewCount;
    }

    public final long getIItemId() {
        return getItemId() - mHeadFootViewCount;
    }

    public boolean isSpanFull() {
        return mSpanFull;
    }

    public void setSpanFull(boolean spanFull) {
        mSpanFull = spanFull;
    }

}
