/*
 * Wraps one target and looks up a field by name, searching from its class up through each
 * superclass and forcing access. get and set both use that lookup and turn access errors into
 * RuntimeException; set returns this so calls can chain.
 */
package com.dallevex.mtp.utils;

import java.lang.reflect.Field;

/**
 * Reads and writes fields by name, private ones and those of superclasses included.
 */
public class Reflect {

    private final Object mObject;

    private Reflect(Object object) {
        mObject = object;
    }

    public static Reflect on(Object object) {
        return new Reflect(object);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(String name) {
        try {
            return (T) field(name).get(mObject);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    public Reflect set(String name, Object value) {
        try {
            field(name).set(mObject, value);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return this;
    }

    private Field field(String name) {
        // A Class target means its static fields are used, and the Class object is then passed to
        // Field.get and set, which ignore it for static fields.
        Class<?> type = mObject instanceof Class ? (Class<?>) mObject : mObject.getClass();
        for (Class<?> t = type; t != null; t = t.getSuperclass()) {
            try {
                Field f = t.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException ignore) {
            }
        }
        // Reached only when no class in the chain declares the name.
        throw new RuntimeException(new NoSuchFieldException(name));
    }
}
