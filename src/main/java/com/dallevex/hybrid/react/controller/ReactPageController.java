/*
 * Keeps one process-wide set of page controllers that can be looked up by identifier, posts page
 * events on the default EventBus, and routes a module and function call to a matching @Callback
 * method. Controllers add and remove themselves on the shared instance returned by get(). Callers
 * then find one with getController and hand it an Argument.
 */
package com.dallevex.hybrid.react.controller;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.dallevex.hybrid.react.ReactLog;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;

/**
 * 统一管理react页面的controller，也可以用来发送event
 */
public class ReactPageController {
    private static final String TAG = "ReactPageController";

    /**
     * Carries the event name, page identifier and parameter map to EventBus subscribers.
     */
    public static class Event {
        public String name;
        public String identifier;
        public WritableMap params;

        public Event(String name, String identifier, WritableMap params) {
            this.name = name;
            this.identifier = identifier;
            this.params = params;
        }
    }

    public static class Argument {
        String mModuleName;
        String mFuncName;
        ReadableMap mParams;
        Promise mPromise;

        public Argument(String moduleName, String funcName, ReadableMap params, Promise promise) {
            mModuleName = moduleName;
            mFuncName = funcName;
            mParams = params;
            mPromise = promise;
        }
    }

    public interface IController {
        String getIdentifier();
        void invoke(Argument argument);
    }

    /**
     * The nested holder defers creating the singleton until get() first runs, and JVM class
     * initialization makes that creation happen once.
     */
    private static class Holder {
        private static final ReactPageController INSTANCE = new ReactPageController();
    }

    private Set<IController> mControllers = new HashSet<>();

    public static ReactPageController get() {
        return Holder.INSTANCE;
    }

    public void register(IController controller) {
        mControllers.add(controller);
    }

    public void unregister(IController controller) {
        mControllers.remove(controller);
    }

    /**
     * Returns the first controller whose identifier equals the given one, or null if none does;
     * with duplicates, which one wins depends on HashSet order.
     */
    public IController getController(String identifier) {
        for (IController controller : mControllers) {
            if (controller.getIdentifier().equals(identifier)) {
                return controller;
            }
        }
        return null;
    }

    public static void dispatchEvent(String eventName, String identifier, WritableMap params) {
        EventBus.getDefault().post(new Event(eventName, identifier, params));
    }

    public static boolean invokeCallback(Object that, Argument argument) {
        Method[] methods = that.getClass().getMethods();
        for (Method m : methods) {
            Callback annotation = m.getAnnotation(Callback.class);
            if (annotation != null) {
                if (argument.mModuleName.equals(annotation.module())
                        && argument.mFuncName.equals(annotation.func())) {
                    try {
                        m.invoke(that, argument.mParams, argument.mPromise);
                        return true;
                    } catch (Exception e) {
                        ReactLog.error(TAG, "invokeCallback failed %s", e);
                    }
                }
            }
        }
        return false;
    }
}
