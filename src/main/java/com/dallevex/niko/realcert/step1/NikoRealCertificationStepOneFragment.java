/*
 * Lets the user pick a picture from the gallery, preview it and submit it, while the presenter
 * keeps the chosen Uri and is asked to upload it. Tapping iv_add checks storage and camera
 * permissions, asks for them through an explanation dialog when either is missing, and then opens
 * the album. onActivityResult passes a picked Uri to the presenter, or resets the screen to the
 * upload state. showPreviewPicture and showErrorDialog switch between the upload and preview
 * groups. Toast and toolbar calls go to the host activity, and back press goes to the presenter.
 */
package com.dallevex.niko.realcert.step1;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dallevex.niko.R;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.common.utils.UpdateUtil;
import com.dallevex.niko.common.widget.NikoNormalDialog;
import com.dallevex.niko.common.widget.NikoNormalVerticalDialog;
import com.dallevex.niko.realcert.NikoRealCertHostPageInterface;
import com.trello.rxlifecycle2.android.FragmentEvent;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.permission.PermissionTool;
import huya.com.libcommon.permission.PermissionUtils;
import huya.com.libcommon.permission.PermissionValue;
import huya.com.libcommon.permission.RxPermissionHelper;
import huya.com.libcommon.view.ui.BaseFragment;

