package huya.com.libcommon.beautysdk.utils;

import android.content.Context;

/**
 * The licence check of the face effects SDK. The SDK and its licence are not part of this build,
 * so the check always fails and the effects stay off.
 */
public class STLicenseUtils {

    public static boolean checkLicense(Context context) {
        return false;
    }
}
