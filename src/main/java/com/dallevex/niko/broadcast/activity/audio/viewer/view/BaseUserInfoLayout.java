/*
 * Shows one user's profile details: name, level badge, gender and age chip, avatar with an
 * optional widget frame, an activity medal and a fans medal, all taken from a flattened User
 * record. Construction inflates the subclass's layout into this frame, then lets the subclass bind
 * its child views. setData fills those views, first resetting the avatar widget and medal, then
 * applying each privilege in the user's list. The fans-medal bitmap loads asynchronously, and the
 * pending load is kept in one Disposable that is dropped when the view detaches.
 */
package com.dallevex.niko.broadcast.activity.audio.viewer.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Show.McUser;
import com.duowan.Show.RoomListUserInfo;
import com.duowan.Show.UserActivityPrivilege;
import com.duowan.Show.UserInfo;
import com.duowan.ark.util.FP;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.common.utils.Constant;
import com.dallevex.niko.common.utils.ImageUtil;
import com.dallevex.niko.common.widget.anim.impl.NikoSVGAAnimView;
import com.dallevex.niko.usersystem.model.impl.NikoUserLevelModel;
import com.dallevex.niko.usersystem.widget.NikoAvatarView;
import com.dallevex.niko.utils.UserActivityPrivilegeUtil;

