/*
 * Binds RoomBean items to room cards in a RecyclerView. Each ViewHolder finds its views once when
 * created, and onBindViewHolder fills them from the item at that position. New data comes in
 * through setList, which either replaces the held list or appends only the items it does not
 * already hold. Clicks go to mItemClickListener, inherited from BaseRcvAdapter, along with the
 * bean and its position.
 */
package com.dallevex.niko.homepage.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallevex.niko.NiMoApplication;
import com.dallevex.niko.R;
import com.dallevex.niko.homepage.data.bean.HomeRoomScreenShotBean;
import com.dallevex.niko.homepage.data.bean.RoomBean;
import com.dallevex.niko.homepage.util.NumberConvertUtil;
import com.dallevex.niko.homepage.util.RegionHelper;
import com.dallevex.niko.usersystem.adapter.base.BaseRcvAdapter;

import huya.com.image.manager.ImageLoadManager;

import java.util.Iterator;
import java.util.List;

public class CategoriesRecyclerViewAdapter extends BaseRcvAdapter<RoomBean, CategoriesRecyclerViewAdapter.ViewHolder> {

    private Context mContext;
    /**
     * This is set once in the constructor. True shows the game_name view with the room type name,
     * and false hides that view on every card.
     */
    private boolean isShowGameType;

    public CategoriesRecyclerViewAdapter(Context ctx, boolean isShowGameType) {
        mContext = ctx;
        this.isShowGameType = isShowGameType;
    }

    @Override
    public CategoriesRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.home_recyclerview_item_layout, parent, false);
        return new CategoriesRecyclerViewAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Positions at or past the list size give null. The whole bind is then skipped, and the
        // recycled view keeps whatever it showed before.
        final RoomBean bean = getItem(position);

        if (bean != null) {
            holder.anchor.setText(bean.getAnchorName());
            holder.viewCount.setText(NumberConvertUtil.convertViewerNum(bean.getViewerNum()));
            holder.title.setText(bean.getRoomTheme());

            if (isShowGameType){
                holder.game.setVisibility(View.VISIBLE);
                holder.game.setText(bean.getRoomTypeName());
            }
            else {
                holder.game.setVisibility(View.GONE);
            }

            // The lottery icon is reset on every bind, so a recycled card never keeps the icon of
            // a previous room.
            holder.lottery.setVisibility(bean.isLottery()?View.VISIBLE:View.GONE);

            // Both conditions must hold: the item's text must be non-empty and RegionHelper must
            // report global language. Otherwise the label is hidden.
            if (!TextUtils.isEmpty(bean.getLcidText()) && RegionHelper.getRegionHelper().isGlobalLanguage()) {
                holder.lcidText.setVisibility(View.VISIBLE);
                holder.lcidText.setText(bean.getLcidText());
            } else {
                holder.lcidText.setVisibility(View.GONE);
            }

            // Only the screenshot whose key is 2 becomes the cover, and only the first such entry
            // is loaded; with no match or a null list the cover shows the list placeholder.
            holder.cover.setImageResource(R.drawable.place_holder_list);
            List<HomeRoomScreenShotBean> coverList = bean.getRoomScreenshots();
            if (null != coverList) {
                for (HomeRoomScreenShotBean homeRoomScreenShotBean : coverList) {
                    if (2 == homeRoomScreenShotBean.getKey()) {
                        ImageLoadManager.getInstance().with(mContext)
                                .url(homeRoomScreenShotBean.getUrl())
                                .placeHolder(R.drawable.place_holder_list)
                                .rectRoundCorner((int) NiMoApplication.getContext().getResources().getDimension(R.dimen.dp4))
                                .error(R.drawable.place_holder_list)
                                .into(holder.cover);
                        // Stopping here means a later key-2 entry cannot replace the cover that
                        // was just requested.
                        break;
                    }
                }
            }

            // The listener is rebuilt on each bind, so it reports the bean and position of that
            // bind. A null listener turns the tap into a no-op.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ( mItemClickListener != null ){
                        mItemClickListener.onItemClick(v, bean, position);
                    }
                }
            });
        }
    }

    public void setList(List<RoomBean> data, boolean append) {
        // Null or empty input returns before anything changes, so setList(empty, false) does not
        // clear the current list.
        if ( data == null || data.size() <= 0 ){
            return;
        }

        // Replace mode clears the list and adds all of data. Append mode first removes, in place
        // from the caller's own list, every item already held (matched by equals). For example, if
        // the adapter holds [A, B] and data is [B, C], data becomes [C] and only C is appended.
        if( !append ) {
            mDataList.clear();
        }
        else if( data != null ){
            Iterator<RoomBean> iterator = data.iterator();
            while(iterator.hasNext()){
                RoomBean item = iterator.next();
                if(mDataList.contains(item)){
                    iterator.remove();
                }
            }
        }

        // The base class's append receives whatever remains in data after filtering.
        append(data);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items instead of throwing.
        return mDataList != null ? mDataList.size() : 0;
    }

    private RoomBean getItem(int pos) {
        if (pos < mDataList.size()) {
            return mDataList.get(pos);
        } else {
            return null;
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView cover;
        TextView title;
        TextView anchor;
        TextView game;
        TextView viewCount;
        TextView onLineStatus;
        ImageView lottery;
        TextView lcidText;

        public ViewHolder(View itemView) {
            super(itemView);
            cover = (ImageView) itemView.findViewById(R.id.cover);
            title = (TextView) itemView.findViewById(R.id.room_name);
            anchor = (TextView) itemView.findViewById(R.id.anchor);
            game = (TextView) itemView.findViewById(R.id.game_name);
            lottery = itemView.findViewById(R.id.lottery_icon);
            viewCount = (TextView) itemView.findViewById(R.id.viewer_count);
            onLineStatus = (TextView) itemView.findViewById(R.id.online_status);
            lcidText = itemView.findViewById(R.id.lcid_text);
            // The online-status view is hidden once, when the holder is created, and nothing in
            // this adapter shows it again.
            onLineStatus.setVisibility(View.GONE);
        }
    }
}
