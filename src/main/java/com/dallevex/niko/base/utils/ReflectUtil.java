package com.dallevex.niko.base.utils;

import com.duowan.ark.util.KLog;

import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;

/**
 * Field access and type helpers by reflection.
 */
public class ReflectUtil {

    private static final String TAG = "ReflectUtil";

    /** The field of that name in the class or its superclasses; null when there is none. */
    public static Field getField(Class<?> clazz, String name) {
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignore) {
                // look in the superclass
            }
        }
        return null;
    }

    public static Object getFiledValue(Object target, Field field) {
        if (target == null || field == null) {
            return null;
        }
        try {
            field.setAccessible(true);
            return field.get(target);
        } catch (IllegalAccessException e) {
            KLog.error(TAG, e);
            return null;
        }
    }

    /** The field's value even when it is private; null when there is no access. */
    public static Object getFieldValueIgnoreAccessible(Object target, Field field) {
        return getFiledValue(target, field);
    }

    /** Sets the field of that name; returns whether it was set. */
    public static boolean setFieldValue(Object target, String name, Object value) {
        if (target == null) {
            return false;
        }
        Field field = getField(target.getClass(), name);
        if (field == null) {
            return false;
        }
        try {
            field.set(target, value);
            return true;
        } catch (IllegalAccessException e) {
            KLog.error(TAG, e);
            return false;
        }
    }

    public static boolean setFieldValue(Object target, Field field, Object value) {
        if (target == null || field == null) {
            return false;
        }
        try {
            field.setAccessible(true);
            field.set(target, value);
            return true;
        } catch (IllegalAccessException e) {
            KLog.error(TAG, e);
            return false;
        }
    }

    /** Whether values of the type can be assigned to the class. */
    public static boolean isAssignableFrom(Type type, Class<?> clazz) {
        Class<?> raw = getRawType(type);
        return raw != null && clazz.isAssignableFrom(raw);
    }

    /** The class behind a type: List for List&lt;String&gt;, the bound of a variable. */
    public static Class<?> getRawType(Type type) {
        if (type instanceof Class<?>) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return getRawType(((ParameterizedType) type).getRawType());
        }
        if (type instanceof GenericArrayType) {
            Class<?> component = getRawType(((GenericArrayType) type).getGenericComponentType());
            return component == null ? null : java.lang.reflect.Array.newInstance(component, 0).getClass();
        }
        if (type instanceof TypeVariable<?>) {
            Type[] bounds = ((TypeVariable<?>) type).getBounds();
            return bounds.length == 0 ? Object.class : getRawType(bounds[0]);
        }
        if (type instanceof WildcardType) {
            return getRawType(((WildcardType) type).getUpperBounds()[0]);
        }
        return null;
    }
}
