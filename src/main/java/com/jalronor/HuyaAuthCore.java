/*
 * Declares four native entry points for the auth core and two Java methods, sendNet and
 * receiveMsg, that forward their arguments to mAuthCorecallBack; while that callback is null, both
 * forwards are silently dropped.
 */
package com.jalronor;

public class HuyaAuthCore {

    public HuyaAuthCoreCallBack mAuthCorecallBack = null;

    public interface HuyaAuthCoreCallBack {
        void sendNet(long uid, int i, byte[] data);
        void receiveMsg(long uid, byte[] data);
    }

    public void sendNet(long uid, int i, byte[] data){
        if(mAuthCorecallBack != null) {
            mAuthCorecallBack.sendNet(uid, i,data);
        }
    }
    public void receiveMsg(long uid, byte[] data){
        if(mAuthCorecallBack != null) {
            mAuthCorecallBack.receiveMsg(uid, data);
        }
    }

    public native void init();
    public native void unInit();
    public native byte[] sendMsg(long uid, byte[] bytes);
    public native void receiveNet(byte[] bytes);

}
