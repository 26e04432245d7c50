/*
 * Builds the live-room banner that announces a user's level upgrade from one upgrade notice.
 * generatorView picks a background by level and mirrors it and the horn icon for right-to-left
 * layouts. It then fills a level-dependent template with the user name, anchor name and level or
 * rank, and colours each inserted value. onEnterAnimEnd acts on the view that generatorView
 * stored, so it does nothing before that call.
 */
package com.dallevex.niko.livingroom.widget.livingbanner.impl;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.duowan.Show.UserLevelUpgradeNotice;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.basebiz.common.LanguageUtil;
import com.dallevex.niko.livingroom.floating.utils.OpenLivingRoomUtil;
import com.dallevex.niko.livingroom.widget.livingbanner.NikoIBannerBroadcast;
import com.dallevex.niko.usersystem.model.impl.NikoUserLevelModel;

public class NikoUserLevelBannerBroadcast implements NikoIBannerBroadcast {

    private UserLevelUpgradeNotice mNotice;

    private TextView mView;

    public NikoUserLevelBannerBroadcast(UserLevelUpgradeNotice notice) {
        mNotice = notice;
    }

    @Override
    public long getDuration() {
        // Display time is looked up per level in NikoUserLevelModel rather than fixed here.
        return NikoUserLevelModel.getInstance().getBroadcastDelayByLevel(mNotice.level);
    }

    @Override
    public int getWeight() {
        return 0;
    }

    @Override
    public View generatorView(ViewGroup parentView, LayoutInflater inflater) {
        final int level = mNotice.level;
        final int level90RankNum = mNotice.level90RankNum;
        final String userName = mNotice.sNick;
        final String anchorName = mNotice.sAnchorNick;
        long roomId = mNotice.lRoomId;
        long anchorId = mNotice.lAnchorId;

        int bgResId = NikoUserLevelModel.getInstance().getBroadcastBgResIdByLevel(level);
        // A level with no configured background yields no banner, and null is returned before
        // anything is inflated.
        if (bgResId == 0) return null;

        String sLevel = String.valueOf(level);
        String s90RankNum = String.valueOf(level90RankNum);
        int textColor = NikoUserLevelModel.getInstance().getBroadcastTextColorByLevel(level);

        final TextView broadcastView = (TextView) inflater.inflate(R.layout.niko_item_user_level_liveroom_broadcast, parentView, false);
        // The tens digit of the level picks both the template and the click behaviour: level 47
        // gives 4, 63 gives 6 and 92 gives 9.
        final int levelTens = level / 10;

        if (!LanguageUtil.isRTL()) {
            broadcastView.setBackgroundResource(bgResId);
        } else {
            // In right-to-left layouts the left and right padding are swapped so the text keeps
            // its inset against the mirrored background.
            broadcastView.setPadding(broadcastView.getPaddingRight(), broadcastView.getPaddingTop(), broadcastView.getPaddingLeft(), broadcastView.getPaddingBottom());
            broadcastView.setBackground(revertDrawable(broadcastView.getResources().getDrawable(bgResId)));

            // The horn is mirrored and placed at the right end. setCompoundDrawables draws nothing
            // without bounds, hence the fixed 16dp square, and a null icon leaves that slot empty.
            Drawable drawable = revertDrawable(broadcastView.getResources().getDrawable(R.drawable.ic_user_level_liveroom_upgrade_broadcast_horn));
            if (drawable != null){
                int newSize = CommonUtil.dp2px(16);
                drawable.setBounds(0,0, newSize, newSize);
            }
            broadcastView.setCompoundDrawables(null, null, drawable, null);
        }


        SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
        // Levels 40 to 59 use the template with only the user name and the level.
        if(levelTens >= 4 && levelTens <= 5){
            String text = String.format(parentView.getResources().getString(R.string.user_level_liveroom_broadcast), userName, sLevel);
            spanBuilder.append(text);
            // indexOf finds the first occurrence of each value in the formatted text, and each
            // span covers exactly that value's length.
            int start = text.indexOf(userName);
            int start1 = text.indexOf(sLevel);
            spanBuilder.setSpan(new ForegroundColorSpan(textColor), start, start + userName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanBuilder.setSpan(new ForegroundColorSpan(textColor), start1, start1 + sLevel.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        } else if(levelTens >= 6 && levelTens <= 8){
            String text = String.format(parentView.getResources().getString(R.string.user_level_liveroom_broadcast_other), userName, anchorName, sLevel);
            int start = text.indexOf(userName);
            int start1 = text.indexOf(anchorName);
            int start2 = text.indexOf(sLevel);

            spanBuilder.append(text);
            spanBuilder.setSpan(new ForegroundColorSpan(textColor), start, start + userName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanBuilder.setSpan(new ForegroundColorSpan(textColor), start1, start1 + anchorName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanBuilder.setSpan(new ForegroundColorSpan(textColor), start2, start2 + sLevel.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            String text = String.format(parentView.getResources().getString(R.string.user_level_liveroom_broadcast_high), userName, anchorName, s90RankNum);
            spanBuilder.append(text);
            int start = text.indexOf(userName);
            int start1 = text.indexOf(s90RankNum);
            int start2 = text.indexOf(anchorName);


            // The literal "90" is coloured too, at its first occurrence in the text.
            String level90 = "90";
            int start3 = text.indexOf(level90);

            spanBuilder.setSpan(new ForegroundColorSpan(textColor), start, start + userName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanBuilder.setSpan(new ForegroundColorSpan(textColor), start2, start2 + anchorName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanBuilder.setSpan(new ForegroundColorSpan(textColor), start1, start1 + s90RankNum.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanBuilder.setSpan(new ForegroundColorSpan(textColor), start3, start3 + level90.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        broadcastView.setText(spanBuilder);

        // Returned INVISIBLE, so the view is laid out but not drawn until its visibility is
        // changed.
        broadcastView.setVisibility(View.INVISIBLE);
        broadcastView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Banners for levels 40 to 59 ignore clicks, and any other banner opens the
                // notice's room with its anchor.
                if(levelTens >= 4 && levelTens <= 5){

                }else {
                    OpenLivingRoomUtil.gotoLivingRoom(view.getContext(), roomId, anchorId);
                }
            }
        });

        mView = broadcastView;
        return mView;
    }

    /**
     * Mirrors a bitmap drawable horizontally: scaling x by -1 flips it into negative coordinates
     * and translating by the width moves it back, so on a 100 px bitmap pixel 0 lands at 100. Any
     * drawable that is not a BitmapDrawable, such as a vector, comes back unchanged and
     * unmirrored.
     */
    private Drawable revertDrawable(Drawable normalDrawable) {
        if (normalDrawable instanceof BitmapDrawable) {
            Bitmap normalBitmap = ((BitmapDrawable) normalDrawable).getBitmap();

            Matrix matrix = new Matrix();
            matrix.postScale(-1f, 1f);
            matrix.postTranslate(normalBitmap.getWidth(), 0);

            Bitmap revertBitmap = Bitmap.createBitmap(normalBitmap, 0, 0, normalBitmap.getWidth(), normalBitmap.getHeight(), matrix, true);
            return new BitmapDrawable(revertBitmap);
        }
        return normalDrawable;
    }

    @Override
    public void onEnterAnimEnd() {
        // Sets the selected state of the last generated view once the entry animation ends, and is
        // skipped if generatorView has not run.
        if (mView != null) {
            mView.setSelected(true);
        }
    }

}
