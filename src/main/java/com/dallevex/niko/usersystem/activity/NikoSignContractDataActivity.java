/*
 * Collects the data for a contract signing form (name, gender, ID number, email, country, phone,
 * address, agency, ID card photos and life photos), validates it, and hands it to a
 * NikoAbsSignContractDataPresenter for submission. Row views are wired once by initItem, which
 * tags each with a TitleItemViewHolder; getItemValueTextView then reads or writes whichever
 * TextView or EditText that row uses. Photos go through a chain of activity results: a permission
 * grant opens the album or camera, the picked or captured image is sent to a crop screen, and the
 * cropped file is shown and uploaded through the presenter. The presenter keeps country code, area
 * code, address, social account and upload state, and calls back into the view methods near the
 * end (setupData, notifyLifePhoto, setupUploadedIdentifyCard and others). onSaveInstanceState and
 * onRestoreInstanceState carry both the typed text and the presenter's data across recreation.
 */
package com.dallevex.niko.usersystem.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.FixedLinkMovementMethod;
import android.text.method.NumberKeyListener;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.duowan.ark.util.KLog;
import com.dallevex.niko.NiMoApplication;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.DensityUtil;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.common.utils.ImageUtil;
import com.dallevex.niko.common.utils.UpdateUtil;
import com.dallevex.niko.common.webview.WebBrowserActivity;
import com.dallevex.niko.common.widget.NikoBottomSelectDialog;
import com.dallevex.niko.common.widget.NikoCountrySelectDialog;
import com.dallevex.niko.common.widget.NikoNormalDialog;
import com.dallevex.niko.ui.dialog.LoadingDialog;
import com.dallevex.niko.usersystem.activity.NikoSignContractSocialAccountActivity.SocialAccount;
import com.dallevex.niko.usersystem.adapter.NikoSignContractUploadPicAdapter;
import com.dallevex.niko.usersystem.adapter.NikoSignContractUploadPicAdapter.UploadPicEntity;
import com.dallevex.niko.usersystem.login.activity.ChooseAreaCodeActivity;
import com.dallevex.niko.usersystem.presenter.NikoAbsSignContractDataPresenter;
import com.dallevex.niko.usersystem.presenter.NikoAbsSignContractDataPresenter.UploadType;
import com.dallevex.niko.usersystem.presenter.impl.NikoSignContractDataPresenterImpl;
import com.dallevex.niko.usersystem.view.NikoISignContractDataView;

import huya.com.anotation.ActivityPermission;
import huya.com.anotation.OnDenied;
import huya.com.anotation.OnGranted;
import huya.com.anotation.OnNeverAsk;
import huya.com.anotation.OnShowRationale;
import huya.com.image.config.RequestConfig;
import huya.com.image.manager.ImageLoadManager;
import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.manager.file.FileUtil;
import huya.com.libcommon.permission.PermissionCompat;
import huya.com.libcommon.permission.PermissionTool;
import huya.com.libcommon.view.ui.BaseActivity;
import huya.com.libcommon.widget.CustomClickSpan;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

/**
 * Implements the view interface the presenter calls back into, while the presenter owns the upload
 * states and the non-text form values.
 */
@ActivityPermission
public class NikoSignContractDataActivity extends BaseActivity<NikoISignContractDataView,NikoAbsSignContractDataPresenter> implements NikoISignContractDataView {

    // 权限请求来源
    private static final int PERMISSION_REQUEST_FROM_ALBUM = 1;
    /**
     * One of these is stored in mCurrentPermissionRequestFrom so permissionAllow knows whether to
     * open the album or the camera; the album value 1 is also passed as the request code for the
     * area code picker and matched under that name in onActivityResult.
     */
    private static final int PERMISSION_REQUEST_FROM_TAKE_PHOTO = 2;

    // 界面结果回调返回的IntentRequest
    private static final int REQUEST_CODE_OPEN_PHOTO = 5;
    /**
     * Each request code tells onActivityResult which started screen is returning, so the values
     * must stay distinct from each other and from the value 1 used for the area code picker.
     */
    private static final int REQUEST_CODE_OPEN_CAMERA = 6;
    private static final int REQUEST_CODE_CROP_IMAGE = 7;
    private static final int REQUEST_CODE_SOCIAL_ACCOUNT = 8;
    private static final int REQUEST_CODE_ADDRESS = 9;

    // 图片选取类型
    private static final int CHOICE_IMAGE_TYPE_IDENTITY_CARD_FRONT = 1;
    /**
     * mCurrentChoiceImageType holds one of these; its default 0 means nothing chosen, which
     * onRestoreInstanceState uses to decide whether to take the saved value.
     */
    private static final int CHOICE_IMAGE_TYPE_IDENTITY_CARD_BACK = 2;
    private static final int CHOICE_IMAGE_TYPE_LIFE_PHOTO = 3;

    // 标题
    ImageView mIvToolBarBack;
    /**
     * Not bound by ButterKnife; initViewsAndEvents looks both up inside mToolbar.
     */
    TextView mTvToolBarTitle;

    /**
     * Each row view below is a title/value item configured by initItem and later tagged with a
     * TitleItemViewHolder.
     */
    @BindView(R.id.layout_scroll)
    NestedScrollView mLayoutScroll;
    // 姓名
    @BindView(R.id.layout_name)
    View mLayoutName;
    // 性别
    @BindView(R.id.layout_sex)
    View mLayoutSex;
    // 证件号码
    @BindView(R.id.layout_identity_card)
    View mLayoutIdentityCardNumber;
    // 邮箱
    @BindView(R.id.layout_email)
    View mLayoutEmail;
    // 国家
    @BindView(R.id.layout_country)
    View mLayoutCountry;
    // 手机
    @BindView(R.id.layout_phone_number)
    View mLayoutPhone;
    // 地址
    @BindView(R.id.layout_address)
    View mLayoutAddress;
    // 机构
    @BindView(R.id.layout_agency)
    View mLayoutAgency;
    // 承诺书
    @BindView(R.id.layout_protocol)
    View mLayoutProtocol;
    // 提交
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;

    // 社交账号
    @BindView(R.id.layout_nickname)
    View mLayoutNickName;

    //  Payonneer提示
    @BindView(R.id.layout_payonneer)
    View mLayoutPayonneer;
    /**
     * Shows a tip whose second part initPayonneerTips turns into a clickable link.
     */
    @BindView(R.id.tv_payonneer_tips)
    TextView mTvPayonneerTips;

    // 手机区号
    @BindView(R.id.tv_phone_area_code)
    TextView mTvPhoneAreaCode;

    // 证件照片标题
    @BindView(R.id.tv_identity_card_pic_title)
    TextView mTvIndentityCardPic;
    /**
     * Label, add icon, image, and delete button for the front ID photo; showIdentifyCardPicFront
     * toggles the first three between the empty and filled states.
     */
    @BindView(R.id.tv_layout_identity_card_pic_front)
    TextView mTvIdentityCardPicFront;
    @BindView(R.id.layout_identity_card_pic_front)
    View mLayoutIdentityCardPicFront;
    @BindView(R.id.iv_layout_identity_card_pic_front_add)
    ImageView mIvIdentityCardPicFrontAdd;
    @BindView(R.id.iv_identity_card_pic_front)
    ImageView mIvIdentityCardPicFront;
    @BindView(R.id.iv_identity_card_pic_front_delete)
    ImageView mIvIdentityCardPicFrontDelete;

