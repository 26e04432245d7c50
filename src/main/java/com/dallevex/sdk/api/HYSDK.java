/*
 * Provides a process-wide entry point over the media layer, where most public calls log and then
 * forward to the HYMedia singleton, either as a direct call or as a YCMediaRequest object. init
 * registers a main-looper Handler with HYMedia, and unInit removes it. In between, media events
 * posted to that handler are decoded by message id and passed to whichever global listener was set
 * most recently. The app id stored by init is stamped on the user-info and config requests, so
 * setUserInfo and setGlobalConfig should follow init; called before it, they send 0.
 */
package com.dallevex.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dallevex.sdk.live.HYMedia;
import com.dallevex.sdk.live.SignalClient;
import com.dallevex.sdk.live.YCMediaRequest;
import com.dallevex.sdk.live.YCMessage;
import com.dallevex.sdk.live.utils.YCLog;
import com.dallevex.sdk.live.video.harddecode.OMXDecoderRank;
import com.dallevex.sdk.live.video.harddecode.VideoDecoderCenter;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * HYSDK类是HUYA LIVE SDK提供的API总入口，包括SDK初始化，登陆等各种操作，
 * 以及获取全局事件回调监听的设置。
 * 所有关于HUYA LIVE SDK 的操作都需要从HYSDK入手，才能继续进行后续操作。
 */
public class HYSDK {
	
	private static final String TAG = "HYSDK";
    	
    /**
     * Single shared instance, created on the first getInstance call and never reset afterwards.
     */
    private static HYSDK sInstance;

    private int mAppId;                     // 业务appid
    /**
     * Stays 0 until setUserInfo runs; unInit does not clear it, so getUid keeps returning the last
     * uid set.
     */
    private long mUid = 0;                    // 登陆的uid

    /**
     * Read on the main thread by mMsgHandler; while it is null, every event the handler receives
     * is dropped rather than kept for later.
     */
    private HYLiveGlobalListenerAdapter mGlobalListener = null;	//全局回调

    /**
     * 获取HYSDK的单例
     * 
     * @return HYSDK对象
     * */
    public static HYSDK getInstance(){
        // The unlocked check avoids taking the class lock on every call. The second check inside
        // the lock stops two threads that both saw null from each creating an instance.
        if(null == sInstance) {
            synchronized (HYSDK.class) {
                if(null == sInstance) {
                    sInstance = new HYSDK();
                }
            }
        }
        return sInstance;
    }
    
    /**
     * SDK初始化。<br>
     * 
     * @param context：上下文对象<br>
     * @param appId：业务分配的appid
     * @param logPath：日志保存目录
     * @param signalSlientInfo：信令客户端信息
     * @param reportInfo：监控上报信息
     * @return true：成功；false：失败
     * */
    public boolean init(Context context, int appId, String logPath,
                        HYConstant.SignalClientInfo signalSlientInfo, HYConstant.MonitorReportInfo reportInfo) {
        // Stored before the media init, so the log line below and later requests such as
        // setUserInfo and setGlobalConfig carry this app id.
        mAppId = appId;

        YCLog.info(TAG, "init HYSDK, sdk version: " + HYMedia.getSdkVersion() + " appId: " + mAppId + " ,logPath:" + logPath +
                ", " + signalSlientInfo.toString() + ", " + reportInfo.toString());
        // mMsgHandler is added before init: init's worker may send the init result (306) before
        // init returns, and HYMedia drops a message while no handler is added.
        HYMedia.getInstance().addMsgHandler(mMsgHandler);
        // The return value is HYMedia's own init result. The outcome also reaches the global
        // listener later through the handler's 306 case.
        boolean ret = HYMedia.getInstance().init(context, logPath, mAppId, signalSlientInfo, reportInfo);
        if(!ret){
            return false;
        }

        return true;
    }

    /**
     * SDK反初始化，释放SDK内部资源。<br>
     */
    public void unInit() {
        YCLog.info(TAG, "uint HYSDK!");
        // The handler is detached before the media layer is torn down, so global-listener
        // callbacks are cut off first.
        HYMedia.getInstance().removeMsgHandler(mMsgHandler);
        HYMedia.getInstance().unInit();
    }

