/*
 * Holds the preferences key that records agreement to the avatar protocol.
 */
package com.dallevex.niko.usersystem.util;

public final class SharedPreferenceConstant {
    /**
     *<b>Personal Info 头像协议选项</b>
     */
    public static final String PERSONAL_INFO_AVATAR_IS_AGREE_PROTOCOL = "isAgreeAvatarProtocol";
}
