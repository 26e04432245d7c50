/*
 * create maps each supported interface class to a fresh implementation. NS caches that object, so
 * its state lasts as long as the process. Dns resolves through the platform resolver with a
 * per-host cache. LongLink sends requests through the same WUP protocol and transporter the
 * proxies use. Most of the remaining services either store what they are given or answer their
 * listener at once with a fixed result.
 */
package com.dallevex.mtp.hyns;

import com.dallevex.mtp.hyns.api.Call;
import com.dallevex.mtp.hyns.api.Callback;
import com.dallevex.mtp.hyns.api.NSDnsApi;
import com.dallevex.mtp.hyns.api.NSLaunchApi;
import com.dallevex.mtp.hyns.api.NSLongLinkApi;
import com.dallevex.mtp.hyns.api.NSPushControlApi;
import com.dallevex.mtp.hyns.api.NSRegisterApi;
import com.dallevex.mtp.hyns.api.NSUserInfoApi;
import com.dallevex.mtp.hyns.api.NSVerifyApi;
import com.dallevex.mtp.hyns.api.Request;
import com.dallevex.mtp.hyns.wup.WupProtocol;

import java.io.IOException;
import java.net.InetAddress;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Response;

/**
 * The SDK's own services behind the hyns.api interfaces. There is no persistent link: requests
 * go as HTTP posts through the NS transporter, the link status stays "not connected", so no push
 * arrives and push groups cannot be joined.
 */
final class NSDefaultApis {

    /**
     * Link status reported by getLinkStatus; per NSLongLinkApi, 0 means not connected.
     */
    private static final int LINK_DISCONNECTED = 0;
    /**
     * Error types passed to api.Callback; 10 is the cancelled value that Callback documents.
     */
    private static final int ERR_TYPE_NETWORK = 1;
    private static final int ERR_TYPE_CANCELLED = 10;

    private NSDefaultApis() {
    }

    /**
     * Returns a new object on each call; NS.get caches it. Any other class throws
     * IllegalArgumentException.
     */
    static Object create(Class<?> api) {
        if (api == NSDnsApi.class) {
            return new Dns();
        } else if (api == NSLongLinkApi.class) {
            return new LongLink();
        } else if (api == NSLaunchApi.class) {
            return new Launch();
        } else if (api == NSPushControlApi.class) {
            return new PushControl();
        } else if (api == NSRegisterApi.class) {
            return new Register();
        } else if (api == NSUserInfoApi.class) {
            return new UserInfo();
        } else if (api == NSVerifyApi.class) {
            return new Verify();
        }
        throw new IllegalArgumentException(api.getName() + " is not an NS api");
    }

    private static final class Dns implements NSDnsApi {
        /**
         * Per-host answers kept for the life of this object, with no expiry.
         */
        private final Map<String, String[]> mCache = new ConcurrentHashMap<>();

        @Override
        public String[] getHostByName(String host, long timeout, boolean useCache) {
            // With useCache false the resolver is asked again, and the fresh answer still replaces
            // the cached one.
            if (useCache && mCache.containsKey(host)) {
                return mCache.get(host);
            }
            try {
                InetAddress[] addresses = InetAddress.getAllByName(host);
                String[] ips = new String[addresses.length];
                for (int i = 0; i < addresses.length; i++) {
                    ips[i] = addresses[i].getHostAddress();
                }
                // Only successful lookups are cached; a failure returns an empty array and leaves
                // any earlier answer in place.
                mCache.put(host, ips);
                return ips;
            } catch (Exception e) {
                return new String[0];
            }
        }
    }

    private static final class LongLink implements NSLongLinkApi {
        private final List<PushListener> mListeners = new CopyOnWriteArrayList<>();

