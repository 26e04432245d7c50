package com.dallevex.niko.usersystem.login.util;

import huya.com.libcommon.log.LogManager;

/**
 * Renders objects for the login logs.
 */
public class ObjectUtil {

    public static String objectToString(Object object) {
        return LogManager.objectToString(object);
    }
}