public class NikoRealCertificationStepOneFragment
    extends BaseFragment<Contract.View, Contract.Presenter> implements Contract.View {
    /**
     * Links the album pick started in goToAlbum to the matching branch in onActivityResult;
     * results with any other request code are ignored there.
     */
    private static final int REQUEST_CODE_OPEN_PHOTO = 1;

    /**
     * Kept so that a new error dialog first dismisses the one still showing instead of stacking on
     * top of it.
     */
    private NikoNormalDialog mErrorDialog;
    private NikoRealCertHostPageInterface mHostInterface;

    @BindView(R.id.iv_preview)
    public ImageView mIvPreview;

    @BindView(R.id.group_upload)
    public Group mGroupUpload;

    @BindView(R.id.group_preview)
    public Group mGroupPreview;

    /**
     * Created in initViewsAndEvents, so the permission request in clickAdd assumes the view has
     * already been set up.
     */
    RxPermissionHelper mPermissionHelper;

    public static NikoRealCertificationStepOneFragment newInstance() {
        Bundle args = new Bundle();

        NikoRealCertificationStepOneFragment fragment = new NikoRealCertificationStepOneFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws when the activity does not implement the host interface, so the forwarding
        // methods below can rely on mHostInterface being set.
        if (context instanceof NikoRealCertHostPageInterface) {
            mHostInterface = (NikoRealCertHostPageInterface) context;
        } else {
            throw new RuntimeException("Host Activity must implements NikoRealCertHostPageInterface!");
        }
    }

    @Override
    public Contract.Presenter createPresenter() {
        return new NikoRealCertificationStepOnePresenter();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.niko_fragment_real_cert_stepone;
    }

    @Override
    protected void initViewsAndEvents() {
        mPermissionHelper = new RxPermissionHelper(getActivity());
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQUEST_CODE_OPEN_PHOTO:
                // A pick is accepted only when the result is OK and carries a Uri. A cancel,
                // missing data or a null Uri all fall through to clearing the preview.
                if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
                    Uri uri = data.getData();
                    presenter.setPreviewPicture(uri);
                } else {
                    // Clears both the presenter's stored picture and the screen: the upload group
                    // is shown, and the preview group and image are hidden.
                    presenter.removePreview();
                    mGroupUpload.setVisibility(View.VISIBLE);
                    mGroupPreview.setVisibility(View.GONE);
                    mIvPreview.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.iv_add)
    @SuppressLint({"RxLeakedSubscription", "RxSubscribeOnError"})
    public void clickAdd() {
        // Both permissions are required; if either one is missing, the explanation dialog is shown
        // instead of opening the album directly.
        if (!PermissionUtils.hasSelfPermissions(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
            || !PermissionUtils.hasSelfPermissions(getContext(), Manifest.permission.CAMERA)) {
            new NikoNormalVerticalDialog.Builder(getContext())
                .setContent(getString(R.string.niko_real_cert_stepone_permission_1) + "\n" + getString(R.string.niko_real_cert_stepone_permission_2))
                .setTopBtnText(R.string.niko_real_cert_stepone_permission_sure)
                .setBottomBtnText(R.string.cancel)
                .setOnClickListener(new NikoNormalVerticalDialog.OnClickListener() {
                    @SuppressLint("CheckResult")
                    @Override
                    public void onTopClick() {
                        // The filter never drops a result because it always returns true. It only
                        // logs one tracking event per permission value, tagging the storage
                        // permission as photo and any other permission as camera.
                        mPermissionHelper.requestNoRationale(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                            .filter(x -> {
                                for (PermissionValue value : x) {
                                    String type = value.permission.equals(Manifest.permission.READ_EXTERNAL_STORAGE) ? "photo" : "camera";
                                    if (value.type == 1) {
                                        NikoTrackerManager.getInstance().onEvent(EventEnum.REALPERSON_PERMISSION_SHOW, "result", "agree", "type", type);
                                    } else if (value.type == 2) {
                                        NikoTrackerManager.getInstance().onEvent(EventEnum.REALPERSON_PERMISSION_SHOW, "result", "ignore", "type", type);
                                    } else if (value.type == 4) {
                                        // For type 4 the event is tagged setting_center, whichever
                                        // permission produced it.
                                        NikoTrackerManager.getInstance().onEvent(EventEnum.REALPERSON_PERMISSION_SHOW, "result", "ignore", "type", "setting_center");
                                    }
                                }
                                return true;
                            })
                            // Collapse the results into the first one that is not granted
                            .map(x -> {
                                // Starts at 1 and takes the type of the first entry that is not 1.
                                // For example, types 1 then 4 collapse to 4, and a list of only
                                // 1s, or an empty list, stays 1.
                                PermissionValue value = new PermissionValue();
                                value.type = 1;
                                for (PermissionValue permissionValue : x) {
                                    if (permissionValue.type != 1) {
                                        value.type = permissionValue.type;
                                        break;
                                    }
                                }
                                return value;
                            })
                            .compose(getRxFragmentLifeManager().bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                            .subscribe(x -> {
                                // Only a collapsed type of 1 opens the album, and only type 4
                                // offers the settings dialog; any other type, such as 2, ends here
                                // with nothing shown. The chain is bound to DESTROY_VIEW, so a
                                // result that arrives after the view is gone never reaches this
                                // code.
                                if (x.type == 1) {
                                    goToAlbum();
                                } else if (x.type == 4) {
                                    new NikoNormalVerticalDialog.Builder(getContext())
                                        .setTitle(R.string.niko_real_cert_go_setting_title)
                                        .setContent(R.string.niko_real_cert_go_setting_content)
                                        .setTopBtnText(R.string.setting)
                                        .setBottomBtnText(R.string.cancel)
                                        .setOnClickListener(new NikoNormalVerticalDialog.OnClickListener() {
                                            @Override
                                            public void onTopClick() {
                                                // Falls back to the app's details settings page when
                                                // the permission settings screen cannot be opened.
                                                if (!PermissionTool.gotoPermissionSetting(getActivity())) {
                                                    PermissionTool.gotoAppDetailSetting(getContext(), getContext().getPackageName());
                                                }

                                            }

                                            @Override
                                            public void onBottomClick() {

                                            }

                                            @Override
                                            public void onCancel() {

                                            }
                                        })
                                        .build()
                                        .show(getChildFragmentManager(), NikoNormalVerticalDialog.class.getName());
                                }
                            });
                    }

                    @Override
                    public void onBottomClick() {

                    }

                    @Override
                    public void onCancel() {

                    }
                })
                .build()
                .show(getChildFragmentManager(), NikoNormalVerticalDialog.class.getName());
        } else {
            goToAlbum();
        }
        // Logged on every tap, whether the album opens right away, waits on the permission dialog,
        // or never opens.
        NikoTrackerManager.getInstance().onEvent(EventEnum.REALPERSON_UPLOAD_PICTURE);
    }

    @OnClick(R.id.tv_upload)
    public void clickUpload() {
        // Both groups stay hidden while the upload runs; showErrorDialog later brings the preview
        // group back.
        mGroupUpload.setVisibility(View.GONE);
        mGroupPreview.setVisibility(View.GONE);
        presenter.upload();
    }

    @Override
    public void goToAlbum() {
        // Picks from external image media with a jpeg type. If no activity can handle the intent,
        // nothing opens and no select event is logged.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/jpeg");
        if (UpdateUtil.isIntentUsable(intent)) {
            startActivityForResult(intent, REQUEST_CODE_OPEN_PHOTO);
            NikoTrackerManager.getInstance().onEvent(EventEnum.REALPERSON_SELECT_PICTURE);
        }
    }

    @Override
    public void showPreviewPicture(Uri uri) {
        // Replaces the upload controls with the preview and loads the Uri into mIvPreview, scaled
        // with fitCenter.
        mGroupUpload.setVisibility(View.GONE);
        mGroupPreview.setVisibility(View.VISIBLE);
        mIvPreview.setVisibility(View.VISIBLE);
        Glide.with(getContext())
            .load(uri)
            .fitCenter()
            .into(mIvPreview);
        NikoTrackerManager.getInstance().onEvent(EventEnum.REALPERSON_PICTURE_PREVIEW);
    }

    @Override
    public void showErrorDialog(String title, String content) {
        // Shows again the preview group hidden by clickUpload, while the upload group stays hidden
        // until the user retries.
        mGroupUpload.setVisibility(View.GONE);
        mGroupPreview.setVisibility(View.VISIBLE);
        // Dismisses any earlier error dialog first, so at most one is tracked in mErrorDialog.
        if (mErrorDialog != null) {
            mErrorDialog.dismissDialog();
        }
        // Back and outside taps cannot dismiss this dialog, and only the retry button is shown.
        // Retry clears the picture, restores the upload state and opens the album again.
        mErrorDialog = new NikoNormalDialog(getActivity())
            .setTitleText(title)
            .setMessage(content)
            .setNegativeButtonVisible(false)
            .setPositiveButtonVisible(true)
            .setPositiveButtonText(getString(R.string.niko_real_cert_retry_upload))
            .setCancelable(false)
            .setOutsideCancelable(false)
            .setListener(new NikoNormalDialog.Listener() {
                @Override
                public void onPositiveButtonClick(View v) {
                    presenter.removePreview();
                    mGroupUpload.setVisibility(View.VISIBLE);
                    mGroupPreview.setVisibility(View.GONE);
                    mIvPreview.setVisibility(View.GONE);
                    goToAlbum();
                    NikoTrackerManager.getInstance().onEvent(EventEnum.REALPERSON_REUPLOAD_WINDOW_SHOW, "result", "click");
                }

                @Override
                public void onNegativeButtonClick(View v) {
                    NikoTrackerManager.getInstance().onEvent(EventEnum.REALPERSON_REUPLOAD_WINDOW_SHOW, "result", "close");
                }

                @Override
                public void onDismiss() {

                }
            });
        mErrorDialog.show();
    }

    @Override
    public void showToast(String content, long duration) {
        // Forwarded to the host activity stored in onAttach.
        mHostInterface.showToast(content, duration);
    }

    @Override
    public void showToast(int resId, long duration) {
        mHostInterface.showToast(resId, duration);
    }

    @Override
    public void cancelToast() {
        mHostInterface.cancelToast();
    }

    @Override
    public void setToolbarTitle(int resId) {
        mHostInterface.setToolbarTitle(resId);
    }

    @Override
    public void setToolbarTitle(String title) {
        mHostInterface.setToolbarTitle(title);
    }

    @Override
    public void setToolbarVisible(int visible) {
        mHostInterface.setToolbarVisible(visible);
    }


    @Override
    public boolean onBackPress() {
        // Back press is always reported as handled here, and the presenter's handleBackPressed
        // decides what actually happens.
        presenter.handleBackPressed();
        return true;
    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onNetworkConnected(int type) {

    }
}
