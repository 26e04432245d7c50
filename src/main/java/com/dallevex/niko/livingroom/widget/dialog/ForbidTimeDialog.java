/*
 * Offers a bottom-sheet choice of three muting durations for one user and reports the choice
 * through OnSelectListener. Each showForbidTime call builds and shows a new CommonBottomDialog. An
 * item tap turns the row index into seconds, passes the user id and that time to the listener, and
 * then dismisses the sheet.
 */
package com.dallevex.niko.livingroom.widget.dialog;

import android.app.Activity;
import android.content.Context;

import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.common.widget.CommonBottomDialog;

import java.util.ArrayList;
import java.util.List;

public class ForbidTimeDialog  {

    Context mContext;
    OnSelectListener mOnSelectListener;

    /**
     * showForbidTime later casts this context to Activity, so it must be one.
     */
    public ForbidTimeDialog(Context context) {

        mContext = context;

    }

    public void showForbidTime(long lUserId) {

        List<String> itemList = new ArrayList<>();
        itemList.add(ResourceUtils.getString(R.string.no_talking_minutes_10));
        itemList.add(ResourceUtils.getString(R.string.no_talking_hour_1));
        itemList.add(ResourceUtils.getString(R.string.no_talking_hours_24));
        CommonBottomDialog mBottomDialog = new CommonBottomDialog((Activity) mContext);
        mBottomDialog.setTitle(ResourceUtils.getString(R.string.no_talking_duration));
        mBottomDialog.setItemList(itemList);
        mBottomDialog.setTitleBackground(ResourceUtils.getColor(R.color.common_div_bottom_dialog));
        mBottomDialog.setListener(new CommonBottomDialog.BottomDialogClickListener() {
            @Override
            public void onItemClick(int i) {
                // The row index maps, in list order, to 600, 3600 or 86400 seconds; any other
                // index leaves 0.
                long time = 0;
                switch (i){
                    case 0:
                        time = 10 * 60;
                        break;
                    case 1:
                        time = 3600;
                        break;
                    case 2:
                        time = 3600 * 24;
                        break;
                }
                // Without a listener the choice is dropped, but the sheet still closes.
                if (mOnSelectListener != null)
                    mOnSelectListener.onSelect(lUserId, time);

                mBottomDialog.dismiss();
            }

            @Override
            public void onCancelClick() {
                mBottomDialog.dismiss();
            }
        });
        mBottomDialog.show();
    }


    public void setOnSelectListener(OnSelectListener l) {
        mOnSelectListener = l;
    }

    public interface OnSelectListener {
        void onSelect(long lUid, long forbidtime);
    }

}
