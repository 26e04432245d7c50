/*
 * Maps punishment codes, which arrive as strings, to display text held in string resources.
 * getMsgTxt finds the matching constant while ignoring case and resolves its resource through the
 * application context.
 */
package com.dallevex.niko.broadcast.bean;

import android.text.TextUtils;

import com.dallevex.niko.R;

import huya.com.libcommon.CommonApplication;

public enum LivingPunishCodeEnum {

    CODE_1("1", R.string.niko_living_room_punish_1),
    CODE_2("2", R.string.niko_living_room_punish_2),
    CODE_3("3", R.string.niko_living_room_punish_3),
    CODE_4("4", R.string.niko_living_room_punish_4),
    CODE_5("5", R.string.niko_living_room_punish_5),
    CODE_A16001("A16001", R.string.niko_living_room_punish_16001),
    CODE_A16002("A16002", R.string.niko_living_room_punish_16002),
    CODE_A16003("A16003", R.string.niko_living_room_punish_16003),
    CODE_A16004("A16004", R.string.niko_living_room_punish_16004),
    CODE_A16005("A16005", R.string.niko_living_room_punish_16005),
    CODE_A16008("A16008", R.string.niko_living_room_punish_16008),
    CODE_A16010("A16010", R.string.niko_living_room_punish_16010),
    CODE_A16014("A16014", R.string.niko_living_room_punish_16014),
    CODE_A16015("A16015", R.string.niko_living_room_punish_16015),

    /**
     * Each B-prefixed code reuses the resource of the A code with the same number, so both show
     * the same text.
     */
    CODE_B16001("B16001", R.string.niko_living_room_punish_16001),
    CODE_B16002("B16002", R.string.niko_living_room_punish_16002),
    CODE_B16005("B16005", R.string.niko_living_room_punish_16005),
    CODE_B16008("B16008", R.string.niko_living_room_punish_16008),
    CODE_B16010("B16010", R.string.niko_living_room_punish_16010),
    CODE_B16012("B16012", R.string.niko_living_room_punish_16012),
    CODE_B16014("B16014", R.string.niko_living_room_punish_16014),
    CODE_B16015("B16015", R.string.niko_living_room_punish_16015),
    CODE_B16019("B16019", R.string.niko_living_room_punish_16019);

    private String code;
    /**
     * Every constant here uses the resource-id constructor, so msg stays null and resId is set.
     */
    private String msg;
    private Integer resId;

    LivingPunishCodeEnum(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    LivingPunishCodeEnum(String code, int resId) {
        this.code = code;
        this.resId = resId;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Integer getResId() {
        return resId;
    }

    /**
     * 根据A16001，A16002...获取对应的描述
     *
     * @param code 错误码
     * @return 错误描述
     */
    public static String getMsgTxt(String code) {
        // Scans every constant without stopping at a match, so the last match wins, though the
        // codes here are distinct. An unknown or null code returns the empty string, since
        // equalsIgnoreCase(null) is false; "a16002" matches CODE_A16002 and resolves its resource.
        String msg = "";
        LivingPunishCodeEnum[] values = values();
        for (LivingPunishCodeEnum pse : values) {
            if (pse.getCode().equalsIgnoreCase(code)) {
                msg = pse.getMsg();
                // A stored text takes precedence; the resource is looked up only when msg is empty
                // and resId is non-null and non-zero.
                if (TextUtils.isEmpty(msg) && pse.getResId() != null && pse.getResId() != 0) {
                    try {
                        msg = CommonApplication.getContext().getString(pse.getResId());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return msg;
    }

}
