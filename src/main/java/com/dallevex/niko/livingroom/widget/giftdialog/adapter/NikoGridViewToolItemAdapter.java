/*
 * Fills the tools grid of the gift dialog, reusing the cell views the grid hands back. Each cell
 * shows name, picture, a remaining-time label from buildTime, and either a type icon or a
 * quantity, chosen by tBase.iType. The selected tool is read from NikoGiftViewMgr on each bind and
 * matched by lId. The selected cell is highlighted and its picture is hidden.
 */
package com.dallevex.niko.livingroom.widget.giftdialog.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.Show.ToolGoodsItem;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.livingroom.manager.gift.NikoGiftViewMgr;
import com.dallevex.niko.livingroom.widget.giftdialog.AbsNikoGridViewItemAdapter;

import huya.com.image.manager.ImageLoadManager;

public class NikoGridViewToolItemAdapter extends AbsNikoGridViewItemAdapter<ToolGoodsItem> {

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.niko_gift_dialog_tool_item, parent, false);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.tvName = convertView.findViewById(R.id.tv_name);
            viewHolder.tvTime = convertView.findViewById(R.id.tv_time);
            viewHolder.tvQuantity = convertView.findViewById(R.id.tv_quantity);
            viewHolder.ivCoin = convertView.findViewById(R.id.iv_coin);
            viewHolder.imageView = convertView.findViewById(R.id.iv_icon);
            viewHolder.itemBg = convertView.findViewById(R.id.item_bg);
            viewHolder.tvName.setTextColor(ResourceUtils.getColor(R.color.color_ffffff));
            convertView.setTag(viewHolder);
        }

        ToolGoodsItem item = mData.get(position);
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        viewHolder.tvName.setText(item.tBase.sName);
        buildTime(viewHolder.tvTime, item);

        ImageLoadManager.getInstance().with(viewHolder.imageView.getContext())
                .url(item.tBase.sPic)
                .into(viewHolder.imageView);
        // -1 means no type icon. Only types 1, 2 and 3 replace it with a drawable.
        int resId = -1;
        switch (item.tBase.iType) {
            case 1:
                resId = R.drawable.niko_gift_dialog_icon_tool_avatar;
                break;
            case 2:
                resId = R.drawable.niko_gift_dialog_icon_tool_medal;
                break;
            case 3:
                resId = R.drawable.niko_gift_dialog_icon_tool_car;
                break;
        }

        // A typed icon takes the quantity's place, so only one of the two is ever visible.
        if (resId != -1) {
            viewHolder.ivCoin.setImageResource(resId);
            viewHolder.ivCoin.setVisibility(View.VISIBLE);
            viewHolder.tvQuantity.setVisibility(View.GONE);
        } else {
            // Type 4 is counted: it shows iCount and no icon. buildTime hides its time label. Any
            // other unlisted type shows neither icon nor quantity.
            if (item.tBase.iType == 4) {
                viewHolder.tvQuantity.setText(String.valueOf(item.tBase.iCount));
                viewHolder.tvQuantity.setVisibility(View.VISIBLE);
                viewHolder.ivCoin.setVisibility(View.GONE);
            } else {
                viewHolder.tvQuantity.setVisibility(View.GONE);
                viewHolder.ivCoin.setVisibility(View.GONE);
            }
        }

        ToolGoodsItem selectedItem = NikoGiftViewMgr.getInstance().getGiftSelectedTools().getPropertiesValue();
        if (null != selectedItem && selectedItem.tBase.lId == item.tBase.lId) {
            viewHolder.itemBg.setBackgroundResource(R.drawable.niko_bg_give_gift_button_enbled_bg);
            viewHolder.imageView.setVisibility(View.INVISIBLE);
        } else {
            // Clears the highlight left over from earlier use of a recycled cell.
            viewHolder.itemBg.setBackgroundResource(0);
            viewHolder.imageView.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * Writes the remaining validity into tv, or hides it for type 4. INVISIBLE rather than GONE
     * keeps the cell layout stable.
     */
    private void buildTime(TextView tv, ToolGoodsItem item) {
        if (item.tBase.iType == 4) {
            tv.setVisibility(View.INVISIBLE);
            return;
        }

        tv.setVisibility(View.VISIBLE);

        StringBuilder sb = new StringBuilder();
        boolean isUrgent = false;
        // A bPermanent of 1 shows "permanent" in white, and iValidity is ignored.
        if (item.bPermanent == 1) {
            sb.append("permanent");
        } else {
            // iValidity is treated as seconds, and whole days come from integer division. For
            // example, 90000 gives 1 and shows "1 Days".
            int day = item.iValidity / (3600 * 24);
            // Under one day the time shows as hours:minutes in the urgent colour. For example,
            // 7265 gives hour 2 and minute 1, shown as "2:1" because minutes are not zero-padded.
            if (day == 0) {
                isUrgent = true;
                int hour = item.iValidity / 3600;
                int minute = (item.iValidity % 3600) / 60;
                sb.append(hour).append(":").append(minute);
            } else {
                sb.append(day).append(" Days");
            }
        }
        tv.setTextColor(ResourceUtils.getColor(isUrgent ? R.color.color_FF5364 : R.color.white));
        tv.setText(sb);
    }

    static class ViewHolder {
        TextView tvName;
        TextView tvTime;
        TextView tvQuantity;
        ImageView ivCoin;
        ImageView imageView;
        View itemBg;
    }
}