    /**
     * Same set of views for the back ID photo, driven by showIdentifyCardPicBack.
     */
    @BindView(R.id.tv_layout_identity_card_pic_back)
    TextView mTvIdentityCardPicBack;
    @BindView(R.id.layout_identity_card_pic_back)
    View mLayoutIdentityCardPicBack;
    @BindView(R.id.iv_layout_identity_card_pic_back_add)
    ImageView mIvIdentityCardPicBackAdd;
    @BindView(R.id.iv_identity_card_pic_back)
    ImageView mIvIdentityCardPicBack;
    @BindView(R.id.iv_identity_card_pic_back_delete)
    ImageView mIvIdentityCardPicBackDelete;

    // 生活照
    @BindView(R.id.tv_life_photo_title)
    TextView mTvLiftPhoto;
    /**
     * Life photo grid fed by mAdapter, whose last item may be an add tile.
     */
    @BindView(R.id.v_recycler_life_photo)
    RecyclerView mRecyclerLiftPhoto;

    /**
     * Holds the life photo entries plus an optional trailing add tile; appendAdd, appendPic and
     * the notify methods change it.
     */
    private NikoSignContractUploadPicAdapter mAdapter;

    // 拍照相关，界面重建时需要保存
    private Uri mTakePhotoUri;
    /**
     * First the camera output file, then replaced by cropImage with the crop output file, so at
     * crop result time it points at the cropped image.
     */
    private File mTakePhotoFile;
    /**
     * Set when the user picks album or camera in showChooseImageDialog, read in permissionAllow
     * after the grant.
     */
    private int mCurrentPermissionRequestFrom;

    // 选择图片类型
    private int mCurrentChoiceImageType;

    // 同意协议
    @BindView(R.id.cb_protocol)
    CheckBox mCbProtocol;
    @BindView(R.id.tv_protocol)
    TextView mTvProtocol;
    /**
     * Every row's EditText, including rows in choice mode, so the keyboard listener can turn focus
     * off on all of them when the keyboard closes.
     */
    private List<EditText> mEditTextList = new ArrayList<>();

    /**
     * Saves the in-flight photo file and Uri, since the activity can be recreated while the camera
     * or crop screen is in front and the result handler needs them afterwards.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mTakePhotoUri != null){
            outState.putParcelable("takePhotoUri",mTakePhotoUri);
        }
        if (mTakePhotoFile != null){
            outState.putSerializable("takePhotoFile",mTakePhotoFile);
        }
        // Saved so the crop result still knows whether the image is the front card, the back card,
        // or a life photo.
        outState.putInt("choiceImageType",mCurrentChoiceImageType);
        // Reads each row through getItemValueTextView, so the saved value is the EditText text for
        // typed rows and the TextView text for choice rows.
        outState.putString("name",getItemValueTextView(mLayoutName).getText().toString());
        outState.putString("gender",getItemValueTextView(mLayoutSex).getText().toString());
        outState.putString("id",getItemValueTextView(mLayoutIdentityCardNumber).getText().toString());
        outState.putString("email",getItemValueTextView(mLayoutEmail).getText().toString());
        outState.putString("country",getItemValueTextView(mLayoutCountry).getText().toString());
        outState.putString("phone",getItemValueTextView(mLayoutPhone).getText().toString());
        outState.putString("agency",getItemValueTextView(mLayoutAgency).getText().toString());

        // Values held only by the presenter are saved here; without a presenter they are skipped
        // and not restored.
        if (presenter != null){
            outState.putString("countryCode",presenter.getCountryCode());
            outState.putString("phoneAreaCode",presenter.getPhoneAreaCode());
            outState.putString("address",presenter.getAddress());
            outState.putSerializable("social",presenter.getSocialAccount());
            // true selects the front card's upload data and false the back card's.
            outState.putSerializable("idcard_front", presenter.getIdentityCardPicUploadData(true));
            outState.putSerializable("idcard_back", presenter.getIdentityCardPicUploadData(false));
            outState.putSerializable("life_picture", presenter.getLifePictureData());
        }
    }

    /**
     * Puts saved values back after the views and presenter already exist from initViewsAndEvents.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Fields are filled only while still unset (null or 0), so a value already set in this
        // instance is not overwritten.
        if (mTakePhotoUri ==null){
            mTakePhotoUri = savedInstanceState.getParcelable("takePhotoUri");
        }
        if (mTakePhotoFile ==null){
            mTakePhotoFile = (File) savedInstanceState.getSerializable("takePhotoFile");
        }
        if (mCurrentChoiceImageType == 0){
            mCurrentChoiceImageType = savedInstanceState.getInt("choiceImageType");
        }
        // A missing key gives null, which setText shows as empty text.
        getItemValueTextView(mLayoutName).setText(savedInstanceState.getString("name"));
        getItemValueTextView(mLayoutSex).setText(savedInstanceState.getString("gender"));
        getItemValueTextView(mLayoutIdentityCardNumber).setText(savedInstanceState.getString("id"));
        getItemValueTextView(mLayoutEmail).setText(savedInstanceState.getString("email"));
        getItemValueTextView(mLayoutCountry).setText(savedInstanceState.getString("country"));
        getItemValueTextView(mLayoutPhone).setText(savedInstanceState.getString("phone"));
        getItemValueTextView(mLayoutAgency).setText(savedInstanceState.getString("agency"));
        // Restores the area code label and also pushes the code into the presenter.
        setupAreaCode(savedInstanceState.getString("phoneAreaCode"));
        if (presenter != null){
            // Country code and display name are restored together, the name coming from the saved
            // country row text.
            presenter.setCountry(savedInstanceState.getString("countryCode"),savedInstanceState.getString("country"));
            presenter.setAddress(savedInstanceState.getString("address"));
            // The address row never shows the address itself, only a completed label when the
            // presenter holds a non-empty address.
            if (!TextUtils.isEmpty(presenter.getAddress())){
                getItemValueTextView(mLayoutAddress).setText(R.string.sign_contract_data_address_completed);
            }else{
                getItemValueTextView(mLayoutAddress).setText("");
            }

            SocialAccount socialAccount = (SocialAccount) savedInstanceState.getSerializable("social");
            presenter.setSocialAccount(socialAccount);

            // Both card entries are restored in one call; either can be null if it was never
            // saved.
            NikoAbsSignContractDataPresenter.UploadData identityCardFrontUploadData = (NikoAbsSignContractDataPresenter.UploadData)savedInstanceState.getSerializable("idcard_front");
            NikoAbsSignContractDataPresenter.UploadData identityCardBackUploadData = (NikoAbsSignContractDataPresenter.UploadData)savedInstanceState.getSerializable("idcard_back");
            presenter.setIdentityCardPicUploadData(identityCardFrontUploadData, identityCardBackUploadData);

            // The saved life photo map is keyed by String, as getLifePictureData saved it.
            HashMap<String,NikoAbsSignContractDataPresenter.UploadData>lifePhoto = (HashMap<String, NikoAbsSignContractDataPresenter.UploadData>) savedInstanceState.getSerializable("life_picture");
            presenter.setLifePhotoData(lifePhoto);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.niko_activity_sign_contract_data;
    }

    @Override
    protected boolean addFragmentToBack() {
        return false;
    }

    @Override
    public NikoAbsSignContractDataPresenter createPresenter() {
        return new NikoSignContractDataPresenterImpl();
    }

    @Override
    protected void handleIntent(@NonNull Intent intent) {

    }

    /**
     * Loading and status views are placed over this container.
     */
    @Override
    protected View getLoadingTargetView() {
        return findViewById(R.id.layout_container);
    }