        @Override
        public Call newCall(final Request request) {
            return new Call() {
                private volatile okhttp3.Call mCall;

                @Override
                public void enqueue(final Callback callback) {
                    try {
                        // Shares NS's protocol cache, so this uses the same WupProtocol instance
                        // and transporter as WUP proxies.
                        WupProtocol protocol = (WupProtocol) NS.protocol(WupProtocol.class);
                        // A totalTimeout of 0 leaves the HTTP client's own limits in force.
                        mCall = NS.transporter(protocol).newCall(request.cgi, request.body,
                                protocol.getContentType(), request.totalTimeout);
                    } catch (Exception e) {
                        // A missing transporter or any setup failure is reported as a network
                        // error with code -1, synchronously on the caller's thread.
                        callback.onResponse(null, ERR_TYPE_NETWORK, -1);
                        return;
                    }
                    mCall.enqueue(new okhttp3.Callback() {
                        @Override
                        public void onFailure(okhttp3.Call call, IOException e) {
                            // An OkHttp cancel maps to errType 10; any other failure maps to
                            // errType 1 with code -1.
                            callback.onResponse(null, call.isCanceled() ? ERR_TYPE_CANCELLED : ERR_TYPE_NETWORK, -1);
                        }

                        @Override
                        public void onResponse(okhttp3.Call call, Response response) {
                            // The body is read before the response is closed; an IOException
                            // leaves data null, so the reply counts as an error.
                            byte[] data = null;
                            try {
                                data = response.body().bytes();
                            } catch (IOException ignore) {
                            } finally {
                                response.close();
                            }
                            // Success needs both a 2xx status and a readable body; errType 0 with
                            // code 0 signals it.
                            if (response.isSuccessful() && data != null) {
                                callback.onResponse(data, 0, 0);
                            } else {
                                // errCode carries the HTTP status, for example 404.
                                callback.onResponse(null, ERR_TYPE_NETWORK, response.code());
                            }
                        }
                    });
                }

                // Does nothing until enqueue has created the OkHttp call.
                @Override
                public void cancel() {
                    okhttp3.Call call = mCall;
                    if (call != null) {
                        call.cancel();
                    }
                }
            };
        }

        @Override
        public void addPushListener(PushListener listener) {
            mListeners.add(listener);
        }

        @Override
        public int getLinkStatus() {
            // Always reports not connected, since no persistent link exists.
            return LINK_DISCONNECTED;
        }
    }

    private static final class Launch implements NSLaunchApi {
        private final List<NSGuidListener> mListeners = new CopyOnWriteArrayList<>();

        @Override
        public void addGuidListener(NSGuidListener listener) {
            mListeners.add(listener);
        }
    }

    private static final class PushControl implements NSPushControlApi {
        private volatile Map<String, String> mFrequencyConfig;
        private volatile Map<String, String> mExperimentConfig;

        @Override
        public void updateFrequencyConfig(Map<String, String> config) {
            mFrequencyConfig = config;
        }

        @Override
        public void updateExperimentConfig(Map<String, String> config) {
            mExperimentConfig = config;
        }
    }

    /**
     * Joining a group needs the long link, which is never connected here.
     */
    private static final class Register implements NSRegisterApi {
        @Override
        public void registerGroup(List<String> groups, RegisterPushMsgListener listener) {
            // Without a listener there is nobody to report to, so nothing happens.
            if (listener == null) {
                return;
            }
            // Each group is reported failed once, because no link exists to join it on.
            for (String group : groups) {
                listener.onRegisterFailed(new RegistResultInfo(group));
            }
        }

        @Override
        public void unRegisterLiveGroup(long pid, RegisterPushMsgListener listener) {
        }
    }

    private static final class UserInfo implements NSUserInfoApi {
        private volatile long mUid;

        @Override
        public void updateUid(long uid) {
            mUid = uid;
        }
    }

    /**
     * Without a long link there is nothing to bind the token to.
     */
    private static final class Verify implements NSVerifyApi {
        @Override
        public void verifyTokenIfNeed(VerifyListener listener) {
            if (listener != null) {
                // Binding always fails, as the Verify class comment explains.
                listener.onVerifyResult(false);
            }
        }

        @Override
        public void unVerifyTokenIfNeed(VerifyListener listener) {
            if (listener != null) {
                // Unbinding always succeeds, since nothing is ever bound.
                listener.onVerifyResult(true);
            }
        }
    }
}
