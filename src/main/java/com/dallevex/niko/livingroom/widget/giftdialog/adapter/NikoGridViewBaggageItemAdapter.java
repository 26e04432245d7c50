/*
 * Fills the backpack grid of the gift dialog with owned items, reusing the cell views the grid
 * hands back. Each cell shows name, count and picture, plus a coin mark for priced items. The
 * selected item is not stored here; it is read from NikoGiftViewMgr on every bind and matched by
 * lId. So the grid must be redrawn for a change of selection to appear.
 */
package com.dallevex.niko.livingroom.widget.giftdialog.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.Show.BaggageGoodsItem;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.livingroom.manager.gift.NikoGiftViewMgr;
import com.dallevex.niko.livingroom.widget.giftdialog.AbsNikoGridViewItemAdapter;

import huya.com.image.manager.ImageLoadManager;

public class NikoGridViewBaggageItemAdapter extends AbsNikoGridViewItemAdapter<BaggageGoodsItem> {

    @Override
    public long getItemId(int i) {
        // The id is just the position, so it does not follow an item when the list changes.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated only when no recycled view is given. The holder is kept in the
        // view's tag so later binds skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.niko_gift_dialog_baggage_item, parent, false);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.tvName = convertView.findViewById(R.id.tv_name);
            viewHolder.tvQuantity = convertView.findViewById(R.id.tv_quantity);
            viewHolder.ivCoin = convertView.findViewById(R.id.iv_coin);
            viewHolder.imageView = convertView.findViewById(R.id.iv_icon);
            viewHolder.itemBg = convertView.findViewById(R.id.item_bg);
            // The name colour is the same for every item, so it is set once at inflation.
            viewHolder.tvName.setTextColor(ResourceUtils.getColor(R.color.color_ffffff));
            convertView.setTag(viewHolder);
        }

        BaggageGoodsItem item = mData.get(position);
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        viewHolder.tvName.setText(item.tBase.sName);

        // The coin mark appears only for a positive iGoldPrice.
        viewHolder.ivCoin.setVisibility(item.iGoldPrice > 0 ? View.VISIBLE : View.GONE);
        // For example, an iCount of 3 shows "x3".
        viewHolder.tvQuantity.setText("x" + item.tBase.iCount);
        ImageLoadManager.getInstance().with(viewHolder.imageView.getContext())
                .url(item.tBase.sPic)
                .into(viewHolder.imageView);

        BaggageGoodsItem selectedItem = NikoGiftViewMgr.getInstance().getGiftSelectedBaggage().getPropertiesValue();
        if (null != selectedItem && selectedItem.tBase.lId == item.tBase.lId) {
            viewHolder.itemBg.setBackgroundResource(R.drawable.niko_bg_give_gift_button_enbled_bg);
            viewHolder.imageView.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.imageView.setVisibility(View.VISIBLE);
            // The background is cleared so a recycled cell does not keep the highlight from an
            // earlier selected item.
            viewHolder.itemBg.setBackgroundResource(0);
        }

        return convertView;
    }

    static class ViewHolder {
        TextView tvName;
        ImageView ivCoin;
        TextView tvQuantity;
        ImageView imageView;
        View itemBg;
    }
}
