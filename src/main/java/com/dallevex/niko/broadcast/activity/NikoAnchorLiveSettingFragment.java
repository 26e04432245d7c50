/*
 * Runs the pre-broadcast setup screen. Here the anchor picks a cover image (gallery or camera,
 * then the system crop, then an upload to a presigned URL), types a title, and picks a room tag, a
 * broadcast language and share channels. Room info, the language list and the live type come in
 * through the arguments built by newInstance. queryRoomInfo uses them to fill the cover, tag ids
 * and language picker, and a view model supplies the tag choices. The start button hands the cover
 * URL, title, tag and host preview and memory data to NikoBroadcastHelper, whose callbacks go back
 * to the host Listener. Queued share channels run one at a time through doShare before
 * shareAndStartLiveImpl tells the helper to start the stream.
 */
package com.dallevex.niko.broadcast.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Show.StartLiveTagListRsp;
import com.duowan.Show.StartLiveTagRsp;
import com.duowan.Show.WorldLangEntity;
import com.duowan.ark.framework.service.ServiceCenter;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.AESUtil;
import com.dallevex.niko.base.utils.BitmapUtil;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.base.utils.SharedPreferenceManager;
import com.dallevex.niko.base.utils.SystemUI;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.basebiz.common.LanguageUtil;
import com.dallevex.niko.basebiz.ops.api.IDynamicConfigModule;
import com.dallevex.niko.broadcast.activity.viewmodels.NikoStartLiveTagViewModel;
import com.dallevex.niko.broadcast.bean.response.RoomInfoRsp;
import com.dallevex.niko.broadcast.livesetting.LiveConfigProperties;
import com.dallevex.niko.broadcast.widget.NikoStartLiveTagDialog;
import com.dallevex.niko.broadcast.widget.NikoTagTextView;
import com.dallevex.niko.comment.NikoHomeActivitiesGuideManager;
import com.dallevex.niko.common.utils.ImageUtil;
import com.dallevex.niko.common.utils.NikoDynamicConfigShareHelper;
import com.dallevex.niko.common.utils.RxClickUtils;
import com.dallevex.niko.common.widget.CommonBottomDialog;
import com.dallevex.niko.dynamic.event.NikoShowVoiceRoomEvent;
import com.dallevex.niko.livingroom.TwitterResultReceiver;
import com.dallevex.niko.livingroom.utils.ShareUtil;
import com.dallevex.niko.ui.dialog.LoadingDialog;
import com.dallevex.niko.usersystem.UserRegionLanguageMgr;
import com.dallevex.niko.usersystem.bean.S3PresignedBean;
import com.dallevex.niko.usersystem.serviceapi.api.PersonalInfoService;
import com.dallevex.niko.usersystem.serviceapi.request.S3PreSignedRequest;
import com.dallevex.niko.usersystem.thirdlogin.ThirdLoginUtil;

import huya.com.image.config.RequestConfig;
import huya.com.image.manager.ImageLoadManager;
import huya.com.libcommon.CommonApplication;
import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.http.HttpCommon;
import huya.com.libcommon.http.exception.ServerException;
import huya.com.libcommon.http.manager.RetrofitManager;
import huya.com.libcommon.http.rx.HttpResultFunc;
import huya.com.libcommon.log.LogManager;
import huya.com.libcommon.manager.file.FileUtil;
import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.utils.RxThreadComposeUtil;
import huya.com.libcommon.view.ui.BaseFragment;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

/**
 * 直播间设置界面
 */

public class NikoAnchorLiveSettingFragment extends BaseFragment implements View.OnClickListener {

    /**
     * SHARE_CHANNEL names the preference file, and the two keys below hold one state per channel.
     * 0 means never written, which is the read default; checkedChanged writes 1 for checked and 2
     * for unchecked.
     */
    private static final String SHARE_CHANNEL = "share_channel";
    private static final String SHARE_CHANNEL_FB = "share_channel_fb1";
    private static final String SHARE_CHANNEL_TW = "share_channel_tw1";


    @BindView(R.id.live_setting_profile)
    ImageView profileImg;
    @BindView(R.id.txt_upload)
    TextView txtUpload;

    @BindView(R.id.et_title)
    EditText editTitle;

    /**
     * Of the five channel boxes, only the Facebook and Twitter ones queue a share in
     * checkedChanged and count toward step 4.
     */
    @BindView(R.id.tv_fb)
    CheckBox cbFacebook;
    @BindView(R.id.tv_whats_app)
    CheckBox cbWhatsApp;
    @BindView(R.id.tv_line)
    CheckBox cbLine;
    @BindView(R.id.tv_tw)
    CheckBox cbTwitter;
    @BindView(R.id.tv_ins)
    CheckBox cbInstagram;

    /**
     * The step boxes are progress markers set by code. Step 1 is checked when a cover URL exists,
     * step 2 when the title is non-empty, step 3 when a tag name is shown, and step 4 when
     * Facebook or Twitter is checked.
     */
    @BindView(R.id.tv_step1)
    CheckBox cbStep1;
    @BindView(R.id.tv_step2)
    CheckBox cbStep2;
    @BindView(R.id.tv_step3)
    CheckBox cbStep3;
    @BindView(R.id.tv_step4)
    CheckBox cbStep4;


    @BindView(R.id.live_setting_startlive)
    TextView startlive;


    /**
     * Stays hidden unless isShowFastItems returns true in initView; tapping it leaves this screen
     * for the voice room.
     */
    @BindView(R.id.live_setting_fast_mic)
    View fastMic;
    @BindView(R.id.btn_switch_camera)
    ImageView mBtnSwitchCamera;
    @BindView(R.id.root_container)
    ConstraintLayout mRootContainer;
    @BindView(R.id.tv_live_tag)
    NikoTagTextView mTvLiveTag;

    @BindView(R.id.language_list_container)
    View languageListContainer;
    @BindView(R.id.language_recycler_view)
    RecyclerView languageRecyclerView;
    /**
     * Created only in updateStreamerLanguageData when a language list is present, so
     * selectLanguage and selectLanguageForLcid must not run before that point.
     */
    Adapter mLanguagesAdapter;
    @BindView(R.id.btn_toggle_expand)
    ImageView btnToggleExpand;
    @BindView(R.id.txt_selected_language)
    TextView txtSelectedLanguage;

    /**
     * Built on first use in showChooseImage and reused for every later tap on the cover.
     */
    private CommonBottomDialog mChooseImageDialog;

