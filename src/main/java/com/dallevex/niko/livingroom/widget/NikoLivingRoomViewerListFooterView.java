/*
 * Footer for a viewer list that inflates a guest item layout into itself and shows a member count
 * in that layout's tv_guest_count text.
 */
package com.dallevex.niko.livingroom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dallevex.niko.R;

public class NikoLivingRoomViewerListFooterView extends FrameLayout {

    private TextView mTextView;

    public NikoLivingRoomViewerListFooterView(@NonNull Context context) {
        this(context, null);
    }

    public NikoLivingRoomViewerListFooterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NikoLivingRoomViewerListFooterView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With attachToRoot true, inflate returns this frame, so findViewById searches the newly
        // added children.
        mTextView = LayoutInflater.from(context).inflate(R.layout.niko_living_room_guest_item, this, true).findViewById(R.id.tv_guest_count);
    }

    public void bindData(int memberNum){
        // String.valueOf is needed because setText(int) would treat the count as a string resource
        // id; 128 shows as "128".
        mTextView.setText(String.valueOf(memberNum));
    }

}
