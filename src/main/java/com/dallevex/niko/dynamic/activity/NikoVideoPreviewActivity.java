/*
 * Plays one video full screen, from a local path or a network URL, with tap-toggled play/pause and
 * seek controls and an optional confirm button that returns a selection result. handleIntent
 * copies the launch extras into fields. initViewsAndEvents then sets up the shared
 * NikoPlayerManager singleton and shows the cover image. Player state changes arrive at
 * mOnPlayerListener, which drives the controls, the progress poll and two reports of time elapsed
 * since mStartTime. Two RxJava disposables, a 200 ms position poll and a one-second auto-hide, are
 * restarted on demand; reset disposes them and releases the player on destroy.
 */
package com.dallevex.niko.dynamic.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.dallevex.niko.common.player.base.NikoIPlayer;
import com.dallevex.niko.common.player.bean.NikoPlayerMode;
import com.dallevex.niko.common.player.bean.NikoPlayerState;
import com.dallevex.niko.common.player.manager.NikoPlayerFactory;
import com.dallevex.niko.common.player.manager.NikoPlayerManager;
import com.dallevex.niko.common.player.view.NikoAspectRadioContainer;
import com.dallevex.niko.common.utils.TimeUtils;
import com.dallevex.niko.common.widget.NikoAnimationView;
import com.dallevex.niko.dynamic.widget.NoDragSeekBar;

