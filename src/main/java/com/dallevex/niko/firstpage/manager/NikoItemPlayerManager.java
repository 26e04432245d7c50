/*
 * Plays at most one list item at a time, chosen at random among the fully visible player items of
 * a RecyclerView, and tells the adapter to start or stop through notifyItemChanged payloads.
 * mPlayPos holds the one playing position, with -1 meaning none. Three triggers run the random
 * choice: a scroll listener, added and removed through onAttachedToRecyclerView and
 * onDetachedFromRecyclerView, and a runnable posted 500 ms after the first page loads, which is
 * cancelled when a new first-page load starts. A data refresh only stops the current item.
 * Fragment resume and pause calls are forwarded to the binders.
 */
package com.dallevex.niko.firstpage.manager;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.apkfuns.logutils.LogUtils;
import com.dallevex.niko.R;
import com.dallevex.niko.firstpage.binder.NikoDynamicPlayerBinder;
import com.dallevex.niko.firstpage.binder.NikoLiveRoomPlayerBinder;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class NikoItemPlayerManager {
    /**
     * Passed as the payload of notifyItemChanged, so the adapter can tell a play or stop request
     * from an ordinary rebind.
     */
    public static final int PAYLOAD_PLAY = 1;
    public static final int PAYLOAD_STOP = 2;

    private final List<Integer> mViewPosList = new ArrayList<>();
    private final Random mRandom = new Random();
    private int mPlayPos = -1;
    /**
     * Kept so onLoadFirstPageDataStart can cancel it; a second first-page load overwrites it, so
     * only the latest posted runnable can be removed.
     */
    private RandomPlayRunnable mRandomPlayRunnable;


    /**
     * A null binder is ignored; the same applies to the other three lifecycle overloads.
     */
    public void onFragmentResume(NikoLiveRoomPlayerBinder binder) {
        if(binder != null){
            binder.onResume();
        }
    }

    public void onFragmentResume(NikoDynamicPlayerBinder binder) {
        if(binder != null){
            binder.onResume();
        }
    }

    public void onFragmentPause(NikoLiveRoomPlayerBinder binder) {
        if(binder != null){
            binder.onPause();
        }
    }

    public void onFragmentPause(NikoDynamicPlayerBinder binder) {
        if(binder != null){
            binder.onPause();
        }
    }

    /**
     * Only stops the playing item, and no new item is chosen here.
     */
    public void onRefreshData(RecyclerView recyclerView) {
        if(recyclerView == null || recyclerView.getAdapter() == null){
            return;
        }

        resetPlay(recyclerView);
    }

    public void onLoadFirstPageData(RecyclerView recyclerView) {
        if(recyclerView == null || recyclerView.getAdapter() == null){
            return;
        }

        mRandomPlayRunnable = new RandomPlayRunnable(recyclerView);
        // The delay lets the new items be laid out before visibility is checked.
        recyclerView.postDelayed(mRandomPlayRunnable, 500);
    }

    public void onLoadFirstPageDataStart(RecyclerView recyclerView){
        if(recyclerView == null || recyclerView.getAdapter() == null){
            return;
        }

        if(mRandomPlayRunnable != null){
            recyclerView.removeCallbacks(mRandomPlayRunnable);
        }
    }

    private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            // SETTLING is the only state above DRAGGING, so the choice runs when scrolling goes
            // idle or a drag starts, and not while a fling settles.
            if (newState > RecyclerView.SCROLL_STATE_DRAGGING) {
                return;
            }

            randomPlay(recyclerView);
        }
    };

    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(mScrollListener);
    }

    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        recyclerView.removeOnScrollListener(mScrollListener);
    }


    private void randomPlay(RecyclerView recyclerView) {
        try {
            if (recyclerView == null || recyclerView.getAdapter() == null) {
                return;
            }

            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (!(layoutManager instanceof LinearLayoutManager)) {
                return;
            }
            // Cleared on each pass so candidates from an earlier scroll position are not picked.
            mViewPosList.clear();

            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            // Only fully visible positions can become candidates, while the partly visible range
            // is used for the keep-playing check.
            int completelyFirstItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
            int completelyLastItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
            int firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
            int lastItemPosition = linearLayoutManager.findLastVisibleItemPosition();

            int childCount = recyclerView.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childAt = recyclerView.getChildAt(i);
                if (childAt == null
                        || (childAt.getId() != R.id.root_layout_player_item && childAt.getId() != R.id.root_layout_player_item_debug)) {
                    continue;
                }
                Object objPlayPos = childAt.getTag(R.id.niko_recycler_view_pos);
                if (objPlayPos == null) {
                    continue;
                }
                // Unboxes the tag; a tag of another type throws here and is caught and logged
                // below.
                int playPos = (int) objPlayPos;
                Object objUrl = childAt.getTag(R.id.niko_recycler_item_player_url);
                if (objUrl == null || TextUtils.isEmpty((String) objUrl)) {
                    continue;
                }

                // the item already playing is still on screen: keep it playing
                if (playPos == mPlayPos && (playPos <= lastItemPosition || playPos >= firstItemPosition)) {
                    return;
                }

                // For example, with fully visible positions 3 to 6, a player item at position 2 is
                // skipped.
                if (playPos <= completelyLastItemPosition && playPos >= completelyFirstItemPosition) {
                    mViewPosList.add(playPos);
                }
            }

            // Nothing eligible on screen, so any current item is stopped.
            if (mViewPosList.isEmpty()) {
                resetPlay(recyclerView);
                return;
            }

            // If player items at 3 and 5 qualified, the list is [3, 5], and nextInt(2) picks
            // either one.
            int index = mRandom.nextInt(mViewPosList.size());
            int randomPos = mViewPosList.get(index);

            // The reset must come first, because it reads mPlayPos to stop the old item before
            // startPlay overwrites it.
            resetPlay(recyclerView);
            startPlay(recyclerView, randomPos);

        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    private void startPlay(RecyclerView recyclerView, int playPosition) {
        // Positions outside 0 to itemCount - 1 are ignored, so mPlayPos never points past the
        // data.
        if (recyclerView == null
                || recyclerView.getAdapter() == null
                || playPosition < 0
                || playPosition >= recyclerView.getAdapter().getItemCount()) {
            return;
        }

        LogUtils.i("开始播放 playPosition:" + playPosition);

        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // Set before the notify, so an adapter that reads mPlayPos sees the new position.
        mPlayPos = playPosition;
        adapter.notifyItemChanged(playPosition, PAYLOAD_PLAY);
    }

    private void resetPlay(RecyclerView recyclerView) {
        if (recyclerView == null || recyclerView.getAdapter() == null) {
            return;
        }

        int oldPlayPosition = mPlayPos;
        if (oldPlayPosition < 0) {
            return;
        }
        // The data has shrunk past the old position, so the marker is cleared and no notify is
        // sent for a row that no longer exists.
        if (oldPlayPosition >= recyclerView.getAdapter().getItemCount()) {
            mPlayPos = -1;
            return;
        }

        LogUtils.i("停止stop stopPosition:" + oldPlayPosition + "  " + recyclerView);

        recyclerView.getAdapter().notifyItemChanged(oldPlayPosition, PAYLOAD_STOP);

        mPlayPos = -1;
    }

    private class RandomPlayRunnable implements Runnable {
        RecyclerView mRecyclerView;

        public RandomPlayRunnable(RecyclerView recyclerView) {
            super();
            mRecyclerView = recyclerView;
        }

        @Override
        public void run() {
            // Uses the RecyclerView captured when the runnable was posted, not a later one.
            if (mRecyclerView != null) {
                randomPlay(mRecyclerView);
            }
        }
    }

}
