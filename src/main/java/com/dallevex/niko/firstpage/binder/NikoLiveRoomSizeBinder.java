/*
 * Live-room binder whose cells get an explicit width. Both view-holder creation paths look up the
 * root layout (the debug id in non-official or debug builds) and size it from getItemWidth. The
 * inflater path changes only the width, while the view path sets width and height to the same
 * value. Subclasses can override getItemWidth to supply a fixed width.
 */
package com.dallevex.niko.firstpage.binder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevex.niko.NiMoApplication;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.basebiz.env.NikoEnv;
import com.dallevex.niko.im.adapter.binder.BaseItemViewBinder;

import org.jetbrains.annotations.NotNull;

public class NikoLiveRoomSizeBinder extends NikoLiveRoomBinder {

    /**
     * Hides the parent's static LAYOUT_ID with the same condition; getItemViewLayoutId is
     * overridden so that this field is the one read.
     */
    public static int LAYOUT_ID = (NikoEnv.isOfficial() && !isDevOfDebug) ? R.layout.niko_live_room_item3 : R.layout.niko_live_room_item3_debug;
    /**
     * Pre-inflate hint of 4 for this binder, against 6 in the parent.
     */
    public static int MAX_PRE_INFLATE_NUM = 4;

    public NikoLiveRoomSizeBinder(View.OnClickListener listener) {
        super(listener);
    }

    @Override
    public int getItemViewLayoutId() {
        return LAYOUT_ID;
    }


    @NotNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        ViewHolder holder = super.onCreateViewHolder(inflater, parent);
        // The root id must match the layout picked by LAYOUT_ID, so it uses the same condition;
        // the wrong id would yield null here.
        ViewGroup rootLayout = (ViewGroup) holder.findView(NikoEnv.isOfficial() && !isDevOfDebug ? R.id.root_layout : R.id.root_layout_debug);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) rootLayout.getLayoutParams();
        layoutParams.width = getItemWidth();
        rootLayout.setLayoutParams(layoutParams);
        return holder;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull View view, @NonNull ViewGroup parent) {
        ViewGroup rootLayout = view.findViewById(NikoEnv.isOfficial() && !isDevOfDebug ? R.id.root_layout : R.id.root_layout_debug);
        // The layout params are replaced outright, making the cell square with side getItemWidth.
        rootLayout.setLayoutParams(new RecyclerView.LayoutParams(getItemWidth(), getItemWidth()));
        return super.onCreateViewHolder(view, parent);
    }

    protected int getItemWidth() {
        int itemWidth = CommonUtil.getScreenWidth(NiMoApplication.getContext());
        // The width depends on the adapter count when the holder is created. Holders created
        // earlier keep their old width. For example, with a 1080 px screen and dp2px(8) = 24: more
        // than 3 items gives 1080*2/5-24 = 408, otherwise 1080/3-24 = 336 (integer division).
        if (getAdapter().getItemCount() > 3) {
            return itemWidth * 2 / 5 - CommonUtil.dp2px(8);
        } else {
            return itemWidth / 3 - CommonUtil.dp2px(8);
        }
    }
}