import huya.com.libcommon.http.udb.bean.PrivilegeResBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseUserInfoLayout extends FrameLayout {

    protected NikoAvatarView ivAvatar;
    protected TextView tvName;
    protected TextView tvGender;
    protected NikoSVGAAnimView ivMedal;
    protected TextView tvLevel;
    protected ImageView ivFansMedal;
    /**
     * Holds the latest fans-medal image load so onDetachedFromWindow can cancel it.
     */
    private Disposable mFansMedalDisposable;
    protected Context mContext;


    public BaseUserInfoLayout(@NonNull Context context) {
        super(context);
        init(context);
    }

    public BaseUserInfoLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseUserInfoLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Every constructor calls this, so findViews runs inside the superclass constructor, before a
     * subclass's own field initializers have run; subclasses must assign views there without
     * relying on their initialized fields.
     */
    private void init(Context context) {
        mContext = context;
        // Attaches the inflated layout straight to this frame, so findViewById in findViews can
        // reach its children.
        LayoutInflater.from(mContext).inflate(viewLayout(), this, true);
        findViews();
    }

    /**
     * Must assign the protected view fields that setData uses; ivFansMedal may stay null, and
     * setData then skips fans medals.
     */
    protected abstract void findViews();

    protected abstract int viewLayout();

    public void setData(User user) {
        Resources resources = mContext.getResources();
        tvName.setText(user.sNickName);
        NikoUserLevelModel.getInstance().setRankIcon(tvLevel, resources.getDimensionPixelSize(R.dimen.dp14), 9.0F, user.iLevel);
        // Sex code 2 picks the female icon and background, 99 the undisclosed ones, and 1 or any
        // other value falls back to male.
        switch (user.iSex) {
            case 2:
                setGender(tvGender, R.drawable.ic_near_person_female, user.iAge, R.drawable.niko_bg_near_person_female);
                break;
            case 99:
                setGender(tvGender, R.drawable.ic_near_person_sex_secrecy, user.iAge,  R.drawable.niko_bg_near_person_sex_secrecy);
                break;
            case 1:
            default:
                setGender(tvGender, R.drawable.ic_near_person_male,  user.iAge, R.drawable.niko_bg_near_person_male);
                break;
        }

        ivAvatar.setAvatarUrl(user.sAvatarUrl);
        // Clears the previous widget frame and medal image first, so a reused view does not keep
        // another user's decorations when the new list lacks them.
        ivAvatar.setWidgetResId(0);
        ivMedal.setImageResource(0);
        if (user.vUserActivityPrivilegeList != null) {
            // Each privilege is matched by type, and only the first resource parsed from its
            // picture field is used; an empty result leaves the widget unchanged or hides the
            // medal.
            for (UserActivityPrivilege privilege : user.vUserActivityPrivilegeList) {
                if (privilege.iTypeId == Constant.PrivilegeType.AVATAR_WIDGET.getType()) {
                    List<PrivilegeResBean> sAvatarUrl = UserActivityPrivilegeUtil.getPrivilegeResList(privilege.sPicUrl);
                    if (!FP.empty(sAvatarUrl)) {
                        ivAvatar.setWidgetUrl(sAvatarUrl.get(0).getUrl());
                    }
                } else if (privilege.iTypeId == Constant.PrivilegeType.MEDAL.getType()) {
                    List<PrivilegeResBean> sAvatarUrl = UserActivityPrivilegeUtil.getPrivilegeResList(privilege.sPicUrl);
                    if (!FP.empty(sAvatarUrl)) {
                        ivMedal.setVisibility(VISIBLE);
                        ImageUtil.loadPrivilegeMedalSVGA(sAvatarUrl.get(0).getUrl(), ivMedal);
                    } else {
                        ivMedal.setVisibility(GONE);
                    }
                }else if (privilege.iMedalGrade > 0 && privilege.iTypeId == Constant.PrivilegeType.FANS_MEDAL.getType() && ivFansMedal != null) {
                    List<PrivilegeResBean> sAvatarUrl = UserActivityPrivilegeUtil.getPrivilegeResList(privilege.sPicUrl);
                    String url = null;
                    if (!FP.empty(sAvatarUrl)) {
                        url = sAvatarUrl.get(0).getUrl();
                    }
                    ivFansMedal.setVisibility(VISIBLE);
                    // The bitmap is built on the io scheduler and delivered on the main thread,
                    // where it is shown; on error the view is hidden and cleared.
                    mFansMedalDisposable = ImageUtil.loadFansMedal(url, privilege.sMedalName, false, privilege.iMedalGrade,
                            16.0F)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(bitmap -> {
                                ivFansMedal.setVisibility(VISIBLE);
                                ivFansMedal.setImageBitmap(bitmap);
                            }, e -> {
                                KLog.error("BaseUserInfoLayout", e);
                                ivFansMedal.setVisibility(GONE);
                                ivFansMedal.setImageResource(0);
                            });
                }
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels a pending fans-medal load so its callbacks do not touch a detached view.
        if (mFansMedalDisposable != null && !mFansMedalDisposable.isDisposed()) {
            mFansMedalDisposable.dispose();
        }
    }

    /**
     * backgroundResId is the gender icon, set as a square dp12 start drawable; sexBackgroundId is
     * the chip background. Age text is written only when age is positive, and dp5 horizontal
     * padding goes on both sides.
     */
    public void setGender(TextView tvGender, int backgroundResId, int age, int sexBackgroundId) {
        int genderWidth = (int) mContext.getResources().getDimension(R.dimen.dp12);
        Drawable drawable = ContextCompat.getDrawable(tvGender.getContext(), backgroundResId);
        drawable.setBounds(0, 0, genderWidth, genderWidth);
        tvGender.setCompoundDrawablesRelative(drawable, null, null, null);
        if (age > 0) {
            tvGender.setText(String.valueOf(age));
        }

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tvGender.getLayoutParams();
        tvGender.setLayoutParams(layoutParams);
        tvGender.setGravity(Gravity.CENTER_VERTICAL);
        int w = (int) mContext.getResources().getDimension(R.dimen.dp5);
        tvGender.setPadding(w, 0, w, 0);
        tvGender.setBackgroundResource(sexBackgroundId);
    }

    /**
     * Gives the three protocol user types one common shape for setData. Each factory copies the
     * matching fields; the privilege list is assigned by reference, so the record shares that list
     * with its source.
     */
    public static class User {
        public long id;
        public int iLevel;
        public int iSex;
        public int iAge;
        public String sAvatarUrl;
        public String sNickName;
        public ArrayList<UserActivityPrivilege> vUserActivityPrivilegeList;

        public static User fromRoomListUserInfo(RoomListUserInfo roomListUserInfo) {
            User user = new User();
            user.id = roomListUserInfo.lUserId;
            user.iLevel = roomListUserInfo.iLevel;
            user.iSex = roomListUserInfo.iSex;
            user.iAge = roomListUserInfo.iAge;
            user.sAvatarUrl = roomListUserInfo.sAvatarUrl;
            user.sNickName = roomListUserInfo.sNickName;
            user.vUserActivityPrivilegeList = roomListUserInfo.vUserActivityPrivilegeList;
            return user;
        }

        public static User fromMcUser(McUser mcUser) {
            LogUtils.d("McUser = " + mcUser);
            User user = new User();
            user.id = mcUser.lUid;
            user.iLevel = mcUser.iLevel;
            user.iSex = mcUser.iSex;
            user.iAge = mcUser.iAge;
            user.sAvatarUrl = mcUser.sImageUrl;
            user.sNickName = mcUser.sName;
            user.vUserActivityPrivilegeList = mcUser.vPrivilegeList;
            return user;
        }

        public static User fromUserInfo(UserInfo mcUser) {
            LogUtils.d("UserInfo = " + mcUser);
            User user = new User();
            user.id = mcUser.lUserId;
            user.iLevel = mcUser.iLevel;
            user.iSex = mcUser.iSex;
            user.iAge = mcUser.iAge;
            user.sAvatarUrl = mcUser.sAvatarUrl;
            user.sNickName = mcUser.sNickName;
            user.vUserActivityPrivilegeList = mcUser.vUserActivityPrivilegeList;
            return user;
        }
    }
    
}
