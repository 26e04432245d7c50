/*
 * Wraps a class, or an instance made from it, for reflective creation. createAuto builds an
 * instance through the declared no-argument constructor, even a private one. With fill, it walks
 * the fields of the class and its superclasses and gives null non-primitive instance fields empty
 * strings, ArrayList or HashMap values, or newly built objects that are filled in turn. A failure
 * at any step leaves that value null instead of throwing.
 */
package com.duowan.ark.util;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Reflection over one class or object.
 */
public class Reflect {

    private final Object mObject;
    /**
     * True when mObject is the Class itself rather than an instance of it.
     */
    private final boolean mIsClass;

    private Reflect(Object object, boolean isClass) {
        mObject = object;
        mIsClass = isClass;
    }

    public static Reflect on(Class<?> clazz) {
        return new Reflect(clazz, true);
    }

    @SuppressWarnings("unchecked")
    public <T> T get() {
        return (T) mObject;
    }

    /**
     * An instance made with the no-argument constructor. With fill, its null fields of String,
     * collection, map or other such creatable types are set to empty values, all the way down,
     * so the instance shows its full shape (e.g. as a JSON template).
     */
    public Reflect createAuto(boolean fill) {
        Class<?> clazz = mIsClass ? (Class<?>) mObject : mObject.getClass();
        // Null when the class has no no-argument constructor or construction throws; the returned
        // Reflect then wraps null.
        Object instance = newInstance(clazz);
        if (fill && instance != null) {
            fill(instance, 0);
        }
        return new Reflect(instance, false);
    }

    private static Object newInstance(Class<?> clazz) {
        try {
            Constructor<?> c = clazz.getDeclaredConstructor();
            c.setAccessible(true);
            return c.newInstance();
        } catch (Exception e) {
            return null;
        }
    }

    private static void fill(Object instance, int depth) {
        // Caps nesting at five levels (depths 0 to 4), which also stops self-referencing types
        // from recursing forever.
        if (depth > 4) {
            return;
        }
        for (Class<?> c = instance.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) || f.getType().isPrimitive()) {
                    continue;
                }
                try {
                    f.setAccessible(true);
                    // Values already set by the constructor are kept.
                    if (f.get(instance) != null) {
                        continue;
                    }
                    Class<?> type = f.getType();
                    Object value;
                    if (type == String.class) {
                        value = "";
                    } else if (java.util.List.class.isAssignableFrom(type) && type.isAssignableFrom(ArrayList.class)) {
                        value = new ArrayList<Object>();
                    } else if (java.util.Map.class.isAssignableFrom(type) && type.isAssignableFrom(HashMap.class)) {
                        value = new HashMap<Object, Object>();
                    } else if (type.isArray() || type.isInterface() || Modifier.isAbstract(type.getModifiers())
                            || type.getName().startsWith("java.")) {
                        continue;
                    } else {
                        value = newInstance(type);
                        if (value != null) {
                            fill(value, depth + 1);
                        }
                    }
                    if (value != null) {
                        f.set(instance, value);
                    }
                } catch (Exception ignored) {
                    // A field that can not be set keeps its null.
                }
            }
        }
    }
}