    @Override
    protected int getCustomToolBar() {
        return R.layout.layout_niko_toolbar;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initViewsAndEvents() {
        // The toolbar inflated from getCustomToolBar must exist here, or these lookups fail.
        mTvToolBarTitle = (TextView)mToolbar.findViewById(R.id.tv_toolbar_title);
        mIvToolBarBack = (ImageView)mToolbar.findViewById(R.id.iv_toolbar_back);
        mTvToolBarTitle.setText(R.string.sign_contract_data);

        // 返回按钮
        mIvToolBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 姓名
        initItem(mLayoutName, getMustTitleStr(R.string.sign_contract_data_name), getString(R.string.sign_contract_data_name_hint), true, false);
        // 性别
        initItem(mLayoutSex, getMustTitleStr(R.string.sex), getString(R.string.sign_contract_data_please_select), true, true);
        // 证件号码
        initItem(mLayoutIdentityCardNumber, getMustTitleStr(R.string.sign_contract_data_identity_card), getString(R.string.sign_contract_data_identity_card_hint), true, false);
        // 邮箱
        initItem(mLayoutEmail, getMustTitleStr(R.string.mail), getString(R.string.sign_contract_data_email_hint), true, false);
        // 国家
        initItem(mLayoutCountry, getMustTitleStr(R.string.country), getString(R.string.sign_contract_data_please_select), true, true);
        // 手机
        initItem(mLayoutPhone, getMustTitleStr(R.string.sign_contract_data_phone), getString(R.string.sign_contract_data_phone_hint), true, false);
        // 地址
        initItem(mLayoutAddress, getMustTitleStr(R.string.sign_contract_data_address), getString(R.string.sign_contract_data_please_write), true, true);
        // 机构
        initItem(mLayoutAgency, getString(R.string.sign_contract_data_agency), getString(R.string.sign_contract_data_agency_hint), true, false);

        // Payonneer 提示
        initPayonneerTips();

        // Must run after the initItem calls, since getItemValueTextView needs the tag they set on
        // each row.
        initEditType();

        // Default area code, written to the presenter and the label before any saved state or
        // server data replaces it.
        setPhoneAreaCode("62");

        // 证件照片上传
        mTvIndentityCardPic.setText(getMustTitleStr(R.string.sign_contract_data_identity_certificate));

        // 生活照
        mTvLiftPhoto.setText(getMustTitleStr(R.string.sign_contract_data_life_photo));

        // Lets the outer NestedScrollView handle all scrolling so the grid scrolls with the form
        // instead of by itself.
        mRecyclerLiftPhoto.setNestedScrollingEnabled(false);

        // The adapter starts empty; appendAdd below adds the add tile so the user can pick the
        // first life photo.
        mAdapter = new NikoSignContractUploadPicAdapter(this);
        mRecyclerLiftPhoto.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new NikoSignContractUploadPicAdapter.OnItemClickListener() {
            @Override
            public void OnAddClick() {
                // Marks the coming image as a life photo so the album, camera and crop results
                // route it to the grid.
                mCurrentChoiceImageType = CHOICE_IMAGE_TYPE_LIFE_PHOTO;
                showChooseImageDialog();
            }

            @Override
            public void OnDeleteClick(int position, UploadPicEntity urlList) {
                // The presenter removes the photo by its local path; the grid update comes back
                // through the view callbacks.
                presenter.deleteLifePhoto(urlList.picPath);
                NikoTrackerManager.getInstance().onEvent(EventEnum.SIGN_DELETE_PICTURE, "click", "");
            }
        });
        mAdapter.appendAdd();

        // Pairs with showSoftKeyBoard: that method makes a field focusable before opening the
        // keyboard, and this listener makes all fields unfocusable again once it closes, so no
        // field keeps focus or reopens the keyboard.
        KeyboardVisibilityEvent.setEventListener(this, new KeyboardVisibilityEventListener() {
            @Override
            public void onVisibilityChanged(boolean isOpen) {
                if (!isOpen){//键盘关闭时
                    for (EditText editText:mEditTextList) {
                        editText.setFocusable(false);
                    }
                }
            }
        });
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

    @Override
    protected String getCurrentPage() {
        return null;
    }

    /**
     * Only RESULT_OK is handled; a cancelled picker, camera or crop leaves all state as it was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == Activity.RESULT_OK){
            switch (requestCode){
                // 国家码
                case PERMISSION_REQUEST_FROM_ALBUM:{
                    // Result of the area code picker started from clickToChoice with the value 1;
                    // both extras must be non-empty before the area code is changed.
                    if (intent != null){
                        String areaCode = intent.getStringExtra("area_code");
                        String countryCode = intent.getStringExtra("country_code");

                        if (!TextUtils.isEmpty(areaCode) && !TextUtils.isEmpty(countryCode)){
                            setPhoneAreaCode(areaCode);
                            NikoTrackerManager.getInstance().onEvent(EventEnum.SIGN_CODE_CLICK, "click", areaCode);
                        }
                    }
                }break;

                // 打开相册
                case REQUEST_CODE_OPEN_PHOTO:{
                    // The picked image goes to the crop screen; the crop shape depends on which
                    // slot was chosen.
                    if (intent != null && intent.getData() != null){
                        Uri pickUri = intent.getData();
                        switch (mCurrentChoiceImageType){
                            case CHOICE_IMAGE_TYPE_IDENTITY_CARD_FRONT:
                                // ID cards crop at 109:80 to 817x600 pixels; 817/600 is about
                                // 1.362, close to 109/80 = 1.3625.
                                cropImage(pickUri, 109, 80, 817, 600);
                                break;
                            case CHOICE_IMAGE_TYPE_IDENTITY_CARD_BACK:
                                cropImage(pickUri, 109, 80, 817, 600);
                                break;

                            case CHOICE_IMAGE_TYPE_LIFE_PHOTO:
                                // Life photos crop square to 600x600.
                                cropImage(pickUri, 1, 1, 600, 600);
                                break;
                        }
                    }
                }break;

                // 打开相机
                case REQUEST_CODE_OPEN_CAMERA:{
                    // Both were set in permissionAllow before the camera was launched, or restored
                    // after recreation.
                    if (mTakePhotoUri != null && mTakePhotoFile != null){
                        // ImageUtil.correctImage runs on the captured file's path before its Uri
                        // is handed to the crop step.
                        ImageUtil.correctImage(NiMoApplication.getContext(), mTakePhotoFile.getPath());
                        switch (mCurrentChoiceImageType){
                            case CHOICE_IMAGE_TYPE_IDENTITY_CARD_FRONT:
                                cropImage(mTakePhotoUri, 109, 80, 817, 600);
                                break;
                            case CHOICE_IMAGE_TYPE_IDENTITY_CARD_BACK:
                                cropImage(mTakePhotoUri, 109, 80, 817, 600);
                                break;

                            case CHOICE_IMAGE_TYPE_LIFE_PHOTO:
                                cropImage(mTakePhotoUri, 1, 1, 600, 600);
                                break;
                        }
                    }
                }break;

                // 裁剪结果
                case REQUEST_CODE_CROP_IMAGE:{
                    // 拿到截图后的图片
                    KLog.info(mTakePhotoUri.getPath());
                    // cropImage replaced mTakePhotoUri with the crop output file, so its path here
                    // is the cropped image.
                    switch (mCurrentChoiceImageType){
                        case CHOICE_IMAGE_TYPE_IDENTITY_CARD_FRONT:
                            showIdentifyCardPicFront(mTakePhotoUri.getPath());
                            // The local file is shown right away, before the upload finishes; the
                            // presenter tracks the upload state.
                            presenter.uploadIdentityCardPic(true, mTakePhotoUri.getPath());
                            break;
                        case CHOICE_IMAGE_TYPE_IDENTITY_CARD_BACK:
                            showIdentifyCardPicBack(mTakePhotoUri.getPath());
                            presenter.uploadIdentityCardPic(false, mTakePhotoUri.getPath());
                            break;

                        // The new photo is added to the grid first, then uploaded; upload progress
                        // comes back through notifyLifePhoto keyed by the same path.
                        case CHOICE_IMAGE_TYPE_LIFE_PHOTO:
                            // 1、添加到生活照列表显示
                            mAdapter.appendPic(mTakePhotoUri.getPath());

                            // 2、上传生活照
                            presenter.uploadLifePhoto(mTakePhotoUri.getPath());
                            break;
                    }
                }break;

                // 设置社交账号
                case REQUEST_CODE_SOCIAL_ACCOUNT:{
                    // 设置到数据中
                    SocialAccount socialAccount = NikoSignContractSocialAccountActivity.getResultByIntent(intent);
                    // The result is passed on as returned; how a missing or empty result is
                    // handled is up to the presenter.
                    presenter.setSocialAccount(socialAccount);
                }break;

                // 设置地址
                case REQUEST_CODE_ADDRESS:{
                    // An empty result clears the row's text; any other result sets only the
                    // completed label, never the address text.
                    String address = NikoSignContractEditAddressActivity.getResultByIntent(intent);
                    // 1 设置到数据中
                    presenter.setAddress(address);
                    // 2 设置界面显示
                    if (TextUtils.isEmpty(address)){
                        // Clears the label to match the empty address now held by the presenter.
                        getItemValueTextView(mLayoutAddress).setText("");
                    }else{
                        getItemValueTextView(mLayoutAddress).setText(R.string.sign_contract_data_address_completed);
                    }
                }break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The focused view can still have the keyboard open when the activity ends.
        hideSoftKeyBoard();
    }

    @Override
    public void finish() {
        // Done before super.finish while the focused view still has a window token.
        hideSoftKeyBoard();
        super.finish();
    }

    @Override
    public void showLoading(String msg) {
        // The message text is not used; a shared loading dialog is shown.
        LoadingDialog.show(this);
    }

    @Override
    public void hideLoading() {
        LoadingDialog.hide();
    }

    /**
     * Tapping anywhere on an editable row focuses its EditText and opens the keyboard.
     */
    @OnClick({R.id.layout_name, R.id.layout_identity_card, R.id.layout_email, R.id.layout_phone_number, R.id.layout_agency})
    public void clickToEdit(View view){
        showSoftKeyBoard(getItemValueTextView(view));
    }

    /**
     * Choice rows close the keyboard first, then open a dialog or another screen.
     */
    @OnClick({R.id.layout_country, R.id.layout_address,  R.id.layout_nickname,R.id.tv_phone_area_code,R.id.layout_sex})
    public void clickToChoice(View view){
        hideSoftKeyBoard();
        switch (view.getId()){
            case R.id.layout_country:{
                // The selected country goes to the presenter as code and name, and only the name
                // is shown in the row.
                NikoCountrySelectDialog dialog = NikoCountrySelectDialog.newInstance();
                dialog.setOnCountryClickListener(new NikoCountrySelectDialog.OnCountryClickListener() {
                    @Override
                    public void OnCountryClick(String countryCode, String countryName) {
                        presenter.setCountry(countryCode, countryName);
                        getItemValueTextView(mLayoutCountry).setText(countryName);
                        NikoTrackerManager.getInstance().onEvent(EventEnum.SIGN_COUNTRY_CLICK, "click", countryCode);
                    }
                });
                dialog.show(getSupportFragmentManager(),null);
            }break;

            // The current social account is passed in so the next screen can start from it; its
            // result returns under REQUEST_CODE_SOCIAL_ACCOUNT.
            case R.id.layout_nickname:{
                Intent intent = new Intent(NikoSignContractDataActivity.this, NikoSignContractSocialAccountActivity.class);
                intent.putExtra("account", presenter.getSocialAccount());
                startActivityForResult(intent, REQUEST_CODE_SOCIAL_ACCOUNT);
                NikoTrackerManager.getInstance().onEvent(EventEnum.SIGN_SOCIAL_CLICK, "click", "");
            }break;

            // The current address is passed in for editing; the result comes back under
            // REQUEST_CODE_ADDRESS.
            case R.id.layout_address:{
                Intent intent = new Intent(NikoSignContractDataActivity.this, NikoSignContractEditAddressActivity.class);
                intent.putExtra("address", presenter.getAddress());
                startActivityForResult(intent,REQUEST_CODE_ADDRESS);
            }break;

            case R.id.tv_phone_area_code:{
                // The area code picker uses the value 1 as its request code, which
                // onActivityResult matches.
                readyGoForResult(ChooseAreaCodeActivity.class, PERMISSION_REQUEST_FROM_ALBUM);
            }break;

            case R.id.layout_sex:{
                final NikoBottomSelectDialog dialog = NikoBottomSelectDialog.newInstance();
                dialog.setTitle(R.string.choose_sex);
                // Two rows: position 0 is male, position 1 is female.
                dialog.setItemCount(2);
                dialog.setItemLayoutId(R.layout.niko_item_gender_select);
                dialog.setOnBindItemViewListener(new NikoBottomSelectDialog.OnBindItemViewListener() {
                    @Override
                    public void OnBindItemView(View view, final int position) {
                        TextView tvTitle = (TextView)view.findViewById(R.id.tv_title);
                        ImageView iconImageView = (ImageView)view.findViewById(R.id.iv_icon);

                        switch (position){
                            case 0:
                                tvTitle.setText(R.string.boy);
                                iconImageView.setImageResource(R.drawable.ic_gender_select_boy);
                                break;

                            case 1:
                                tvTitle.setText(R.string.girl);
                                iconImageView.setImageResource(R.drawable.ic_gender_select_girl);
                                break;
                        }

                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Gender is kept as the displayed string; clickSubmit turns it
                                // into a boolean by comparing it with the boy string.
                                setValueText(mLayoutSex, getString(position == 0 ? R.string.boy : R.string.girl));
                                dialog.dismiss();
                            }
                        });
                    }
                });
                dialog.show(getSupportFragmentManager(),null);
            }break;

        }
    }

    /**
     * Opens the image source dialog only when that side's upload state is IDLE, so a side that is
     * uploading or already uploaded must first be deleted.
     */
    @OnClick({R.id.layout_identity_card_pic_front, R.id.layout_identity_card_pic_back})
    public void clickToTakeIdentityCardPic(View view){
        hideSoftKeyBoard();
        if (view == mLayoutIdentityCardPicFront){
            if (presenter.getIdentityCardPicUploadType(true) != UploadType.IDLE){
                return;
            }
            mCurrentChoiceImageType = CHOICE_IMAGE_TYPE_IDENTITY_CARD_FRONT;
        }else  if(view == mLayoutIdentityCardPicBack){
            if (presenter.getIdentityCardPicUploadType(false) != UploadType.IDLE){
                return;
            }
            mCurrentChoiceImageType = CHOICE_IMAGE_TYPE_IDENTITY_CARD_BACK;
        }
        showChooseImageDialog();
    }

    /**
     * Tells front from back by view id; the presenter then resets the slot through
     * setupUploadedIdentifyCard.
     */
    @OnClick({R.id.iv_identity_card_pic_front_delete, R.id.iv_identity_card_pic_back_delete})
    public void clickToDeleteIdentityCardPic(View view){
        boolean isFront = view.getId() == R.id.iv_identity_card_pic_front_delete;
        presenter.deleteIdentityCardPic(isFront);
    }

    /**
     * Checks fields in form order and stops at the first failure with a toast; most failures also
     * log which field failed.
     */
    @OnClick(R.id.tv_submit)
    public void clickSubmit(){
        String emptyTips = getString(R.string.sign_contract_data_empty_tips);

        // The consent checkbox is required only when setupProtocol made the protocol row visible.
        if (mLayoutProtocol.getVisibility() == View.VISIBLE && !mCbProtocol.isChecked()){
            ToastUtil.showShort(R.string.sign_contract_protocol_nocheck_tips);
            return;
        }

        // 姓名
        if (!checkEmpty(emptyTips, getString(R.string.sign_contract_data_name),getItemValueTextView(mLayoutName))){
            NikoTrackerManager.getInstance().onEvent(EventEnum.SIGN_SUBMIT_CLICK, "failed", "name");
            return;
        }else {
            // Names longer than 56 characters are rejected.
            if (getItemValueTextView(mLayoutName).length()>56){
                ToastUtil.showShort(R.string.sign_contract_data_name_too_long_tips);
                return;
            }
        }

        // 性别
        if (!checkEmpty(emptyTips, getString(R.string.sex),getItemValueTextView(mLayoutSex))){
            NikoTrackerManager.getInstance().onEvent(EventEnum.SIGN_SUBMIT_CLICK, "failed", "sex");
            return;
        }

        // 证件号码
        if (!checkEmpty(emptyTips, getString(R.string.sign_contract_data_identity_card),getItemValueTextView(mLayoutIdentityCardNumber))){
            NikoTrackerManager.getInstance().onEvent(EventEnum.SIGN_SUBMIT_CLICK, "failed", "identitycard");
            return;
        }else {
            // ID numbers longer than 50 characters are rejected.
            if (getItemValueTextView(mLayoutIdentityCardNumber).length()>50){
                ToastUtil.showShort(R.string.sign_contract_data_idcard_too_long_tips);
                return;
            }
        }

        // 邮箱
        if (!checkEmpty(emptyTips, getString(R.string.mail),getItemValueTextView(mLayoutEmail))){
            return;
        }else{
            // A non-empty email must also pass CommonUtil.isValidityEmail.
            boolean validityEmail = CommonUtil.isValidityEmail(getItemValueTextView(mLayoutEmail).getText().toString());
            if (!validityEmail){
                ToastUtil.showShort(R.string.email_error_tips);
                return;
            }
        }

        // 国家
        if (!checkEmpty(emptyTips, getString(R.string.country),getItemValueTextView(mLayoutCountry))){
            NikoTrackerManager.getInstance().onEvent(EventEnum.SIGN_SUBMIT_CLICK, "failed", "country");
            return;
        }

        // 手机号码
        if (!checkEmpty(emptyTips, getString(R.string.sign_contract_data_phone),getItemValueTextView(mLayoutPhone))){
            NikoTrackerManager.getInstance().onEvent(EventEnum.SIGN_SUBMIT_CLICK, "failed", "phonenumber");
            return;
        }else{
            String phoneStr = getItemValueTextView(mLayoutPhone).getText().toString();
            // The phone must be made only of digits according to CommonUtil.isAllNumber; the area
            // code is kept apart in the presenter.
            boolean allNumber = CommonUtil.isAllNumber(phoneStr);
            if (!allNumber){
                ToastUtil.showShort(R.string.sign_contract_data_phone_error_tips);
                return;
            }
        }

        // 居住地址
        if (TextUtils.isEmpty(presenter.getAddress())){
            // The address is checked through the presenter, since the row shows only a completed
            // label.
            ToastUtil.showShort(String.format(emptyTips, getString(R.string.sign_contract_data_address)));
            return;
        }

        // Blocks submission while any photo is still uploading, before checking that each one
        // finished.
        if (presenter.checkUploading()){
            ToastUtil.showShort(R.string.sign_contract_data_pic_uploading);
            return;
        }

        // 证件照片
        if (presenter.getIdentityCardPicUploadType(true) == UploadType.IDLE){
            // An IDLE front card means no picture has been uploaded for it.
            ToastUtil.showShort(R.string.sign_contract_data_no_identity_card_pic_front);
            NikoTrackerManager.getInstance().onEvent(EventEnum.SIGN_SUBMIT_CLICK, "failed", "Identitycardphoto");
            return;
        }

        // Same check for the back card.
        if (presenter.getIdentityCardPicUploadType(false) == UploadType.IDLE){
            ToastUtil.showShort(R.string.sign_contract_data_no_identity_card_pic_back);
            NikoTrackerManager.getInstance().onEvent(EventEnum.SIGN_SUBMIT_CLICK, "failed", "Identitycardphoto");
            return;
        }

        // 生活照
        if(!presenter.checkLifePhotoUploaded()){
            // The presenter decides whether enough life photos have finished uploading.
            ToastUtil.showShort(R.string.sign_contract_data_no_life_photo);
            NikoTrackerManager.getInstance().onEvent(EventEnum.SIGN_SUBMIT_CLICK, "failed", "photo");
            return;
        }

        // Arguments are name, male flag, ID number, email, phone, null, and agency; country, area
        // code, address and photos are already held by the presenter.
        presenter.submit(getItemValueTextView(mLayoutName).getText().toString(),
                getItemValueTextView(mLayoutSex).getText().toString().equals(getString(R.string.boy)),
                getItemValueTextView(mLayoutIdentityCardNumber).getText().toString(),
                getItemValueTextView(mLayoutEmail).getText().toString(),
                getItemValueTextView(mLayoutPhone).getText().toString(),
                null,
                getItemValueTextView(mLayoutAgency).getText().toString());
        NikoTrackerManager.getInstance().onEvent(EventEnum.SIGN_SUBMIT_CLICK, "click", "");
    }

    /**
     * 初始化Payonneer提示信息
     */
    private void initPayonneerTips(){
        // Joins the tip and the register prompt and makes only the prompt clickable.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

        String part1 = getString(R.string.sign_contract_data_payonneer_tips);
        String part2 = getString(R.string.please_register_first);
        spannableStringBuilder.append(part1).append(part2);

        // The span runs from the end of part1 to the end of the builder, covering exactly part2.
        spannableStringBuilder.setSpan(new CustomClickSpan(Color.parseColor("#4A90E2"),false) {
            @Override
            public void onClick(@NonNull View view) {
                WebBrowserActivity.launch(NikoSignContractDataActivity.this,"https://payouts.payoneer.com/partners/or.aspx?pid=YOUR_PARTNER_ID",null);
            }
        },part1.length(),spannableStringBuilder.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // A movement method is needed for the click span to receive taps.
        mTvPayonneerTips.setMovementMethod(new FixedLinkMovementMethod());
        mTvPayonneerTips.setText(spannableStringBuilder);
    }

    // 判断是否为空
    private boolean checkEmpty(String tipsFormat, String title,TextView textView){
        // Returns false and shows the format filled with the field title; for example a format "%s
        // is empty" with title "Email" gives "Email is empty".
        if (TextUtils.isEmpty(textView.getText().toString())){
            ToastUtil.showShort(String.format(tipsFormat,title));
            return false;
        }
        return true;
    }

    // 设置编辑框输入类型
    private void initEditType(){
        // 姓名
        getItemValueTextView(mLayoutName).setInputType(InputType.TYPE_CLASS_TEXT);
        // 邮箱
        getItemValueTextView(mLayoutEmail).setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        // 手机号码
        getItemValueTextView(mLayoutPhone).setInputType(InputType.TYPE_CLASS_PHONE);
        // 证件号码
        getItemValueTextView(mLayoutIdentityCardNumber).setKeyListener(new NumberKeyListener() {
            @NonNull
            @Override
            protected char[] getAcceptedChars() {
                // Limits the ID number to ASCII letters and digits; any other key is ignored.
                String data = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
                return data.toCharArray();
            }

            @Override
            public int getInputType() {
                return 34;
            }
        });
    }

    /**
     * 显示输入键盘
     */
    private void showSoftKeyBoard(TextView editText) {
        // Does nothing if the field already has focus, so repeated taps do not toggle the keyboard
        // again.
        if(editText == null){
            return;
        }
        if(!editText.hasFocus()){
            editText.setFocusable(true);
            if (editText instanceof  EditText){
                String text = editText.getText().toString();
                // Moves the caret to the end of the existing text, or to 0 when the field is
                // empty.
                int pos;
                if (TextUtils.isEmpty(text)){
                    pos = 0;
                }else{
                    pos = text.length();
                }
                ((EditText)editText).setSelection(pos);
            }
            // Focusable flags are turned back on here because the keyboard listener turns them off
            // whenever the keyboard closes.
            editText.setFocusableInTouchMode(true);
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            editText.requestFocus();
            // Toggles the input method and then asks for it to be shown for this field.
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        }
    }

    /**
     * 关闭输入键盘
     */
    private void hideSoftKeyBoard(){
        // With no focused view there is no window token to use, so nothing is done.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View currentFocusView = getCurrentFocus();
        if (currentFocusView != null){
            inputMethodManager.hideSoftInputFromWindow(currentFocusView.getWindowToken(), 0);
        }
    }

    // 展示选择图片类型
    private void showChooseImageDialog(){
        // Position 0 is the album and position 1 the camera; the choice is stored and both
        // permissions are requested, whatever the choice.
        final NikoBottomSelectDialog dialog = NikoBottomSelectDialog.newInstance();
        dialog.setItemCount(2);
        dialog.setItemLayoutId(R.layout.niko_item_gender_select);
        dialog.setOnBindItemViewListener(new NikoBottomSelectDialog.OnBindItemViewListener() {
            @Override
            public void OnBindItemView(View view, final int position) {
                TextView tvTitle = (TextView)view.findViewById(R.id.tv_title);
                ImageView tvIcon = (ImageView)view.findViewById(R.id.iv_icon);
                // Reuses the gender row layout, so its icon is hidden.
                tvIcon.setVisibility(View.GONE);
                switch (position){
                    case 0:
                        tvTitle.setText(R.string.alert_sheet_action_album);
                        break;

                    case 1:
                        tvTitle.setText(R.string.camera);
                        break;
                }
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (position){
                            case 0:
                                mCurrentPermissionRequestFrom = PERMISSION_REQUEST_FROM_ALBUM;
                                break;

                            case 1:
                                mCurrentPermissionRequestFrom = PERMISSION_REQUEST_FROM_TAKE_PHOTO;
                                break;
                        }
                        // Logs album or photo before the permission request.
                        NikoTrackerManager.getInstance().onEvent(EventEnum.SIGN_PICTURE_UPLOAD, "choice", position == 0?"album":"photo");
                        // 请求权限
                        PermissionCompat.requestPermission(NikoSignContractDataActivity.this,new String[]{
                                Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                        });

                        // The dialog closes right away; the rest continues in the permission
                        // callbacks.
                        dialog.dismiss();
                    }
                });
            }
        });

        dialog.show(getSupportFragmentManager(),null);
    }

    /**
     * Runs once both permissions are granted and opens the source stored in
     * mCurrentPermissionRequestFrom.
     */
    @OnGranted({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE})
    public void permissionAllow(){
        switch (mCurrentPermissionRequestFrom){
            case PERMISSION_REQUEST_FROM_ALBUM:{
                // Any image picker can answer; the chosen Uri returns under
                // REQUEST_CODE_OPEN_PHOTO.
                Intent choosePictureIntent = new Intent(Intent.ACTION_GET_CONTENT);
                choosePictureIntent.setType("image/*");
                if (UpdateUtil.isIntentUsable(choosePictureIntent)){
                    startActivityForResult(choosePictureIntent, REQUEST_CODE_OPEN_PHOTO);
                }
            }break;

            case PERMISSION_REQUEST_FROM_TAKE_PHOTO:{
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // Only goes on if some app can take the capture intent.
                if (takePictureIntent.resolveActivity(getPackageManager()) != null){
                    // A fresh target file is created for each capture; its Uri is kept in a field
                    // because the camera result intent is not read for it.
                    mTakePhotoFile = createImageFile();
                    if (mTakePhotoFile != null ){
                        //Android 7.0 要修改文件访问FileProvider
                        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.M){
                            // setFlags replaces any earlier flags with the read grant for the
                            // content Uri.
                            takePictureIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            mTakePhotoUri = FileProvider.getUriForFile(this,
                                    "com.dallevex.yome.fileProvider", mTakePhotoFile);
                        }else {
                            mTakePhotoUri = Uri.fromFile(mTakePhotoFile);
                        }
                        // The camera writes the full image to this Uri, which onActivityResult
                        // then crops.
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mTakePhotoUri);
                        if (UpdateUtil.isIntentUsable(takePictureIntent)){
                            startActivityForResult(takePictureIntent, REQUEST_CODE_OPEN_CAMERA);
                        }
                    }
                }
            }break;
        }
    }

    /**
     * Offers to open the app's permission settings; the negative button shows a toast only.
     */
    @OnDenied({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE})
    public void permissionNotAllow(){
        new NikoNormalDialog(this).setMessage(getString(R.string.avatar_authority1_popup)).setPositiveButtonText(getString(R.string.avatar_authority_popup_button1))
                .setOutsideCancelable(false).setListener(new NikoNormalDialog.Listener() {
            @Override
            public void onNegativeButtonClick(View v) {
                ToastUtil.showShort(R.string.avatar_authority_toast);
            }

            @Override
            public void onPositiveButtonClick(View v) {
                PermissionTool.gotoPermissionSetting(NikoSignContractDataActivity.this);
            }

            @Override
            public void onDismiss() {}
        }).show();
    }

    /**
     * Same dialog as on denial, for the case where the system no longer shows the request.
     */
    @OnNeverAsk({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE})
    public void permissionNeverAsk(){
        new NikoNormalDialog(this).setMessage(getString(R.string.avatar_authority1_popup)).setPositiveButtonText(getString(R.string.avatar_authority_popup_button1))
                .setOutsideCancelable(false).setListener(new NikoNormalDialog.Listener() {
            @Override
            public void onNegativeButtonClick(View v) {
                ToastUtil.showShort(R.string.avatar_authority_toast);
            }

            @Override
            public void onPositiveButtonClick(View v) {
                PermissionTool.gotoPermissionSetting(NikoSignContractDataActivity.this);
            }

            @Override
            public void onDismiss() {}
        }).show();
    }

    /**
     * Same dialog again, shown when a rationale is due.
     */
    @OnShowRationale({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE})
    void permissionShowRationale(){
        new NikoNormalDialog(this).setMessage(getString(R.string.avatar_authority1_popup)).setPositiveButtonText(getString(R.string.avatar_authority_popup_button1))
                .setOutsideCancelable(false).setListener(new NikoNormalDialog.Listener() {
            @Override
            public void onNegativeButtonClick(View v) {
                ToastUtil.showShort(R.string.avatar_authority_toast);
            }

            @Override
            public void onPositiveButtonClick(View v) {
                PermissionTool.gotoPermissionSetting(NikoSignContractDataActivity.this);
            }

            @Override
            public void onDismiss() {}
        }).show();
    }

    /**
     * Builds a name "JPEG_" plus the current time as yyyyMMdd_HHmmss plus "_.png" in the cache
     * dir; the file is not created here, only named.
     */
    private File createImageFile() {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File image = new File(FileUtil.getCacheDir(), imageFileName + ".png");
        // Asks the JVM to delete the file when it exits.
        image.deleteOnExit();
        return image;
    }

    /**
     * Starts the platform crop action with the given aspect ratio and output size, writing the
     * result to a new cache file.
     */
    private void cropImage(Uri pickUri, int aspectX, int aspectY, int w, int h) {
        // A new output file is used for each crop, named by the current millisecond time, and it
        // replaces the fields so the crop result and saved state point at it.
        mTakePhotoFile = new File(FileUtil.getCacheDir(), "anchorsign_" + System.currentTimeMillis() + ".jpg");

        mTakePhotoUri = Uri.fromFile(mTakePhotoFile);

        Intent cropIntent = new Intent("com.android.camera.action.CROP");
        cropIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // 设置数据源uri
        cropIntent.setDataAndType(pickUri, "image/*");
        cropIntent.putExtra("crop", "true");
        // aspectX、aspectY 是宽高的比例
        cropIntent.putExtra("aspectX", aspectX);
        cropIntent.putExtra("aspectY", aspectY);
        // outputX,outputY 是剪裁图片的宽高
        cropIntent.putExtra("outputX", w);
        cropIntent.putExtra("outputY", h);
        // With return-data false, the crop result is written to the output Uri instead of coming
        // back in the intent.
        cropIntent.putExtra("scale", true);
        // 不通过return-data返回bitmap，结果写入output指定的uri
        cropIntent.putExtra("return-data", false);
        cropIntent.putExtra("output", mTakePhotoUri);
        cropIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        cropIntent.putExtra("noFaceDetection", true);
        cropIntent.putExtra("circleCrop", false);
        // If no app handles the crop action, or starting it throws, nothing is started and no crop
        // result arrives.
        if (UpdateUtil.isIntentUsable(cropIntent)){
            try {
                startActivityForResult(cropIntent, REQUEST_CODE_CROP_IMAGE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // 获取带有*的title
    private String getMustTitleStr(@StringRes int strRes){
        // Marks a field as required; for example a title "Name" becomes "Name*".
        return getString(strRes) + "*";
    }

    /**
     * Sets up one form row: title, hint, colors, divider and arrow, and either an EditText for
     * typed rows or the plain value TextView for choice rows.
     */
    private void initItem(View itemView, String title, String valueHint, boolean showDivider, boolean isChoice){
        TitleItemViewHolder viewHolder;
        // The holder is created once and kept in the view tag; getItemValueTextView depends on
        // this tag.
        if (itemView.getTag() == null){
            viewHolder = new TitleItemViewHolder(itemView);
            itemView.setTag(viewHolder);
        }else{
            viewHolder = (TitleItemViewHolder) itemView.getTag();
        }
        // In RTL locales the value is aligned left and in LTR locales right, so it sits at the
        // row's far edge.
        int layoutDirectionFromLocale = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault());
        if (layoutDirectionFromLocale == ViewCompat.LAYOUT_DIRECTION_RTL) {
            viewHolder.mTvValue.setGravity(Gravity.LEFT);
        } else {
            viewHolder.mTvValue.setGravity(Gravity.RIGHT);
        }


        viewHolder.mTvTitle.setText(title);
        viewHolder.mTvValue.setHint(valueHint);
        viewHolder.mTvValue.setHintTextColor(ContextCompat.getColor(this, R.color.color_969696));
        viewHolder.mTvValue.setTextColor(ContextCompat.getColor(this, R.color.color_1e1e1e));

        // Typed rows read and write mEtValue; choice rows read and write mTvValue.
        viewHolder.isUseEditText = !isChoice;
        viewHolder.mEtValue.setVisibility(isChoice?View.GONE:View.VISIBLE);

        if (!isChoice){
            viewHolder.mEtValue.setTextColor(ContextCompat.getColor(this, R.color.color_1e1e1e));

            // In typed rows mTvValue acts as the hint under the EditText: shown while the EditText
            // is empty, hidden once it has text.
            final TitleItemViewHolder finalViewHolder = viewHolder;
            viewHolder.mEtValue.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (TextUtils.isEmpty(s.toString())) {
                        finalViewHolder.mTvValue.setVisibility(View.VISIBLE);
                    } else{
                        finalViewHolder.mTvValue.setVisibility(View.GONE);
                    }
                }
            });
            // A tap on the field focuses it and opens the keyboard.
            viewHolder.mEtValue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showSoftKeyBoard((TextView)v);
                }
            });

            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) viewHolder.mEtValue.getLayoutParams();
            if (layoutDirectionFromLocale != ViewCompat.LAYOUT_DIRECTION_RTL) {
                // In LTR locales the EditText gets an RTL layout with LTR text and full width, so
                // text typed from the start of the line still lines up at the right edge.
                viewHolder.mEtValue.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                viewHolder.mEtValue.setTextDirection(View.TEXT_DIRECTION_LTR);
                //点击文字只拉出一个输入框，文字的任然在右边
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            viewHolder.mEtValue.setLayoutParams(lp);
        }

        // showDivider is passed true for all rows here.
        viewHolder.mVDivider.setVisibility(showDivider?View.VISIBLE:View.GONE);
        viewHolder.mIvArrow.setVisibility(isChoice?View.VISIBLE:View.GONE);
        // Every call adds the row's EditText, including choice rows, so calling this twice for one
        // row adds it twice.
        mEditTextList.add(viewHolder.mEtValue);
    }

    /**
     * Only for views tagged by initItem; an untagged view has no holder to read.
     */
    private TextView getItemValueTextView(View itemView){
        TitleItemViewHolder viewHolder = (TitleItemViewHolder) itemView.getTag();
        if (!viewHolder.isUseEditText){
            return viewHolder.mTvValue;
        }
        return viewHolder.mEtValue;
    }

    /**
     * Writes to whichever TextView or EditText the row uses.
     */
    private void setValueText(View itemView, String value){
        getItemValueTextView(itemView).setText(value);
    }

    // 设置手机区号
    private void setPhoneAreaCode(String phoneAreaCode){
        // The presenter is set here and again in setupAreaCode; both writes use the same value.
        if (presenter != null){
            presenter.setPhoneAreaCode(phoneAreaCode);
        }
        setupAreaCode(phoneAreaCode);
    }
    /**
     * Updates the presenter and the label; the plus sign goes before the code in LTR, "+ 62", and
     * after it in RTL, "62 +".
     */
    @Override
    public void setupAreaCode(String areaCode) {
        if (presenter != null){
            presenter.setPhoneAreaCode(areaCode);
        }
        int layoutDirectionFromLocale = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault());
        if (layoutDirectionFromLocale == ViewCompat.LAYOUT_DIRECTION_RTL) {
            mTvPhoneAreaCode.setText(areaCode + " +");
        } else {
            mTvPhoneAreaCode.setText("+ " + areaCode);
        }

    }

    /**
     * With showDeleteButton true only the delete button appears; with false the delete button
     * hides and the slot returns to its empty add state.
     */
    @Override
    public void setupUploadedIdentifyCard(boolean isIdentityCardFront, String picPath, boolean showDeleteButton) {
        if (isIdentityCardFront){
            if (showDeleteButton){
                mIvIdentityCardPicFrontDelete.setVisibility(View.VISIBLE);
            }else{
                mIvIdentityCardPicFrontDelete.setVisibility(View.GONE);
                showIdentifyCardPicFront(null);
            }

        }else{
            if (showDeleteButton){
                mIvIdentityCardPicBackDelete.setVisibility(View.VISIBLE);
            }else{
                mIvIdentityCardPicBackDelete.setVisibility(View.GONE);
                showIdentifyCardPicBack(null);
            }
        }
    }

    /**
     * Updates a grid entry by path: IDLE marks it failed, UPLOADED marks it done, and in every
     * state an add tile is added back when showDeleteButton is set and the last item is not
     * already one.
     */
    @Override
    public void notifyLifePhoto(UploadType type, String path, boolean showDeleteButton) {
        switch (type){
            case IDLE:
                mAdapter.notifyUploadFailed(path);
                if (showDeleteButton && !mAdapter.isLastItemAdd()){
                    mAdapter.appendAdd();
                }
                break;

            case UPLOADING:
                if (showDeleteButton && !mAdapter.isLastItemAdd()){
                    mAdapter.appendAdd();
                }
                break;

            case UPLOADED:
                mAdapter.notifyUploadSuccess(path);
                if ((showDeleteButton && !mAdapter.isLastItemAdd())){
                    mAdapter.appendAdd();
                }
                break;
        }
    }

    /**
     * Fills the form from data the presenter supplies; type and bankNo are not shown here.
     */
    @Override
    public void setupData(String name, boolean isMale, String identityNo, String email, String address, String phoneAreaCode, String mobile, int type, String bankNo, String agencyName) {
        getItemValueTextView(mLayoutName).setText(name);
        getItemValueTextView(mLayoutSex).setText(isMale ? R.string.boy : R.string.girl);
        getItemValueTextView(mLayoutIdentityCardNumber).setText(identityNo);
        getItemValueTextView(mLayoutEmail).setText(email);
        // A missing address leaves the row as it is, rather than clearing it.
        if (!TextUtils.isEmpty(address)){
            getItemValueTextView(mLayoutAddress).setText(R.string.sign_contract_data_address_completed);
        }
        // Updates both the presenter's area code and the label.
        setPhoneAreaCode(phoneAreaCode);
        getItemValueTextView(mLayoutPhone).setText(mobile);
        getItemValueTextView(mLayoutAgency).setText(agencyName);
    }

    @Override
    public void setupCountryName(String countryName) {
        getItemValueTextView(mLayoutCountry).setText(countryName);
    }

    /**
     * Empty paths leave that side's current display as it is.
     */
    @Override
    public void setupIdentityCardPic(String cardJust, String cardBack) {
        if (!TextUtils.isEmpty(cardJust)){
            showIdentifyCardPicFront(cardJust);
        }
        if (!TextUtils.isEmpty(cardBack)){
            showIdentifyCardPicBack(cardBack);
        }
    }

    /**
     * Replaces the grid contents with uploaded photos, then adds the add tile only if asked.
     */
    @Override
    public void setupLifePhoto(List<String> urlList, boolean showAddButton) {
        KLog.info("RxBaseActivity", "urlList = %s", urlList);
        mAdapter.setUploadedPic(urlList);
        if (showAddButton){
            mAdapter.appendAdd();
        }
    }

    /**
     * Opens the verify screen and closes this form so back does not return to it.
     */
    @Override
    public void goToVerifyPage() {
        startActivity(new Intent(this, NikoSignContractVerifyActivity.class));
        finish();
    }

    /**
     * When shown, text1 is the formatted protocol sentence with text2 inserted, and only text2
     * opens the given url.
     */
    @Override
    public void setupProtocol(boolean show, final String url) {
        if (show){
            mLayoutProtocol.setVisibility(View.VISIBLE);
            String text2 = getString(R.string.sign_contract_protocol_content2);
            String text1 = String.format(getString(R.string.sign_contract_protocol_content1), text2);
            // The span starts where text2 appears inside text1 and covers its full length.
            int start = text1.indexOf(text2);
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(text1);
            stringBuilder.setSpan(new CustomClickSpan(Color.parseColor("#00AEFF"), false) {
                @Override
                public void onClick(@NonNull View widget) {
                    WebBrowserActivity.launch(NikoSignContractDataActivity.this,url,null);
                }
            }, start, start + text2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvProtocol.setMovementMethod(new FixedLinkMovementMethod());
            mTvProtocol.setText(stringBuilder);
        }else {
            mLayoutProtocol.setVisibility(View.GONE);
        }
    }

    // 显示证件照
    private void showIdentifyCardPicFront(String automaticRecognition){
        // An empty path puts the slot in the add state: image hidden, add icon and label shown,
        // nothing loaded.
        boolean localFile = TextUtils.isEmpty(automaticRecognition);
        mIvIdentityCardPicFront.setVisibility(localFile?View.GONE:View.VISIBLE);
        mIvIdentityCardPicFrontAdd.setVisibility(localFile?View.VISIBLE:View.GONE);
        mTvIdentityCardPicFront.setVisibility(localFile?View.VISIBLE:View.GONE);
        if (!localFile){
            RequestConfig.RequestConfigureBuilder builder = ImageLoadManager.getInstance().with(this);
            if (automaticRecognition.startsWith("http://") || automaticRecognition.startsWith("https://")){
                builder.url(automaticRecognition).rectRoundCorner(DensityUtil.dip2px(3)).placeHolder(R.drawable.place_holder_live_room).error(R.drawable.place_holder_live_room);
            }else {
                builder.rectRoundCorner(getResources().getDimensionPixelSize(R.dimen.dp5)).file(automaticRecognition);
            }
            builder.into(mIvIdentityCardPicFront);
        }
    }

    /**
     * Same as showIdentifyCardPicFront, for the back card views.
     */
    private void showIdentifyCardPicBack(String automaticRecognition){
        boolean localFile = TextUtils.isEmpty(automaticRecognition);
        mIvIdentityCardPicBack.setVisibility(localFile?View.GONE:View.VISIBLE);
        mIvIdentityCardPicBackAdd.setVisibility(localFile?View.VISIBLE:View.GONE);
        mTvIdentityCardPicBack.setVisibility(localFile?View.VISIBLE:View.GONE);
        if (!localFile){
            RequestConfig.RequestConfigureBuilder builder = ImageLoadManager.getInstance().with(this);
            if (automaticRecognition.startsWith("http://") || automaticRecognition.startsWith("https://")){
                builder.url(automaticRecognition).rectRoundCorner(DensityUtil.dip2px(3)).placeHolder(R.drawable.place_holder_live_room).error(R.drawable.place_holder_live_room);
            }else {
                builder.rectRoundCorner(getResources().getDimensionPixelSize(R.dimen.dp5)).file(automaticRecognition);
            }
            builder.into(mIvIdentityCardPicBack);
        }
    }

    /**
     * Caches the views of one form row so initItem and getItemValueTextView don't look them up
     * again.
     */
    private class TitleItemViewHolder {
        public TextView mTvTitle;
        public TextView mTvValue;
        public EditText mEtValue;
        public View mVDivider;
        public ImageView mIvArrow;

        public boolean isUseEditText; // 使用Value还是EditText

        /**
         * All five views are looked up by id inside the row, so each row layout must contain these
         * ids.
         */
        public TitleItemViewHolder(View itemView) {
            mTvTitle = (TextView)itemView.findViewById(R.id.tv_title);
            mTvValue = (TextView)itemView.findViewById(R.id.tv_value);
            mEtValue = (EditText) itemView.findViewById(R.id.et_value);
            mVDivider = itemView.findViewById(R.id.v_divider);
            mIvArrow = (ImageView)itemView.findViewById(R.id.iv_arrow);
        }
    }

}
