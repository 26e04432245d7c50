package com.dallevex.niko.usersystem.login.bean;

/**
 * The levels are ordered from Level_0, the error case, up to Level_100, where third-party checks
 * failed and the login dialog is shown.
 */
public enum NikoSecurityLevel {
         Level_0,  // 错误
         Level_1, // 登录 确保什么都很完美；
         Level_2, // 登录 不影响主流程 确保什么都很完美；
         Level_100 // 第三方登录 检测失败； 弹路登录框;
}
