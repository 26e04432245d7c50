/*
 * Shows the seats of an audio room as a horizontal row of gift recipients and tracks which one is
 * chosen. The chosen seat is held as an index in mSelection. A tap reads the position stored in
 * the row's tag, moves the selection and redraws every row. updateData swaps in a new seat list
 * and tries to keep the same seat selected. Row 0 shows a host label instead of a seat number, and
 * the selected row is drawn at full opacity while the others are drawn at half.
 */
package com.dallevex.niko.livingroom.widget.giftdialog.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevex.niko.R;
import com.dallevex.niko.livingroom.manager.audio_room.bean.SeatInfo;
import com.dallevex.niko.livingroom.widget.giftdialog.NikoGiftDialogStatisticsUtil;

import huya.com.image.manager.ImageLoadManager;
import huya.com.libcommon.widget.BaseBindViewHolder;

import java.util.ArrayList;
import java.util.List;

public class NikoGiftPositionSelectorAdapter extends RecyclerView.Adapter {

    private List<SeatInfo> mDataList = new ArrayList<>();
    /**
     * Index into mDataList, starting at the first row. It can point past the end after updateData,
     * which is why getSelectedSeatInfo checks its range.
     */
    private int mSelection = 0;

    public int getSelection() {
        return mSelection;
    }

    /**
     * Returns null instead of throwing when the list is empty or the index is out of range, so
     * callers must handle null.
     */
    public SeatInfo getSelectedSeatInfo() {
        if (mDataList.size() == 0) {
            return null;
        } else if (mSelection < 0 || mSelection >= mDataList.size()) {
            return null;
        }
        return mDataList.get(mSelection);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Reads the selected seat before clearing the list, then finds it again in the new list with
     * indexOf, which compares by equals. The lookup only runs when that seat has an mcUser;
     * otherwise mSelection keeps the old index. For example, if the selection is 2 and that seat
     * is now at 1, the selection becomes 1.
     */
    public void updateData(List<SeatInfo> dataList) {
        SeatInfo selectedSeatInfo = getSelectedSeatInfo();
        mDataList.clear();
        mDataList.addAll(dataList);
        if (selectedSeatInfo != null && selectedSeatInfo.mcUser != null) {
            mSelection = mDataList.indexOf(selectedSeatInfo);
        }
        // indexOf returns -1 when the old seat is missing from the new list, so the selection
        // falls back to row 0.
        if (mSelection == -1) {
            mSelection = 0;
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        GiftPositionSelectorViewHolder viewHolder = new GiftPositionSelectorViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.niko_layout_adapter_gift_position_selector, parent, false));
        // The listener is attached once per holder and reads the position from the tag set in
        // onBindViewHolder, so a recycled holder always reports the row it currently shows.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = v.getTag();
                if(tag instanceof Integer) {
                    mSelection = (int) tag;
                    // A full refresh is used because two rows change alpha: the old selection and
                    // the new one.
                    notifyDataSetChanged();
                    NikoGiftDialogStatisticsUtil.giftPanelOtherClick(true, 4);
                }
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GiftPositionSelectorViewHolder viewHolder = (GiftPositionSelectorViewHolder) holder;
        // Only the last row gets a dp12 end padding. Other rows reset it to zero because holders
        // are recycled.
        if(position == getItemCount() - 1) {
            int padding = viewHolder.itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dp12);
            viewHolder.itemView.setPaddingRelative(0, 0, padding, 0);
        } else {
            viewHolder.itemView.setPaddingRelative(0, 0, 0, 0);
        }

        // Row 0 is always labelled as the host, whatever the seat data holds.
        viewHolder.tvHost.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        viewHolder.tvPosition.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        viewHolder.itemView.setAlpha(mSelection == position ? 1f : 0.5f);
        // This tag is what the click listener turns back into mSelection.
        viewHolder.itemView.setTag(position);

        SeatInfo seatInfo = null;
        if (position < mDataList.size()) {
            seatInfo = mDataList.get(position);
        }
        // A seat without an mcUser shows the placeholder avatar.
        if (seatInfo != null) {
            if (seatInfo.mcUser != null) {
                ImageLoadManager.getInstance().with(viewHolder.ivAvatar.getContext())
                        .url(seatInfo.mcUser.sImageUrl)
                        .asCircle()
                        .placeHolder(R.drawable.place_holder_avatar_circle)
                        .error(R.drawable.place_holder_avatar_circle)
                        .into(viewHolder.ivAvatar);
            } else {
                viewHolder.ivAvatar.setImageResource(R.drawable.place_holder_avatar_circle);
            }
            viewHolder.tvPosition.setText(String.valueOf(seatInfo.index));
        }
    }

    static class GiftPositionSelectorViewHolder extends BaseBindViewHolder {
        TextView tvPosition;
        TextView tvHost;
        ImageView ivAvatar;

        GiftPositionSelectorViewHolder(View itemView) {
            super(itemView);
            tvPosition = itemView.findViewById(R.id.tv_position);
            tvHost = itemView.findViewById(R.id.tv_host);
            ivAvatar = itemView.findViewById(R.id.iv_avatar);
        }
    }
}
