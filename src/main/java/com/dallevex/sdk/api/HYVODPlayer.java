/*
 * Wraps one stream of the shared HYMedia engine as an on-demand video player that starts, stops,
 * seeks, pauses and queries the stream. Commands go to the engine as YCMediaRequest objects keyed
 * by mStreamId. Engine events come back as Messages on a private HandlerThread, are filtered by
 * stream id in handle(), and are passed on to the listener. A HYMediaPlayer renders the frames.
 * The constructor sets up the thread, stream id, renderer and message handler, and release() takes
 * them down in reverse. Each start must be matched by stopPlay() before the next one, because
 * mIsStart makes a second start a logged no-op.
 */
package com.dallevex.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.dallevex.sdk.live.HYMedia;
import com.dallevex.sdk.live.YCMediaRequest;
import com.dallevex.sdk.live.YCMessage;
import com.dallevex.sdk.live.utils.Utils;
import com.dallevex.sdk.live.utils.YCLog;
import com.dallevex.sdk.live.video.harddecode.HYMCleanup;
import com.dallevex.sdk.live.video.harddecode.HYMDataSource;
import com.dallevex.sdk.live.video.harddecode.HYMVideoLayout;
import com.dallevex.sdk.live.video.harddecode.HYMediaConfig;
import com.dallevex.sdk.live.video.harddecode.HYMediaPlayer;
import com.dallevex.sdk.live.video.harddecode.StreamManager;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class HYVODPlayer {
	
	private static final String TAG = "HYSDK/VODPlayer";
	
	//---------------------------------------------------------------------------------------------
	// properties
	//---------------------------------------------------------------------------------------------
	
    private final String tagSeekTo = "vodSeekTo";
    //vod m3u8 first ts 
    private final String tagFirstTSUrl = "vodFirstTSUrl";
    private final String tagFirstTSRange = "vodFirstTSByteRange";
    private final String tagExteranlStartTime = "vodExternalStartTime";
    private final String tagUIStartTime = "vodUIStartTime";
	/**
	 * Read at each start, so changing it only affects the next startPlay or rePlay, apart from the
	 * settings that setConfig pushes straight to the engine.
	 */
	private HYVODPlayerConfig mConfig = new HYVODPlayerConfig();
	/**
	 * Audio uid taken from the last audioStreamStart; stopPlay sets it back to 0.
	 */
	private long mUid = 0;
	private String mUrl = "";
	/**
	 * Remembered mute choice, re-applied whenever a new audio stream starts, so muting before
	 * audio arrives still takes effect.
	 */
	private boolean mMute = false;
	private long mStreamId;
	/**
	 * True between a start call and stopPlay; the start methods refuse to run while it is set, and
	 * the query getters return defaults while it is clear.
	 */
	private boolean mIsStart = false;
	/**
	 * Set by the renderer's first frame; while it is false, a Playing state from the engine is
	 * held back in mCleanup instead of being sent to the listener.
	 */
	private boolean mIsRenderStarted = false;
	private Handler mMsgHandler;
	private HandlerThread mHandleThread;
	private final HYMedia mMedia;
	private HYMDataSource mDataSource;
	private HYMediaPlayer mMediaPlayer;
	private HYPlayerInitParam mInitParam;
	/**
	 * Holds deferred listener callbacks, such as the Playing notification, until render start
	 * flushes them.
	 */
	private HYMCleanup mCleanup = new HYMCleanup("VODPlayState");
	/**
	 * One-shot begin times: zero means unset, and playRemote sends a non-zero value once and then
	 * clears it.
	 */
	private long mUIBeginTime=0;
	private long mBussinessBeginTime=0;
	
	private static final int appId =66;//业务ID
    /**
     * Static, so every instance starts remote playback and asks for its stream id with the same
     * HLS type.
     */
    private static int streamType = HYConstant.STREAM_MODE_TYPE.VOD_HLS.getType();
    private StreamManager mStreamManager;
	
    private String mDescription;
    
	//---------------------------------------------------------------------------------------------
	// interface
	//---------------------------------------------------------------------------------------------
    
    public static HYVODPlayer create(HYPlayerInitParam param){
		return new HYVODPlayer(param);
	}
	
	/**
	 * The order matters: the stream is stopped first, then the handler is detached from HYMedia so
	 * no more engine messages are queued, then the renderer and stream manager are released, and
	 * the thread's looper is quit last.
	 */
	public void release(){
		this.stopPlay();
		
		YCLog.info(TAG, "release vod player" + mDescription);
		
		mMedia.removeMsgHandler(mMsgHandler);
		mMediaPlayer.release();
		mStreamManager.release();
        mHandleThread.quit();	
	}
	
	private String handlePlayURL(String url) {
	     do {
	          if( !url.substring(0, 1).contains(" ") && !url.substring(0, 1).contains("\t") ){
	                break;
	            }
	          // The pattern "\\s*" matches the whole run of whitespace at position 0, so one call
	          // removes all leading blanks, tabs and newlines.
	          url = url.replaceFirst("\\s*", "");
	     }while(url.substring(0, 1).contains(" ") || url.substring(0, 1).contains("\t"));
	      
	     // Runs replaceFirst once more whatever the first loop did, which catches leading
	     // whitespace other than space or tab; the check after it then breaks on the first pass.
	     while(true){
	         url = url.replaceFirst("\\s*", "");
	         if( !url.substring(0, 1).contains(" ") && !url.substring(0, 1).contains("\t") ){
	             break;
	         }
	     }
	     return url;
	 }
	    
	public void startPlay(String url) {
		String mURL = handlePlayURL(url);
		// Anything Utils does not recognise as a network URL is treated as a local path and played
		// with the local stream type.
		if (!Utils.checkIsNetworkUrl(mURL)) {
			playLocal(mURL);
		} else {
			playRemote(mURL);
		}
	}
	
	//设置UI线程视频请求开始时间
	public void setOnUiBegin(boolean bEnable, long onUiBeginTime){
		// Only the time is kept; the flag is ignored, and playRemote always sends true.
		this.mUIBeginTime = onUiBeginTime;
	}
	
	//设置业务线程视频请求开始时间
	public void setBusinessBeginTime(long onBussinessbeginTime){
		this.mBussinessBeginTime = onBussinessbeginTime; 
	}
	
	private void playRemote(String url) {
		YCLog.info(TAG, "startPlay url:" + url + mDescription);
        if(mIsStart) {
        	YCLog.error(TAG, "startPlay not match with stopPlay" + mDescription);
        	return;
        }

        // A new data source is bound to the renderer for each start, so a data source is not
        // reused after stopPlay.
        this.mUrl = url;
        mDataSource = new HYMDataSource(mStreamId);
        mMediaPlayer.setDataSource(mDataSource);
        mMediaPlayer.start();
        
        // A null map from the config is replaced with a fresh one so the fixed keys below can
        // always be added.
        Map<String, String> mMap = mConfig.getMap();
		if (mMap == null)
			mMap = new HashMap<String, String>();
		
		// Start position 0 for a normal start; rePlay puts its own offset under the same key.
		mMap.put(tagSeekTo, Long.toString(0));
		
		// The begin times are sent before YCStartStream and then zeroed, so they apply to this
		// start only and are not repeated on a later play.
		if(mUIBeginTime != 0){
			HYMedia.getInstance().requestMethod(new YCMediaRequest.YCSetOnUiBegin(true, mUIBeginTime, mStreamId));
			mUIBeginTime = 0;
		}
		
		if(mBussinessBeginTime != 0){
			HYMedia.getInstance().requestMethod(new YCMediaRequest.YCSetOnBusinessBegin(true, mBussinessBeginTime, mStreamId));
			mBussinessBeginTime = 0;
		}
		
		mMap.put(tagFirstTSUrl, mConfig.getFirstTSUrl());
		mMap.put(tagFirstTSRange, mConfig.getFirstTSRange());
		mMap.put(tagExteranlStartTime, Long.toString(mConfig.getStartTime()));
		// Records the wall-clock time in milliseconds at the moment the start request is built.
		mMap.put(tagUIStartTime, Long.toString(Calendar.getInstance().getTimeInMillis()));
		// An empty list is sent as the stream-type list; clear() on the new vector changes
		// nothing.
		Vector <Integer> mAllStreamTypeList = new Vector<Integer>();
		mAllStreamTypeList.clear();
		mMedia.requestMethod(new YCMediaRequest.YCStartStream(
				streamType, //type
                (long)0,                //context
                (long)0,                //productId
                0,                  	//selectBitRate
                url.getBytes(),       //image
				mConfig.getDefaultCodeRate(),        //defaultCodeRate
				mConfig.getIpList(),                    //ipList
                mMap, 		//other params extend
                mStreamId,   //index
                0,      //nMinBand
                0,      //nMinCpm
                0,      //nMinkcp
				mAllStreamTypeList       //all stream type
			));
        // Set only after the request is sent; an exception above leaves the player in the stopped
        // state.
        mIsStart = true;
	}
	

	//带起始点重新播放
    public void rePlay(String url, long playbackTime){
		YCLog.info(TAG, "rePlay url:" + url + " playback time: " + playbackTime + " state:" + mIsStart + mDescription);
		// Unlike startPlay, an active stream is stopped here instead of refusing, so rePlay can
		// switch URL or position in one call.
		if (mIsStart) {
			YCLog.error(TAG, "rePlay not match with stopPlay" + mDescription);
			stopPlay();
		}

        this.mUrl = url;
        // Same setup as playRemote, but the first-segment fields and the one-shot begin times are
        // not sent, so values left in a reused config map from an earlier start may still be
        // present.
        mDataSource = new HYMDataSource(mStreamId);
        mMediaPlayer.setDataSource(mDataSource);
        mMediaPlayer.start();
        
        Map<String, String> mMap = mConfig.getMap();
		if (mMap == null)
			mMap = new HashMap<String, String>();
		
		// The caller's position goes under the seek key, where a plain start puts 0.
		mMap.put(tagSeekTo, Long.toString(playbackTime));
		mMap.put(tagExteranlStartTime, Long.toString(mConfig.getStartTime()));
		mMap.put(tagUIStartTime, Long.toString(Calendar.getInstance().getTimeInMillis()));
		Vector <Integer> mAllStreamTypeList = new Vector<Integer>();
		mAllStreamTypeList.clear();
		mMedia.requestMethod(new YCMediaRequest.YCStartStream(
				streamType, //type
                (long)0,                //context
                (long)0,                //productId
                0,                  	//selectBitRate
                mUrl.getBytes(),       //image
				mConfig.getDefaultCodeRate(),        //defaultCodeRate
				mConfig.getIpList(),                    //ipList
                mMap, 		//other params extend
                mStreamId,   //index
                0,      //nMinBand
                0,      //nMinCpm
                0,      //nMinkcp
				mAllStreamTypeList       //all stream type
			));
        mIsStart = true;
    }
	
	private void playLocal(String url) {
		YCLog.info(TAG, "startLocalPlay url:" + url + mDescription);
        if(mIsStart){
        	YCLog.error(TAG, "startPlay not match with stop play " + mDescription);
        	return;
        }
        YCLog.info(TAG, "streamType: " + streamType + " url: " + url);
        this.mUrl = url;
        mDataSource = new HYMDataSource(mStreamId);
        mMediaPlayer.setDataSource(mDataSource);
        mMediaPlayer.start();
        Vector <Integer> mAllStreamTypeList = new Vector<Integer>();
		mAllStreamTypeList.clear();
		// Local playback sends no code rate, IP list or extra map; only the path bytes and the
		// stream id reach the engine.
		mMedia.requestMethod(new YCMediaRequest.YCStartStream(

				HYConstant.STREAM_MODE_TYPE.VOD_LOCAL.getType(), //type
                (long)0,                //context
                (long)0,                //productId
                0,                  	//selectBitRate
                url.getBytes(),       //image
                0,                      //defaultCodeRate
                null,                   //ipList
                (Map<String, String>)null, 		//other params extend
                mStreamId,   			//index
                0,      				//nMinBand
                0,      				//nMinCpm
                0,      				//nMinkcp
				mAllStreamTypeList       //all stream type
			));
        mIsStart = true;
	}
	
	private void playFilelist(String url) {
		YCLog.info(TAG, "startFilelist url:" + url + mDescription);
        if(mIsStart){
        	YCLog.error(TAG, "startPlay not match with stop play " + mDescription);
        	return;
        }
        YCLog.info(TAG, "streamType: " + streamType + " url: " + url);
        this.mUrl = url;
        mDataSource = new HYMDataSource(mStreamId);
        mMediaPlayer.setDataSource(mDataSource);
        mMediaPlayer.start();
        Vector<Integer> mAllStreamTypeList = new Vector<Integer>();
		mAllStreamTypeList.clear();
		// Same as playLocal except for the file-list stream type.
		mMedia.requestMethod(new YCMediaRequest.YCStartStream(
				HYConstant.STREAM_MODE_TYPE.VOD_FILE_LIST.getType(), //type
                (long)0,                //context
                (long)0,                //productId
                0,                  	//selectBitRate
                url.getBytes(),       //image
                0,                      //defaultCodeRate
                null,                   //ipList
                (Map<String, String>)null, 		//other params extend
                mStreamId,   			//index
                0,      				//nMinBand
                0,      				//nMinCpm
                0,      				//nMinkcp
                mAllStreamTypeList       //all stream type
			));
        mIsStart = true;
	}
	
	public void stopPlay() {
		YCLog.info(TAG, "stopPlay url:" + mUrl + " state:" + mIsStart + mDescription);
        // Calling it again when already stopped only logs. The uid and mute choice are cleared so
        // the next session starts unmuted.
        if(mIsStart){
        	mIsStart = false;
        	mIsRenderStarted = false;
        	mUid = 0;
        	mMute = false;
            // The engine stream is stopped before the renderer, so the engine stops feeding it
            // first.
            mMedia.requestMethod(new YCMediaRequest.YCStopStream(mStreamId));
            mMediaPlayer.stop();
        }
    }
   
	public void pause(){
		YCLog.info(TAG, "pause url:" + mUrl + " state:" + mIsStart + mDescription);
		// Pause and resume send the same request with the flag true and false. Before any start,
		// mUrl is "" and empty bytes are sent.
		mMedia.requestMethod(new YCMediaRequest.YCPauseStream(mStreamId, true,mUrl.getBytes()));
	}
	
	//暂停后恢复	
	public void resume(){
		YCLog.info(TAG, "resume url:" + mUrl + " state:" + mIsStart + mDescription);
		mMedia.requestMethod(new YCMediaRequest.YCPauseStream(mStreamId, false,mUrl.getBytes()));
	}
	
	// 设置码率
	public void setPlayCodeRate(Long codeRate){
		YCLog.info(TAG, "mStreamId:" + mStreamId + " url:" + mUrl + "setPlayCodeRate:" + codeRate);
		mMedia.requestMethod(new YCMediaRequest.YCSetPlayCodeRate(mStreamId, mUrl.getBytes(),codeRate));
	}
	
	//  获得码率
	public long getPlayCodeRate(){
		YCLog.info(TAG, "mStreamId:" + mStreamId + " url:" + mUrl + "getPlayCodeRate");
		// The result is read from the same request object after requestMethod returns, so it comes
		// back from the engine through that object.
		YCMediaRequest.YCGetPlayCodeRate value = new YCMediaRequest.YCGetPlayCodeRate(mStreamId, mUrl.getBytes());
		mMedia.requestMethod(value);
		return value.getCodeRate();
	}
	
	//seek某个时间点播放
	public void seekTo(long playbackTime){
		YCLog.info(TAG, "seekTo:" + playbackTime + " url:" + mUrl + " state:" + mIsStart + mDescription);
		mMedia.requestMethod(new YCMediaRequest.YCVodSeek(mStreamId, playbackTime,mUrl.getBytes()));
	}

	
	//设置播放速度
	public void setTrickPlaySpeed(int speed){
		YCLog.info(TAG, "setTrickPlaySpeed speed:" + speed + " state:" + mIsStart + mDescription);
		mMedia.requestMethod(new YCMediaRequest.YCVodSetTrickPlaySpeed(mStreamId, speed, mUrl.getBytes()));
	}

	//设置是否重复播放
	public void setLoopPlay(boolean bLoop){
		YCLog.info(TAG, "setLoopPlay bLoop:" + bLoop + mDescription);
		mMedia.requestMethod(new YCMediaRequest.YCVodSetLoopPlay(mStreamId, bLoop, mUrl.getBytes()));
	}
	
	//设置缓存到本地时长
	public void setMaxCacheRomTime(int timeInMs){
		YCLog.info(TAG, "setMaxCacheRomTime timeInMs:" + timeInMs + mDescription);
		mMedia.requestMethod(new YCMediaRequest.YCVodSetMaxCacheTime(mStreamId, timeInMs, mUrl.getBytes()));
	}
	
	//设置视频窗口
	public void addVideoView(Context context, HYMVideoLayout layout) {
		YCLog.info(TAG, "addVideoView streamId: " + mStreamId + mDescription);
		mMediaPlayer.addVideoLayout(context, layout);
	}
	
	public void removeVideoView(HYMVideoLayout layout){
		mMediaPlayer.removeVideoLayout(layout);
	}

    //设置是否静音
	public void setAudioMute(boolean isMute) {
		YCLog.info(TAG, "setMute, mUid:  "+ mUid + " mute:" + isMute + mDescription);
		mMute = isMute;
		// The request is keyed by stream id, not by mUid, so it can be sent before any audio uid
		// is known.
		HYMedia.getInstance().requestMethod(new YCMediaRequest.YCSetUidMute(mStreamId,isMute ? 1 : 0));
	}

	public void setVoiceVolume(int volume) {
		YCLog.info(TAG, "setVoiceVolume, volume:  "+ volume + mDescription);
		HYMedia.getInstance().requestMethod(new YCMediaRequest.YCSetVoiceVolume(mStreamId,volume));
	}

	//是否开启视频渲染
	public void enableVideoRender(boolean bEnable) {
		mMediaPlayer.enableVideoRender(bEnable);
	}

	//获取截屏
	public void getScreenshot(HYMediaPlayer.OnScreenshotListener l) {
		mMediaPlayer.getScreenshot(l);
	}

	//设置视频显示缩放模式
	public void setVideoScaleMode(HYMVideoLayout layout, HYConstant.ScaleMode scaleMode){
		mMediaPlayer.setVideoScaleMode(layout, scaleMode);
	}

	public long getTotalTime(){
		// While stopped, the engine is not asked and 0 is returned; getPlaybackTime does the same,
		// and getPlaybackState returns Stop.
		if(!mIsStart){
			YCLog.error(TAG, "getTotalTime url:" + mUrl + " state:" + mIsStart + mDescription);
			return 0;
		}
		YCMediaRequest.YCVodGetParams request = new YCMediaRequest.YCVodGetParams(mStreamId, YCMediaRequest.YCVodGetParams.ParamsType.E_VOD_GET_TOTAL_TIME, mUrl.getBytes());
		mMedia.requestMethod(request);
		return request.getParam();
	}
	
	public long getPlaybackTime(){
		if(!mIsStart){
			YCLog.error(TAG, "getPlaybackTime url:" + mUrl + " state:" + mIsStart + mDescription);
			return 0;
		}
		YCMediaRequest.YCVodGetParams request = new YCMediaRequest.YCVodGetParams(mStreamId, YCMediaRequest.YCVodGetParams.ParamsType.E_VOD_GET_PLAYED_TIME, mUrl.getBytes());
		mMedia.requestMethod(request);
		return request.getParam();
	}
	
	public HYConstant.VodPlayState getPlaybackState(){
		if(!mIsStart){
			YCLog.info(TAG, "getPlaybackState url:" + mUrl + " state:" + mIsStart + mDescription);
			return HYConstant.VodPlayState.Stop;
		}
		YCMediaRequest.YCVodGetParams request = new YCMediaRequest.YCVodGetParams(mStreamId, YCMediaRequest.YCVodGetParams.ParamsType.E_VOD_GET_PLAYER_STATE, mUrl.getBytes());
		mMedia.requestMethod(request);
		// The engine's number is mapped back to the enum by HYConstant.VodPlayState.valueOf(int).
		return HYConstant.VodPlayState.valueOf((int)(request.getParam()));
	}

    public void setConfig(HYVODPlayerConfig config){
        // The config object is kept by reference, so later edits to it show up at the next start.
        this.mConfig = config;
		YCLog.info(TAG, "setConfig: " + config + " streamId:" + mStreamId + mDescription);
		Map<Integer, Integer> value = new HashMap<Integer, Integer>();
		// The minimum cache time goes to the engine at once as an app-level setting under appId,
		// not per stream.
		value.put(2000, this.mConfig.minCacheTimeInMs);
		HYMedia.getInstance().requestMethod(new YCMediaRequest.YCSetConfigs(appId,value ));
		
		
		// The recorder is configured only when a cache directory is set; null or "" skips it.
		if (!TextUtils.isEmpty(mConfig.getRecorderCacheDir())) {
			HYMedia.getInstance().requestMethod(new YCMediaRequest.YCSetRecorderConfigs(mConfig.getRecorderCacheDir(), mConfig.getMaxRecordSeconds(), mStreamId));
		}
    }

    public HYVODPlayerConfig getConfig(){
        return this.mConfig;
    }
    
    public void resetHttpDnsIps(List <String> mIps){
    	HYMedia.getInstance().requestMethod(new YCMediaRequest.YCResetHttpDnsIps(mStreamId,mUrl.getBytes(),mIps));
    }
	
    /**
     * A do-nothing default lets handle() call the listener without a null check before the app
     * sets its own.
     */
    private HYVodPlayerListenerAdapter mListener = new HYVodPlayerListenerAdapter(){
        public void onBufferingChanged(HYVODPlayer player, int percent){}
        public void onError(HYVODPlayer player,HYConstant.VodErrorCode code, int statusCode){}
        public void onStateChanged(HYVODPlayer player, HYConstant.VodPlayState state){}
        public void onCacheTimeChanged(HYVODPlayer player, long cacheTime){}
        public void onPlaybackTimeChanged(HYVODPlayer player, long playbackTime){}
        public void onPlaybackTotalTime(HYVODPlayer player, long totalTime){}
        public void onVideoSizeChanged(HYVODPlayer player, int w, int h){}
		public void onStatistic(HYConstant.VodStatisticsKey key, HashMap<String, Long> data){}
		public void onSwitchingState(HYVODPlayer player, HYConstant.SwitchingState state){}
		public void onNowPlayCodeRateType(HYVODPlayer player, long codeRate, String codeRateType){}
		public void onCanSwitchingTypes(HYVODPlayer player, List<Long> codeTypes){}
    };
    
    public void setPlayerListener(HYVodPlayerListenerAdapter l){
    	mListener = l;
    }
    
    // ---------------------------------------------------------------------------------------------
 	// record
 	// ---------------------------------------------------------------------------------------------
	public void startRecord(long duration, long offset, String path) {
		// A render PTS of 0 means there is no valid stream or nothing has been rendered yet, and
		// recording is then skipped.
		long timeStamp = getVideoRenderPts();
		YCLog.info(
				TAG,
				"startRecord StreamId: " + mStreamId + " videoRenderPts: "
						+ timeStamp + mDescription);
		if (timeStamp == 0) {
			return;
		}
		HYMedia.getInstance().requestMethod(
				new YCMediaRequest.YCStartRecord((int) timeStamp, (int) duration, (int) offset, path, mStreamId));
	}

	public long getRecordCatchDuration() {
		YCMediaRequest.YCGetRecordParams request = new YCMediaRequest.YCGetRecordParams(
				mStreamId, YCMediaRequest.YCGetRecordParams.ParamsType.E_VOD_GET_CATCH_DURATION);
		HYMedia.getInstance().requestMethod(request);
		return request.getParam();
	}

	public long getVideoRenderPts() {
		// A stream id of 0 is treated as invalid and gives 0.
		if (mStreamId == 0) {
			YCLog.error(TAG, "getVideoRenderPts with invalid streamId, "
					+ mDescription);
			return 0;
		}
		// With hardware decoding the PTS comes from the Java renderer; otherwise the native engine
		// reports it.
		if (mInitParam.enableHardwareDecoder) {
			return mMediaPlayer.getRendrPTS();
		} else {
			return mMedia.getVideoRenderPts(mStreamId);
		}
	}
	
   //---------------------------------------------------------------------------------------------
   // implements
   //---------------------------------------------------------------------------------------------
   
	private HYVODPlayer(HYPlayerInitParam param) {
        mInitParam = param;
        
		{
			// The thread must run before its looper is handed to mMsgHandler below.
			mHandleThread = new HandlerThread("[HY]VODPlayer");
			mHandleThread.start();
		}
		mMedia = HYMedia.getInstance();
		Map<Integer, Integer> value = new HashMap<Integer, Integer>();
		// The decoder flags are pushed to the engine as 1 or 0 before the stream id is requested.
		value.put(3000, param.enableHardwareDecoder ? 1 : 0);
		value.put(3001, param.enableHevcHardwareDecoder ? 1 : 0);
		HYMedia.getInstance().requestMethod(new YCMediaRequest.YCSetConfigs(appId,value ));
		// The stream id is fetched before StreamManager and mDescription, since both take it.
		mStreamId = mMedia.getStreamID(streamType,(long)0,0,null);
		mStreamManager = new StreamManager(new StreamListener(), mStreamId);
		mDescription = "[HYVODPlayer@" + mStreamId + "]";
		mMsgHandler = new Handler(mHandleThread.getLooper()) {
			@Override
			public void handleMessage(Message msg) {
				handle(msg);
			}
		};
		HYMediaConfig mediaConfig = new HYMediaConfig();
		mediaConfig.setString("description", mDescription);
		mediaConfig.setString("mime", "video/avc");
		mediaConfig.setBoolean("hardDecode", param.enableHardwareDecoder);
		mediaConfig.setBoolean("hevcHardDecode", param.enableHevcHardwareDecoder);
		mediaConfig.setBoolean("textureView", param.viewType.equals(HYConstant.PlayerViewType.TextureView));
		mediaConfig.setBoolean("resetHardDecoderIfSizeChanged", false);
		mediaConfig.setBoolean("VRMode", param.enableVRMode);
		if (param.enableVRMode) {
			mediaConfig.setObject("VRStyle", param.vrStyle);
		}
		YCLog.info(TAG, "create vod player param:" + param + mDescription);
		// A CODEC_EXCEPTION from the renderer is reported as CodecException, and any other error
		// as HardwareDecode, each with status 0.
		mMediaPlayer = HYMediaPlayer.create(mediaConfig, new HYMediaPlayer.OnErrorListener() {
			@Override
			public void onError(HYConstant.LivePlayerError player_error) {
				switch (player_error) {
				case CODEC_EXCEPTION:
					mListener.onError(
							HYVODPlayer.this,
							HYConstant.VodErrorCode.CodecException, 0);
					break;
				default:
					mListener.onError(
							HYVODPlayer.this,
							HYConstant.VodErrorCode.HardwareDecode, 0);
					break;
				}
			}
		});
		mMediaPlayer.setRenderListener(new HYMediaPlayer.OnRenderListener() {
			@Override
			public void onRenderStart() {
				YCLog.info(TAG, "onRenderStart" + mDescription);
				// The flag is set on the renderer's thread right away, but the flush and the
				// callback are posted to the message thread. That keeps listener calls on one
				// thread and after any deferred Playing state queued in handle().
				mIsRenderStarted = true;
				mMsgHandler.post(new Runnable() {
					public void run() {
						mCleanup.flush();
						if (mListener != null) {
							mListener.onRenderStart(HYVODPlayer.this);
						}
					}
				});
			}
		});
        
        // Registered last, so engine messages only arrive once the handler and renderer exist.
        mMedia.addMsgHandler(mMsgHandler);
    }

	/*  @brief 设置双屏显示  */
    public void setUseDoubleScreen(boolean bFlag)
    {
		YCLog.info(TAG, "setUseDoubleScreen:" + bFlag + mDescription);
    	// The null check only matters if creating the renderer failed; the rotate, scale and
    	// asteroid setters below use the same guard.
    	if(mMediaPlayer != null)
    		mMediaPlayer.setUseDoubleScreen(bFlag);
    }
    
    /*  @brief 设置是否开启Asteroid效果  */
    public void setUseAsteroid(boolean bFlag)
    {
		YCLog.info(TAG, "setUseAsteroid:" + bFlag + mDescription);
    	if(mMediaPlayer != null)
    		mMediaPlayer.setUseAsteroid(bFlag);
    }
    
    /*  @brief 设置旋转效果  */
    public void setRotate(float horizontalAngle, float verticalAngle, float rotateAngle)
    {
		YCLog.info(TAG, "setRotate horizontalAngle:" + horizontalAngle+" verticalAngle:"+verticalAngle + " angle:" + rotateAngle+ mDescription);
    	if(mMediaPlayer != null)
    		mMediaPlayer.setRotate(horizontalAngle, verticalAngle, rotateAngle);
    }
    
    /*  @brief 设置缩放效果  */
    public void setScale(float scale)
    {
		YCLog.info(TAG, "setScale:" + scale+ mDescription);
    	if(mMediaPlayer != null)
    		mMediaPlayer.setScale(scale);
    }
    
    /**
     * Runs on the player's HandlerThread. HYMedia passes every message to every registered
     * handler, so most cases drop messages for other stream ids. Cases 1100, 1101, 1102 and 1105
     * have no such check and reach the listener whatever stream sent them.
     */
    private void handle(Message msg) {
		switch (msg.what) {
		
		case 700:{ // vod state change
			YCMessage.VodStateChange mStateChange = (YCMessage.VodStateChange)msg.obj;
			if(mStreamId != mStateChange.streamId)
				break;
			final HYConstant.VodPlayState state = HYConstant.VodPlayState.valueOf(mStateChange.state);
			// A Playing state that arrives before the first frame is parked under "PlayingState"
			// and sent when onRenderStart flushes mCleanup. Any other state, or Playing after
			// render start, goes straight to the listener.
			if(state.equals(HYConstant.VodPlayState.Playing) && !mIsRenderStarted){
				YCLog.info(TAG, "onVodPlayerStateChange playing wait for renderingStart " + " listener:" + mListener + mDescription);
				mCleanup.push("PlayingState",new Runnable() {
					@Override
					public void run() {
						mListener.onStateChanged(HYVODPlayer.this, HYConstant.VodPlayState.Playing);
					}
				});
			}
			else{
				YCLog.info(TAG, "onVodPlayerStateChange what:" + msg.what + " state:" + state + " listener:" + mListener + mDescription);
				mListener.onStateChanged(this, state);
			}
			break;
		}
		case 701: // buffer change
			YCMessage.VodBufferChange mBufferChange = (YCMessage.VodBufferChange)msg.obj;
			if(mStreamId != mBufferChange.streamId)
				break;
			mListener.onBufferingChanged(this, mBufferChange.percent);
			break;
		
		case 702: // total time
			YCMessage.VodTotalTime mTotalTime = (YCMessage.VodTotalTime)msg.obj;
			if(mStreamId != mTotalTime.streamId)
				break;
			mListener.onPlaybackTotalTime(this, mTotalTime.totalTime);
			break;

		case 703: // play time change
			YCMessage.VodPlayTimeChange mPlayTimeChange = (YCMessage.VodPlayTimeChange)msg.obj;
			if(mStreamId != mPlayTimeChange.streamId)
				break;
			mListener.onPlaybackTimeChanged(this, mPlayTimeChange.playedTime);
			break;
		
		case 704: // cache time change
			YCMessage.VodCacheTimeChange mCacheTimeChange = (YCMessage.VodCacheTimeChange)msg.obj;
			if(mStreamId != mCacheTimeChange.streamId)
				break;
			mListener.onCacheTimeChanged(this, mCacheTimeChange.cacheTime);
			break;
		
		case 705: // video size
			YCMessage.VodVideoSize mVideoSize = (YCMessage.VodVideoSize)msg.obj;
			if(mStreamId != mVideoSize.streamId)
				break;
			YCLog.info(TAG, "onVodPlayerVideoSize what:" + msg.what + " w:" + mVideoSize.width + " h:" + mVideoSize.height + mDescription);
			mListener.onVideoSizeChanged(this, mVideoSize.width ,mVideoSize.height);
			break;
			
		case 123: // viewer statistics
			YCMessage.VideoViewerStatInfo vodPlayerStat = (YCMessage.VideoViewerStatInfo)msg.obj;
			if(mStreamId != vodPlayerStat.streamID)
				break;
			long value = 0;
			int key = 0;
			// Takes the first key present in the order 541, 1035, 1036; for example {1035: 80,
			// 1036: 5} gives key 1035 and value 80. If none is present, key and value stay 0.
			if(vodPlayerStat.statMap.containsKey(541)) {
				value = (long) vodPlayerStat.statMap.get(541).intValue();
				key = 541;
			} else if (vodPlayerStat.statMap.containsKey(1035)) {
				value = (long) vodPlayerStat.statMap.get(1035).intValue();
				key = 1035;
			} else if(vodPlayerStat.statMap.containsKey(1036)) {
				value = (long) vodPlayerStat.statMap.get(1036).intValue();
				key = 1036;
			}
			HashMap<String, Long> statisticalData = new HashMap<String,Long>();
			statisticalData.put("value", value);
			statisticalData.put("uid", vodPlayerStat.uid);
			statisticalData.put("mBitRate", (long)  vodPlayerStat.mBitRate);
			statisticalData.put("timeInterval", (long)  vodPlayerStat.timeInterval);
			mListener.onStatistic(HYConstant.VodStatisticsKey.valueOf(key), statisticalData);
				break;
			case 708: // error
				YCMessage.VodError mVodError = (YCMessage.VodError)msg.obj;
				if(mStreamId != mVodError.streamId)
					break;
				HYConstant.VodErrorCode code = HYConstant.VodErrorCode.valueOf(mVodError.errorCode);
				YCLog.info(TAG, "onVodPlayerError what:" + msg.what + " code:" + code + " status:" + mVodError.statusCode + mDescription);
				mListener.onError(this, code, mVodError.statusCode);
				break;
			case 709: // video rotate angle
				YCMessage.VodVideoRotateAngle mRotateAngle = (YCMessage.VodVideoRotateAngle)msg.obj;
				if(mStreamId != mRotateAngle.streamId)
					break;
				YCLog.info(TAG, "onVodPlayerVideoRotateAngle what:" + msg.what + " angle:" + mRotateAngle.angle + mDescription);
				mListener.onVideoRotateAngle(mRotateAngle.angle);
				break;
			case 710: // cache rom time
				YCMessage.VodCacheRomTime mCacheRomTime = (YCMessage.VodCacheRomTime)msg.obj;
				if(mStreamId != mCacheRomTime.streamId)
					break;
				mListener.onCacheRomTime(mCacheRomTime.time);
				break;
			case 1100: // switching state
				YCMessage.SwitchingState mSwitchingState = (YCMessage.SwitchingState)msg.obj;
				mListener.onSwitchingState(this, HYConstant.SwitchingState.valueOf(mSwitchingState.state));
				break;
			case 1101: // can switching types
				YCMessage.SwitchingTypes mCanSwitchingTypes = (YCMessage.SwitchingTypes)msg.obj;
				mListener.onCanSwitchingTypes(this, mCanSwitchingTypes.types);
				break;
			case 1102: // now play code rate type
				YCMessage.PlayCodeRateType mCodeRateType = (YCMessage.PlayCodeRateType)msg.obj;
				mListener.onNowPlayCodeRateType(this, mCodeRateType.codeRate,
						mCodeRateType.name);
				break;
			case 1103: // recorder status
				YCMessage.RecorderStatus mStatus = (YCMessage.RecorderStatus)msg.obj;
				if(mStreamId != mStatus.streamId)
					break;
				mListener.onRecorderStatus(mStatus.level, mStatus.status, mStatus.param1, mStatus.param2);
				break;
				
			case 1104: // recorder record
				YCMessage.RecorderRecord mRecord = (YCMessage.RecorderRecord)msg.obj;
				if(mStreamId != mRecord.streamId)
					break;
				mListener.onRecorderRecord(mRecord.status, mRecord.path, mRecord.duration);
			break;
			case 1105: // play render info
				YCMessage.PlayRenderInfo mPlayRenderInfo = (YCMessage.PlayRenderInfo)msg.obj;
				YCLog.info(TAG, "onPlayRenderInfo :" + mPlayRenderInfo.renderCount);
				mListener.onPlayRenderInfo(this, mPlayRenderInfo.renderCount);
				break;
		default:
			break;
		}
	}
    
    //---------------------------------------------------------------------------------------------
  	// embedded class
  	//---------------------------------------------------------------------------------------------

    class StreamListener implements StreamManager.StreamManagerListener {

		@Override
		public void videoStreamArrived(long streamId, long groupId) {
			// Passes the engine's group id to the data source of the current session; the data
			// source is replaced at each start.
			mDataSource.setGroupId(groupId);
		}

		@Override
		public void videoStreamStart() {
			
		}

		@Override
		public void videoStreamStop() {
			
		}

		@Override
		public void audioStreamStart(long id, long uid) {
			 YCLog.info(TAG, "audioStreamStart, streamId : " + id + " ,uid : " + uid + mDescription);
			 // Stores the uid and re-sends the stored mute choice, so a mute set before audio
			 // arrived is applied to the new audio stream.
			 mUid = uid;
			 setAudioMute(mMute);
		}
		
		@Override
		public void audioStreamStop(long id, long uid) {
			YCLog.info(TAG, "audioStreamStop, streamId : " + id + " ,uid : " + uid + mDescription);
		}
	}
}
