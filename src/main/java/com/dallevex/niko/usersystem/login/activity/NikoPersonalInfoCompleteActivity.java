/*
 * Screen where a user fills in avatar, nickname, gender and birthday, either before registration
 * (with a UDB id and token, skippable, with an exit confirmation) or after it. launch packs the
 * status and mode into extras and resets a static guard; initViewsAndEvents reads the extras and
 * sets up the toolbar; loadData hands the status to the presenter, whose setup* callbacks fill in
 * the rows. Row clicks open dialogs or other activities, and their results flow back through
 * onActivityResult or listeners into presenter.update* calls. The avatar path runs agreement, then
 * source choice, then permission request, then album or camera, then crop, then upload. nextFinish
 * and finish report results and close the page.
 */
package com.dallevex.niko.usersystem.login.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.duowan.Show.UserInfoStatusRsp;
import com.duowan.ark.framework.service.ServiceCenter;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.NiMoApplication;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonViewUtil;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.base.utils.SharedPreferenceManager;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.basebiz.ops.api.IDynamicConfigModule;
import com.dallevex.niko.common.utils.ImageUtil;
import com.dallevex.niko.common.utils.RxClickUtils;
import com.dallevex.niko.common.utils.UpdateUtil;
import com.dallevex.niko.common.utils.UrlUtil;
import com.dallevex.niko.common.widget.NikoAgreementDialog;
import com.dallevex.niko.common.widget.NikoBottomSelectDialog;
import com.dallevex.niko.common.widget.NikoDatePickerDialog;
import com.dallevex.niko.common.widget.NikoNormalDialog;
import com.dallevex.niko.usersystem.activity.NikoEditNameActivity;
import com.dallevex.niko.usersystem.login.presenter.NikoAbsPersonalInfoCompletePresenter;
import com.dallevex.niko.usersystem.login.presenter.impl.NikoPersonalInfoCompleteBeforePresenter;
import com.dallevex.niko.usersystem.login.presenter.impl.NikoPersonalInfoCompletePresenter;
import com.dallevex.niko.usersystem.login.view.NikoIPersonalInfoCompleteView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import huya.com.image.config.RequestConfig;
import huya.com.image.manager.ImageLoadManager;
import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.manager.file.FileUtil;
import huya.com.libcommon.permission.PermissionTool;
import huya.com.libcommon.permission.PermissionValue;
import huya.com.libcommon.permission.RxPermissionHelper;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.view.ui.BaseActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Niko版 完善个人信息页
 */

