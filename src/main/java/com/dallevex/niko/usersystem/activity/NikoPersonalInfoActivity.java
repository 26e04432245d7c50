/*
 * Shows and edits the logged-in user's profile. The presenter supplies the user through
 * setupUserInfo, which fills a title-and-value row per field, and the click handlers open an
 * editor per row. The avatar gets a gallery pick after a camera and storage permission request,
 * the nickname a separate activity, the gender a bottom dialog, the birthday a date picker and the
 * signature an input dialog. Gender, birthday and avatar changes go through the presenter. The
 * signature is sent straight to the homepage API and, on success, written into the UserMgr copy
 * and the row.
 */
package com.dallevex.niko.usersystem.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.common.widget.NikoBottomSelectDialog;
import com.dallevex.niko.common.widget.NikoDatePickerDialog;
import com.dallevex.niko.usersystem.presenter.NikoAbsPersonalInfoPresenter;
import com.dallevex.niko.usersystem.presenter.impl.NikoPersonalInfoPresenterImpl;
import com.dallevex.niko.usersystem.serviceapi.api.NikoUserHomepageApi;
import com.dallevex.niko.usersystem.view.NikoIPersonalInfoView;
import com.dallevex.niko.usersystem.widget.NikoPersonalSignatureInputDialog;

import huya.com.anotation.ActivityPermission;
import huya.com.anotation.OnDenied;
import huya.com.anotation.OnGranted;
import huya.com.anotation.OnNeverAsk;
import huya.com.anotation.OnShowRationale;
import huya.com.image.manager.ImageLoadManager;
import huya.com.libcommon.http.udb.bean.UserInfoBean;
import huya.com.libcommon.permission.PermissionCompat;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.view.ui.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The logged-in user's profile: avatar, nickname, id, gender, birthday, signature and social
 * accounts, each changed from its row.
 */
