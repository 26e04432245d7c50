/*
 * Builds and caches one implementation per service interface, and runs each proxy call as an HTTP
 * POST. For @NSApi interfaces, get returns a reflection proxy. Each proxy call becomes a RealCall:
 * it encodes the arguments with the interface's protocol, sends them through transporter() for
 * that protocol, and decodes the reply. Interfaces without the annotation get an NSDefaultApis
 * object instead. Protocols and transporters live in static maps shared across threads.
 * Transporters come from the LazyTransporter the host sets, which must be in place before the
 * first call is sent.
 */
package com.dallevex.mtp.hyns;

import android.os.Handler;
import android.os.Looper;

import com.dallevex.mtp.data.exception.DataNetworkException;
import com.dallevex.mtp.data.exception.ParseException;

import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Cancellable;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Turns service interfaces into calls to the server. An interface marked @NSApi becomes a proxy
 * whose methods return NSCall or Observable: each call is encoded by the interface's protocol and
 * posted through the transporter the host gives for that protocol (asked for once, on the first
 * call). The other interfaces of hyns.api get the SDK's own implementation.
 */
public final class NS {

    /**
     * Supplies the transporter for a protocol; returning null makes the send fail with
     * IllegalStateException.
     */
    public interface LazyTransporter {
        NSTransporter getTransporter(NSHttpProtocol protocol);
    }

    /**
     * Volatile so a provider set on one thread is seen by the thread that sends the next call.
     */
    private static volatile LazyTransporter sLazyTransporter;
    /**
     * One instance per interface class, so repeated get calls return the same proxy or default
     * object.
     */
    private static final Map<Class<?>, Object> sApis = new ConcurrentHashMap<>();
    /**
     * Protocol instances keyed by their class, shared by every interface that names that class and
     * by NSDefaultApis.
     */
    private static final Map<Class<?>, NSHttpProtocol> sProtocols = new ConcurrentHashMap<>();
    /**
     * Transporters keyed by protocol instance; emptied whenever a new provider is set.
     */
    private static final Map<NSHttpProtocol, NSTransporter> sTransporters = new ConcurrentHashMap<>();
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    private NS() {
    }

