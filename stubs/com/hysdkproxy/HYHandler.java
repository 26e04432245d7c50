package com.hysdkproxy;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Stand-in for the login SDK's event handler: a Handler whose subclasses mark methods with
 * {@link MessageHandler}; a message is passed, on the handler's looper, to each method marked
 * with its what, as that method's one argument.
 */
public class HYHandler extends Handler {

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    public @interface MessageHandler {
        int message();
    }

    public HYHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        for (Class<?> c = getClass(); c != null && c != HYHandler.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                MessageHandler mark = method.getAnnotation(MessageHandler.class);
                if (mark == null || mark.message() != msg.what) {
                    continue;
                }
                Class<?>[] params = method.getParameterTypes();
                if (params.length != 1 || (msg.obj != null && !params[0].isInstance(msg.obj))) {
                    continue;
                }
                try {
                    method.setAccessible(true);
                    method.invoke(this, msg.obj);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                } catch (InvocationTargetException e) {
                    Throwable cause = e.getCause();
                    if (cause instanceof RuntimeException) {
                        throw (RuntimeException) cause;
                    }
                    throw new IllegalStateException(cause);
                }
            }
        }
    }
}