    /**
     * 设置信令GUID。<br>
     * 
     * @param guid：信令guid
     * */
    public void setSignalGuid(String guid) {
        // Goes to a static setter on SignalClient rather than through the HYMedia singleton.
        SignalClient.setGuid(guid);
    }

    /**
     * 在登陆成功后设置登陆用户的信息，将登陆用户id，token传入SDK
     * 
     * @param uid：登陆用户uid
     * @param token：登陆所用token
     * */
    public void setUserInfo(long uid, String token) {
        // The uid is cached for getUid before the request is built. The token is converted with
        // the platform default charset, and a null token throws NullPointerException at this
        // point.
        mUid = uid;
        HYMedia.getInstance().requestMethod(new YCMediaRequest.YCSetUserInfo(mAppId, uid, 0, 0, 0, token.getBytes(), 0));
        YCLog.info(TAG, "setUserInfo, Uid " + uid);
    }

    /**
     * 设置外设名，用于监控上报
     * 
     * @param smartCardName：外设名
     * */
    public void setSmartCardName(String smartCardName) {
        YCLog.info(TAG, "setSmartCardName, smartCardName:" + smartCardName);
        HYMedia.getInstance().requestMethod(new YCMediaRequest.YCSetMonitorParams(smartCardName));
    }

    /**
     * app切换到后台或返回前台的通知
     * 
     * @param onBackground：true，app在后台；false，app在前台。
     * @return true
     * */
    public boolean onAppBackground(boolean onBackground) {
        YCLog.info(TAG, "onAppBackground: %b" + onBackground);
        // Background tears down the cell network support and foreground sets it up again; the
        // method returns true in both cases.
        if(onBackground) {
            HYMedia.getInstance().unInitCellNetwork();
        } else {
            HYMedia.getInstance().initCellNetwork();
        }
        return true;
    }

    /**
     * 配置全局信息
     * 
     * @param key：key标识<br>
     * @param val：key标识对应的值
     * */
    public void setGlobalConfig(int key, int val) {
        YCLog.info(TAG, "setGlobalConfig key:" + key + " val:" + val);

        // Each call sends a new one-entry map, so setting two keys takes two calls and two
        // requests. For example, setGlobalConfig(5, 1) sends {5=1} tagged with the stored app id.
        Map<Integer, Integer> config = new HashMap<>();
        config.put(key, val);
        HYMedia.getInstance().requestMethod(new YCMediaRequest.YCSetConfigs(mAppId, config, true));
    }

    /**
     * 设置录像存储路径
     * 
     * @param path：录像存储路径
     * */
    public void setRealtimeCachePath(String path) {
        YCLog.info(TAG, "setRealtimeCachePath, path:" + path);
        HYMedia.getInstance().requestMethod(new YCMediaRequest.YCSetRealtimeCachePath(path));
    }

    /**
     * 设置全局回调事件监听器
     * 
     * @param listener：回调事件监听器对象。
     * */
    public void setGlobalListener(HYLiveGlobalListenerAdapter listener){
        mGlobalListener = listener;
    }
	
	/**
     * 硬件解码是否可用
     * 
     * @return true: 可用,走硬件解码流程; false: 不可用,直接软件解码
     * */
    public boolean isSupoortHardwareDecode(){
        // Hardware decoding counts as available exactly when the OMX decoder ranking yields a best
        // decoder.
        return OMXDecoderRank.instance().getBestDecoder() != null;
    }

    /**
     * 是否使用hysdk播放器，由动态配置useHysdkPlayer决定
     * 
     * @return true: 配置缺失或不为"0";  false: 配置为"0"
     * */
    public boolean isUseHysdk() {
        String hysdkConfig = HYMedia.getInstance().getSdkConfig("useHysdkPlayer");
        // Null is checked before equals, so a missing key falls through to true. "0" gives false,
        // while null, "1" or any other string gives true.
        if ( (hysdkConfig != null) && (hysdkConfig.equals("0")) ) {
            return  false;
        } else {
            return  true;
        }
    }

    /**
     * 获取当前登录的用户Uid
     * 
     * @return 用户Uid
     * */
    public long getUid(){
        return mUid;
    }

