/*
 * Builds bottom-sheet action dialogs for a feed or a comment. Each dialog compares uids against
 * the logged-in user's UDB id to decide whether an item reads "delete" or "report". On click it
 * tags the item view with "remove" or "report", passes the view to the caller's listener, and then
 * dismisses the dialog. The caller tells the two actions apart only through v.getTag(), so the tag
 * strings form the contract between this class and its callers.
 */
package com.dallevex.niko.dynamic.util;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dallevex.niko.R;
import com.dallevex.niko.common.widget.NikoBottomSelectDialog;

import huya.com.libcommon.udb.UserMgr;

public class UIUtil {
    /**
     * Feed overload: always shows one item, which is delete when the current user owns the feed
     * and report otherwise.
     */
    public static void showActionDialog(AppCompatActivity activity, long feedOwnerUid, View.OnClickListener listener) {
        final NikoBottomSelectDialog dialog = NikoBottomSelectDialog.newInstance();
        dialog.setItemLayoutId(R.layout.niko_item_gender_select);
        dialog.setDismissTitle(true);

        dialog.setItemCount(1);
        // Runs once per position. With an item count of 1, only position 0 reaches the bind code,
        // and the icon view is hidden for every item.
        dialog.setOnBindItemViewListener((view, pos) -> {
            TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
            view.findViewById(R.id.iv_icon).setVisibility(View.GONE);
            switch (pos) {
                case 0:
                //是自己的动态只能删除
                if(feedOwnerUid == UserMgr.getInstance().getUserUdbId()) {
                    tvTitle.setText(R.string.message_center_delete);
                } else {
                //不是自己的动态，只能举报
                    tvTitle.setText(R.string.report);
                }
                break;
                default:
                    break;
            }
            // The tag is set before listener.onClick so the listener can read it. A null listener
            // means the click only dismisses the dialog.
            view.setOnClickListener(v -> {
                switch (pos) {
                    case 0:
                        if (listener != null) {
                            // Ownership is checked again here with the same comparison used for
                            // the label, so the tag matches the text shown.
                            if(feedOwnerUid == UserMgr.getInstance().getUserUdbId()){
                                v.setTag("remove");
                            }else {
                                v.setTag("report");
                            }

                            listener.onClick(v);
                        }
                        break;
                }
                // Dismiss runs for every position, whether or not a listener was given.
                dialog.dismiss();
            });
        });
        dialog.show(activity.getSupportFragmentManager(), null);
    }

    /**
     * Comment overload. If the current user wrote the comment, the dialog shows one item (delete)
     * when they also own the feed, or two items (report the feed, then delete the comment) when
     * they do not. Example: user 5, commentUid 5, feedOwnerUid 9 gives two items, tagged "report"
     * at 0 and "remove" at 1. If someone else wrote the comment, there is one item chosen by feed
     * ownership alone.
     */
    public static void showActionDialog(AppCompatActivity activity, long commentUid, long feedOwnerUid, View.OnClickListener listener) {
        final NikoBottomSelectDialog dialog = NikoBottomSelectDialog.newInstance();
        dialog.setItemLayoutId(R.layout.niko_item_gender_select);
        dialog.setDismissTitle(true);

        if(commentUid == UserMgr.getInstance().getUserUdbId()){
            dialog.setItemCount(feedOwnerUid == UserMgr.getInstance().getUserUdbId()?1:2);
            dialog.setOnBindItemViewListener((view, pos) -> {
                TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
                view.findViewById(R.id.iv_icon).setVisibility(View.GONE);
                switch (pos) {
                    case 0:
                        // Position 0 follows feed ownership: delete for the owner, report for
                        // anyone else.
                        tvTitle.setText(feedOwnerUid == UserMgr.getInstance().getUserUdbId()?R.string.message_center_delete:R.string.report);
                        break;
                    case 1:
                        tvTitle.setText(R.string.message_center_delete);
                        break;
                    default:
                        break;
                }
                view.setOnClickListener(v -> {
                    switch (pos) {
                        case 0:
                            if (listener != null) {
                                if(feedOwnerUid == UserMgr.getInstance().getUserUdbId()){
                                    v.setTag("remove");
                                }else {
                                    v.setTag("report");
                                }

                                listener.onClick(v);
                            }
                            break;

                        // Position 1 exists only in the two-item case, where the user wrote the
                        // comment but does not own the feed, so it always tags "remove". It is the
                        // last case, so the missing break only falls through to dismiss.
                        case 1:
                            if (listener != null) {
                                v.setTag("remove");
                                listener.onClick(v);
                            }
                    }
                    dialog.dismiss();
                });
            });
        }else{
            // The comment belongs to someone else, so only the single feed-ownership item is
            // offered.
            dialog.setItemCount(1);
            dialog.setOnBindItemViewListener((view, pos) -> {
                TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
                view.findViewById(R.id.iv_icon).setVisibility(View.GONE);
                switch (pos) {
                    case 0:
                        tvTitle.setText(feedOwnerUid == UserMgr.getInstance().getUserUdbId()?R.string.message_center_delete:R.string.report);
                        break;
                    default:
                        break;
                }
                view.setOnClickListener(v -> {
                    switch (pos) {
                        case 0:
                            if (listener != null) {
                                if(feedOwnerUid == UserMgr.getInstance().getUserUdbId()){
                                    v.setTag("remove");
                                }else {
                                    v.setTag("report");
                                }

                                listener.onClick(v);
                            }
                            break;
                    }
                    dialog.dismiss();
                });
            });
        }

        // Shown with a null fragment tag through the activity's support fragment manager.
        dialog.show(activity.getSupportFragmentManager(), null);
    }
}