    /**
     * Set from the host context in onAttach or replaced through setListener. onClick and the share
     * paths call it without a null check, so starting a broadcast needs it set.
     */
    private Listener mListener;
    /**
     * Assigned only when the attaching context is not a Listener, because onAttach checks the two
     * types with else-if.
     */
    private AnchorLiveListener mAnchorLiveListener;
    private NikoBroadcastHelper mNikoBroadcastHelper;
    /**
     * Once created, the camera target file is kept and reused for later captures. A new crop file
     * is made for every crop.
     */
    private File cameraOutputFile;
    private Uri cameraOutputUri;
    private File cropOutputFile;
    private Uri cropOutputUri;
    /**
     * Queue of share channel codes, 1 for Facebook and 2 for Twitter. Checking a box appends its
     * code and unchecking removes one matching entry; doShare consumes it from the front.
     */
    private final List<Integer> mShareList = new ArrayList<Integer>();
    /**
     * Set only just before a Facebook share starts; onResume uses it to continue the
     * share-then-start chain when the user comes back.
     */
    private boolean mPendingStartLive = false;
    /** 直播类型，0-视频直播，1-语音直播 */
    private int mLiveType;

    /**
     * Starts empty and is replaced by the tag list from the view model; a null response keeps the
     * previous list.
     */
    private List<StartLiveTagRsp> mLiveTagList = new ArrayList<>();
    private NikoStartLiveTagViewModel mNikoStartLiveTagViewModel;

    /**
     * These codes tell onActivityResult which step returned. REQUEST_CODE_OPEN_CAMERA is also used
     * as the request code for the camera permission.
     */
    private static final int REQUEST_CODE_OPEN_PHOTO = 0; // 打开照片
    private static final int REQUEST_CODE_OPEN_CAMERA = 1; // 打开相机
    private static final int REQUEST_CODE_CROP_IMAGE = 2; // 裁剪
    /**
     * -1 means no language row is selected yet; selectLanguage compares against it to skip repeat
     * taps.
     */
    private int selectedLanguageIndex = -1;
    private ArrayList<WorldLangEntity> worldLangDetailList;

    /**
     * A null room info or language list is simply left out of the bundle. The later containsKey
     * checks then hide the cover defaults and the language picker, while the live type is always
     * stored.
     */
    public static NikoAnchorLiveSettingFragment newInstance(RoomInfoRsp.DataBean roomInfo, ArrayList<WorldLangEntity> worldLangDetailList, int mLiveType) {
        NikoAnchorLiveSettingFragment fragment = new NikoAnchorLiveSettingFragment();
        Bundle bundle = new Bundle();
        if (roomInfo != null) {
            bundle.putSerializable(EXTRA_ROOM_INFO, roomInfo);
        }

        if (worldLangDetailList != null) {
            bundle.putParcelableArrayList(EXTRA_STREAMER_LANGUAGE, worldLangDetailList);
        }
        bundle.putInt(EXTRA_STREAMER_LIVE_TYPE, mLiveType);
        fragment.setArguments(bundle);
        return fragment;

    }


    private static final String EXTRA_ROOM_INFO = "EXTRA_ROOM_INFO";
    private static final String EXTRA_STREAMER_LANGUAGE = "EXTRA_STREAMER_LANGUAGE";
    private static final String EXTRA_STREAMER_LIVE_TYPE = "EXTRA_STREAMER_LIVE_TYPE";

    /**
     * Filled by the helper's startLive(long) callback and appended to the share base URL, so it is
     * still 0 if sharing runs before that callback.
     */
    private long mRoomId;

    /**
     * Without arguments mLiveType keeps its default of 0, which every branch in this class treats
     * as a video broadcast.
     */
    @Override
    protected void initArguments() {
        super.initArguments();
        if (getArguments() != null) {
            mLiveType = getArguments().getInt(EXTRA_STREAMER_LIVE_TYPE);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Listener) {
            mListener = (Listener) context;
        } else if (context instanceof AnchorLiveListener) {
            mAnchorLiveListener = (AnchorLiveListener) context;
        }
    }

    /**
     * The helper is destroyed here, so a new one is built lazily by the next start tap after a
     * re-attach.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (mNikoBroadcastHelper != null) {
            mNikoBroadcastHelper.destroy();
        }
        mListener = null;
    }

    /**
     * Overrides whatever onAttach found on the host context.
     */
    public void setListener(Listener listener) {
        mListener = listener;
    }

    /**
     * The start label comes from the guide manager only when it is non-empty, otherwise the layout
     * text stays. The switch-camera button is hidden for voice broadcasts (type 1).
     */
    private void initView() {
        String startLiveTip = NikoHomeActivitiesGuideManager.getInstance().getStartLiveTip();
        if (startlive != null && !CommonUtil.isEmpty(startLiveTip)){
            startlive.setText(startLiveTip);
        }

        if(isShowFastItems()){
            fastMic.setVisibility(View.VISIBLE);
            NikoTrackerManager.getInstance().onEvent(EventEnum.SYS_SHOW_QUICKCALL_PRELIVEPAGE);
        }
        mBtnSwitchCamera.setVisibility(mLiveType == 1 ? View.GONE : View.VISIBLE);

    }



    /**
     * Returns true only when the dynamic config has IS_SHOW_FAST_LINK_MIC equal to 1. A missing
     * module, missing config or absent key (default 0) all give false.
     */
    private static boolean isShowFastItems() {
        IDynamicConfigModule dynamicConfigModule =
                ServiceCenter.getService(IDynamicConfigModule.class);
        if (dynamicConfigModule != null && dynamicConfigModule.getConfig() != null) {
            return dynamicConfigModule.getConfig().getIntValue("IS_SHOW_FAST_LINK_MIC", 0) == 1;
        }
        return false;
    }

