/*
 * Shows a refresh-only list of recommended anchors that the current anchor can invite to a
 * cross-room link. Pulling to refresh asks the presenter to reload the list, and load-more is
 * switched off. The adapter reads each row from the inherited mDataList and uses the row's string
 * attribute map to set the level icon, the weekly-rank label, the fans badge and the link button
 * text. Each link button is tagged with its row's item, so the shared click handler can build the
 * invite from whichever row the button shows at that moment.
 */
package com.dallevex.niko.crossroom.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.duowan.Show.LiveRoomRsp;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.common.widget.anim.impl.NikoSVGAAnimView;
import com.dallevex.niko.usersystem.model.impl.NikoUserLevelModel;
import com.dallevex.niko.usersystem.widget.NikoAvatarView;

import java.util.Map;

public class RecommendTabFragment extends BaseTabFragment<LiveRoomRsp> {
    /**
     * Set when an invite is sent from a row; while true, further taps on any row's link button
     * send nothing. It is cleared once the invite has been sent.
     */
    private boolean                 mIsInviting;

    public static RecommendTabFragment newInstance() {
        return new RecommendTabFragment();
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        return new Adapter();
    }

    /**
     * Left empty because isNeedLoadMore returns false for this tab.
     */
    @Override
    protected void onLoadMore() {

    }

    @Override
    protected void onRefresh() {
        presenter.loadRecommendConnectList();
    }

    @Override
    protected boolean isNeedLoadMore() {
        return false;
    }

    @Override
    protected boolean isNeedPullRefresh() {
        return true;
    }

    @Override
    protected String getNoDataTipsText() {
        return ResourceUtils.getString(R.string.niko_cross_room_list_empty);
    }

    /**
     * Returns true when the "relation" attribute has bit 0 set, and stops at the first match. For
     * example, "3" gives 3 & 1 = 1, so true, while "2" gives 0, so false. A null item, a null map
     * or no "relation" key gives false.
     */
    private boolean isSubscribeTo(LiveRoomRsp item) {
        if (item == null || item.mAttr == null) return false;
        boolean ret = false;
        for (Map.Entry<String, String> map : item.mAttr.entrySet()) {
            String k = map.getKey();
            String v = map.getValue();
            if ("relation".equals(k)) {
                // A value that is not a decimal integer makes parseInt throw
                // NumberFormatException, which this method does not catch.
                int vl = Integer.parseInt(v);
                if ((vl & 1) != 0) {
                    ret = true;
                    break;
                }
            }
        }
        return ret;
    }

    class VH extends RecyclerView.ViewHolder {

        NikoAvatarView      avatar;
        ImageView           imgState;
        TextView            nick;
        TextView            state;
        TextView            btnLink;
        TextView            tvLevel;
        NikoSVGAAnimView    ivMedal;
        TextView            tvWeekList;
        TextView            tvFansIcon;

        /**
         * Views are looked up once per holder and the click listener is attached once. The
         * listener reads the item from the button's tag, which onBindViewHolder replaces on every
         * bind, so a recycled holder always invites the row it currently shows.
         */
        VH(View rootView) {
            super(rootView);
            this.avatar = (NikoAvatarView) rootView.findViewById(R.id.img_avatar);
            this.imgState = (ImageView) rootView.findViewById(R.id.img_state);
            this.nick = (TextView) rootView.findViewById(R.id.tv_nick);
            this.state = (TextView) rootView.findViewById(R.id.tv_state);
            this.btnLink = (TextView) rootView.findViewById(R.id.btn_link);
            this.tvLevel = (TextView) rootView.findViewById(R.id.tv_level);
            this.ivMedal = (NikoSVGAAnimView) rootView.findViewById(R.id.iv_medal);
            this.tvWeekList = (TextView) rootView.findViewById(R.id.tv_week_list);
            this.tvFansIcon = (TextView) rootView.findViewById(R.id.tv_fans_icon);

            btnLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    LiveRoomRsp user = (LiveRoomRsp) v.getTag();
                    KLog.info("RecommendTabFragment--> mIsInviting:" + mIsInviting + "  position:"
                            + user);
                    // The tag stays null until the holder has been bound, so a tap before binding
                    // sends nothing.
                    if (user != null) {
                        if (!mIsInviting) {
                            mIsInviting = true;
                            // The first argument is the negation of the bit-0 relation check, so a
                            // row with relation "2" passes true and one with "3" passes false. The
                            // rest come straight from the row item.
                            inviteAnchor(!isSubscribeTo(user),
                                    user.sAnchorName,
                                    user.sAnchorAvatarUrl,
                                    user.lAnchorId,
                                    user.lId,
                                    user.vUserActivityPrivilegeList, 2);
                            reportInvite(5, 2);
                            mIsInviting = false;
                        }
                    }
                }
            });
        }
    }

    class Adapter extends RecyclerView.Adapter<VH> {


        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.niko_item_link_anchor_recommend_list, parent, false);
            return new VH(rootView);
        }

        @Override
        public void onBindViewHolder(VH holder, int position) {
            LiveRoomRsp user = mDataList.get(position);
            holder.nick.setText(user.sAnchorName);
            holder.nick.requestLayout();
            {/**头像相关**/
                holder.avatar.setAvatarUrl(user.sAnchorAvatarUrl);
                // The widget and medal are cleared before showPrivilege runs so that a recycled
                // holder does not keep the previous row's decorations.
                holder.avatar.setWidgetResId(0);
                holder.ivMedal.setImageResource(0);
                holder.state.setText(R.string.anchor_link_idle);

                holder.btnLink.setTag(user);
            }
            showPrivilege(user.vUserActivityPrivilegeList, holder.avatar, holder.ivMedal);
            // Defaults are restored on every bind because holders are reused. The attribute loop
            // below then turns on only what this row's map asks for.
            holder.tvFansIcon.setVisibility(View.GONE);
            holder.tvWeekList.setVisibility(View.GONE);
            holder.btnLink.setText(R.string.niko_link_line);

            // Each matching key overwrites the button text. When a map holds both "weekRank" and a
            // fans entry, the final text depends on the map's iteration order.
            if (user.mAttr != null) {
                for (Map.Entry<String, String> map : user.mAttr.entrySet()) {
                    String k = map.getKey();
                    String v = map.getValue();
                    KLog.info("Recommend-->name:" + user.sAnchorName + " key:" + k + "  value:" + v);
                    if ("level".equals(k)) {
                        // The level value is parsed as an integer and passed with a 16dp size and
                        // the constant 10 to the shared level model, which draws the icon.
                        NikoUserLevelModel.getInstance().setRankIcon(holder.tvLevel, CommonUtil.dp2px(16), 10, Integer.parseInt(v));
                    } else if ("weekRank".equals(k)) {
                        holder.tvWeekList.setVisibility(View.VISIBLE);
                        holder.tvWeekList.setText(v);
                        holder.btnLink.setText(R.string.anchor_link_follow_and_link);
                    } else if ("isFans".equals(k) || ("relation".equals(k) && (Integer.parseInt(v) &2) !=0)) {
                        holder.tvWeekList.setText(v);
                        holder.tvFansIcon.setVisibility(View.VISIBLE);
                        holder.btnLink.setText(R.string.anchor_link_follow_eachother_and_link);
                    }
                }
            }
        }

        @Override
        public int getItemCount() {
            // A list that has not been set yet counts as empty instead of throwing.
            return mDataList != null ? mDataList.size() : 0;
        }
    }
}
