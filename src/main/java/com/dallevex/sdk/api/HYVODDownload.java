/*
 * Manages video-on-demand downloads through one shared instance that turns url-based calls into
 * requests sent to the HYMedia singleton. Each started url is tracked in a map against a stream ID
 * taken from HYMedia, and the pause, resume, delete and query calls reuse that ID or fetch a new
 * one when the url is untracked. Status, progress and type messages come back through an Android
 * Handler registered with HYMedia, which forwards them to the listener and drops urls that report
 * state 3 or 5. Construction sends an init request with the download path; release unregisters the
 * handler and clears the state.
 */
package com.dallevex.sdk.api;

import android.os.Handler;
import android.os.Message;

import com.dallevex.sdk.live.HYMedia;
import com.dallevex.sdk.live.YCMediaRequest;
import com.dallevex.sdk.live.YCMessage;
import com.dallevex.sdk.live.utils.YCLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HYVODDownload {

    private static final String TAG = "HYSDK/VODDownload";

    /**
     * Created lazily by getInstance and cleared by release, so the next getInstance builds a fresh
     * instance.
     */
    private static HYVODDownload sInstance;

    /**
     * Download directory kept as default-charset bytes, the form the init request takes; null
     * after release, which the public methods treat as the released flag.
     */
    private byte[] m_DownloadPath;

    /**
     * Url to stream ID for the downloads this instance tracks; start caps it at five entries, and
     * it is null after release.
     */
    private Map<String, Long> m_DownloadInfos = new HashMap<>();

    /**
     * Stream type passed to every getStreamID call here; nothing in this class reassigns it from
     * the UNKNOWN_STREAM value.
     */
    private static int streamType = HYConstant.STREAM_MODE_TYPE.UNKNOWN_STREAM.getType();

    private Handler mMsgHandler;

    private List<String> ipList;
    private IHYVodDownloadListener listener;

    /**
     * Double-checked creation under the HYSDK.class lock, the same lock release uses. Only the
     * first call's path, ip list and listener are applied; later calls return the existing
     * instance unchanged, so the setters are the way to change them. The first call must run on a
     * thread with a Looper because the constructor builds a Handler.
     */
    public static HYVODDownload getInstance(String m_DownloadPath, List<String> ipList, IHYVodDownloadListener listener) {
        if (sInstance == null) {
            synchronized (HYSDK.class) {
                if (sInstance == null) {
                    sInstance = new HYVODDownload(m_DownloadPath, ipList, listener);
                }
            }
        }
        return sInstance;
    }

    /**
     * Clears state and removes the message handler; start, pause, resume, delete and the state
     * queries then throw NullPointerException, and getDownloadURLs throws as well because it reads
     * the map without a check.
     */
    public void release() {
        synchronized (HYSDK.class) {
            // Clears the singleton only if it still points at this object, so releasing an older
            // instance cannot drop a newer one.
            if (sInstance == this) {
                sInstance = null;
            }
        }
        HYMedia.getInstance().removeMsgHandler(mMsgHandler);
        m_DownloadInfos = null;
        m_DownloadPath = null;
        ipList = null;
    }

    public void start(String url) {
        if (m_DownloadInfos == null || m_DownloadPath == null) {
            throw new NullPointerException("The download manager has released the resources, please reinitialize the manager");
        }

        // A url already in the map is not restarted, even if it is paused.
        if (m_DownloadInfos.containsKey(url)) {
            YCLog.info(TAG, "Doownloading url:" + url);
            return;
        }

        // At most five urls may be tracked; a sixth start is logged and ignored, not queued.
        if (m_DownloadInfos.size() >= 5) {
            YCLog.info(TAG, "The number of supports has reached the maximum");
            return;
        }

        long streamID = HYMedia.getInstance().getStreamID(streamType, 0L, 0, null);
        // Recorded before the request is sent and the request's result is not checked, so the url
        // stays tracked until delete or a state 3 or 5 message.
        m_DownloadInfos.put(url, streamID);
        YCLog.info(TAG, "startDoownload url:" + url + "streamID: " + streamID);
        HYMedia.getInstance().requestMethod(new YCMediaRequest.YCStartDownload(streamID, url.getBytes(), ipList));
    }

    public void pause(String url) {
        if (m_DownloadInfos == null || m_DownloadPath == null) {
            throw new NullPointerException("The download manager has released the resources, please reinitialize the manager");
        }

        // Untracked urls are ignored without a log; pausing sends YCPauseDownload with the flag
        // true.
        if (m_DownloadInfos.containsKey(url)) {
            long streamID = m_DownloadInfos.get(url);
            YCLog.info(TAG, "pause Doownload url:" + url + "streamID: " + streamID);
            HYMedia.getInstance().requestMethod(new YCMediaRequest.YCPauseDownload(streamID, url.getBytes(), true, ipList));
        }
    }

    public void resume(String url) {
        if (m_DownloadInfos == null || m_DownloadPath == null) {
            throw new NullPointerException("The download manager has released the resources, please reinitialize the manager");
        }

        long streamID;
        if (m_DownloadInfos.containsKey(url)) {
            streamID = m_DownloadInfos.get(url);
        } else {
            // An untracked url gets a fresh stream ID and is added to the map here without start's
            // five-entry check.
            streamID = HYMedia.getInstance().getStreamID(streamType, 0L, 0, null);
            m_DownloadInfos.put(url, streamID);
        }

        YCLog.info(TAG, "resume Doownload url:" + url + "streamID: " + streamID);
        // Resume reuses the pause request with the flag false.
        HYMedia.getInstance().requestMethod(new YCMediaRequest.YCPauseDownload(streamID, url.getBytes(), false, ipList));
    }

    public void delete(String url) {
        if (m_DownloadInfos == null || m_DownloadPath == null) {
            throw new NullPointerException("The download manager has released the resources, please reinitialize the manager");
        }

        long streamID;
        if (m_DownloadInfos.containsKey(url)) {
            streamID = m_DownloadInfos.get(url);
        } else {
            // An untracked url still gets a delete request, using a freshly fetched stream ID.
            streamID = HYMedia.getInstance().getStreamID(streamType, 0L, 0, null);
        }

        YCLog.info(TAG, "delete Doownload url:" + url + "streamID: " + streamID);
        HYMedia.getInstance().requestMethod(new YCMediaRequest.YCDeleteDownload(streamID, url.getBytes()));
        // Removing a url that is not in the map changes nothing.
        m_DownloadInfos.remove(url);
    }

    private void Init() {
        // Sends the current path bytes to HYMedia; runs on every setDownloadPath, including the
        // one in the constructor.
        HYMedia.getInstance().requestMethod(new YCMediaRequest.YCInitDownload(m_DownloadPath));
    }

    public HYConstant.DownloadState getDownloadState(String url) {
        if (m_DownloadInfos == null || m_DownloadPath == null) {
            throw new NullPointerException("The download manager has released the resources, please reinitialize the manager");
        }

        long streamID;
        if (m_DownloadInfos.containsKey(url)) {
            streamID = m_DownloadInfos.get(url);
        } else {
            streamID = HYMedia.getInstance().getStreamID(streamType, 0L, 0, null);
        }

        YCMediaRequest.YCDownloadGetState request = new YCMediaRequest.YCDownloadGetState(streamID, url.getBytes());
        // On success the request carries the state, which is narrowed from long to int for the
        // enum lookup.
        if (HYMedia.getInstance().requestMethod(request)) {
            YCLog.info(TAG, "getDownloadState url:" + url + "state: " + request.getState());
            return HYConstant.DownloadState.valueOf((int) request.getState());
        } else {
            // A failed request maps to state 0 instead of throwing.
            return HYConstant.DownloadState.valueOf(0);
        }
    }

    public long getDownloadProgress(String url) {
        if (m_DownloadInfos == null || m_DownloadPath == null) {
            throw new NullPointerException("The download manager has released the resources, please reinitialize the manager");
        }

        long streamID;
        if (m_DownloadInfos.containsKey(url)) {
            streamID = m_DownloadInfos.get(url);
        } else {
            streamID = HYMedia.getInstance().getStreamID(streamType, 0L, 0, null);
        }

        YCMediaRequest.YCDownloadGetSchedule request = new YCMediaRequest.YCDownloadGetSchedule(streamID, url.getBytes());
        if (HYMedia.getInstance().requestMethod(request)) {
            YCLog.info(TAG, "getDownloadProgress url:" + url + "streamID: " + streamID + " percent" + request.getPercent());
            return request.getPercent();
        }
        // A failed request returns 0, the same value as a real zero percent.
        return 0L;
    }

    public ArrayList<String> getDownloadURLs() {
        // Copies the keys, so the returned list does not change as downloads start or finish.
        ArrayList<String> urls = new ArrayList<>(m_DownloadInfos.keySet());
        return urls;
    }

    public String getDownloadPath() {
        // Decodes with the default charset; after release the path is null and the String
        // constructor throws NullPointerException.
        return new String(m_DownloadPath);
    }

    public void setDownloadPath(String path) {
        // Stores the new path and re-sends the init request at once; it does not check for
        // release, and tracked urls keep their entries.
        m_DownloadPath = path.getBytes();
        Init();
    }

    public List<String> getIpList() {
        return ipList;
    }

    public void setIpList(List<String> ipList) {
        this.ipList = ipList;
    }

    public IHYVodDownloadListener getListener() {
        return listener;
    }

    public void setListener(IHYVodDownloadListener listener) {
        this.listener = listener;
    }

    private HYVODDownload(String m_DownloadPath, List<String> ipList, IHYVodDownloadListener listener) {
        this.ipList = ipList;
        this.listener = listener;
        // The path is set and the init request sent before the message handler is registered.
        setDownloadPath(m_DownloadPath);
        InitManager();
    }

    private void InitManager() {
        // A Handler built without a Looper argument binds to the constructing thread's Looper, so
        // callbacks arrive on that thread.
        mMsgHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                // Codes 1000, 1001 and 1002 carry state, progress and available types; any other
                // code is ignored.
                switch (msg.what) {
                    case 1000:
                        YCMessage.DownloadState state = (YCMessage.DownloadState) msg.obj;
                        // The listener is read when each message arrives, so setListener affects
                        // later messages; with no listener the event is dropped but the map is
                        // still updated.
                        if (listener != null) {
                            listener.onDownloadStatus(state.url, HYConstant.DownloadState.valueOf(state.state));
                        }
                        // stop tracking the url once it reports state 3 or 5
                        if ((state.state == 3 || state.state == 5) && m_DownloadInfos != null) {
                            m_DownloadInfos.remove(state.url);
                        }
                        break;
                    case 1001:
                        YCMessage.DownloadProgress progress = (YCMessage.DownloadProgress) msg.obj;
                        if (listener != null) {
                            // The progress field name persent is used as it stands.
                            listener.onDownloadProgress(progress.url, progress.persent, progress.path);
                        }
                        break;
                    case 1002:
                        YCMessage.CanDownloadTypes downloadTypes = (YCMessage.CanDownloadTypes) msg.obj;
                        if (listener != null) {
                            listener.onDownloadTypes(downloadTypes.url, downloadTypes.types);
                        }
                }
            }
        };
        // Registered once for the lifetime of the singleton; release() unregisters it.
        HYMedia.getInstance().addMsgHandler(mMsgHandler);
    }
}