    /**
     * 获取动态配置
     * 
     * @param key 配置项
     * */
    public String getDynamicConfig(String key){
        // Returns the raw string from HYMedia without parsing; isUseHysdk reads the same store.
        return HYMedia.getInstance().getSdkConfig(key);
    }

    /**
     * 设置AEC类型
     * 
     * @param aec_type: AEC类型
     * */
    public void setAecType(int aec_type){
        YCLog.info(TAG, "setAecType:" + aec_type);
        HYMedia.getInstance().SetAecType(aec_type);
    }

    /**
     * 手动重连OTG音频设备
     * 
     * */
    public void reconnectOTGAudioDevice(){
        YCLog.info(TAG, "reconnectOTGAudioDevice");
        HYMedia.getInstance().ReconnectOTGAudioDevice();
    }

    /**
     * 开启麦克风降噪功能
     * 
     * @param enable: true 为开启 false 为关闭
     * */
    public void enableDenoise(boolean enable){
        YCLog.info(TAG, "enableDenoise");
        HYMedia.getInstance().SetDenoise(enable);
    }

    /**
     * Pairs with stopPlaybackAudioRecord. The handler's 403 case forwards PlaybackAudioRecord
     * messages to onAudioPlaybackData.
     */
    public void startPlaybackAudioRecord(){
        YCLog.info(TAG, "startPlaybackAudioRecord");
        HYMedia.getInstance().StartPlaybackAudioRecord();
    }

    public void stopPlaybackAudioRecord(){
        YCLog.info(TAG, "stopPlaybackAudioRecord");
        HYMedia.getInstance().StopPlaybackAudioRecord();
    }

    /**
     * 调整扬声器音量
     * 
     * @param volume: 音量
     * */
    public void adjustRenderVolume(int volume){
        YCLog.info(TAG, "adjustRenderVolume:" + volume);
        HYMedia.getInstance().SetVirtualSpeakerVolume(volume);
    }
    /**
     * Same pattern as adjustRenderVolume, but for the virtual microphone; the value is passed
     * through without any range check.
     */
    public void adjustMicVolume(int volume){
        YCLog.info(TAG, "adjustMicVolume: " + volume);
        HYMedia.getInstance().SetVirtualMicVolume(volume);
    }

    public void setHardDecoderStaff(HYConstant.HardDecoderStaffMode mode) {
        VideoDecoderCenter.HardDecoderStaffVersion staff_mode;
        // Only GPURENDER selects the GPU-render staff. Any other mode selects SIMPLIFIED,
        // including null, because the == comparison is then false. The choice is applied through a
        // static call on VideoDecoderCenter.
        if (mode == HYConstant.HardDecoderStaffMode.GPURENDER) {
            staff_mode = VideoDecoderCenter.HardDecoderStaffVersion.GPURENDER;
        }else {
            staff_mode = VideoDecoderCenter.HardDecoderStaffVersion.SIMPLIFIED;
        }
        VideoDecoderCenter.ChooseHardDecoderStaff(staff_mode);

    }
    /**
     * 设置扬声器输出方式
     * 
     * @param audioLoudspeakerStatus: HYConstant.AudioLoudspeakerStatusStrategy
     * */
    public boolean setLoudspeakerStatus(HYConstant.AudioLoudspeakerStatusStrategy audioLoudspeakerStatus){
        // getValue is called for the log before forwarding, so a null strategy throws
        // NullPointerException here.
        YCLog.info(TAG, "setLoudspeakerStatus: " + audioLoudspeakerStatus.getValue());
        return HYMedia.getInstance().setLoudspeakerStatus(audioLoudspeakerStatus);
    }

    /**
     * 添加插件滤镜
     * 
     * @return 成功添加返回true
     * */
    public boolean addFilter(HYPluginFilter filter){
        YCLog.info(TAG, "addFilter");
        return HYMedia.getInstance().addPluginFilter(filter);
    }

    /**
     * 删除插件滤镜
     * 
     * @return 成功删除滤镜返回true
     * */
    public boolean deleteFilter(HYPluginFilter filter){
        YCLog.info(TAG, "deleteFilter");
        return HYMedia.getInstance().removePluginFilter(filter);
    }
    