    /**
     * If the camera permission is not granted, it requests it and returns without launching, so
     * capture starts only on a later call once permission exists.
     */
    private void openCamera() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        int permissionCheck = ActivityCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA},REQUEST_CODE_OPEN_CAMERA);
            return;
        }



        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            if (cameraOutputFile == null) {
                cameraOutputFile = createImageFile();
            }
            if (cameraOutputFile != null) {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    cameraOutputUri =
                            FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider",
                                    cameraOutputFile);
                } else {
                    cameraOutputUri = Uri.fromFile(cameraOutputFile);
                }
                intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraOutputUri);
                // closeCamera lets the host release its preview camera before the capture app
                // opens; the default Listener implementation does nothing.
                if (isIntentUsable(intent)) {
                    if (mListener != null) {
                        mListener.closeCamera();
                    }
                    startActivityForResult(intent, REQUEST_CODE_OPEN_CAMERA);
                }
            }
        }

    }

    /**
     * Counts the activities that can handle the intent under MATCH_DEFAULT_ONLY and returns true
     * when there is at least one. Every launch in this class checks it first, so nothing is
     * started when no handler exists.
     */
    public static boolean isIntentUsable(Intent intent) {
        PackageManager manager = CommonApplication.getContext().getPackageManager();
        List<ResolveInfo> listInfo = manager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return listInfo != null && listInfo.size() > 0;
    }

    /**
     * The picker is limited to image/jpeg items from external media; the chosen Uri comes back in
     * onActivityResult under REQUEST_CODE_OPEN_PHOTO.
     */
    private void openPhoto() {
        if (!isAdded()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/jpeg");
        if (isIntentUsable(intent)) {
            startActivityForResult(intent, REQUEST_CODE_OPEN_PHOTO);
        }
    }

    /**
     * Builds a cache-dir path named "JPEG_" plus a yyyyMMdd_HHmmss timestamp plus "_.png". The
     * file itself is not created here; the capture app writes to it, and deleteOnExit only acts
     * when the VM exits.
     */
    private File createImageFile() {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File file = new File(FileUtil.getCacheDir(), imageFileName + ".png");
        file.deleteOnExit();
        return file;
    }

    /**
     * The item order must match onItemClick: index 0 is photos and any other index opens the
     * camera.
     */
    private void showChooseImage() {

        List<String> list = new ArrayList<>();
        list.add(ResourceUtils.getString(R.string.photos));
        list.add(ResourceUtils.getString(R.string.camera));

        if (mChooseImageDialog == null) {
            mChooseImageDialog = new CommonBottomDialog(getActivity())
                    .setTitle(ResourceUtils.getString(R.string.select_avatar))
                    .setItemList(list)
                    .setListener(new CommonBottomDialog.BottomDialogClickListener() {
                        @Override
                        public void onItemClick(int index) {
                            mChooseImageDialog.dismiss();
                            if (index == 0) {
                                openPhoto();
                            } else {
                                openCamera();
                            }
                        }

                        @Override
                        public void onCancelClick() {
                            mChooseImageDialog.dismiss();
                        }
                    });
        }
        mChooseImageDialog.show();
    }

    /**
     * Wires the cover tap, the start and fast-mic buttons, tracking on title touch, keyboard
     * hiding on background touch, and the tag button.
     */
    private void initListener() {
        profileImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showChooseImage();
                NikoTrackerManager.getInstance().onEvent(
                        EventEnum.ANCHOR_LIVING_SETTING_AVATAR_CLICK,
                        "type", mLiveType == 0 ? "live" : "voicelive");
            }
        });

        startlive.setOnClickListener(this);
        fastMic.setOnClickListener(this);
        // The touch listener returns false so the EditText still gets the touch and focuses
        // normally; it only records the tap.
        editTitle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    NikoTrackerManager.getInstance().onEvent(
                            EventEnum.ANCHOR_LIVING_SETTING_INPUT_CLICK,
                            "type", mLiveType == 0 ? "live" : "voicelive");
                }
                return false;
            }

        });

        // A touch on the root container hides the soft keyboard on ACTION_DOWN and returns false
        // so children still receive the event.
        mRootContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    SystemUI.hideSoftKeyBoard(getActivity());
                }
                return false;
            }
        });

        mTvLiveTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that isFastClick(600) reports are ignored, so a double tap does not open
                // two tag dialogs. Only accepted taps raise mClickedTagCount, which is sent as
                // "count".
                if(RxClickUtils.isFastClick(600)){
                    return;
                }
                mClickedTagCount++;
                showStartLiveTagDialog();

                NikoTrackerManager.getInstance().onEvent(
                        EventEnum.EVENT_USR_CLICK_TAGBTN_PRELIVEPAGE,
                        "count", String.valueOf(mClickedTagCount),
                        "type", mLiveType == 0 ? "1" : "2");
            }
        });
    }


    private int mClickedTagCount;

    /**
     * Passes the current single selected id and the comma-separated id list from room info, so the
     * dialog opens with the current choice marked.
     */
    private void showStartLiveTagDialog() {
        Bundle bundle = new Bundle();
        bundle.putInt("key_tag_selected_id", mSelectedLiveTagId);
        bundle.putString("key_tag_selected_ids",mLiveTagIds);
        NikoStartLiveTagDialog dialog = NikoStartLiveTagDialog.newInstance(bundle);
        dialog.showAllowingStateLoss(getChildFragmentManager(), NikoStartLiveTagDialog.class.getName());
    }

    /**
     * queryRoomInfo runs first so mLiveTagIds and mDefaultLiveTagId are already set from room info
     * before any tag result is observed. All four observers are tied to this fragment's lifecycle.
     */
    private void setData() {
        queryRoomInfo();
        mNikoStartLiveTagViewModel = ViewModelProviders.of(this).get(NikoStartLiveTagViewModel.class);
        mNikoStartLiveTagViewModel.getLiveTagList();
        mNikoStartLiveTagViewModel.getLiveTagListSuccess().observe(this, new Observer<StartLiveTagListRsp>() {
            @Override
            public void onChanged(StartLiveTagListRsp data) {
                if(data != null){
                    mLiveTagList = data.mTagList;
                }
                // With no tags the tag button is hidden. Otherwise every tag the server flags with
                // iIsSelect 1 is applied without tracking; if several are flagged, the last one in
                // the list wins.
                if(mLiveTagList == null || mLiveTagList.size() <= 0){
                    mTvLiveTag.setVisibility(View.GONE);
                    return;
                }

                mTvLiveTag.setVisibility(View.VISIBLE);
                for (StartLiveTagRsp tagRsp: mLiveTagList){
                    if(tagRsp.iIsSelect == 1){
                        onSelectedTag(tagRsp, false);
                    }
                }
            }
        });

        // Failing to load tags leaves the tag button visible, so the broadcast can still be set
        // up.
        mNikoStartLiveTagViewModel.getLiveTagListError().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                KLog.info("getLiveTagListError observe");
                // 服务异常时，防止直播无法开启
                mTvLiveTag.setVisibility(View.VISIBLE);
            }
        });

        // A tag chosen by the user is applied with tracking. The default tag below is applied the
        // same way but untracked.
        mNikoStartLiveTagViewModel.getSelectedLiveTag().observe(this, new Observer<StartLiveTagRsp>() {
            @Override
            public void onChanged(StartLiveTagRsp tagRsp) {
                onSelectedTag(tagRsp, true);
            }
        });

        mNikoStartLiveTagViewModel.getDefaultLiveTag().observe(this, new Observer<StartLiveTagRsp>() {
            @Override
            public void onChanged(StartLiveTagRsp tagRsp) {
                onSelectedTag(tagRsp, false);
            }
        });
    }

    /**
     * Selects the first entry whose lcid matches, or falls back to index 0. With lcids [A, B] and
     * a current lcid of B, row 1 is selected. It needs a non-empty list and an existing adapter.
     */
    private void selectLanguageForLcid(int currentLcid) {
        for (int i = 0; i < worldLangDetailList.size(); i++) {
            WorldLangEntity item = worldLangDetailList.get(i);
            if (item.getLcid() == currentLcid) {
                selectLanguage(i);
                return;
            }
        }
        selectLanguage(0);
    }

    /**
     * Re-selecting the same row returns at once. Otherwise the old and new rows are notified so
     * both rebind their selected state. The label is then rebuilt as the base string plus " (name)
     * " in color_ff5364.
     */
    private void selectLanguage(int position) {
        if (selectedLanguageIndex == position) {
            return;
        }
        mLanguagesAdapter.notifyItemChanged(selectedLanguageIndex);
        selectedLanguageIndex = position;
        mLanguagesAdapter.notifyItemChanged(selectedLanguageIndex);
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(getString(R.string.content_setting_broadcast_contlanglog));

        String content = String.format(" (%s) ", worldLangDetailList.get(selectedLanguageIndex).getValue());
        SpannableString colorSpan = new SpannableString(content);
        colorSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_ff5364)), 0, content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ssb.append(colorSpan);
        txtSelectedLanguage.setText(ssb);
    }

    /**
     * The button's selected flag is the expanded state: selected means the list is open, so a tap
     * collapses it.
     */
    @OnClick(R.id.btn_toggle_expand)
    void toggleLanguageList() {
        if (btnToggleExpand.isSelected()) {
            collapseLanguageList();
        } else {
            expandLanguageList();
        }
    }

    /**
     * The host gets this from shareToTwitter. onFailed and onTwitterShareUI both move on to the
     * next share or the stream start, and onActivityResult is forwarded to ThirdLoginUtil.
     */
    public interface TwitterShareListener {

        void onFailed();

        void onTwitterShareUI();

        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    private void collapseLanguageList() {
        btnToggleExpand.setSelected(false);
        languageRecyclerView.setVisibility(View.GONE);
        btnToggleExpand.setImageResource(R.drawable.ic_expand);
    }

    private void expandLanguageList() {
        btnToggleExpand.setSelected(true);
        languageRecyclerView.setVisibility(View.VISIBLE);
        btnToggleExpand.setImageResource(R.drawable.ic_collapse);
    }

    /**
     * A positive broadcast language id hides the picker. Missing or null language arguments hide
     * it too. Otherwise the adapter is built, the list starts collapsed, and the app's current
     * language lcid is preselected.
     */
    private void updateStreamerLanguageData(int defaultRoomLanguageId) {
        if (defaultRoomLanguageId > 0) {
            languageListContainer.setVisibility(View.GONE);
            return;
        }

        Bundle bundle = getArguments();
        if (bundle == null || !bundle.containsKey(EXTRA_STREAMER_LANGUAGE)) {
            languageListContainer.setVisibility(View.GONE);
            return;
        }

        ArrayList<WorldLangEntity> langList =
                bundle.getParcelableArrayList(EXTRA_STREAMER_LANGUAGE);
        if (langList == null) {
            languageListContainer.setVisibility(View.GONE);
            return;
        }

        languageListContainer.setVisibility(View.VISIBLE);
        worldLangDetailList = langList;
        mLanguagesAdapter = new Adapter();
        languageRecyclerView.setAdapter(mLanguagesAdapter);
        languageRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false) {

            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                super.onLayoutChildren(recycler, state);
            }
        });

        collapseLanguageList();
        selectLanguageForLcid((int) LanguageUtil.getAppLanguageId2Long());
    }


    /**
     * Reads the room info argument. The first id in the comma list becomes both the selected and
     * the default tag, so "12,7" gives 12 for both. A non-numeric first id is only printed, and
     * both ids stay -1.
     */
    private void queryRoomInfo() {
        RoomInfoRsp.DataBean data = null;
        Bundle bundle = getArguments();
        if(bundle != null && bundle.containsKey(EXTRA_ROOM_INFO)) {
            data = (RoomInfoRsp.DataBean) bundle.getSerializable(EXTRA_ROOM_INFO);
        }

        if (data != null) {
            mLiveTagIds = data.getLiveTagIds();
            if (!TextUtils.isEmpty(mLiveTagIds)) {
                try {
                    String[] tagIdArray = mLiveTagIds.split(",");
                    this.mSelectedLiveTagId = Integer.valueOf(tagIdArray[0]);
                    this.mDefaultLiveTagId = Integer.valueOf(tagIdArray[0]);
                } catch (NumberFormatException exception) {
                    exception.printStackTrace();
                }
            }
        }
        // Observable.just emits at subscription, so the consumer runs at once on the calling
        // thread, before setData continues.
        addDisposable(Observable.just(data)
                .subscribe(new Consumer<RoomInfoRsp.DataBean>() {
                    @Override
                    public void accept(final RoomInfoRsp.DataBean data) throws Exception {
                        if (data != null) {
                            // Room-level properties are written only for a positive room id. A
                            // missing announcement is stored as an empty string. The server's room
                            // language is used only when no broadcast language has been chosen yet
                            // (lcid 0 or below).
                            if (data.getId() > 0) {
                                LiveConfigProperties.setRoomId(data.getId() + "");
                                // 公告判断
                                LiveConfigProperties.setAnnouncementTxt(
                                        !TextUtils.isEmpty(data.getAnchorAnnouncement())? data.getAnchorAnnouncement() : "");

                                // 设置默认的语言
                                if (UserRegionLanguageMgr.getBroacastLanguageLCID() <= 0) {
                                    LiveConfigProperties.setRoomLcidData(data.getLcidText(), data.getLcid());
                                }
                            }
                            // The current open screenshot is preferred and the last one is the
                            // fallback. A found URL becomes mCoverUrl and checks step 1; with
                            // neither, the default cover drawable is shown and step 1 is cleared.
                            String coverUrl = data.getOpenScreenshot();
                            if (TextUtils.isEmpty(coverUrl)) {
                                coverUrl = data.getLastOpenScreenshot();
                            }

                            if (!TextUtils.isEmpty(coverUrl)) {
                                mCoverUrl = coverUrl;
                                ImageLoadManager.getInstance().with(getActivity())
                                        .url(coverUrl, RequestConfig.UrlSize.SMALL)
                                        .scale(1)
                                        .placeHolder(R.drawable.ic_live_cover_default)
                                        .into(profileImg);

                                txtUpload.setVisibility(View.VISIBLE);
                                cbStep1.setChecked(true);
                            } else {
                                ImageLoadManager.getInstance().with(getActivity())
                                        .res(R.drawable.ic_live_cover_default)
                                        .scale(1)
                                        .into(profileImg);

                                txtUpload.setVisibility(View.VISIBLE);
                                cbStep1.setChecked(false);
                            }
                            LogUtils.d("data.getLiveTagIds=" + data.getLiveTagIds());
                        }
                        // The language picker is refreshed after the room data with the broadcast
                        // lcid, so a positive lcid hides the picker.
                        updateStreamerLanguageData((int) UserRegionLanguageMgr.getBroacastLanguageLCID());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogManager.e("NikoAnchorLiveSettingFragment", "getRoomInfo onError: %s", throwable.getMessage());
                        throwable.printStackTrace();
                    }
                }));
    }

    /**
     * Writes the channel state into the shared SHARE_CHANNEL file; getLastShareChannel reads it
     * back and returns 0 when the key was never written.
     */
    private void saveShareChannel(final String key, int count) {
        SharedPreferenceManager.WriteIntPreferences(SHARE_CHANNEL, key, count);
    }

    private int getLastShareChannel(final String key) {
        return SharedPreferenceManager.ReadIntPreferences(SHARE_CHANNEL, key, 0);
    }


    @Override
    protected void onFirstUserVisible() {

    }


    /**
     * The start tap builds the helper once and reuses it. It hands the helper the cover URL
     * (possibly empty), the title, the tag id (-1 when none) and the host's preview size, beauty
     * flag and memory figures, which default to 0.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.live_setting_startlive) {

            if (mNikoBroadcastHelper == null) {
                mNikoBroadcastHelper = new NikoBroadcastHelper((AppCompatActivity) getActivity(), mLiveType);
            }
            mNikoBroadcastHelper.start(
                    mCoverUrl,
                    editTitle.getText().toString(),
                    mListener.getPreviewWidth(),
                    mListener.getPreviewHeight(),
                    mListener.isBeautyEnable(),
                    mListener.getMemFree(),
                    mListener.getMemTotal(),
                    mSelectedLiveTagId,
                    new NikoBroadcastHelper.OnBroadCastListener() {
                        @Override
                        public void startLive(String streamCode, String token, long roomId, String channelName, int streamKey, String forwardUrl, int iWidth, int iHeight, int iFps, int iVideoBitrate) {
                            KLog.info("LivingRoom-->startLive, tagEventId="+mEventId);
                            // The stream details from the helper are passed on to the host as
                            // they are; the event id sent is from the tag last applied.
                            mListener.startLive(streamCode, token, roomId, channelName, streamKey, forwardUrl, iWidth, iHeight, iFps, iVideoBitrate);


                            NikoTrackerManager.getInstance().onEvent(
                                    EventEnum.EVENT_SYS_TYPE_TAGBTN_ROOM,
                                    "type",  mLiveType == 0 ? "1" : "2",
                                    "tagid", String.valueOf(mEventId));
                        }

                        @Override
                        public void onUserAccountBanned() {
                            mListener.onUserAccountBanned();
                        }

                        @Override
                        public void showAnchorFrozonDialog() {
                            mListener.showAnchorFrozonDialog();
                        }

                        @Override
                        public boolean onPreStartLive() {
                            return mListener.onPreStartLive();
                        }

                        // This overload only signals the optional AnchorLiveListener and keeps the
                        // room id for the share URLs; the stream itself is started by the other
                        // overload.
                        @Override
                        public void startLive(long roomId) {
                            if (mAnchorLiveListener != null) {
                                mAnchorLiveListener.startLive();
                            }
                            mRoomId = roomId;
                        }

                        @Override
                        public boolean isAdded() {
                            return NikoAnchorLiveSettingFragment.this.isAdded();
                        }

                        // The helper asks here whether a share was started; false means the queue
                        // was empty and the broadcast can go ahead.
                        @Override
                        public boolean doShare() {
                            return NikoAnchorLiveSettingFragment.this.doShare();
                        }

                        // Writes the chosen picker language to LiveConfigProperties; nothing is
                        // written when the picker had no list.
                        @Override
                        public void doSetRoomLcidData() {
                            if(worldLangDetailList != null && !worldLangDetailList.isEmpty()){
                                WorldLangEntity selectLanguageWoldLandEntity = worldLangDetailList.get(selectedLanguageIndex);
                                LiveConfigProperties.setRoomLcidData(selectLanguageWoldLandEntity.getValue(),
                                        selectLanguageWoldLandEntity.getLcid());
                            }
                        }

                        @Override
                        public void clearRoomThemeEdit() {
                            if(editTitle != null){
                                editTitle.setText("");
                            }
                        }

                        @Override
                        public String getLiveSettingForEvent() {
                            return NikoAnchorLiveSettingFragment.this.getLiveSettingForEvent();
                        }
                    });

        } else if (v.getId() == R.id.live_setting_fast_mic) {
            EventBusManager.post(new NikoShowVoiceRoomEvent());
            NikoTrackerManager.getInstance().onEvent(EventEnum.USR_CLICK_QUICKCALL_PRELIVEPAGE);
            getActivity().finish();
        }

    }

    @Override
    protected void onNetworkConnected(int netWorkState) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
    }

    @Override
    public AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.niko_fragment_anchor_live_settings;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    /**
     * Order matters: the views and listeners are wired before setData's callbacks touch them, and
     * the share boxes are restored last. The text watcher then keeps step 2 in line with whether
     * the title is empty.
     */
    @Override
    protected void initViewsAndEvents() {
        initView();
        initListener();
        LiveConfigProperties.setDefinitionState(0);
        setData();
        initShareBtnState();

        editTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(!TextUtils.isEmpty(s.toString())) {
                    cbStep2.setChecked(true);
                } else {
                    cbStep2.setChecked(false);
                }
            }
        });
    }

    /**
     * Builds a code from steps 1, 2 and 4, where step 4 is reported as digit 3 and the tag step is
     * not included. Cover and sharing without a title gives "13", and all three gives "123". With
     * none checked it returns "33".
     */
    private String getLiveSettingForEvent() {
        if(cbStep1.isChecked() && cbStep2.isChecked() && cbStep4.isChecked()) {
            return "123";
        } else if(cbStep1.isChecked() && cbStep2.isChecked() && !cbStep4.isChecked()) {
            return "12";
        } else if(cbStep1.isChecked() && !cbStep2.isChecked() && cbStep4.isChecked()) {
            return "13";
        } else if(!cbStep1.isChecked() && cbStep2.isChecked() && cbStep4.isChecked()) {
            return "23";
        } else if(cbStep1.isChecked() && !cbStep2.isChecked() && !cbStep4.isChecked()) {
            return "1";
        } else if(!cbStep1.isChecked() && cbStep2.isChecked() && !cbStep4.isChecked()) {
            return "2";
        } else if(!cbStep1.isChecked() && !cbStep2.isChecked() && cbStep4.isChecked()) {
            return "3";
        } else {
            return "33";
        }
    }

    /**
     * With no stored state (0), Facebook is pre-checked only when the local login's regOrigin is 8
     * and Twitter only when it is 9. A stored 1 checks the box and any other value, in practice 2,
     * clears it.
     */
    private void initShareBtnState() {
        if(getLastShareChannel(SHARE_CHANNEL_FB) == 0)  {
            if(UserMgr.getInstance().getLocalLoginData() != null) {
                if (UserMgr.getInstance().getLocalLoginData().regOrigin == 8) {
                    cbFacebook.setChecked(true);
                }
                else {
                    cbFacebook.setChecked(false);
                }
            } else {
                cbFacebook.setChecked(false);
            }
        } else if(getLastShareChannel(SHARE_CHANNEL_FB) == 1) {
                cbFacebook.setChecked(true);
        } else {
            cbFacebook.setChecked(false);
        }

        if(getLastShareChannel(SHARE_CHANNEL_TW) == 0) {
            if(UserMgr.getInstance().getLocalLoginData() != null) {
                if (UserMgr.getInstance().getLocalLoginData().regOrigin == 9) {
                    cbTwitter.setChecked(true);
                } else {
                    cbTwitter.setChecked(false);
                }
             } else {
                cbTwitter.setChecked(false);
            }
        } else if(getLastShareChannel(SHARE_CHANNEL_TW) == 1) {
            cbTwitter.setChecked(true);
        } else {
            cbTwitter.setChecked(false);
        }
    }

    /** 当前选中的直播分类标签ID，由服务端返回 */
    private int mSelectedLiveTagId = -1;
    /** 由服务端返回的热门标签(默认标签)的ID */
    private int mDefaultLiveTagId = -1;
    /** 活动标签所对应的活动事件id */
    private int mEventId = -1;
    /** 由服务端返回的以逗号分隔的标签ID列表 */
    private String mLiveTagIds = "";

    /**
     * Applies a tag response to the fields and the tag button. A null response or tag resets the
     * id and event id to -1, shows "TAG" and clears step 3. The name comes from an lcid lookup, so
     * an empty lookup also shows "TAG" and clears step 3 while the id stays set.
     */
    private void onSelectedTag(StartLiveTagRsp startLiveTagRsp, boolean isEventTrack) {
        boolean notHasTag = startLiveTagRsp == null || startLiveTagRsp.tLiveRoomTag == null;
        String tagName = notHasTag ? "" : UserRegionLanguageMgr.getLangValueByLcId(startLiveTagRsp.tLiveRoomTag.sTabLang);

        mSelectedLiveTagId = notHasTag ? -1 : startLiveTagRsp.tLiveRoomTag.iTagid;
        //视频直播默认标签颜色
        mTvLiveTag.setData(notHasTag ? null : startLiveTagRsp.tLiveRoomTag, false, getResources().getColor(R.color.color_969696));
        mTvLiveTag.setText(TextUtils.isEmpty(tagName) ? "TAG" : tagName);
        mTvLiveTag.setSelected(!TextUtils.isEmpty(tagName));

        cbStep3.setChecked(!TextUtils.isEmpty(tagName));
        mEventId = notHasTag ? -1 : startLiveTagRsp.iEventId;

        // The "result" value is 1 when the chosen tag equals the default tag from room info,
        // otherwise 2.
        if (isEventTrack) {
            // 只有用户手动点击后回来带值才需要上报点击行为
            NikoTrackerManager.getInstance().onEvent(
                    EventEnum.EVENT_SYS_CLICK_TAGBTN_PRELIVEPAGE,
                    "result", mDefaultLiveTagId == mSelectedLiveTagId ? "1" : "2",
                    "type", mLiveType == 0 ? "1" : "2");
        }
    }


    /**
     * Each of the three runnables reports one outcome (success, failed or cancel) for Facebook.
     * The share URL is the configured base URL followed by mRoomId.
     */
    void shareFacebook() {

        Runnable shareSuccess = new Runnable() {
            @Override
            public void run() {
                NikoTrackerManager.getInstance().onEvent(
                        EventEnum.ANCHOR_LIVING_SETTING_SHARE_CLICK,
                        "platform", "facebook", "result", "success",
                        "type", mLiveType == 0 ? "live" : "voicelive");
            }
        };

        Runnable shareFailed = new Runnable() {
            @Override
            public void run() {
                NikoTrackerManager.getInstance().onEvent(
                        EventEnum.ANCHOR_LIVING_SETTING_SHARE_CLICK,
                        "platform", "facebook", "result", "failed",
                        "type", mLiveType == 0 ? "live" : "voicelive");
            }
        };

        Runnable shareCancel = new Runnable() {
            @Override
            public void run() {
                NikoTrackerManager.getInstance().onEvent(
                        EventEnum.ANCHOR_LIVING_SETTING_SHARE_CLICK,
                        "platform", "facebook", "result", "cancel",
                        "type", mLiveType == 0 ? "live" : "voicelive");
            }
        };

        // The title is the user's nickname, a fixed phrase, then the typed title.
        String title = UserMgr.getInstance().getUserInfo().nickName + " on DemoLive " + editTitle.getText().toString();
        String desc = ResourceUtils.getString(R.string.share_custom_words);
        String postUrl = mCoverUrl;
        String shareUrl = NikoDynamicConfigShareHelper.getInstance().getShareBaseUrl() + mRoomId;
        // With no cover URL, the image falls back to the user's avatar, then to a fixed
        // placeholder image; both branches make the same call.
        if(TextUtils.isEmpty(postUrl)) {
            if(TextUtils.isEmpty(UserMgr.getInstance().getUserInfo().avatarUrl)) {
                postUrl = "https://static.example/place_holder_recommend.png";
            }
            else {
                postUrl = UserMgr.getInstance().getUserInfo().avatarUrl;
            }

            ShareUtil.shareToFacebook(getActivity(), shareUrl, title, postUrl, desc, shareSuccess, shareCancel, shareFailed);
        }
        else {
            ShareUtil.shareToFacebook(getActivity(), shareUrl, title, postUrl, desc, shareSuccess, shareCancel, shareFailed);
        }
    }

    /**
     * Uses the same title and share URL as Facebook, but the image is mCoverUrl as is, even when
     * empty. The host performs the share, and the outcome is reported through onEvent.
     */
    void shareTwitter() {

        String title = UserMgr.getInstance().getUserInfo().nickName + " on DemoLive " + editTitle.getText().toString();
        String postUrl = mCoverUrl;
        String shareUrl = NikoDynamicConfigShareHelper.getInstance().getShareBaseUrl() + mRoomId;
        mListener.shareToTwitter(title, postUrl, shareUrl, new TwitterShareListener() {
            @Override
            public void onFailed() {
                LogManager.i("Twitter", "onFailed");
                shareAndStartLiveImpl();
            }

            @Override
            public void onTwitterShareUI() {
                LogManager.i("Twitter", "onTwitterShareUI");
                shareAndStartLiveImpl();
            }

            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                LogManager.i("Twitter", "onActivityResult");
                ThirdLoginUtil.getInstance().onActivityResult(requestCode, resultCode, data);
            }
        });
    }

    /**
     * Step 4 is recomputed from Facebook and Twitter on every change, including changes to Line,
     * WhatsApp and Instagram, which queue nothing. For the two handled boxes the code is added to
     * or removed from mShareList and the new state (1 or 2) is stored.
     */
    @OnCheckedChanged({R.id.tv_fb, R.id.tv_tw, R.id.tv_line, R.id.tv_whats_app, R.id.tv_ins})
    void checkedChanged(CompoundButton view, boolean isChecked) {
        cbStep4.setChecked(cbFacebook.isChecked() || cbTwitter.isChecked());

        switch (view.getId()) {
            case R.id.tv_fb:
                if(isChecked) {
                    mShareList.add(1);
                    saveShareChannel(SHARE_CHANNEL_FB, isChecked == true ? 1 : 2);
                } else {
                    // Integer.valueOf makes this remove(Object), so the value 1 is removed; a
                    // plain int would remove the item at index 1.
                    mShareList.remove(Integer.valueOf(1));
                    saveShareChannel(SHARE_CHANNEL_FB, isChecked == true ? 1 : 2);
                }
               break;
            case R.id.tv_tw:
                if(isChecked) {
                    mShareList.add(2);
                    saveShareChannel(SHARE_CHANNEL_TW, isChecked == true ? 1 : 2);
                } else {
                    mShareList.remove(Integer.valueOf(2));
                    saveShareChannel(SHARE_CHANNEL_TW, isChecked == true ? 1 : 2);
                }
                break;
        }
    }

    /**
     * Takes the first queued code. For 1 or 2 it shows the loading dialog, starts that share and
     * returns true; unknown codes are skipped by recursion. An empty queue returns false. With [1,
     * 2], the first call shares to Facebook; when the fragment resumes, the next call shares to
     * Twitter, and the call after that returns false.
     */
    private boolean doShare() {
        if (mShareList.isEmpty()) {
            return false;
        }
        int value = mShareList.remove(0);
        if (value == 1) {
            LoadingDialog.show(getActivity());
            mPendingStartLive = true;
            shareFacebook();
            return true;
        } else if (value == 2) {
            LoadingDialog.show(getActivity());
            shareTwitter();
            return true;
        }

        // 未知渠道，继续处理剩余的分享渠道
        return doShare();
    }

    /**
     * Does nothing once the fragment is detached. The pending flag is cleared before doShare so a
     * later onResume does not run the chain twice, and the stream starts only when no share
     * remains.
     */
    private void shareAndStartLiveImpl() {
        if (!isAdded()) {
            return;
        }
        mPendingStartLive = false;
        if (!doShare() && mNikoBroadcastHelper != null) {
            mNikoBroadcastHelper.startLiveImpl();
        }
    }

    /**
     * Continues the share-then-start chain when returning from a Facebook share that set the
     * pending flag.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mPendingStartLive) {
            shareAndStartLiveImpl();
        }

    }

    /**
     * The host implements this interface. Preview size and memory figures default to 0, and
     * closeCamera and switchCamera default to no-ops, so a host only has to provide the broadcast
     * and share callbacks.
     */
    public interface Listener {

        boolean isBeautyEnable();

        default int getPreviewWidth() {
            return 0;
        }

        default int getPreviewHeight() {
            return 0;
        }

        default int getMemFree() {
            return 0;
        }

        default int getMemTotal() {
            return 0;
        }

        void startLive(String streamName, String token, final long roomId, String channelName, int key, String rtmpUrl, int width, int height, int fps, int bitrate);

        void onUserAccountBanned();

        void showAnchorFrozonDialog();

        boolean onPreStartLive();

        void shareToTwitter(String title, String url, String shareUrl, NikoAnchorLiveSettingFragment.TwitterShareListener twitterShareListener);

        default void closeCamera() {
        }

        default void switchCamera() {
        }

    }

    public interface AnchorLiveListener {
        void startLive();
    }

    /**
     * Crops to a 1:1, 720x720 JPEG in a new timestamped cache file. "return-data" is false so the
     * result is written to cropOutputUri rather than returned in the Intent, and a failed launch
     * is only printed.
     */
    private void cropImage(Uri uri) {
        cropOutputFile = new File(FileUtil.getCacheDir(), "avatar" + System.currentTimeMillis() + ".jpg");
        cropOutputUri = Uri.fromFile(cropOutputFile);

        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 720);
        intent.putExtra("outputY", 720);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropOutputUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        if (isIntentUsable(intent)) {
            try {
                startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Empty until room info supplies a cover or an upload succeeds. It is passed to the helper on
     * start and used by both shares.
     */
    private String mCoverUrl = "";

    /**
     * Runs on the main thread because it shows a toast; it reports the Twitter outcome the same
     * way the Facebook runnables do.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TwitterResultReceiver.TwitterResultEvent event) {
        ToastUtil.showShort(event.ok ? R.string.share_success : R.string.share_fail);
        NikoTrackerManager.getInstance().onEvent(
                EventEnum.ANCHOR_LIVING_SETTING_SHARE_CLICK,
                "platform", "twitter", "result", event.ok ? "success" : "failed",
                "type", mLiveType == 0 ? "live" : "voicelive");
    }

    /**
     * Files over 5,000,000 bytes or under 1000 bytes get the same size tip and are not uploaded; a
     * 4,800,000-byte crop passes. A passing file is shown in the cover view at once, then uploaded
     * under the key "anchor/<udbId>/screenshot/<millis>_<udbId>".
     */
    private void updateAvatar(final String cropImagePath) {
        File cropImage = new File(cropImagePath);
        long imageLength = cropImage.length();
        if (imageLength > 5 * 1000 * 1000) {
            ToastUtil.showShort(getResources().getString(R.string.niko_photo_exceeds_size_limit_tips));
        } else if (imageLength < 1000) {
            ToastUtil.showShort(getResources().getString(R.string.niko_photo_exceeds_size_limit_tips));
        } else {
            ImageLoadManager.getInstance().with(getActivity())
                    .file(cropImagePath)
                    .scale(1)
                    .into(profileImg);
            LoadingDialog.show(getActivity());
            String objectKey = "anchor/" + UserMgr.getInstance().getUserUdbId() + "/screenshot/"
                            + System.currentTimeMillis() + "_" + UserMgr.getInstance().getUserUdbId();
            S3PreSignedRequest s3PreSignedRequest = new S3PreSignedRequest();
            s3PreSignedRequest.setObjectKey(objectKey);
            // The presign request is encrypted with AESUtil, using the key HttpCommon returns for
            // its key type, and sent together with that key type.
            final String requestStr = AESUtil.encode(HttpCommon.getKey(s3PreSignedRequest.getKeyType()), s3PreSignedRequest.toString());

            addDisposable(RetrofitManager.getInstance().get(PersonalInfoService.class).getS3PreSignedUrlForAvatar(
                        requestStr, s3PreSignedRequest.getKeyType())
                        .flatMap(new Function<S3PresignedBean, Observable<String>>() {
                            @Override
                            public Observable<String> apply(S3PresignedBean s3PresignedBean) throws Exception {
                                // The cropped file is compressed before the request body is built
                                // from the same path, so the upload reads the file after
                                // compression.
                                ImageUtil.compress(cropImagePath, Bitmap.CompressFormat.JPEG, 150, 80, 720, 720);
                                final String url = s3PresignedBean.getData().getUrl();

                                final RequestBody body = RequestBody
                                        .create(MediaType.parse("Content-Type:application/octet-stream"), new File(cropImagePath));

                                return RetrofitManager.getInstance().get(PersonalInfoService.class)
                                        .uploadImage(url, body)
                                        .map(new HttpResultFunc<>())
                                        .map(new Function<Response<ResponseBody>, String>() {
                                            @Override
                                            public String apply(@NonNull Response<ResponseBody> result) throws Exception {
                                                // On HTTP 200 the stored cover URL is the presigned
                                                // URL cut at the first '?', so for "base?query" only
                                                // "base" is kept. With no '?' (or one at position 0)
                                                // the result is an empty string. Any other status
                                                // raises ServerException(100), which reaches the
                                                // error consumer.
                                                if (result != null && result.code() == 200) {
                                                    int offset = url.indexOf('?');
                                                    return offset > 0 ? url.substring(0, offset) : "";
                                                } else {
                                                    throw new ServerException(100);
                                                }
                                            }
                                        });
                            }
                        })
                        .compose(RxThreadComposeUtil.applySchedulers())
                        .subscribe(new Consumer<String>() {
                            // The loading dialog is hidden on both success and failure. Only a
                            // success replaces mCoverUrl and checks step 1.
                            @Override
                            public void accept(String updateUrl) throws Exception {
                                LoadingDialog.hide();
                                mCoverUrl = updateUrl;
                                txtUpload.setVisibility(View.VISIBLE);
                                cbStep1.setChecked(true);
                                ToastUtil.showShort(getResources().getString(R.string.cover_upload_success));
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                LoadingDialog.hide();
                                ToastUtil.showShort(getResources().getString(R.string.cover_upload_fail));
                            }
                        }));
        }
    }

    /**
     * -1 is Activity.RESULT_OK, so cancelled pickers are ignored. A gallery pick or a camera shot
     * goes on to the crop step, and a finished crop is uploaded and also saved to the gallery from
     * its decoded bitmap.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == -1) {
            if (requestCode == REQUEST_CODE_OPEN_PHOTO) {
                if (data != null && data.getData() != null) {
                    cropImage(data.getData());
                }
            } else if (requestCode == REQUEST_CODE_OPEN_CAMERA) {
                if (cameraOutputUri != null && cameraOutputFile != null) {
                    // 这里做一层图片矫正
                    ImageUtil.correctImage(CommonApplication.getContext(), cameraOutputFile.getPath());
                    // cameraOutputUri is the FileProvider content URI on Android 7.0 and later,
                    // which is why the crop intent grants read permission.
                    cropImage(cameraOutputUri);
                }
            } else if (requestCode == REQUEST_CODE_CROP_IMAGE) {
                if (cropOutputUri != null) {
                    updateAvatar(cropOutputUri.getPath());
                    Bitmap bitmap = BitmapFactory.decodeFile(cropOutputUri.getPath());
                    BitmapUtil.saveImageToGallery(bitmap);


                }
            }
        }
    }


    /**
     * Binds language names and marks the row at selectedLanguageIndex selected on both the text
     * and the radio icon. With no list it reports zero items.
     */
    class Adapter extends RecyclerView.Adapter<VH> {

        @NonNull
        @Override
        public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.niko_item_anchor_live_language_list, parent, false);
            return new VH(view);
        }

        @Override
        public void onBindViewHolder(@NonNull VH holder, int position) {
            WorldLangEntity lang = worldLangDetailList.get(position);
            holder.language.setText(lang.getValue());
            holder.language.setSelected(position == selectedLanguageIndex);
            holder.radio.setSelected(position == selectedLanguageIndex);
        }

        @Override
        public int getItemCount() {
            return worldLangDetailList != null ? worldLangDetailList.size() : 0;
        }
    }

    /**
     * A row tap selects that language by its adapter position. NO_POSITION, seen while the list is
     * being updated, is ignored.
     */
    class VH extends RecyclerView.ViewHolder {

        TextView language;
        ImageView radio;

        VH(@NonNull View itemView) {
            super(itemView);
            language = itemView.findViewById(R.id.txt_title);
            radio = itemView.findViewById(R.id.radio);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    selectLanguage(position);
                }
            });
        }
    }

    /**
     * Tracking is sent even when no Listener is set and the camera is not switched.
     */
    @OnClick(R.id.btn_switch_camera)
    void switchCamera(){
        if (mListener != null) {
            mListener.switchCamera();
        }


        NikoTrackerManager.getInstance().onEvent(
                EventEnum.ANCHOR_LIVING_SETTING_CAMERA_CLICK,
                "type", mLiveType == 0 ? "live" : "voicelive");
    }

}