import huya.com.image.manager.ImageLoadManager;
import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.monitor.NikoMonitorManager;
import huya.com.libcommon.network.NetworkManager;
import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.view.ui.BaseActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class NikoVideoPreviewActivity extends BaseActivity {
	/**
	 * Keys for the launch extras; NikoVideoPreviewActivity2 writes and reads its extras through
	 * these same constants, so both screens accept the same Intent.
	 */
	public static final String PARAM_VIDEO_PATH              = "video_path";
	public static final String PARAM_SHOW_SURE_BUTTON        = "show_sure_button";
	public static final String PARAM_VIDEO_ROTATION          = "video_rotation";
	public static final String PARAM_VIDEO_COVER_URL         = "video_cover_url";
	public static final String PARAM_VIDEO_HEIGHT            = "video_width";
	public static final String PARAM_VIDEO_WIDTH             = "video_height";
	public static final String PARAM_EVENT_ID                = "event_id";

	/**
	 * Extra set to true on confirm; START_ACTIVITY_FOR_RESULT_SURE is used both as the request
	 * code and as the result code.
	 */
	public static final String RESULT_PARAM_IS_SELECTED = "is_selected";
	public static final int START_ACTIVITY_FOR_RESULT_SURE = 100;

	@BindView(R.id.niko_video_container)
	FrameLayout mNikoVideoContainer;
	@BindView(R.id.iv_cover_bg)
	ImageView mVideoCoverBg;
	@BindView(R.id.video_cover_bg_container)
	NikoAspectRadioContainer mVideoCoverBgContainer;
	@BindView(R.id.iv_play_or_pause)
	ImageView mIvPlayOrPause;
	@BindView(R.id.sb_progress)
	NoDragSeekBar mSbProgress;
	@BindView(R.id.tv_sure)
	TextView mTvSure;
	@BindView(R.id.tv_time)
	TextView mTvTime;
	@BindView(R.id.tv_duration)
	TextView mTvDuration;
	@BindView(R.id.ll_seek_panel)
	View mSeekPanelView;
	@BindView(R.id.loading_view)
	NikoAnimationView mLoadingView;

	private String mVideoPath;
	private boolean mIsShowSureButton;
	private int mVideoRotation;
	private String mVideoCoverUrl;
	private int mVideoWidth;
	private int mVideoHeight;
	private String mEventId;

	/**
	 * Handles for the position poll and the auto-hide timer; each is set to null again when it is
	 * stopped.
	 */
	private Disposable mGetPositionTimer;
	private Disposable mHideControllerUITimer;

	/**
	 * Player state captured in onPause, so that onResume restarts playback only if the video was
	 * playing.
	 */
	private NikoPlayerState mLastState = NikoPlayerState.IDLE;
	/**
	 * Handed to the player, and also read in updatePlayOrPauseButtonUI to keep the play button
	 * hidden on COMPLETED.
	 */
	private boolean mIsLoop = true;
	/**
	 * Set just before the player is initialised; both reports send the milliseconds elapsed since
	 * this moment.
	 */
	private long mStartTime;
	/**
	 * Position handed to seek at the end of initPlayer; the default 0 starts at the beginning.
	 */
	private long mCurrentPosition;

	/**
	 * Builds the Intent from a VideoInfo without a confirm button, so it uses plain startActivity
	 * and no result comes back. Only this overload passes width, height and event id, which the
	 * cover ratio and report need.
	 */
	public static void launch(Activity from, VideoInfo videoInfo, String eventId) {
		Intent intent = new Intent(from, NikoVideoPreviewActivity.class);
		intent.putExtra(PARAM_VIDEO_PATH, videoInfo.sVideoUrl);
		intent.putExtra(PARAM_SHOW_SURE_BUTTON, false);
		intent.putExtra(PARAM_VIDEO_ROTATION, videoInfo.iVideoDirection);
		intent.putExtra(PARAM_VIDEO_COVER_URL, videoInfo.sImageUrl);
		intent.putExtra(PARAM_VIDEO_WIDTH, videoInfo.iVideoWidth);
		intent.putExtra(PARAM_VIDEO_HEIGHT, videoInfo.iVideoHeight);
		intent.putExtra(PARAM_EVENT_ID, eventId);
		from.startActivity(intent);
	}

	/**
	 * Delegates with the confirm button off.
	 */
	public static void launch(Activity from, String videoPath, int videoRotation, String coverUrl) {
		launch(from, videoPath, false, videoRotation, coverUrl);
	}

	public static void launch(Activity from, String videoPath, int videoRotation) {
		launch(from, videoPath, false, videoRotation, null);
	}

	/**
	 * With the confirm button shown, the screen is started for result with request code 100, so
	 * the caller receives RESULT_PARAM_IS_SELECTED in onActivityResult.
	 */
	public static void launch(Activity from, String videoPath, boolean isShowSureButton, int videoRotation, String coverUrl) {
		Intent intent = new Intent(from, NikoVideoPreviewActivity.class);
		intent.putExtra(PARAM_VIDEO_PATH, videoPath);
		intent.putExtra(PARAM_SHOW_SURE_BUTTON, isShowSureButton);
		intent.putExtra(PARAM_VIDEO_ROTATION, videoRotation);
		intent.putExtra(PARAM_VIDEO_COVER_URL, coverUrl);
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
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		// requestWindowFeature must run before any content view is set, so the no-title and
		// fullscreen setup comes ahead of super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		reset();
	}

	/**
	 * Stops both timers and removes this activity's listener before releasing the shared player,
	 * so the singleton stops calling back into views that are being destroyed.
	 */
	private void reset(){
		stopHideControllUITimer();
		stopGetPositionTimer();
		NikoPlayerManager.getInstance().removePlayerStateListener(mOnPlayerListener);
		NikoPlayerManager.getInstance().release();
	}

	@Override
	protected int getContentViewLayoutID() {
		return R.layout.activity_niko_video_preview;
	}

	@Override
	protected void onEventComing(EventCenter eventCenter) {

	}

	@Override
	protected void loadData() {

	}

	@Override
	protected void handleIntent(@NonNull Intent intent) {
		mVideoPath = intent.getStringExtra(PARAM_VIDEO_PATH);
		mIsShowSureButton = intent.getBooleanExtra(PARAM_SHOW_SURE_BUTTON, false);
		mVideoRotation = intent.getIntExtra(PARAM_VIDEO_ROTATION, 0);
		mVideoCoverUrl = intent.getStringExtra(PARAM_VIDEO_COVER_URL);
		mVideoWidth = intent.getIntExtra(PARAM_VIDEO_WIDTH, 0);
		mVideoHeight = intent.getIntExtra(PARAM_VIDEO_HEIGHT, 0);
		mEventId = intent.getStringExtra(PARAM_EVENT_ID);
	}

	@Override
	protected void initViewsAndEvents() {
		// Sets up the player first, then the confirm button and the cover overlay, which stays
		// visible until the player reaches PLAYING.
		initPlayer();
		if(mIsShowSureButton) {
			mTvSure.setVisibility(View.VISIBLE);
		}
		if(!TextUtils.isEmpty(mVideoCoverUrl)){
			mVideoCoverBgContainer.setVisibility(View.VISIBLE);
			// A zero in either dimension skips the ratio and keeps the container's own aspect; for
			// example, 720 by 1280 gives 720 / 1280 = 0.5625.
			if(mVideoWidth != 0 && mVideoHeight != 0) {
				float radio = mVideoWidth * 1.0f / mVideoHeight;
				mVideoCoverBgContainer.setAspectRadio(radio);
			}
			ImageLoadManager.getInstance().with(this).url(mVideoCoverUrl).into(mVideoCoverBg);
		}
	}

	/**
	 * Returns early with a toast when the source is a network URL and no network is available; the
	 * player is then never initialised or given a source. Otherwise it configures the singleton in
	 * order: loop flag, source, listener, container, rotation and centred mode, and finally seeks
	 * to mCurrentPosition.
	 */
	private void initPlayer() {
		if(isNetUrl() && !NetworkManager.isNetworkAvailable(this)){
			ToastUtil.showShort(R.string.living_room_end_network_error_tips);
			return;
		}
		mStartTime = System.currentTimeMillis();
		NikoPlayerManager.getInstance().initPlayer(NikoPlayerFactory.PlayerType.ANDROID_MEDIA_PLAYER,
				false);
		NikoPlayerManager.getInstance().setLoop(mIsLoop);
		NikoPlayerManager.getInstance().setDataSource(mVideoPath);
		NikoPlayerManager.getInstance().addPlayerStateListener(mOnPlayerListener);
		NikoPlayerManager.getInstance().setVideoContainer(mNikoVideoContainer);
		NikoPlayerManager.getInstance().setVideoRotation(mVideoRotation);
		NikoPlayerManager.getInstance().setPlayerMode(NikoPlayerMode.ALIGN_CENTER);
		NikoPlayerManager.getInstance().seek(mCurrentPosition);
	}

	@Override
	protected void onNetworkConnected(int type) {
		if(isNetUrl()){
		}
	}

	/**
	 * Case-sensitive prefix test against exactly these three schemes; any other path counts as
	 * local.
	 */
	private boolean isNetUrl(){
		return mVideoPath.startsWith("http://") || mVideoPath.startsWith("rtmp://")
				|| mVideoPath.startsWith("rtsp://");
	}

	@Override
	protected void onNetworkDisConnected() {
		// A disconnect changes nothing for a local file; for a network source it hides the
		// controls.
		if(isNetUrl()){
		} else {
			return;
		}
		hideControllerUI();
	}

	/**
	 * Shared by every player callback. Only state changes have an effect; the other three
	 * callbacks are empty.
	 */
	private NikoIPlayer.OnPlayerListener mOnPlayerListener = new NikoIPlayer.OnPlayerListener() {
		@Override
		public void onStateChanged(NikoPlayerState newState) {
			// BUFFER_START hides the controls and shows the spinner, and only a later PLAYING
			// state hides the spinner again in updatePlayOrPauseButtonUI.
			switch (newState){
				case ERROR:
					ToastUtil.showShort(R.string.living_room_end_network_error_tips);
					break;
				case BUFFER_START:
					hideControllerUI();
					mLoadingView.setVisibility(View.VISIBLE);
					break;
			}
			// Runs for every state, including those the switch ignores, so the buttons and both
			// reports always see the new state.
			updatePlayOrPauseButtonUI();
			report(newState);
			reportHuya(newState);
		}

		@Override
		public void onCarton(int duration) {

		}

		@Override
		public void onVideoSizeChanged(int videoWidth, int videoHeight) {

		}

		@Override
		public void onVideoRotationChanged(int rotation) {

		}
	};


	@Override
	protected View getLoadingTargetView() {
		return null;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The state is read before pause() so that the saved value is what the user left, not the
		// pause this method causes.
		mLastState = NikoPlayerManager.getInstance().getState();
		NikoPlayerManager.getInstance().pause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Only a video that was PLAYING resumes; a video the user paused stays paused.
		if(mLastState == NikoPlayerState.PLAYING) {
			NikoPlayerManager.getInstance().start();
		}
	}

	@Override
	protected String getCurrentPage() {
		return null;
	}

	@Override
	public AbsBasePresenter createPresenter() {
		return null;
	}

	@OnClick({R.id.iv_close, R.id.niko_video_container, R.id.iv_play_or_pause, R.id.tv_sure})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.iv_close:
				finish();
				break;
			case R.id.niko_video_container:
				// Taps on the video are ignored while the buffering spinner is up.
				if(mLoadingView.getVisibility() == View.VISIBLE){
					return;
				}
				// The play button's visibility stands for whether the controls are shown, so each
				// tap toggles them. Showing them arms a one-second hide.
				if(mIvPlayOrPause.getVisibility() == View.VISIBLE){
					hideControllerUI();
				} else {
					showControllerUI();
					startHideControllUITimer();
				}
				break;
			case R.id.iv_play_or_pause:
				doPlayOrPause();
				// Re-arming the hide after each play/pause tap keeps the controls up for a full
				// second after the last tap.
				startHideControllUITimer();
				break;
			case R.id.tv_sure:
				// Limit is 50 * 1024 * 1024 = 52,428,800 bytes. A larger file gets a toast and the
				// screen stays open. A path that does not exist as a local file skips the check
				// and is confirmed.
				File file = new File(mVideoPath);
				if(file.exists()) {
					if (file.length() > 50 * 1024 * 1024) {
						ToastUtil.showShort(ResourceUtils.getString(R.string.error_over_video_size));
						return;
					}
				}
				Intent intent = new Intent();
				intent.putExtra(RESULT_PARAM_IS_SELECTED, true);
				// The result code is 100, not RESULT_OK, so callers must compare it with
				// START_ACTIVITY_FOR_RESULT_SURE.
				setResult(START_ACTIVITY_FOR_RESULT_SURE, intent);
				finish();
				break;
		}
	}

	/**
	 * Only PLAYING and PAUSE toggle; in any other state the player is left as it is, but the
	 * button is still refreshed.
	 */
	private void doPlayOrPause(){
		NikoPlayerState playerState = NikoPlayerManager.getInstance().getState();
		switch (playerState){
			case PLAYING:
				NikoPlayerManager.getInstance().pause();
				break;
			case PAUSE:
				NikoPlayerManager.getInstance().start();
				break;
		}
		updatePlayOrPauseButtonUI();
	}

	/**
	 * Maps the player's current state onto the controls. PLAYING hides the spinner and cover,
	 * shows the pause icon and seek panel, and starts the poll and auto-hide. The end states stop
	 * the poll and show the play icon. Any other state leaves the views untouched.
	 */
	private void updatePlayOrPauseButtonUI(){
		NikoPlayerState playerState = NikoPlayerManager.getInstance().getState();
		switch (playerState){
			case PLAYING:
				mLoadingView.setVisibility(View.GONE);
				mVideoCoverBgContainer.setVisibility(View.GONE);
				mIvPlayOrPause.setVisibility(View.VISIBLE);
				mIvPlayOrPause.setImageResource(R.drawable.ic_pause);
				mSeekPanelView.setVisibility(View.VISIBLE);
				startGetPositionTimer();
				startHideControllUITimer();
				break;
			case COMPLETED:
			case PAUSE:
			case STOP:
			case ERROR:
				stopGetPositionTimer();
				// a looping video restarts by itself, so no play button on completion
				if(mIsLoop && playerState == NikoPlayerState.COMPLETED) {
					break;
				}
				mIvPlayOrPause.setVisibility(View.VISIBLE);
				mIvPlayOrPause.setImageResource(R.drawable.ic_play);
				break;
		}
	}

	/**
	 * Sends a tracker event only when mEventId matches one of three known ids, and picks the event
	 * from that match. Only ERROR and FIRST_RENDER_START yield a result; every other state leaves
	 * eventResult empty and nothing is sent. For example, a first frame 850 ms after initPlayer
	 * sends result "success" and time "850".
	 */
	private void report(NikoPlayerState state) {
		EventEnum event = EventEnum.EVENT_DYNAMIC_WATCH_VIDEO;
		if (EventEnum.EVENT_DYNAMIC_WATCH_VIDEO.eventId.equals(mEventId) || EventEnum.EVENT_DYNAMIC_DETAIL_WATCH_VIDEO.eventId.equals(mEventId)
				|| EventEnum.SQUARE_FOLLOW_WATCH_VIDEO.eventId.equals(mEventId)) {
			String eventResult = "";
			if(EventEnum.EVENT_DYNAMIC_DETAIL_WATCH_VIDEO.eventId.equals(mEventId)){
				event = EventEnum.EVENT_DYNAMIC_DETAIL_WATCH_VIDEO;
			}else if (EventEnum.SQUARE_FOLLOW_WATCH_VIDEO.eventId.equals(mEventId)) {
				event = EventEnum.SQUARE_FOLLOW_WATCH_VIDEO;
			}
			switch (state) {
				case ERROR:
					eventResult = "fail\u30100\u3011";
					break;
				case FIRST_RENDER_START:
					eventResult = "success";
					break;
			}
			if (!TextUtils.isEmpty(eventResult)) {
				Map<String, String> map = new HashMap<>();
				map.put("result", eventResult);
				map.put("time", String.valueOf(System.currentTimeMillis() - mStartTime));
				NikoTrackerManager.getInstance().onEvent(event, map);
			}
		}
	}

	/**
	 * Unlike report, this runs whatever the event id is: first render and error each send the
	 * elapsed milliseconds, a status string and the video path to the monitor collector.
	 */
	private void reportHuya(NikoPlayerState playerState) {
		if (playerState == NikoPlayerState.FIRST_RENDER_START) {
			long now = System.currentTimeMillis();
			long costTime = now - mStartTime;
			NikoMonitorManager.getInstance().getNikoVideoVodCollector().report(costTime, "0", mVideoPath);
		} else if (playerState == NikoPlayerState.ERROR) {
			long now = System.currentTimeMillis();
			long costTime = now - mStartTime;
			NikoMonitorManager.getInstance().getNikoVideoVodCollector().report(costTime, "3", mVideoPath);
		}
	}

	/**
	 * Stopping first keeps a single subscription. Ticks start at once and repeat every 200 ms on
	 * the io scheduler, and they are moved to the main thread because updateTimeUI touches views.
	 * Errors are dropped.
	 */
	private void startGetPositionTimer(){
		stopGetPositionTimer();
		mGetPositionTimer = Observable.interval(0, 200, TimeUnit.MILLISECONDS, Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<Long>() {
					@Override
					public void accept(Long aLong) throws Exception {
						updateTimeUI();
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) throws Exception {

					}
				});
	}

	/**
	 * Restarting cancels any pending hide, so each call gives the controls a full second.
	 */
	private void startHideControllUITimer(){
		stopHideControllUITimer();
		mHideControllerUITimer = Observable.timer(1, TimeUnit.SECONDS,Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<Long>() {
					@Override
					public void accept(Long aLong) throws Exception {
						hideControllerUI();
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) throws Exception {

					}
				});
	}

	private void hideControllerUI(){
		mIvPlayOrPause.setVisibility(View.GONE);
		mSeekPanelView.setVisibility(View.GONE);
	}

	private void showControllerUI(){
		mIvPlayOrPause.setVisibility(View.VISIBLE);
		mSeekPanelView.setVisibility(View.VISIBLE);
	}

	/**
	 * Integer division turns milliseconds into whole seconds; for example, a position of 65,400 ms
	 * becomes 65. The seek bar counts in seconds, and its max is taken from the duration on every
	 * tick.
	 */
	private void updateTimeUI(){
		NikoPlayerManager playerManager = NikoPlayerManager.getInstance();
		long totalSecond = playerManager.getDuration() / 1000;
		long currentSecond = playerManager.getCurrentPosition() / 1000;
		mSbProgress.setProgress((int) currentSecond);
		mTvTime.setText(String.valueOf(TimeUtils.secdsToDateFormat(currentSecond, totalSecond)));
		mTvDuration.setText(String.valueOf(TimeUtils.secdsToDateFormat(totalSecond, totalSecond)));
		mSbProgress.setMax((int) totalSecond);
	}

	/**
	 * Does nothing when no poll is running, so it can be called before every start and again in
	 * reset.
	 */
	private void stopGetPositionTimer(){
		if(mGetPositionTimer != null && !mGetPositionTimer.isDisposed()){
			mGetPositionTimer.dispose();
			mGetPositionTimer = null;
		}
	}

	private void stopHideControllUITimer(){
		if(mHideControllerUITimer != null && !mHideControllerUITimer.isDisposed()){
			mHideControllerUITimer.dispose();
			mHideControllerUITimer = null;
		}
	}


}
