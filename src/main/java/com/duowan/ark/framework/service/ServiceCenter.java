package com.duowan.ark.framework.service;

import com.duowan.ark.ArkUtils;
import com.duowan.ark.ArkValue;
import com.duowan.ark.util.KLog;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Finds the service registered for an interface. A service is created and started on its first
 * look-up; an implementation registered for several interfaces is created once and shared.
 */
public class ServiceCenter {

    private static final String TAG = "ServiceCenter";

    private static final ServiceCenter sInstance = new ServiceCenter();

    /**
     * Interface to implementation class.
     */
    private final Map<Class<?>, Class<? extends AbsXService>> mRegistry = new HashMap<>();

    /**
     * Implementation class to its started instance.
     */
    private final Map<Class<?>, AbsXService> mServices = new HashMap<>();

    /**
     * Implementation class to the thread starting it, until its onStart has returned.
     */
    private final Map<Class<?>, Thread> mStarting = new HashMap<>();

    /**
     * The services being created on this thread, innermost last: a look-up made while one is
     * created is a dependency of it.
     */
    private final ThreadLocal<Deque<Creation>> mCreating = new ThreadLocal<Deque<Creation>>() {
        @Override
        protected Deque<Creation> initialValue() {
            return new ArrayDeque<>();
        }
    };

    private boolean mAnalyzeDependency;

    public static ServiceCenter instance() {
        return sInstance;
    }

    /**
     * Starts from an empty registry; services started before are stopped.
     */
    public synchronized void init() {
        for (AbsXService service : mServices.values()) {
            service.onStop();
        }
        mServices.clear();
        mRegistry.clear();
    }

    /**
     * Logs each dependency between services as they are created.
     */
    public synchronized void openDependencyAnalyze() {
        mAnalyzeDependency = true;
    }

    public static void registerServices(AbsServiceRegister register) {
        sInstance.register(register);
    }

    public static <T> T getService(Class<T> iface) {
        return sInstance.get(iface);
    }

    /**
     * Creates and starts the service now rather than on its first look-up.
     */
    public static void startService(Class<?> iface) {
        sInstance.get(iface);
    }

    private synchronized void register(AbsServiceRegister register) {
        Map<String, String> services = register.getServicesMap();
        if (services != null) {
            for (Map.Entry<String, String> entry : services.entrySet()) {
                Class<?> iface;
                try {
                    iface = Class.forName(entry.getKey());
                } catch (Throwable e) {
                    KLog.error(TAG, "no interface %s", entry.getKey());
                    continue;
                }
                registerOne(register, iface, entry.getValue());
            }
        }
        if (ArkValue.isTestEnv()) {
            Map<Class<?>, String> testServices = register.getTestServicesMap();
            if (testServices != null) {
                for (Map.Entry<Class<?>, String> entry : testServices.entrySet()) {
                    registerOne(register, entry.getKey(), entry.getValue());
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void registerOne(AbsServiceRegister register, Class<?> iface, String implName) {
        try {
            Class<?> impl = Class.forName(implName);
            if (iface.isAssignableFrom(impl) && AbsXService.class.isAssignableFrom(impl)) {
                mRegistry.put(iface, (Class<? extends AbsXService>) impl);
                register.onRegisterSuccess(iface);
                return;
            }
            KLog.error(TAG, "%s is not an AbsXService implementing %s", implName, iface.getName());
        } catch (Throwable e) {
            KLog.error(TAG, "can not load %s: %s", implName, e);
        }
        register.onRegisterFail(iface);
    }

    private <T> T get(Class<T> iface) {
        Deque<Creation> creating = mCreating.get();
        Creation parent = creating.peekLast();
        Class<? extends AbsXService> impl;
        synchronized (this) {
            impl = mRegistry.get(iface);
            if (impl == null) {
                KLog.error(TAG, "no service registered for %s", iface.getName());
                return null;
            }
            AbsXService service = mServices.get(impl);
            if (service != null) {
                awaitStarted(impl);
                if (parent != null) {
                    parent.addDependency(service);
                }
                return iface.cast(service);
            }
        }
        for (Creation c : creating) {
            if (c.impl == impl) {
                ArkUtils.crashIfDebug("service dependency cycle at %s", impl.getName());
                return null;
            }
        }
        if (mAnalyzeDependency && parent != null) {
            KLog.info(TAG, "dependency: %s -> %s", parent.impl.getName(), impl.getName());
        }
        // Created and started outside the lock, as a service may look up others meanwhile, and
        // those may be created on other threads.
        Creation creation = new Creation(impl);
        creating.addLast(creation);
        AbsXService service;
        try {
            AbsXService created;
            try {
                created = impl.newInstance();
            } catch (Throwable e) {
                KLog.error(TAG, "can not create %s: %s", impl.getName(), e);
                return null;
            }
            synchronized (this) {
                service = mServices.get(impl);
                if (service == null) {
                    service = created;
                    mServices.put(impl, service);
                    mStarting.put(impl, Thread.currentThread());
                } else {
                    // Another thread got there first: its instance is the one.
                    created = null;
                    awaitStarted(impl);
                }
            }
            if (created != null) {
                try {
                    created.onStart(creation.dependencies.toArray(new AbsXService[0]));
                } finally {
                    synchronized (this) {
                        mStarting.remove(impl);
                        notifyAll();
                    }
                }
            }
        } finally {
            creating.removeLast();
        }
        if (parent != null) {
            parent.addDependency(service);
        }
        return iface.cast(service);
    }

    /**
     * Waits (called holding this lock, which waiting lets go) until another thread has started
     * the service; the thread starting it gets it at once (a look-up made while it starts).
     */
    private void awaitStarted(Class<?> impl) {
        while (mStarting.containsKey(impl) && mStarting.get(impl) != Thread.currentThread()) {
            try {
                wait();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    private static class Creation {
        final Class<?> impl;
        final List<AbsXService> dependencies = new ArrayList<>();

        Creation(Class<?> impl) {
            this.impl = impl;
        }

        void addDependency(AbsXService service) {
            if (!dependencies.contains(service)) {
                dependencies.add(service);
            }
        }
    }
}