    /**
     * Bound to the main looper, so handleMessage, and therefore every global-listener callback,
     * runs on the main thread whichever thread HYMedia posts from. It exists from construction,
     * before init registers it.
     */
    private Handler mMsgHandler = new Handler(Looper.getMainLooper()) {  
        @Override
        public void handleMessage(Message msg) {
            // Dispatches on the message id. Each case casts msg.obj to the payload type that id
            // carries and forwards that payload's fields. An id with no case, or any event while
            // no listener is set, is ignored.
            switch (msg.what) {
                case 800: {
                    //登陆鉴权回调
                    YCMessage.LoginVerifyRes loginRsp = (YCMessage.LoginVerifyRes)msg.obj;
                    if(mGlobalListener != null){
                        mGlobalListener.onLoginVerify(loginRsp.resCode);
                    }
                    break;
                }
                case 601:{
                    //外部音频设备插入
                    YCMessage.AudioUsbOtgPlug audioOtgPlug = (YCMessage.AudioUsbOtgPlug)msg.obj;
                    if(mGlobalListener != null){
                        mGlobalListener.onAudioUsbOtgPlug(audioOtgPlug.isPlugin);
                    }
                    break;
                }
                case 602: {
                    //耳机插入
                    YCMessage.AudioHeadsetPlug audioHeadSetPlug = (YCMessage.AudioHeadsetPlug)msg.obj;
                    if(mGlobalListener != null){
                        mGlobalListener.onAudioHeadsetPlug(audioHeadSetPlug.isPlugin);
                    }
                    break;
                }
                case 603: {
                    //蓝牙连接
                    YCMessage.AudioBluetoothConnect audioBluetoothConnect = (YCMessage.AudioBluetoothConnect)msg.obj;
                    if (mGlobalListener != null) {
                        mGlobalListener.onAudioBluetoothConnect(audioBluetoothConnect.isConnect);
                    }
                    break;
                }
                case 306: {
                    //SDK初始化回调
                    YCMessage.MediaSdkInitResult rsp = (YCMessage.MediaSdkInitResult)msg.obj;
                    if(mGlobalListener != null){
                        mGlobalListener.onSdkInitResult(YCMessage.MediaSdkInitResult.succ);
                    }
                    break;
                }
                case 805: {
                    //媒体流服务器时间同步回调
                    YCMessage.HYStreamServerTimeSync ysReq = (YCMessage.HYStreamServerTimeSync)msg.obj;
                    if(mGlobalListener != null){
                        mGlobalListener.onHYStreamServerTimeSync(ysReq.localTime, ysReq.serverTime);
                    }
                    break;
                }
                case 301: {
                    //媒体sdk ready回调
                    YCMessage.MediaSdkReadyInfo Ready = (YCMessage.MediaSdkReadyInfo)msg.obj;
                    if(mGlobalListener != null){
                        mGlobalListener.onMediaSdkReady(Ready.sid,Ready.subSid,Ready.state);
                    }
                    break;
                }
                case 214: {
                    //VP无资源回调
                    YCMessage.NoAvailableVP NoAvailableVP = (YCMessage.NoAvailableVP)msg.obj;
                    if(mGlobalListener != null){
                        mGlobalListener.onNoAvailableVPInfo(NoAvailableVP.appid, NoAvailableVP.uid, NoAvailableVP.sid, NoAvailableVP.vpType);
                    }
                    break;
                }
                case 901:{
                    //重连回调
                    YCMessage.AudioUsbOtgReconnetResult AudioUsbOtgReconnet = (YCMessage.AudioUsbOtgReconnetResult)msg.obj;
                    if(mGlobalListener != null){
                        mGlobalListener.onUsbAudioDeviceReconnectResult(AudioUsbOtgReconnet.result);
                    }
                    break;
                }
                case 403:{
                    //播放音频数据回调
                    YCMessage.PlaybackAudioRecord playbackAudioData = (YCMessage.PlaybackAudioRecord)msg.obj;
                    if(mGlobalListener != null){
                        mGlobalListener.onAudioPlaybackData(playbackAudioData.channelCount, playbackAudioData.sampleRate, playbackAudioData.data);
                    }
                    break;
                }
                default: {
                    break;
                }
            }
        }
    };
}
