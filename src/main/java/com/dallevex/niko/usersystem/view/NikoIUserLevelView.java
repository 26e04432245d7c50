/*
 * Callback that fills a user level screen with its icon, title, level out of the total, experience
 * progress and privileges.
 */
package com.dallevex.niko.usersystem.view;

import com.duowan.Show.UserActivityPrivilege;

import huya.com.libcommon.view.base.IBaseActivityView;

import java.util.List;

public interface NikoIUserLevelView extends IBaseActivityView {
    void setupData(String iconUrl, String title, int levelNum, int totalLevelNum, long experience, long requiredExperience, List<UserActivityPrivilege> privileges);
}
