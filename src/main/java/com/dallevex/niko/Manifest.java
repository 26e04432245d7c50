/*
 * Holds the MiPush receive permission name as a string constant.
 */
package com.dallevex.niko;

public final class Manifest {

    public static final class permission {
        public static final String MIPUSH_RECEIVE = "com.dallevex.yome.permission.MIPUSH_RECEIVE";
    }
}
