/*
 * Decides whether and where to put a "new messages" divider into a chat list, and shows a tip
 * button that scrolls to it. Each page passed to tryAddNewMsgTipLine is added to the front of a
 * running list of loaded items. The presenter's new-message count is then compared with that
 * list's size to find the first unread index. If more messages are unread than loaded, tapping the
 * button scrolls to the top so older pages can load. A later call that finds the index inserts the
 * divider and, if the user had tapped, scrolls to it. Once hideNewMsgWidget runs, no further
 * divider is added.
 */
package com.dallevex.niko.im.manager;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.duowan.ark.util.FP;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.im.presenter.ImMessageList3Presenter;
import com.dallevex.niko.im_base.api.IImModel;

import java.util.ArrayList;
import java.util.List;

public class NewMsgTipHelper3 {
    private static final String TAG = "NewMsgTipHelper";

    /**
     * Sentinel returned by findUnreadMsgPosition when no divider is needed.
     */
    private static final int SCROLL_UNREAD_INVALID = -1;
    /**
     * Sentinel returned when the unread count is larger than the number of items loaded so far.
     */
    private static final int SCROLL_UNREAD_OUT_RANGE = -2;

    private View mNewMsgTipContainer;//跳转到新消息按钮
    private TextView mNewMsgTipTextView;

    private RecyclerView mRecView;

    private ImMessageList3Presenter presenter;//上级

    /**
     * Set when the tip is tapped; stays true across page loads until tryAddNewMsgTipLine finds an
     * in-range position and consumes it.
     */
    private boolean mIsScrollingToFirstNewMsg = false;

    private static final int MIN_SHOW_TIP_NEW_MSG_NUM = 10;//只有新未读消息达到一屏（10条）的时候，才需要显示“新消息“提示

    /**
     * Once true, tryAddNewMsgTipLine returns at once, so the divider and tip appear at most once
     * per helper.
     */
    private boolean mShownNewMsgTip = false;

    /**
     * 保留pb对象，方便正向查找
     */
    private List<IImModel.MsgItem> mLoadedItemList = new ArrayList<>();

    public NewMsgTipHelper3(View container, RecyclerView onlyAllChatListView, ImMessageList3Presenter presenter) {
        mNewMsgTipContainer = container;
        mNewMsgTipContainer.setBackground(ResourceUtils.getDrawableWithIntrinsic(R.drawable.im_new_msg_tip));
        mNewMsgTipTextView = (TextView) mNewMsgTipContainer.findViewById(R.id.unread_msg_text_view);
        mRecView = onlyAllChatListView;
        this.presenter = presenter;
    }


    /**
     * The listener scrolls to position 0 and leaves the scrolling flag set, so the next loaded
     * page keeps pushing toward the first unread message.
     */
    private void showNewMsgWidgetWhenOutRange() {//未读消息超出已加载的范围
        mNewMsgTipContainer.setVisibility(View.VISIBLE);
        mNewMsgTipTextView.setText(String.format(ResourceUtils.getString(R.string.niko_im_new_msg_count), presenter.getNewMsgCount() + ""));
        mNewMsgTipContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mIsScrollingToFirstNewMsg = true;
                mRecView.post(new Runnable() {
                    @Override
                    public void run() {
                        mRecView.smoothScrollToPosition(0);//滚动到0
                    }
                });
            }
        });
    }

    /**
     * addTipPosition is captured by the click listener, so a tap scrolls to the divider index
     * computed when the tip was shown.
     */
    private void showNewMsgWidgetWhenInRange(final int addTipPosition) {//在范围之内
        mNewMsgTipContainer.setVisibility(View.VISIBLE);
        mNewMsgTipTextView.setText(String.format(ResourceUtils.getString(R.string.niko_im_new_msg_count), presenter.getNewMsgCount()));
        mNewMsgTipContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mIsScrollingToFirstNewMsg = true;
                mRecView.post(new Runnable() {
                    @Override
                    public void run() {
                        mRecView.smoothScrollToPosition(addTipPosition);//滚动到对应位置
                    }
                });
            }
        });
    }


    /**
     * Hiding also marks the tip as shown, which blocks any later divider insertion.
     */
    public void hideNewMsgWidget() {
        mNewMsgTipContainer.setVisibility(View.GONE);
        mShownNewMsgTip = true;
    }

    /**
     * Unread messages are the last unreadCount items, so the first one sits at size minus count:
     * size 30 with 12 unread gives 18, 40 unread gives OUT_RANGE, and 5 unread gives INVALID;
     * fewer than 10 loaded items is always INVALID.
     */
    private int findUnreadMsgPosition(int unreadCount, List<IImModel.MsgItem> listItems) {
        if (FP.empty(listItems) || listItems.size() < MIN_SHOW_TIP_NEW_MSG_NUM)
            return SCROLL_UNREAD_INVALID;

        if (unreadCount > listItems.size()) {
            return SCROLL_UNREAD_OUT_RANGE;
        } else if (unreadCount >= MIN_SHOW_TIP_NEW_MSG_NUM && unreadCount <= listItems.size()) {
            return listItems.size() - unreadCount;
        }
        return SCROLL_UNREAD_INVALID;
    }

    public void tryAddNewMsgTipLine(List<Object> listData, List<IImModel.MsgItem> loadedList) {
        // Pages arrive oldest-last, so they are prepended; the newest items stay at the end, which
        // the index arithmetic in findUnreadMsgPosition relies on.
        mLoadedItemList.addAll(0, loadedList);

        if (FP.empty(mLoadedItemList) || mShownNewMsgTip)
            return;

        int position = findUnreadMsgPosition(presenter.getNewMsgCount(), mLoadedItemList);
        KLog.info(TAG, "tryAddNewMsgTipLine,add tip position :" + position);

        if (position == SCROLL_UNREAD_INVALID) {//不需要加提示
            KLog.info(TAG, "tryAddNewMsgTipLine ,don't need scroll");

        } else if (position == SCROLL_UNREAD_OUT_RANGE) {
            if (presenter.hasMore()) {
                showNewMsgWidgetWhenOutRange();
                // While the user is chasing the first new message, keep scrolling to the top so
                // another older page gets requested.
                if (mIsScrollingToFirstNewMsg) {
                    mRecView.post(new Runnable() {
                        @Override
                        public void run() {
                            mRecView.smoothScrollToPosition(0);
                        }
                    });
                }
            } else {
                KLog.error(TAG, "tryAddNewMsgTipLine want more but no more data");
            }
        } else if (position <= mLoadedItemList.size()) {
            showNewMsgWidgetWhenInRange(position);
            // The index comes from mLoadedItemList, so it only matches listData when both hold the
            // same items in the same order.
            listData.add(position, addMsgTipWithLine());

            if (mIsScrollingToFirstNewMsg) {
                // Cleared before posting so a later page load does not scroll again.
                mIsScrollingToFirstNewMsg = false;

                mRecView.post(new Runnable() {
                    @Override
                    public void run() {
                        hideNewMsgWidget();
                        mRecView.smoothScrollToPosition(position);
                    }
                });
            }
        }
    }

    private IImModel.MsgItem addMsgTipWithLine() {
        IImModel.MsgItem msgItem = new IImModel.MsgItem();
        msgItem.setMsgType(-9998);//新消息提示分割线
        return msgItem;
    }

    public boolean IsScrollingToFirstNewMsg() {
        return mIsScrollingToFirstNewMsg;
    }
}
