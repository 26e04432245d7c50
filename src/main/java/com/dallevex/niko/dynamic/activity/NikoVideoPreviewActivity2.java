/*
 * Full-screen host that places NikoVideoPreviewFragment in its container and handles only the
 * close and optional confirm buttons itself. The launch overloads write the same extras as
 * NikoVideoPreviewActivity, under that class's keys, and handleIntent reads them back into fields.
 * onCreate packs those fields into a new VideoInfo and adds the fragment with the event id.
 * Confirming applies the same 50 MiB file-size rule and returns the same result as the
 * single-activity screen.
 */
package com.dallevex.niko.dynamic.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.duowan.Show.VideoInfo;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.dynamic.fragment.NikoVideoPreviewFragment;

import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.view.ui.BaseActivity;

import java.io.File;

public class NikoVideoPreviewActivity2 extends BaseActivity implements View.OnClickListener {
	/**
	 * Same string as NikoVideoPreviewActivity's key, so an Intent built for either screen sets the
	 * confirm flag the same way.
	 */
	public static final String PARAM_SHOW_SURE_BUTTON        = "show_sure_button";

	public static final String RESULT_PARAM_IS_SELECTED = "is_selected";
	/**
	 * Used both as the request code in launch and as the result code on confirm.
	 */
	public static final int START_ACTIVITY_FOR_RESULT_SURE = 100;


	@BindView(R.id.tv_sure)
	TextView            mTvSure;           // 按钮：确定

	private String mVideoPath;
	private boolean mIsShowSureButton;
	private int mVideoRotation;
	private String mVideoCoverUrl;
	private int mVideoWidth;
	private int mVideoHeight;
	private String mEventId;

	/**
	 * No confirm button and plain startActivity, so no result is returned; only this overload
	 * supplies width, height and event id.
	 */
	public static void launch(Activity from, VideoInfo videoInfo, String eventId) {
		Intent intent = new Intent(from, NikoVideoPreviewActivity2.class);
		intent.putExtra(NikoVideoPreviewActivity.PARAM_VIDEO_PATH, videoInfo.sVideoUrl);
		intent.putExtra(PARAM_SHOW_SURE_BUTTON, false);
		intent.putExtra(NikoVideoPreviewActivity.PARAM_VIDEO_ROTATION, videoInfo.iVideoDirection);
		intent.putExtra(NikoVideoPreviewActivity.PARAM_VIDEO_COVER_URL, videoInfo.sImageUrl);
		intent.putExtra(NikoVideoPreviewActivity.PARAM_VIDEO_WIDTH, videoInfo.iVideoWidth);
		intent.putExtra(NikoVideoPreviewActivity.PARAM_VIDEO_HEIGHT, videoInfo.iVideoHeight);
		intent.putExtra(NikoVideoPreviewActivity.PARAM_EVENT_ID, eventId);
		from.startActivity(intent);
	}

	public static void launch(Activity from, String videoPath, int videoRotation, String coverUrl) {
		launch(from, videoPath, false, videoRotation, coverUrl);
	}

	public static void launch(Activity from, String videoPath, int videoRotation) {
		launch(from, videoPath, false, videoRotation, null);
	}

	/**
	 * Starts for result only when the confirm button is shown, so that the caller can receive
	 * RESULT_PARAM_IS_SELECTED.
	 */
	public static void launch(Activity from, String videoPath, boolean isShowSureButton, int videoRotation, String coverUrl) {
		Intent intent = new Intent(from, NikoVideoPreviewActivity2.class);
		intent.putExtra(NikoVideoPreviewActivity.PARAM_VIDEO_PATH, videoPath);
		intent.putExtra(PARAM_SHOW_SURE_BUTTON, isShowSureButton);
		intent.putExtra(NikoVideoPreviewActivity.PARAM_VIDEO_ROTATION, videoRotation);
		intent.putExtra(NikoVideoPreviewActivity.PARAM_VIDEO_COVER_URL, coverUrl);
		if(!isShowSureButton) {
			from.startActivity(intent);
		} else {
			from.startActivityForResult(intent, START_ACTIVITY_FOR_RESULT_SURE);
		}
	}

	@Override
	protected boolean addFragmentToBack() {
		return false;
	}

	@Override
	protected int getFragmentContainerId() {
		return R.id.frame_layout;
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		// Window features must be requested before content is set, so these come ahead of
		// super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		// Built from the fields after super.onCreate returns. When the screen is launched through
		// a path overload, width and height stay 0 and the event id stays null, because those
		// overloads never put them.
		VideoInfo videoInfo = new VideoInfo();
		videoInfo.sVideoUrl = mVideoPath;
		videoInfo.sImageUrl = mVideoCoverUrl;
		videoInfo.iVideoWidth = mVideoWidth;
		videoInfo.iVideoHeight = mVideoHeight;
		videoInfo.iVideoDirection = mVideoRotation;
		addFirstFragment(NikoVideoPreviewFragment.newInstance(videoInfo, mEventId), NikoVideoPreviewFragment.class.getSimpleName());
	}

	@Override
	protected int getContentViewLayoutID() {
		return R.layout.activity_niko_video_preview2;
	}

	@Override
	protected void onEventComing(EventCenter eventCenter) {

	}

	@Override
	protected void loadData() {

	}

	@Override
	protected void handleIntent(@NonNull Intent intent) {
		mVideoPath = intent.getStringExtra(NikoVideoPreviewActivity.PARAM_VIDEO_PATH);
		mIsShowSureButton = intent.getBooleanExtra(PARAM_SHOW_SURE_BUTTON, false);
		mVideoRotation = intent.getIntExtra(NikoVideoPreviewActivity.PARAM_VIDEO_ROTATION, 0);
		mVideoCoverUrl = intent.getStringExtra(NikoVideoPreviewActivity.PARAM_VIDEO_COVER_URL);
		mVideoWidth = intent.getIntExtra(NikoVideoPreviewActivity.PARAM_VIDEO_WIDTH, 0);
		mVideoHeight = intent.getIntExtra(NikoVideoPreviewActivity.PARAM_VIDEO_HEIGHT, 0);
		mEventId = intent.getStringExtra(NikoVideoPreviewActivity.PARAM_EVENT_ID);
	}

	@Override
	protected void initViewsAndEvents() {
		// Besides the fragment, the confirm button is the only view this activity sets up.
		if(mIsShowSureButton) {
			mTvSure.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onNetworkConnected(int type) {

	}

	@Override
	protected void onNetworkDisConnected() {

	}

	@Override
	protected View getLoadingTargetView() {
		return null;
	}

	@Override
	protected String getCurrentPage() {
		return null;
	}

	@Override
	public AbsBasePresenter createPresenter() {
		return null;
	}

	@Override
	@OnClick({R.id.iv_close, R.id.tv_sure})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.iv_close:
				finish();
				break;
			case R.id.tv_sure:
				// Same limit as the single-activity screen, 52,428,800 bytes. Paths that are not
				// existing local files skip the check.
				File file = new File(mVideoPath);
				if(file.exists()) {
					if (file.length() > 50 * 1024 * 1024) {
						ToastUtil.showShort(ResourceUtils.getString(R.string.error_over_video_size));
						return;
					}
				}
				Intent intent = new Intent();
				intent.putExtra(RESULT_PARAM_IS_SELECTED, true);
				// Result code 100 with is_selected true; callers compare it with
				// START_ACTIVITY_FOR_RESULT_SURE rather than RESULT_OK.
				setResult(START_ACTIVITY_FOR_RESULT_SURE, intent);
				finish();
				break;
		}
	}

}
