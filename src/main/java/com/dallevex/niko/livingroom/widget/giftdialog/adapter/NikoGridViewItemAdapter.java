/*
 * Fills the gift grid of the gift dialog with purchasable props, reusing the cell views the grid
 * hands back. Each cell shows name, price with a unit icon, picture and at most one corner badge.
 * The selected prop is read from NikoGiftViewMgr on each bind and matched by iPropsId. The
 * selected cell gets a highlight background and its picture is hidden. The badge kind comes from
 * flags that GiftDataMgr and the item report, applied in a fixed priority.
 */
package com.dallevex.niko.livingroom.widget.giftdialog.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.Show.PropsItem;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.livingroom.manager.gift.GiftDataMgr;
import com.dallevex.niko.livingroom.manager.gift.NikoGiftViewMgr;
import com.dallevex.niko.livingroom.widget.giftdialog.AbsNikoGridViewItemAdapter;

import huya.com.image.manager.ImageLoadManager;

public class NikoGridViewItemAdapter extends AbsNikoGridViewItemAdapter<PropsItem> {
    /**
     * The id is the position, not iPropsId.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.living_room_gift_item, viewGroup, false);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.tvName = view.findViewById(R.id.tv_name);
            viewHolder.tvPrice = view.findViewById(R.id.tv_price);
            viewHolder.imageView = view.findViewById(R.id.iv_icon);
            viewHolder.ivUnitIcon = view.findViewById(R.id.iv_unit_icon);
            viewHolder.ivCornerSign = view.findViewById(R.id.iv_corner_sign);
            viewHolder.itemBg = view.findViewById(R.id.item_bg);
            viewHolder.tvName.setTextColor(ResourceUtils.getColor(R.color.color_ffffff));
            viewHolder.tvPrice.setTextColor(ResourceUtils.getColor(R.color.color_c8c8c8));
            view.setTag(viewHolder);
        }
        PropsItem item = mData.get(i);
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        viewHolder.tvName.setText(item.sPropsName);
        // A silver price wins over a gold one. The price is cut to an int, so 9.9 shows as "9".
        if (item.fCostSilver > 0) {
            viewHolder.tvPrice.setText(String.valueOf((int) item.fCostSilver));
            viewHolder.ivUnitIcon.setImageResource(R.drawable.ic_gift_coin);
        } else if (item.fCostGold > 0) {
            viewHolder.tvPrice.setText(String.valueOf((int) item.fCostGold));
            viewHolder.ivUnitIcon.setImageResource(R.drawable.gift_dialog_bottom_diamond);
        } else {
            // With neither price the text is emptied, and the unit icon is not changed.
            viewHolder.tvPrice.setText("");
        }
        ImageLoadManager.getInstance().with(viewHolder.imageView.getContext())
                .url(item.tPhoneResource.sIcon)
                .into(viewHolder.imageView);

        PropsItem selectedItem = NikoGiftViewMgr.getInstance().getGiftSelectedProps().getPropertiesValue();
        if (null != selectedItem && selectedItem.iPropsId == item.iPropsId) {
            viewHolder.itemBg.setBackgroundResource(R.drawable.niko_bg_give_gift_button_enbled_bg);
            viewHolder.imageView.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.imageView.setVisibility(View.VISIBLE);
            viewHolder.itemBg.setBackgroundResource(0);
        }

        // All five badge flags are computed before choosing one, because a gift can match several
        // of them.
        boolean isTreasureGift = GiftDataMgr.getInstance().isTreasureBoxGift(item);
        boolean isFansGift = GiftDataMgr.getInstance().isFansGift(item);
        boolean microWaveGift = GiftDataMgr.getInstance().isNewGift(item.iPropsId);
        // Counts as having effect info only when vEffectInfo is non-null and non-empty. This also
        // guards the get(0) calls below.
        boolean bigShowEffect = item.vEffectInfo != null && item.vEffectInfo.size() != 0;
        if (!bigShowEffect) {
            // Logs once per bind, so a scrolling grid repeats this line for each such gift.
            KLog.info("The gift is no effect info,name:" + item.sPropsName);
        }
        // Only the first effect entry is checked for the two effect types that count as travel.
        boolean isTravelGift = bigShowEffect && (item.vEffectInfo.get(0).iEffectType == 1001
                || item.vEffectInfo.get(0).iEffectType == 1003);
        boolean isLuckyGift = item.bIsLuckGift;
        // Any single flag is enough to show the badge view.
        boolean hasCornerSign = microWaveGift || isTravelGift || isLuckyGift
                || isTreasureGift || isFansGift;

        if (!hasCornerSign) {
            viewHolder.ivCornerSign.setVisibility(View.GONE);
        } else {
            viewHolder.ivCornerSign.setVisibility(View.VISIBLE);
            // Priority is new, then treasure, then fans, then lucky, then travel. For example, a
            // gift that is both lucky and new shows the new icon. The last branch is reached only
            // when isTravelGift is the one flag set.
            if (microWaveGift) {//New gift
                viewHolder.ivCornerSign.setImageResource(R.drawable.gift_new_icon);
            } else if (isTreasureGift) {//Treasure gift
                viewHolder.ivCornerSign.setImageResource(R.drawable.ic_gift_treasure_cornersign);
            } else if (isFansGift) {//Fans gift
                viewHolder.ivCornerSign.setImageResource(R.drawable.ic_gift_fans_cornersign);
            } else if (isLuckyGift) {//Luck gift
                viewHolder.ivCornerSign.setImageResource(R.drawable.ic_gift_lucky_cornersign);
            } else {//Trip gift
                viewHolder.ivCornerSign.setImageResource(R.drawable.gift_cool_icon);
            }
        }

        return view;
    }

    static class ViewHolder {
        TextView tvName;
        TextView tvPrice;
        ImageView ivUnitIcon;
        ImageView imageView;
        ImageView ivCornerSign;
        View itemBg;
    }
}