public class NikoPersonalInfoCompleteActivity extends BaseActivity<NikoIPersonalInfoCompleteView, NikoAbsPersonalInfoCompletePresenter>
        implements NikoIPersonalInfoCompleteView {
    /**
     * Prefix shared by every log call here; TAG_ERROR is built from it, which works because static
     * initialisers run in declaration order.
     */
    private static String TAG = "Login_" + NikoPersonalInfoCompleteActivity.class.getSimpleName() + "  ";
    private static String TAG_ERROR = "错误: Error_" + TAG;

    /**
     * Extra keys written by launch and read back in loadData and initViewsAndEvents; a key changed
     * on one side only would silently give the reader its default value.
     */
    public static final String EXTRA_KEY_USER_INFO_STATUS = "UserInfoStatus";  // 需要展示的信息（是否有头像，昵称，性别，生日）
    public static final String EXTRA_KEY_USER_TYPE = "user_type";           // 用户类型：注册前或注册后
    public static final String EXTRA_KEY_USER_FROM = "From";                // 从哪个页面进入（用于统计）
    public static final String EXTRA_KEY_USER_MODE = "Mode";                // 登录模式（用于统计）
    public static final String EXTRA_KEY_UDBID = "udbId";                   // 用户UDBID（用于注册）
    public static final String EXTRA_KEY_TOKEN = "login_token";             // 用户TOKEN（用于注册）

    /**
     * mUserType holds one of these. AFTER is the fallback when the extra is missing. BEFORE turns
     * on the skip button, the back confirmation, the minimum-age check, the login-success event
     * and the before-registration presenter.
     */
    public static final int USER_TYPE_REGISTER_AFTER = 0;   // 注册之后
    public static final int USER_TYPE_REGISTER_BEFORE = 1;  // 注册之前

    /**
     * Also serves as the loading target view, and is hidden when a duplicate instance finishes at
     * once.
     */
    @BindView(R.id.layout_root)
    public LinearLayout mLayoutRoot;
    @BindView(R.id.iv_avatar)
    public ImageView mIvAvatar;
    @BindView(R.id.tv_avatar_mask)
    public TextView mTvAvatarMask;
    @BindView(R.id.iv_icon)
    public ImageView mTvSexIcon;
    @BindView(R.id.tv_content)
    public TextView mTvContent;
    @BindView(R.id.tv_next)
    public TextView mTvNext;
    @BindView(R.id.tv_nickname)
    public TextView mTvNickName;
    @BindView(R.id.tv_gender)
    public TextView mTvGender;
    @BindView(R.id.tv_birthday)
    public TextView mTvBirthday;
    @BindView(R.id.tv_subtitle_nickname)
    public TextView mTvSubTitleNickName;
    @BindView(R.id.tv_subtitle_sex)
    public TextView mTvSubTitleGender;
    @BindView(R.id.tv_subtitle_birthday)
    public TextView mTvSubTitleBirthday;
    /**
     * Set from the intent in initViewsAndEvents; stays 0 (AFTER) until then.
     */
    private int mUserType;
    /**
     * Looked up from mToolbar in initViewsAndEvents rather than bound by ButterKnife, so they are
     * null before that method runs.
     */
    TextView mTvToolBarTitle;
    TextView mTvToolBarSkip;
    ImageView mIvToolBarBack;

    /**
     * Each code selects a branch in onActivityResult. The camera and crop branches read
     * mTakePhotoUri and mTakePhotoFile rather than the result intent.
     */
    private static final int REQUEST_CODE_OPEN_PHOTO = 1;       // 打开相册
    private static final int REQUEST_CODE_OPEN_CAMERA = 2;      // 打开相机
    private static final int REQUEST_CODE_CROP_IMAGE = 3;       // 打开剪切工具
    private static final int REQUEST_CODE_EDIT_NICKNAME = 4;    // 编辑昵称

    /**
     * Static, so every instance shares it. launch resets it to false, and the first instance to
     * reach initViewsAndEvents sets it to true. Any instance created while it is still true hides
     * its root and finishes at once.
     */
    private static boolean mIsCreate;    // 是否已经打开过该页面（用于保证该页面只加载一次）

    private String mFrom;                // 来自哪个页面
    private long mUdbId;                    // 注册时的UDBID
    private String mToken;                  // 注册时的TOKEN
    private String mMode;                   // 选择登录的类型

    /**
     * Shorthand for the after-registration mode, with empty from, mode and token and a udbId of 0.
     */
    public static void launch(Context mContext, UserInfoStatusRsp userInfoStatus) {
        KLog.error(TAG, "launch");
        launch(mContext, userInfoStatus, USER_TYPE_REGISTER_AFTER, "", "", 0l, "");
    }

    /**
     * 启动Activity
     *
     * @param mContext       context对象
     * @param userInfoStatus 需要展示的信息（是否有头像，昵称，性别，生日）
     * @param userType       用户类型（用于区别注册前和注册后）
     * @param from           来自哪个页面（用于数据埋点）
     * @param mode           登陆的类型（用于数据埋点）
     * @param udbId          注册时的UDBID
     * @param token          注册时的TOKEN
     */
    public static void launch(Context mContext, UserInfoStatusRsp userInfoStatus, int userType, String from, String mode, long udbId, String token) {
        // A null context or status launches nothing and leaves mIsCreate unchanged.
        if (mContext == null || null == userInfoStatus) {
            return;
        }
        KLog.error(TAG, "launch");
        Intent mBootIntent = new Intent(mContext, NikoPersonalInfoCompleteActivity.class);
        mBootIntent.putExtra(EXTRA_KEY_USER_INFO_STATUS, userInfoStatus);
        mBootIntent.putExtra(EXTRA_KEY_USER_TYPE, userType);
        mBootIntent.putExtra(EXTRA_KEY_USER_FROM, from);
        mBootIntent.putExtra(EXTRA_KEY_USER_MODE, mode);
        mBootIntent.putExtra(EXTRA_KEY_UDBID, udbId);
        mBootIntent.putExtra(EXTRA_KEY_TOKEN, token);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK on
        // Android.
        if (!(mContext instanceof Activity)) {
            mBootIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The reset happens before startActivity so that the new instance passes the mIsCreate
        // check in initViewsAndEvents.
        mIsCreate = false;      // 只要是通过该方法入口进入该页面，该页面都要执行
        mContext.startActivity(mBootIntent);
    }

    /**
     * 当前Activity需要加载数据时执行，建议加入waitPage
     */
    @Override
    protected void loadData() {
        // The serializable status written by launch goes to the presenter unchanged; if the extra
        // is missing, the presenter receives null.
        UserInfoStatusRsp infoStatus = (UserInfoStatusRsp) getIntent().getSerializableExtra(EXTRA_KEY_USER_INFO_STATUS);
        presenter.setUserInfoStatus(infoStatus);
    }

    /**
     * Activity当前对应的Presenter实例
     */
    @Override
    public NikoAbsPersonalInfoCompletePresenter createPresenter() {
        // Reads mUserType, mUdbId and mToken. The before-registration presenter is chosen only if
        // these were already set by initViewsAndEvents; otherwise the defaults pick the
        // after-registration presenter.
        if (mUserType == USER_TYPE_REGISTER_BEFORE)
            return new NikoPersonalInfoCompleteBeforePresenter(mUdbId, mToken);
        return new NikoPersonalInfoCompletePresenter();
    }

    /**
     * LoadingView 加载后显示的View实例获取，空实现表示结束该功能
     */
    @Override
    protected View getLoadingTargetView() {
        return mLayoutRoot;
    }

    /**
     * 初始化Views 和 Events
     */
    @Override
    protected void initViewsAndEvents() {
        KLog.info(TAG, "initViewsAndEvents");
        // A second instance created without a fresh launch ends here. It skips reading the extras
        // and setting up the toolbar, so those fields keep their defaults.
        if (mIsCreate) {
            KLog.info(TAG, "initViewsAndEvents  finish");
            mLayoutRoot.setVisibility(View.GONE);   // 隐藏页面，进行结束
            finish();
            return;
        }
        mIsCreate = true;

        // A missing type falls back to AFTER and a missing udbId to 0; the missing string extras
        // become null.
        mUserType = getIntent().getIntExtra(EXTRA_KEY_USER_TYPE, USER_TYPE_REGISTER_AFTER);
        mFrom = getIntent().getStringExtra(EXTRA_KEY_USER_FROM);
        mMode = getIntent().getStringExtra(EXTRA_KEY_USER_MODE);
        mUdbId = getIntent().getLongExtra(EXTRA_KEY_UDBID, 0l);
        mToken = getIntent().getStringExtra(EXTRA_KEY_TOKEN);
        // Must exist before any avatar click, because showChooseAvatarDialog uses it without a
        // null check.
        mPermissionHelper = new RxPermissionHelper(this);
        mTvToolBarTitle = mToolbar.findViewById(R.id.tv_toolbar_title);
        mTvToolBarSkip = mToolbar.findViewById(R.id.tv_toolbar_right);
        mIvToolBarBack = mToolbar.findViewById(R.id.iv_toolbar_back);

        mTvToolBarTitle.setText(R.string.niko_info_complete);

        // 只有注册前的完善资料页可以跳过
        if (mUserType == USER_TYPE_REGISTER_BEFORE) {
            mTvToolBarSkip.setText(R.string.niko_skip);
            mTvToolBarSkip.setVisibility(View.VISIBLE);
            mTvToolBarSkip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    KLog.info(TAG, "onClick");
                    // Drops repeated taps on the skip button so that skipCompleteInfo is not sent
                    // twice.
                    if (RxClickUtils.isFastClick(view)) {
                        KLog.info(TAG, "onClick isFastClick");
                        return;
                    }
                    KLog.info(TAG, "onClick --> skipCompleteInfo");
                    presenter.skipCompleteInfo();
                }
            });
        } else {
            mTvToolBarSkip.setVisibility(View.GONE);
        }

        // The toolbar back arrow goes through onBackPressed, so the before-registration exit
        // confirmation also applies here.
        mIvToolBarBack.setOnClickListener(view -> onBackPressed());

        NikoTrackerManager.getInstance().onEvent(EventEnum.PREPARE_DATA_SHOW);
    }

    /**
     * 设置头像
     *
     * @param avatarUrl 头像数据源
     * @param hasAvatar 是否有头像
     * @param editable  是否可编辑
     */
    @Override
    public void setupAvatar(String avatarUrl, boolean hasAvatar, boolean editable) {
        // An empty URL leaves the current image untouched; the mask and enabled state below are
        // still updated.
        if (!TextUtils.isEmpty(avatarUrl)) {
            // Any value that does not start with http, such as a local cache path like
            // /cache/avatar1.jpg, is loaded as a file. The https test is already covered by the
            // http prefix.
            if (avatarUrl.startsWith("http") || avatarUrl.startsWith("https")) {
                ImageLoadManager.getInstance().with(this).url(avatarUrl, RequestConfig.UrlSize.SMALL).asCircle().error(R.drawable.place_holder_avatar_circle).
                        placeHolder(R.drawable.place_holder_avatar_circle).into(mIvAvatar);
            } else {
                ImageLoadManager.getInstance().with(this).file(avatarUrl).asCircle().error(R.drawable.place_holder_avatar_circle).
                        placeHolder(R.drawable.place_holder_avatar_circle).into(mIvAvatar);
            }
        }
        // Only the mask depends on hasAvatar; the image and content hint depend on editable.
        mTvAvatarMask.setVisibility(hasAvatar ? View.VISIBLE : View.GONE);  // 若已有头像，就展示遮罩
        mIvAvatar.setEnabled(editable);                        // 不可编辑时，就不可点击
        mTvAvatarMask.setEnabled(editable);
        // INVISIBLE rather than GONE keeps the hint's space, so the layout does not shift.
        mTvContent.setVisibility(editable ? View.VISIBLE : View.INVISIBLE);

        // Fires on every call where no avatar exists, so repeated setup calls log repeatedly.
        if (!hasAvatar) {
            NikoTrackerManager.getInstance().onEvent(EventEnum.SQUARE_PREPARE_AVATAR_ADD);
        }
    }

    /**
     * 设置昵称
     *
     * @param nickName 昵称
     * @param editable 是否可编辑
     */
    @Override
    public void setupNickName(String nickName, boolean editable) {
        // An empty nickname always shows the prompt and stays clickable, whatever editable says.
        if (TextUtils.isEmpty(nickName)) {
            mTvNickName.setText(R.string.sign_contract_data_please_write);
            mTvSubTitleNickName.setBackgroundColor(Color.TRANSPARENT);
            mTvSubTitleNickName.setEnabled(true);
            return;
        }
        mTvNickName.setText(nickName);
        // A grey background together with a disabled state marks a field that can no longer be
        // changed.
        mTvSubTitleNickName.setBackgroundColor(editable ? Color.TRANSPARENT : Color.parseColor("#efefef"));
        mTvSubTitleNickName.setEnabled(editable);
        if (!editable) {
            NikoTrackerManager.getInstance().onEvent(EventEnum.SQUARE_PREPARE_NICKNAME_ADD);
        }
    }

    /**
     * 设置性别
     *
     * @param gender     性别（2为女，其他为男）
     * @param needSelect 是否还需要选择性别
     * @param editable   是否可编辑
     */
    @Override
    public void setupGender(int gender, int gender_real, boolean needSelect, boolean editable) {
        // needSelect overrides both gender values: the row shows the select prompt, hides the icon
        // and is always clickable.
        if (needSelect) {
            mTvGender.setText(R.string.sign_contract_data_please_select);
            mTvSexIcon.setVisibility(View.GONE);
            mTvSubTitleGender.setBackgroundColor(Color.TRANSPARENT);
            mTvSubTitleGender.setEnabled(true);
            return;
        }
        // gender_real is checked first, so gender 2 with gender_real 1 shows the secret label.
        // Otherwise 2 gives female, and any other value, for example 0, gives male.
        if (gender_real == 1) {
            mTvGender.setText(R.string.sex_secret);
            mTvSexIcon.setVisibility(View.VISIBLE);
            mTvSexIcon.setImageResource(R.drawable.ic_gender_select_secret);
        } else if (gender == 2) {
            mTvSexIcon.setImageResource(R.drawable.ic_gender_select_girl);
            mTvSexIcon.setVisibility(View.VISIBLE);
            mTvGender.setText(R.string.female);
        } else {
            mTvSexIcon.setImageResource(R.drawable.ic_gender_select_boy);
            mTvSexIcon.setVisibility(View.VISIBLE);
            mTvGender.setText(R.string.male);
        }
        if (editable) {
            mTvSubTitleGender.setBackgroundColor(Color.TRANSPARENT);
        } else {
            mTvSubTitleGender.setBackgroundColor(Color.parseColor("#efefef"));
        }
        mTvSubTitleGender.setEnabled(editable);
    }

    /**
     * 设置生日
     *
     * @param birthday 生日
     * @param editable 是否可编辑
     */
    @Override
    public void setupBirthday(String birthday, boolean editable) {
        // Same pattern as the nickname row: an empty value shows the prompt and the row stays
        // enabled.
        if (TextUtils.isEmpty(birthday)) {
            mTvBirthday.setText(R.string.sign_contract_data_please_select);
            mTvSubTitleBirthday.setBackgroundColor(Color.TRANSPARENT);
            mTvSubTitleBirthday.setEnabled(true);
            return;
        }
        mTvBirthday.setText(birthday);
        if (editable) {
            mTvSubTitleBirthday.setBackgroundColor(Color.TRANSPARENT);
            mTvSubTitleBirthday.setEnabled(true);
        } else {
            mTvSubTitleBirthday.setBackgroundColor(Color.parseColor("#efefef"));
            mTvSubTitleBirthday.setEnabled(false);
        }
    }

    @Override
    public void showUploadAvatarFailed(int code, String msg) {
        // The failure code is logged before the code is matched, so it is logged whichever message
        // is shown.
        NikoTrackerManager.getInstance().onEvent(EventEnum.PREPARE_DATA_RESULT, "result", "fail[" + code + "]");
        // 10305 shows the login-expired toast. 10412 shows a one-button dialog with msg formatted
        // into the text. Any other code shows the generic failure toast.
        if (code == 10305) {
            ToastUtil.showShort(R.string.nm_error_login_expired);
        } else if (code == 10412) {
            new NikoNormalDialog(this).setMessage(String.format(ResourceUtils.getString(R.string.nomodify_avatar_popup), msg)).
                    setNegativeButtonVisible(false).show();
        } else
            ToastUtil.showShort(R.string.avatar_update_fail);
    }

    @Override
    public void showEditNameFailed(int code, String msg) {
        // Mirrors showUploadAvatarFailed, but the dialog case here is 10411 and uses the nickname
        // text.
        if (code == 10305)
            ToastUtil.showShort(R.string.nm_error_login_expired);
        else if (code == 10411) {
            new NikoNormalDialog(this).setMessage(String.format(ResourceUtils.getString(R.string.nomodify_nickname_popup), msg)).
                    setNegativeButtonVisible(false).show();
        } else
            ToastUtil.showShort(R.string.edit_fail);
    }

    @Override
    public void setNextEnable(boolean nextEnable) {
        // Does nothing if the button is not bound; otherwise it just toggles the enabled state.
        if (mTvNext != null) {
            mTvNext.setEnabled(nextEnable);
        }
    }

    @Override
    public void nextFinish(boolean isSkip) {
        // 若是注册后的完善个人信息页，就不需要下面的代码，直接结束即可
        if (mUserType == USER_TYPE_REGISTER_BEFORE) {
            // 登录成功
            Map<String, String> params = new HashMap<>();
            // Login success is reported only before registration, using the mode and from values
            // read from the intent, which may be null.
            params.put("mode", mMode);
            params.put("from", mFrom);
            NikoTrackerManager.getInstance().onEvent(EventEnum.LOGIN_SUCCESS, params);
        }

        // Reports skip or 0 here; finish then adds one more result event for each field the
        // presenter says changed.
        if (isSkip) {
            NikoTrackerManager.getInstance().onEvent(EventEnum.PREPARE_DATA_RESULT, "result", "skip");
        } else {
            NikoTrackerManager.getInstance().onEvent(EventEnum.PREPARE_DATA_RESULT, "result", "0");
        }
        // RESULT_OK reaches a caller that used startActivityForResult; the overridden finish sends
        // the per-field events.
        setResult(RESULT_OK);
        finish();
    }

    private RxPermissionHelper mPermissionHelper;
    /**
     * Written in the choose dialog before the asynchronous permission request, and read back in
     * permissionAllow once the result arrives.
     */
    private int mCurrentPermissionRequestFrom;  // 申请权限时记录：从何处触发申请了权限（相册或相机）
    /**
     * First holds the camera output location, then is replaced by cropImage with the crop
     * destination that the crop branch of onActivityResult reads.
     */
    private Uri mTakePhotoUri;
    private File mTakePhotoFile;

    @OnClick(R.id.tv_next)
    public void clickNext() {
        // The skip path goes through presenter.skipCompleteInfo instead; this one always passes
        // false.
        presenter.update(false);
    }

    @OnClick({R.id.iv_avatar, R.id.tv_avatar_mask})
    public void clickAddAvatar() {
        // The agreement flag is stored under the same name for both file and key. Once it is true,
        // later clicks go straight to the choose dialog.
        if (SharedPreferenceManager.ReadBooleanPreferences("isAgreeAvatarProtocol", "isAgreeAvatarProtocol", false)) {
            showChooseAvatarDialog();
        } else {
            NikoAgreementDialog dialog = NikoAgreementDialog.newInstance(UrlUtil.getUserProtocolUrl());
            dialog.setOnAgreementClickListener(new NikoAgreementDialog.OnAgreementClickListener() {
                @Override
                public void onAgree(boolean agree) {
                    if (agree) {
                        // Written only on agreement; declining leaves it false, so the agreement
                        // dialog appears again on the next click.
                        SharedPreferenceManager.WriteBooleanPreferences("isAgreeAvatarProtocol",
                                "isAgreeAvatarProtocol", true);
                        showChooseAvatarDialog();
                    }
                }
            });
            dialog.show(getSupportFragmentManager(), null);
        }

        // Logged on every avatar click, whether or not the agreement dialog was shown.
        NikoTrackerManager.getInstance().onEvent(EventEnum.SQUARE_PREPARE_AVATAR_CLICK);
    }

    @OnClick(R.id.tv_nickname)
    public void clickNickName() {

        // The editor receives isCallApi false and the presenter's current nickname. The edited
        // value comes back under REQUEST_CODE_EDIT_NICKNAME and goes to presenter.updateNickName.
        Intent intent = new Intent(this, NikoEditNameActivity.class);
        intent.putExtra("isCallApi", false);
        intent.putExtra("nickname", presenter.getNickName());
        startActivityForResult(intent, REQUEST_CODE_EDIT_NICKNAME);

        NikoTrackerManager.getInstance().onEvent(EventEnum.SQUARE_PREPARE_NICKNAME_CLICK);
    }

    @OnClick(R.id.tv_gender)
    public void clickGender() {
        NikoBottomSelectDialog dialog = NikoBottomSelectDialog.newInstance();
        dialog.setTitle(R.string.choose_sex);
        // The three rows match the cases 0, 1 and 2 in both switches below.
        dialog.setItemCount(3);
        dialog.setItemLayoutId(R.layout.niko_item_gender_select);
        dialog.setOnBindItemViewListener(new NikoBottomSelectDialog.OnBindItemViewListener() {
            @Override
            public void OnBindItemView(View view, int position) {
                TextView title = view.findViewById(R.id.tv_title);
                ImageView icon = view.findViewById(R.id.iv_icon);
                switch (position) {
                    case 0:
                        title.setText(R.string.boy);
                        icon.setImageResource(R.drawable.ic_gender_select_boy);
                        break;
                    case 1:
                        title.setText(R.string.girl);
                        icon.setImageResource(R.drawable.ic_gender_select_girl);
                        break;
                    case 2:
                        title.setText(R.string.sex_secret);
                        icon.setImageResource(R.drawable.ic_gender_select_secret);
                        break;
                }
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Starts from the stored sex, or 0 with no user info. Rows 0 and 1
                        // override it with 1 or 2. The secret row keeps it and sets isSecret, so a
                        // stored 2 plus secret sends updateGender(2, true).
                        int gender = UserMgr.getInstance().getUserInfo() == null ? 0 : UserMgr.getInstance().getUserInfo().sex;

                        boolean isSecret = false;
                        switch (position) {
                            case 0:
                                gender = 1;
                                break;
                            case 1:
                                gender = 2;
                                break;
                            case 2:
                                isSecret = true;
                                break;
                        }

                        presenter.updateGender(gender, isSecret);
                        dialog.dismiss();
                    }
                });
            }
        });
        // The allowing-state-loss variant avoids an exception if the click lands after the
        // activity has saved its state.
        dialog.showAllowingStateLoss(getSupportFragmentManager(), null);

        NikoTrackerManager.getInstance().onEvent(EventEnum.SQUARE_PREPARE_GENDER_CLICK);
    }

    @OnClick(R.id.tv_birthday)
    public void clickBirthday() {
        // The picker starts from the presenter's birthday. The chosen value comes back as epoch
        // milliseconds, which is how getAge reads it.
        NikoDatePickerDialog dialog = NikoDatePickerDialog.newInstance(presenter.getBirthday(), 2000, 1, 1);
        dialog.setOnDatePickerListener(new NikoDatePickerDialog.OnDatePickerListener() {
            @Override
            public void OnDatePicker(long birthday) {
                // The age limit applies only before registration. A rejected pick shows a toast
                // and leaves the presenter's birthday unchanged.
                if (mUserType == USER_TYPE_REGISTER_BEFORE && getAge(birthday) < getSupportRegisterMinAge()) {
                    ToastUtil.showShort(R.string.niko_minimum_age_prompt);
                    return;
                }
                presenter.updateBirthday(birthday);
            }
        });
        dialog.showAllowingStateLoss(getSupportFragmentManager(), null);

        NikoTrackerManager.getInstance().onEvent(EventEnum.SQUARE_PREPARE_BIRTHDAY_CLICK);
    }

    private int getSupportRegisterMinAge() {
        // Falls back to 18 when the service or its config is missing, and passes 18 as the default
        // for the key.
        IDynamicConfigModule configModule = ServiceCenter.getService(IDynamicConfigModule.class);
        if (configModule != null && configModule.getConfig() != null) {
            return configModule.getConfig().getIntValue("REGISTER_MINIMUM_AGE", 18);
        }
        return 18;
    }

    // 根据生日计算得出用户的距离当前时间的年龄
    private int getAge(long birthday) {
        // A birthday later than now returns 0, so the caller's minimum-age check rejects it.
        Calendar now = Calendar.getInstance();
        if (now.getTimeInMillis() < birthday)
            return 0;

        // 当前年月日
        int youNianNow = now.get(Calendar.YEAR);
        int youYueNow = now.get(Calendar.MONTH);
        int youRiNow = now.get(Calendar.DAY_OF_MONTH);

        // 生日年月日
        now.setTime(new Date(birthday));
        int youNianBirthday = now.get(Calendar.YEAR);
        int youYueBirthday = now.get(Calendar.MONTH);
        int youRiBirthday = now.get(Calendar.DAY_OF_MONTH);

        // 计算实际年龄
        int age = youNianNow - youNianBirthday;

        // Months are zero-based but only compared. For example, if now is month 3 day 5: a
        // birthday in month 3 day 10 removes one year, month 7 removes one, and month 1 keeps the
        // plain year difference.
        if (youYueNow <= youYueBirthday) {
            if (youYueNow == youYueBirthday) {
                if (youRiNow < youRiBirthday) {
                    age--;
                }
            } else {
                age--;
            }

        }
        return age;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class handles the result first, before the login check can finish the page.
        super.onActivityResult(requestCode, resultCode, data);
        // 注册后的页面若已未登录，提示登录并结束页面
        if (mUserType == USER_TYPE_REGISTER_AFTER && !UserMgr.getInstance().isLogged()) {
            ToastUtil.showShort(R.string.login_first);
            finish();
            return;
        }

        // Cancelled results are ignored, and the photo fields keep their values for the next
        // attempt.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_OPEN_PHOTO:
                    // 相册选择结果
                    if (data != null && data.getData() != null) {
                        // The picked gallery URI is the crop input; the crop output goes to a new
                        // cache file.
                        cropImage(data.getData());
                    }
                    break;
                case REQUEST_CODE_OPEN_CAMERA:
                    // 拍照结果
                    if (mTakePhotoUri != null && mTakePhotoFile != null) {
                        // Both fields are set together in permissionAllow. The captured file is
                        // corrected on disk before its URI goes to the crop tool.
                        ImageUtil.correctImage(NiMoApplication.getContext(), mTakePhotoFile.getPath());
                        cropImage(mTakePhotoUri);
                    }
                    break;
                case REQUEST_CODE_CROP_IMAGE:
                    // 剪切结果
                    String path = mTakePhotoUri == null ? null : mTakePhotoUri.getPath();
                    if (!TextUtils.isEmpty(path)) {
                        presenter.updateAvatar(path);
                    }
                    break;
                case REQUEST_CODE_EDIT_NICKNAME:
                    // 编辑昵称 结果
                    String nickName = data.getStringExtra("nickname");
                    presenter.updateNickName(nickName);
                    break;
            }
        }
    }

    private void showChooseAvatarDialog() {
        NikoBottomSelectDialog dialog = NikoBottomSelectDialog.newInstance();
        dialog.setTitle(R.string.select_avatar);
        // Two rows share the gender row layout, so the icon is hidden for each row.
        dialog.setItemCount(2);
        dialog.setItemLayoutId(R.layout.niko_item_gender_select);
        dialog.setOnBindItemViewListener(new NikoBottomSelectDialog.OnBindItemViewListener() {
            @Override
            public void OnBindItemView(View view, int position) {
                TextView title = view.findViewById(R.id.tv_title);
                ImageView icon = view.findViewById(R.id.iv_icon);
                icon.setVisibility(View.GONE);

                switch (position) {
                    case 0:
                        title.setText(R.string.alert_sheet_action_album);
                        break;
                    case 1:
                        title.setText(R.string.camera);
                        break;
                }

                view.setOnClickListener(new View.OnClickListener() {
                    @SuppressLint({"RxLeakedSubscription", "RxSubscribeOnError", "CheckResult"})
                    @Override
                    public void onClick(View v) {
                        switch (position) {
                            case 0:
                                // The source must be recorded before the request, because
                                // permissionAllow reads it later from the async callback.
                                mCurrentPermissionRequestFrom = PERMISSION_REQUEST_FROM_ALBUM;
                                break;
                            case 1:
                                mCurrentPermissionRequestFrom = PERMISSION_REQUEST_FROM_TAKE_PHOTO;
                                break;
                        }

                        // Both permissions are requested for either source, so a refused camera
                        // permission also blocks the album path.
                        mPermissionHelper.requestNoRationale(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE).
                                map(permission -> {
                                    // 返回第一个未授权的结果，全部授权则为 1
                                    int permissionType = 1;
                                    // Returns the first type other than 1. For example, results of
                                    // types 1 then 2 give 2, and all 1 gives 1.
                                    for (PermissionValue permissionValue : permission) {
                                        if (permissionValue.type != 1) {
                                            permissionType = permissionValue.type;
                                            break;
                                        }
                                    }
                                    return permissionType;
                                }).compose(getRxActivityLifeManager().bindUntilEvent(ActivityEvent.DESTROY)).subscribe(
                                integer -> {
                                    // 1 starts album or camera, 2 or 4 shows the denial dialog,
                                    // and any other value does nothing. The subscription ends when
                                    // the activity is destroyed.
                                    switch (integer) {
                                        case 1:
                                            permissionAllow();
                                            break;
                                        case 2:
                                        case 4:
                                            permissionNotAllow();
                                            break;
                                    }
                                }
                        );

                        // The sheet closes at once, without waiting for the permission result.
                        dialog.dismiss();
                    }
                });
            }
        });
        dialog.show(getSupportFragmentManager(), null);
    }

    // 授权同意
    private void permissionAllow() {
        // An unset source (0) matches no case, so nothing opens.
        switch (mCurrentPermissionRequestFrom) {
            case PERMISSION_REQUEST_FROM_ALBUM:    // 从相册打开
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/jpeg");
                // If no app can handle the pick intent, nothing happens and no message is shown.
                if (UpdateUtil.isIntentUsable(intent)) {
                    startActivityForResult(intent, REQUEST_CODE_OPEN_PHOTO);
                }
                break;
            case PERMISSION_REQUEST_FROM_TAKE_PHOTO:  // 从相机打开
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // 校验相机是否可以用
                if (cameraIntent.resolveActivity(getPackageManager()) != null) {
                    // Reuses whatever file the field holds, which after an earlier crop is that
                    // crop's output file; a new file is created only when the field is null.
                    if (mTakePhotoFile == null) {
                        mTakePhotoFile = createImageFile();
                    }
                    if (mTakePhotoFile != null) {
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                            cameraIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            mTakePhotoUri = FileProvider.getUriForFile(this, "com.dallevex.yome.fileProvider", mTakePhotoFile);
                        } else {
                            mTakePhotoUri = Uri.fromFile(mTakePhotoFile);
                        }
                        // The camera writes to this URI, so the camera branch of onActivityResult
                        // uses the stored fields rather than the result intent.
                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, mTakePhotoUri);
                        if (UpdateUtil.isIntentUsable(cameraIntent)) {
                            startActivityForResult(cameraIntent, REQUEST_CODE_OPEN_CAMERA);
                        }
                    }
                }
                break;
        }
    }

    // 授权拒绝
    private void permissionNotAllow() {
        // The positive button opens the app's permission settings, the negative button shows a
        // toast, and a tap outside does not dismiss the dialog.
        new NikoNormalDialog(this).setMessage(getString(R.string.avatar_authority1_popup)).setPositiveButtonText(getString(R.string.avatar_authority_popup_button1)).
                setOutsideCancelable(false).setListener(new NikoNormalDialog.Listener() {
            @Override
            public void onNegativeButtonClick(View view) {
                ToastUtil.showShort(R.string.avatar_authority_toast);
            }

            @Override
            public void onPositiveButtonClick(View view) {   // 点击了跳转授权页面
                PermissionTool.gotoPermissionSetting(NikoPersonalInfoCompleteActivity.this);
            }

            @Override
            public void onDismiss() {

            }
        }).show();
    }

    private File createImageFile() {
        // The timestamp, formatted with Locale.US for stable digits, gives each run a new cache
        // file name; deleteOnExit only applies when the JVM exits.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File image = new File(FileUtil.getCacheDir(), imageFileName + ".png");
        image.deleteOnExit();
        return image;
    }

    private void cropImage(Uri uri) {
        // The fields are replaced after the input uri was passed in, so a camera capture is
        // cropped from its old URI while the output goes to a new file.
        mTakePhotoFile = new File(FileUtil.getCacheDir(), "avatar" + System.currentTimeMillis() + ".jpg");
        mTakePhotoUri = Uri.fromFile(mTakePhotoFile);
        // The crop asks for a 1:1 frame scaled to 720 by 720 JPEG. return-data false means the
        // image comes back only through the output file, not in the result intent.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);// 裁剪框比例
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 720);// 输出图片大小
        intent.putExtra("outputY", 720);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        intent.putExtra("return-data", false);
        intent.putExtra("output", mTakePhotoUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        // If no crop handler exists, or starting it throws, the avatar is left unchanged and no
        // error is shown.
        if (UpdateUtil.isIntentUsable(intent)) {
            try {
                startActivityForResult(intent, NikoPersonalInfoCompleteActivity.REQUEST_CODE_CROP_IMAGE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // 注册前的页面返回时，需确认是否退出
        if (mUserType == USER_TYPE_REGISTER_BEFORE) {
            showConfirmExitDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        // Each close, including nextFinish and the exit dialog's confirm, logs one result event
        // per changed field: 1 for avatar, 2 for nickname, 3 for gender, 4 for birthday.
        if (null != presenter) {
            if (presenter.isAvatarChanged())
                NikoTrackerManager.getInstance().onEvent(EventEnum.PREPARE_DATA_RESULT, "result", "1");
            if (presenter.isNickNameChanged())
                NikoTrackerManager.getInstance().onEvent(EventEnum.PREPARE_DATA_RESULT, "result", "2");
            if (presenter.isGenderChanged())
                NikoTrackerManager.getInstance().onEvent(EventEnum.PREPARE_DATA_RESULT, "result", "3");
            if (presenter.isBirthdayChanged())
                NikoTrackerManager.getInstance().onEvent(EventEnum.PREPARE_DATA_RESULT, "result", "4");

        }
        super.finish();
    }

    private void showConfirmExitDialog() {
        if (CommonViewUtil.isValidActivity(this)) {
            return;
        }
        // Confirm closes through the overridden finish, so the change events are still sent;
        // cancel and dismiss do nothing.
        String holder = getResources().getString(R.string.niko_confirm_exit_complete_info_dialog_text);
        new NikoNormalDialog(this).setPositiveButtonText(getString(R.string.ensure)).
                setNegativeButtonText(getString(R.string.cancel)).
                showCloseButton(false).setMessage(holder).
                setListener(new NikoNormalDialog.Listener() {
                    @Override
                    public void onPositiveButtonClick(View view) {
                        finish();
                    }

                    @Override
                    public void onDismiss() {

                    }

                    @Override
                    public void onNegativeButtonClick(View view) {
                    }
                }).

                show();
    }

    @Override
    protected void handleIntent(@NonNull Intent intent) {

    }

    @Override
    protected void onNetworkConnected(int type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    /**
     * false makes the base class keep fragments off the back stack.
     */
    @Override
    protected boolean addFragmentToBack() {
        return false;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.niko_activity_personal_info_complete;
    }

    @Override
    protected String getCurrentPage() {
        return null;
    }

    /**
     * Supplies the toolbar layout that holds the title, skip and back views found in
     * initViewsAndEvents.
     */
    @Override
    protected int getCustomToolBar() {
        return R.layout.layout_niko_toolbar;
    }

    /**
     * Values stored in mCurrentPermissionRequestFrom and matched in permissionAllow; 0 means no
     * source has been chosen yet.
     */
    private static final int PERMISSION_REQUEST_FROM_ALBUM = 1;         // 权限请求的来源：相册
    private static final int PERMISSION_REQUEST_FROM_TAKE_PHOTO = 2;    // 权限请求的来源：拍照
}
