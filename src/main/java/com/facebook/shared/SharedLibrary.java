/*
 * Loads a native library by name. It tries System.loadLibrary first and uses SoLoader only if that
 * throws. Errors from both are logged and swallowed, so the method never throws; it returns true
 * only when one of the loaders reports success.
 */
package com.facebook.shared;

import android.util.Log;

import com.facebook.soloader.SoLoader;

public class SharedLibrary {

    private static final String TAG = "SharedLibrary";
    public static boolean load(String name){
        boolean result = false;
        boolean usedSystem = true;
        try {
            Log.i(TAG,"try load with system");
            System.loadLibrary(name);
            result = true;
        } catch (Throwable e) {
            Log.e(TAG,"try load with system[ERROR]");
            usedSystem = false;
            e.printStackTrace();
        }

        if(!usedSystem){
            try {
                Log.i(TAG,"try load with soloader");
                // SoLoader's own boolean becomes the result, so false can come back here without
                // any exception; if SoLoader throws, result stays false.
                result = SoLoader.loadLibrary(name);
            } catch (Throwable e) {
                Log.i(TAG,"try load with soloader[ERROR]");
                e.printStackTrace();
            }
        }
        return result;
    }

}
