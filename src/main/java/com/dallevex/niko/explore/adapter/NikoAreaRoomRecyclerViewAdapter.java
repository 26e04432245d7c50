/*
 * Displays live rooms as list cards. Binding fills in the cover and viewer count, and picks a
 * badge from the room's treasure-box value, falling back to the live-state label. Name, heat,
 * country/lcid and sex texts are filled for every room but shown only outside the official
 * environment, a choice each holder makes once when it is created. A click on a card reports the
 * bean and its position to the item click listener held by the base adapter.
 */
package com.dallevex.niko.explore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dallevex.niko.R;
import com.dallevex.niko.basebiz.env.NikoEnv;
import com.dallevex.niko.common.utils.ImageUtil;
import com.dallevex.niko.common.utils.UIUtil;
import com.dallevex.niko.common.widget.NiMoFitScaleImageView;
import com.dallevex.niko.homepage.data.bean.NikoLiveRoomBean;
import com.dallevex.niko.homepage.util.NumberConvertUtil;
import com.dallevex.niko.usersystem.adapter.base.BaseRcvAdapter;

import huya.com.libcommon.widget.BaseBindViewHolder;

public class NikoAreaRoomRecyclerViewAdapter extends BaseRcvAdapter<NikoLiveRoomBean , NikoAreaRoomRecyclerViewAdapter.ViewHolder>{

 private Context mContext;

 public NikoAreaRoomRecyclerViewAdapter(Context context) {
  mContext = context;
 }


 @Override
 public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
  // Inflates with the context given to the constructor, not the parent's; attachToRoot false
  // leaves adding the view to RecyclerView.
  LayoutInflater mInflater = LayoutInflater.from(mContext);
  View viewItem = mInflater.inflate(R.layout.niko_live_room_item, parent, false);
  return new ViewHolder(viewItem);
 }

 @Override
 public void onBindViewHolder(ViewHolder holder, final int position) {
  // A position past the end yields null, and the holder is then left showing whatever it showed
  // before.
  final NikoLiveRoomBean bean = getItem(position);
  if (bean != null) {
   // The bean is kept on the item view so code that holds only the view can recover the room.
   holder.itemView.setTag(bean);
   ImageUtil.loadLiveRoomCover(bean, holder.ivCover, 2);
   holder.tvViewerCount.setText(NumberConvertUtil.formatNumberText(bean.getViewerNum()));
   holder.tvName.setText(bean.getRoomTheme());
   holder.tvExtInfo.setText("" + bean.getCountryCode() + "==" + bean.getLcid());
   holder.tvHeatCount.setText("" + bean.getHeat());
   holder.tvTestSex.setText("sex=" + bean.getSex());

   // Values 1 and 2 each show the box image with their own drawable and hide the live-state text.
   // Any other value hides the box and shows the live-state icon instead. Every branch sets both
   // views, because holders are reused.
   if(bean.getTreasureBox() == 1) {
    holder.ivTreasureBox.setVisibility(View.VISIBLE);
    holder.ivTreasureBox.setImageResource(R.drawable.ic_live_state_draw);
    holder.liveStateTv.setVisibility(View.GONE);
   } else if(bean.getTreasureBox() == 2) {
    holder.ivTreasureBox.setVisibility(View.VISIBLE);
    holder.ivTreasureBox.setImageResource(R.drawable.ic_living_room_small_treasure_box_cover);
    holder.liveStateTv.setVisibility(View.GONE);
   } else {
    holder.ivTreasureBox.setVisibility(View.GONE);
    holder.liveStateTv.setVisibility(View.VISIBLE);
    UIUtil.showLiveStateIcon(holder.itemView.getContext(), holder.liveStateTv, bean.getLiveState());
   }
   // A new listener is set on every bind; it checks mItemClickListener at click time, so a
   // listener set after binding is still used.
   holder.itemView.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {
     if (mItemClickListener != null) {
      mItemClickListener.onItemClick(v, bean, position);
     }
    }
   });
  }
 }

 @Override
 public int getItemCount() {
  // Unlike getItem, this has no guard, so the inherited mDataList must be non-null before the list
  // is laid out.
  return mDataList.size();
 }

 private NikoLiveRoomBean getItem(int position) {
  return position < mDataList.size() ? mDataList.get(position) : null;
 }


 class ViewHolder extends BaseBindViewHolder {


  @BindView(R.id.tv_cover)
  NiMoFitScaleImageView ivCover;
  @BindView(R.id.tv_name)
  TextView tvName;
  @BindView(R.id.tv_viewer_count)
  TextView tvViewerCount;

  @BindView(R.id.tv_heat_count)
  TextView tvHeatCount;
  @BindView(R.id.tv_ext_info)
  TextView tvExtInfo;
  @BindView(R.id.tv_test_sex)
  TextView tvTestSex;
  @BindView(R.id.tv_live_state)
  TextView liveStateTv;
  @BindView(R.id.iv_treasure_box)
  ImageView ivTreasureBox;

  /**
   * Runs once per holder, so these debug texts keep the visibility set here across every rebind;
   * the field reads rely on super(view) having bound them.
   */
  public ViewHolder(View view) {
   super(view);

   tvName.setVisibility(NikoEnv.isOfficial() ? View.GONE : View.VISIBLE);
   tvHeatCount.setVisibility(NikoEnv.isOfficial() ? View.GONE : View.VISIBLE);
   tvExtInfo.setVisibility(NikoEnv.isOfficial() ? View.GONE : View.VISIBLE);

   tvTestSex.setVisibility(NikoEnv.isOfficial() ? View.GONE : View.VISIBLE);

  }
 }
}
