/*
 * Turns a JSON SEI string into a pair of a live type and per-user audio volumes. The outer
 * object's app_data holds a second, escaped JSON string, which is parsed as SeiBean for liveType.
 * Each regions entry becomes one AudioVolumeInfo. Any failure, or an absent or empty regions list,
 * yields null.
 */
package com.dallevex.niko.broadcast.agora.sei;

import android.util.Pair;

import com.dallevex.niko.base.utils.GsonUtil;
import com.dallevex.wrapper.HYInteractiveLiveProxy;

import java.util.List;

public class AgoraSei {
    class Regions {
       public long uid;
       public int volume;
       public int zorder;
    }

    public String app_data;
    public List<Regions> regions;

    public static Pair<Integer, HYInteractiveLiveProxy.AudioVolumeInfo[]> createAgoraSei(String json) {
        try {
            AgoraSei agoraSei = GsonUtil.getInstance().fromJson(json, AgoraSei.class);
            String appInfo = agoraSei.app_data;
            // Removing every backslash turns escaped quotes into plain ones so the nested string
            // parses; a null app_data throws here, reaches the empty catch and returns null.
            appInfo = appInfo.replace("\\", "");
            SeiBean seiBean = GsonUtil.getInstance().fromJson(appInfo, SeiBean.class);
            if (agoraSei != null && agoraSei.regions != null && agoraSei.regions.size() > 0) {
                int len = agoraSei.regions.size();
                HYInteractiveLiveProxy.AudioVolumeInfo[] audioVolumeInfo = new HYInteractiveLiveProxy.AudioVolumeInfo[len];
                for (int i = 0; i < len; i++) {
                    Regions regions = agoraSei.regions.get(i);
                    HYInteractiveLiveProxy.AudioVolumeInfo tempAudioVolumeInfo = new HYInteractiveLiveProxy.AudioVolumeInfo();
                    tempAudioVolumeInfo.volume = regions.volume;
                    // The long uid is cast to int, keeping only its low 32 bits.
                    tempAudioVolumeInfo.uid = new HYInteractiveLiveProxy.UserId((int)regions.uid);
                    audioVolumeInfo[i] = tempAudioVolumeInfo;
                }
                // Stays 0 when the nested payload parsed to null.
                int liveType = 0;
                if (seiBean != null) {
                    liveType = seiBean.liveType;
                }
                return new Pair<>(liveType, audioVolumeInfo);
            }
        }catch (Exception e) {

        }
        return null;
    }
}
