/*
 * Strips all backslashes, parses the string as SeiBean and returns its liveType with a null volume
 * array; exceptions propagate to SeiUtil.parseDatas, which catches them.
 */
package com.dallevex.niko.broadcast.agora.sei;

import android.util.Pair;

import com.dallevex.niko.base.utils.GsonUtil;
import com.dallevex.wrapper.HYInteractiveLiveProxy;

public class HuyaSei {

    public static Pair<Integer, HYInteractiveLiveProxy.AudioVolumeInfo[]> createHuyaSei(String json) {
        json = json.replace("\\", "");
        SeiBean seiBean = GsonUtil.getInstance().fromJson(json, SeiBean.class);
        return new Pair<>(seiBean.liveType, null);
    }

}
