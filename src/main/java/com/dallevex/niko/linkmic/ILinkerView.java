/*
 * Lets a view display a user's activity privileges inside the given avatar layout.
 */
package com.dallevex.niko.linkmic;

import android.view.ViewGroup;

import com.duowan.Show.UserActivityPrivilege;

import java.util.List;

public interface ILinkerView {
    void showPrivilege(ViewGroup avatarLayout, List<UserActivityPrivilege> privilegeList);
}
