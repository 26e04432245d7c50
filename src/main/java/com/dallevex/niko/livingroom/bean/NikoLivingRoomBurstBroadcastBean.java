/*
 * Holds one room-burst reward notice with a type, bonus name, count, expiry countdown and user
 * name. setBonusName stores the name only after buildBonusStr has processed it. That method uses a
 * localized word for diamond and gold coin ids, keeps the given name for normal gifts and unknown
 * ids, and reads a per-language JSON map for custom gifts.
 */
package com.dallevex.niko.livingroom.bean;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.GsonUtil;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.usersystem.UserRegionLanguageMgr;

import java.util.Map;

/**
 * 直播间当前room的爆满通知
 */
public class NikoLivingRoomBurstBroadcastBean {

    public static final int TYPE_DIAMOND = 1;
    public static final int TYPE_GOLD_COIN = 2;
    public static final int TYPE_NORMAL_GIFT = 3;
    public static final int TYPE_CUSTOM_GIFT = 4;

    /**
     * 1-表示达标奖励 2-表示积分奖励 3-普通礼物
     */
    private int iType;
    /**
     * 虎钻 虎币 普通礼物名称 自定义礼物名称
     */
    private String bonusName;

    /**
     *  礼物或豆豆的个数
     */
    private int iNum;



    /**
     * 倒计时
     */
    private int iExpire;


    private String userName;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getBonusName() {
        return bonusName;
    }

    public void setBonusName(int iBonusId,String bonusName) {
        this.bonusName = buildBonusStr(iBonusId,bonusName);
    }

    /**
     * For custom gifts the map key is the app language id as an int, with key 1033 as the
     * fallback. For example, '{"1033":"Rose"}' under another language id gives "Rose". Bad JSON
     * leaves the map null, and a null or empty result becomes "".
     */
    public static String buildBonusStr(int iBonusId, String bonusName){
        switch (iBonusId){
            case TYPE_DIAMOND:
                bonusName = ResourceUtils.getString(R.string.account_unit_diamond);
                break;
            case TYPE_GOLD_COIN:
                bonusName = ResourceUtils.getString(R.string.gemstore_text);
                break;
            case TYPE_NORMAL_GIFT:
                break;
            case TYPE_CUSTOM_GIFT:
                Map<Integer,String> map = null;
                try{
                    map = GsonUtil.fromJson(bonusName,new TypeToken<Map<Integer,String>>(){}.getType());
                }catch (Exception e){
                    e.printStackTrace();
                }
                // Integer.parseInt throws NumberFormatException for a non-numeric language id, and
                // it is not caught here.
                int languageId = Integer.parseInt(UserRegionLanguageMgr.getAppLanguageId());
                bonusName = map == null ? null : map.get(languageId);
                if(TextUtils.isEmpty(bonusName)){
                    bonusName = map == null ? null :  map.get(1033);
                }
                break;

        }
        return TextUtils.isEmpty(bonusName) ? "" : bonusName;
    }

    public int getiNum() {
        return iNum;
    }

    public void setiNum(int iNum) {
        this.iNum = iNum;
    }

    public int getiExpire() {
        return iExpire;
    }

    public void setiExpire(int iExpire) {
        this.iExpire = iExpire;
    }
}
