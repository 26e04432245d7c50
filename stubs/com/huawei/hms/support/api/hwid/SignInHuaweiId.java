/*
 * Stand-in for Huawei HMS's SignInHuaweiId (com.huawei.hms.support.api.hwid), which no registry
 * serves: a signed-in Huawei account. Nothing here signs in, so one exists only where a caller
 * (a test) makes it; the app's code reads nothing from it.
 */
package com.huawei.hms.support.api.hwid;

public class SignInHuaweiId {
}