    /**
     * Clearing the cache makes the next call of each protocol ask the new provider; calls already
     * created keep their transporter.
     */
    public static void setLazyTransporter(LazyTransporter lazyTransporter) {
        sLazyTransporter = lazyTransporter;
        sTransporters.clear();
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(Class<T> api) {
        Object instance = sApis.get(api);
        if (instance == null) {
            NSApi nsApi = api.getAnnotation(NSApi.class);
            // A non-annotated interface that NSDefaultApis does not know throws
            // IllegalArgumentException here, and nothing is cached.
            instance = nsApi != null ? createProxy(api, protocol(nsApi.value())) : NSDefaultApis.create(api);
            // When threads race, each may build an instance, but putIfAbsent keeps the first one
            // stored and every caller returns that one.
            Object previous = sApis.putIfAbsent(api, instance);
            if (previous != null) {
                instance = previous;
            }
        }
        return (T) instance;
    }

    /**
     * Creates the protocol through its no-argument constructor; a missing or failing constructor
     * surfaces as IllegalArgumentException and nothing is cached.
     */
    static NSHttpProtocol protocol(Class<? extends NSHttpProtocol> type) {
        NSHttpProtocol protocol = sProtocols.get(type);
        if (protocol == null) {
            try {
                protocol = type.getDeclaredConstructor().newInstance();
            } catch (Exception e) {
                throw new IllegalArgumentException("cannot create " + type.getName(), e);
            }
            sProtocols.put(type, protocol);
        }
        return protocol;
    }

    /**
     * Synchronized so concurrent first calls ask the provider once per protocol. With no provider
     * set, or a provider returning null, it throws without caching, so a later call asks again.
     */
    static synchronized NSTransporter transporter(NSHttpProtocol protocol) {
        NSTransporter transporter = sTransporters.get(protocol);
        if (transporter == null) {
            LazyTransporter lazy = sLazyTransporter;
            if (lazy == null || (transporter = lazy.getTransporter(protocol)) == null) {
                throw new IllegalStateException("NS has no transporter");
            }
            sTransporters.put(protocol, transporter);
        }
        return transporter;
    }

    private static Object createProxy(final Class<?> api, final NSHttpProtocol protocol) {
        return Proxy.newProxyInstance(api.getClassLoader(), new Class<?>[]{api}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                // equals, hashCode and toString run on the handler object and never become server
                // calls.
                if (method.getDeclaringClass() == Object.class) {
                    return method.invoke(this, args);
                }
                // Every invocation builds a fresh call from its arguments; nothing is sent until
                // enqueue or subscribe.
                final RealCall<Object> call = new RealCall<>(api, method, args, protocol);
                // Any other return type gets the RealCall itself, which fits methods declared to
                // return NSCall.
                if (method.getReturnType() == Observable.class) {
                    return call.toObservable();
                }
                return call;
            }
        });
    }

    /**
     * One call of a proxy method.
     */
    private static final class RealCall<T> implements NSCall<T> {
        private final Class<?> mApi;
        private final Method mMethod;
        private final Object[] mArgs;
        private final NSHttpProtocol mProtocol;
        /**
         * Written by send and read by the Observable's cancel action, which may run on another
         * thread.
         */
        private volatile Call mCall;

        RealCall(Class<?> api, Method method, Object[] args, NSHttpProtocol protocol) {
            mApi = api;
            mMethod = method;
            mArgs = args;
            mProtocol = protocol;
        }

        /**
         * Wraps the callback so that every outcome, including an encode failure that send reports
         * at once, reaches the caller on the main thread.
         */
        @Override
        public void enqueue(final NSCallback<T> callback) {
            send(new NSCallback<T>() {
                @Override
                public void onResponse(final NSResponse<T> response) {
                    sMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(response);
                        }
                    });
                }

                @Override
                public void onError(final NSException exception) {
                    sMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(exception);
                        }
                    });
                }

                @Override
                public void onCancelled() {
                    sMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onCancelled();
                        }
                    });
                }
            });
        }

        /**
         * Sends the call; the callback runs on the HTTP client's thread.
         */
        private void send(final NSCallback<T> callback) {
            // Interface simple name and method name joined by a dot, used as the prefix of every
            // error message.
            String name = mApi.getSimpleName() + "." + mMethod.getName();
            try {
                // An empty cgi posts to the transporter's address unchanged, and a timeout of 0
                // leaves the client's own limits. A missing transporter or an encode failure lands
                // in the catch.
                mCall = transporter(mProtocol).newCall("", mProtocol.encode(mApi, mMethod, mArgs),
                        mProtocol.getContentType(), 0);
            } catch (Exception e) {
                // Error type 0 with code 0, reported on the calling thread before anything is
                // sent.
                callback.onError(new NSException(name + " not sent", e, 0, 0));
                return;
            }
            final String callName = name;
            mCall.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // A call cancelled through OkHttp reports onCancelled instead of an error.
                    if (call.isCanceled()) {
                        callback.onCancelled();
                    } else {
                        // Type 1 with code -1, because a transport failure has no HTTP status.
                        callback.onError(new NSException(callName + " failed", new DataNetworkException(e), 1, -1));
                    }
                }

                @SuppressWarnings("unchecked")
                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        // A non-2xx status gives type 2 with the status as code; for example, a
                        // 503 reply gives errCode 503.
                        if (!response.isSuccessful()) {
                            callback.onError(new NSException(callName + " failed",
                                    new DataNetworkException(new IOException("HTTP " + response.code())), 2, response.code()));
                            return;
                        }
                        T data;
                        try {
                            // The cast is unchecked, so a decoded value of another type fails only
                            // where the caller uses it.
                            data = (T) mProtocol.decode(mMethod, response.body().bytes());
                        } catch (Exception e) {
                            // The protocol's exception is wrapped, not replaced, so
                            // WupParser.parseError can still find a WupError that decode threw.
                            callback.onError(new NSException(callName + " failed", new ParseException(e), 0, 0));
                            return;
                        }
                        callback.onResponse(new NSResponse<>(data));
                    } finally {
                        // Closes the response on every branch, after decode has read the body.
                        response.close();
                    }
                }
            });
        }

        /**
         * Cold Observable: nothing is sent until someone subscribes.
         */
        Observable<T> toObservable() {
            return Observable.create(new ObservableOnSubscribe<T>() {
                @Override
                public void subscribe(final ObservableEmitter<T> emitter) {
                    // Each subscription sends the call anew.
                    final RealCall<T> call = new RealCall<>(mApi, mMethod, mArgs, mProtocol);
                    // Disposing cancels the HTTP call once send has created it; OkHttp then
                    // reports onFailure with the call marked cancelled.
                    emitter.setCancellable(new Cancellable() {
                        @Override
                        public void cancel() {
                            Call sent = call.mCall;
                            if (sent != null) {
                                sent.cancel();
                            }
                        }
                    });
                    call.sendTo(emitter);
                }
            });
        }

        private void sendTo(final ObservableEmitter<T> emitter) {
            send(new NSCallback<T>() {
                @Override
                public void onResponse(NSResponse<T> response) {
                    // A null result, as for a call without result, completes without emitting an
                    // item.
                    if (response.getData() != null) {
                        emitter.onNext(response.getData());
                    }
                    emitter.onComplete();
                }

                @Override
                public void onError(NSException exception) {
                    // tryOnError drops the error if the subscriber has already disposed, instead
                    // of passing it to RxJava's global error handler.
                    emitter.tryOnError(exception);
                }

                // Cancellation here only follows disposal, so there is no subscriber left to tell.
                @Override
                public void onCancelled() {
                }
            });
        }
    }
}