@ActivityPermission
public class NikoPersonalInfoActivity extends BaseActivity<NikoIPersonalInfoView, NikoAbsPersonalInfoPresenter>
        implements NikoIPersonalInfoView {

    private static final String TAG = "NikoPersonalInfoActivity";
    /**
     * Matched in onActivityResult to recognise the gallery result.
     */
    private static final int REQUEST_CODE_OPEN_PHOTO = 1;
    /**
     * Gender codes sent to updateGender and compared with UserInfoBean.sex.
     */
    private static final int GENDER_MALE = 1;
    private static final int GENDER_FEMALE = 2;

    View mLayoutRoot;
    ImageView mIvAvatar;
    View mLayoutNickName;
    View mLayoutUserId;
    View mLayoutGender;
    View mLayoutBirthday;
    View mLayoutSignature;
    View mLayoutSocialAccount;
    View mLayoutVocation;
    View mLayoutHobby;

    @Override
    public NikoAbsPersonalInfoPresenter createPresenter() {
        return new NikoPersonalInfoPresenterImpl();
    }

    @Override
    protected void handleIntent(@NonNull Intent intent) {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.niko_activity_personal_info;
    }

    @Override
    protected int getCustomToolBar() {
        return R.layout.layout_niko_toolbar;
    }

    @Override
    protected String getCurrentPage() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        TextView title = mToolbar.findViewById(R.id.tv_toolbar_title);
        title.setText(R.string.niko_profile);
        // The back icon is looked up and wired in one step, since no field keeps it.
        mToolbar.findViewById(R.id.iv_toolbar_back).setOnClickListener(v -> finish());
        setRowTitle(mLayoutNickName, R.string.nickname);
        setRowTitle(mLayoutUserId, R.string.niko_user_id);
        setRowTitle(mLayoutGender, R.string.choose_sex);
        setRowTitle(mLayoutBirthday, R.string.birthday);
        setRowTitle(mLayoutSignature, R.string.niko_signature);
        setRowTitle(mLayoutSocialAccount, R.string.niko_user_homepage_info_social_title);
        // Vocation and hobbies have no editor of their own here.
        mLayoutVocation.setVisibility(View.GONE);
        mLayoutHobby.setVisibility(View.GONE);
    }

    private static void setRowTitle(View row, @StringRes int title) {
        // Rows are searched for the shared tv_title and tv_value ids; a row without the id is left
        // unchanged instead of failing.
        TextView titleView = row.findViewById(R.id.tv_title);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    private static void setRowValue(View row, CharSequence value) {
        TextView valueView = row.findViewById(R.id.tv_value);
        if (valueView != null) {
            valueView.setText(value);
        }
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void setupUserInfo(UserInfoBean userInfoBean) {
        // A null user leaves every row as it was.
        if (userInfoBean == null) {
            return;
        }
        // The avatar is loaded from its url and cropped to a circle.
        ImageLoadManager.getInstance().with(this).url(userInfoBean.avatarUrl).asCircle().into(mIvAvatar);
        setRowValue(mLayoutNickName, userInfoBean.nickName);
        setRowValue(mLayoutUserId, String.valueOf(userInfoBean.userId));
        // A secrecy flag of 1 wins over sex. Otherwise only sex 2 reads as female, and any other
        // value, null or 0 included, reads as male. For example, sex 2 with sexSecrecy 0 shows
        // female, and sex 2 with sexSecrecy 1 shows secret.
        int genderText = userInfoBean.sexSecrecy == 1 ? R.string.sex_secret
                : userInfoBean.sex != null && userInfoBean.sex == GENDER_FEMALE ? R.string.female : R.string.male;
        setRowValue(mLayoutGender, getString(genderText));
        // 0 means no birthday and shows an empty value. Any other value is taken as milliseconds
        // since the epoch and shown as year-month-day in the device's time zone; for example,
        // 946684800000 gives 2000-01-01 in UTC.
        setRowValue(mLayoutBirthday, userInfoBean.birthday == 0 ? ""
                : new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(userInfoBean.birthday)));
        setRowValue(mLayoutSignature, userInfoBean.signature);
    }

    @Override
    public void showUploadAvatarFailed(int code, String msg) {
        // Used both for server failures and when copyToCache cannot copy the picked picture; with
        // no message, the generic text is shown.
        ToastUtil.showShort(TextUtils.isEmpty(msg) ? getString(R.string.avatar_update_fail) : msg);
    }

    void clickAvatar() {
        // The outcome is handled by the methods annotated with the same two permissions further
        // down.
        PermissionCompat.requestPermission(this, new String[]{Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE});
    }

    void clickNickName() {
        // Starts the editor without extras, so it opens with no starting name and updates the
        // server itself, because its flag defaults to true; its result is not read here.
        startActivity(new Intent(this, NikoEditNameActivity.class));
    }

    void clickGender() {
        NikoBottomSelectDialog dialog = NikoBottomSelectDialog.newInstance();
        dialog.setTitle(R.string.choose_sex);
        // Three rows: position 0 is male, 1 is female and 2 is secret. The title binding and the
        // click branch below both follow this order.
        dialog.setItemCount(3);
        dialog.setItemLayoutId(R.layout.niko_item_gender_select);
        dialog.setOnBindItemViewListener((view, position) -> {
            TextView title = view.findViewById(R.id.tv_title);
            title.setText(position == 0 ? R.string.boy : position == 1 ? R.string.girl : R.string.sex_secret);
            view.setOnClickListener(v -> {
                UserInfoBean info = UserMgr.getInstance().getUserInfo();
                // Starts from the stored gender so that choosing secret keeps it: a stored 2 with
                // position 2 sends gender 2 and secret true. With no stored user or sex, it sends
                // 0.
                int gender = info == null || info.sex == null ? 0 : info.sex;
                boolean isSecret = false;
                if (position == 0) {
                    gender = GENDER_MALE;
                } else if (position == 1) {
                    gender = GENDER_FEMALE;
                } else {
                    // Secret leaves the gender as stored and only sets the flag.
                    isSecret = true;
                }
                presenter.updateGender(gender, isSecret);
                dialog.dismiss();
            });
        });
        dialog.showAllowingStateLoss(getSupportFragmentManager(), null);
    }

    void clickBirthday() {
        // Opens on the presenter's stored birthday, and the picked value goes straight to
        // updateBirthday.
        NikoDatePickerDialog dialog = NikoDatePickerDialog.newInstance(presenter.getBirthday(), 2000, 1, 1);
        dialog.setOnDatePickerListener(birthday -> presenter.updateBirthday(birthday));
        dialog.show(getSupportFragmentManager(), null);
    }

    void clickSignature() {
        NikoPersonalSignatureInputDialog dialog = new NikoPersonalSignatureInputDialog();
        android.os.Bundle args = new android.os.Bundle();
        UserInfoBean info = UserMgr.getInstance().getUserInfo();
        // Passes the current signature under the text key as the dialog's starting text; with no
        // stored user, it starts empty.
        args.putString("text", info == null ? "" : info.signature);
        dialog.setArguments(args);
        // Sent through the API directly, not the presenter, so this handler updates the stored
        // user and the row itself when the request succeeds.
        dialog.setOnCountListener(signature -> addDisposable(NikoUserHomepageApi.getInstance().editSignature(signature)
                .subscribe(rsp -> {
                            // Updating the cached user makes the next signature dialog open with
                            // the new text.
                            UserInfoBean kept = UserMgr.getInstance().getUserInfo();
                            if (kept != null) {
                                kept.signature = signature;
                                UserMgr.getInstance().updateUserInfo(kept);
                            }
                            setRowValue(mLayoutSignature, signature);
                        },
                        e -> {
                            // A failure changes nothing locally; only a toast is shown.
                            KLog.error(TAG, e);
                            ToastUtil.showShort(R.string.edit_fail);
                        })));
        dialog.show(getSupportFragmentManager(), NikoPersonalSignatureInputDialog.class.getName());
    }

    void clickSocialAccount() {
        // Opens the social accounts screen for the logged-in user's id.
        NikoSocialAccountActivity.launch(this, UserMgr.getInstance().getUserUdbId());
    }

    void clickVocation() {
    }

    void clickHobby() {
    }

    @OnGranted({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE})
    void permissionAllow() {
        // ACTION_PICK on the external image store asks a gallery app for one picture; if no app
        // handles it, nothing happens.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, REQUEST_CODE_OPEN_PHOTO);
        }
    }

    @OnDenied({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE})
    void permissionNotAllow() {
        // Denial and never-ask both show the same toast, and the picker is not opened.
        ToastUtil.showShort(R.string.avatar_authority_toast);
    }

    @OnNeverAsk({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE})
    void permissionNeverAsk() {
        ToastUtil.showShort(R.string.avatar_authority_toast);
    }

    @OnShowRationale({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE})
    void permissionShowRationale() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick with a content uri is handled; a cancelled pick or a missing uri
        // does nothing.
        if (requestCode == REQUEST_CODE_OPEN_PHOTO && resultCode == RESULT_OK && data != null && data.getData() != null) {
            File file = copyToCache(data.getData());
            if (file != null) {
                presenter.updateAvatar(file.getPath());
            }
        }
    }

    /**
     * The picked picture is copied into the cache, since the presenter uploads from a file path.
     */
    private File copyToCache(Uri uri) {
        // Always the same cache file name, so each pick overwrites the previous copy.
        File file = new File(getCacheDir(), "avatar_upload.jpg");
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            // A null stream means the uri could not be opened, and null is returned without a
            // toast, whereas an exception shows the upload failure toast.
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int read;
            // Copies in 8 KB chunks until read returns -1 at the end of the stream, writing only
            // the bytes read each time.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // try-with-resources closes both streams before the method returns, so the file is
            // complete when the caller uploads its path.
            return file;
        } catch (Exception e) {
            KLog.error(TAG, e);
            showUploadAvatarFailed(-1, null);
            return null;
        }
    }

    @Override
    protected boolean addFragmentToBack() {
        return false;
    }

    @Override
    protected View getLoadingTargetView() {
        return mLayoutRoot;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
    }

    @Override
    protected void onNetworkConnected(int type) {
    }

    @Override
    protected void onNetworkDisConnected() {
    }
}
