/*
 * Registers the device with Xiaomi push and reads its registration id, doing either only when
 * RomUtil reports a MIUI ROM. On any other ROM, init does nothing and getPushDeviceRegisterId
 * returns the empty string.
 */
package com.dallevex.niko.common.push.xiaomipush;

import com.dallevex.niko.base.rom.RomUtil;
import com.xiaomi.mipush.sdk.MiPushClient;

import huya.com.libcommon.CommonApplication;
import huya.com.libcommon.utils.Constant;

public class MiPushClientWrapper {

    public static void init(){

       if(!RomUtil.checkIsMiUiRom()){
           return;
       }

        //初始化
       MiPushClient.registerPush(CommonApplication.getContext(), Constant.MI_PUSH_APP_ID, Constant.MI_PUSH_APP_KEY);
    }

    public static String getPushDeviceRegisterId(){
       String regId = "";
       if(RomUtil.checkIsMiUiRom()){
            regId = MiPushClient.getRegId(CommonApplication.getContext());
       }

        return regId;
    }


}
