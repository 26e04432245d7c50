/*
 * Declares the name editor's callbacks: fill in the current name, report success or failure with
 * code and message, and close.
 */
package com.dallevex.niko.usersystem.view;

import huya.com.libcommon.view.base.IBaseActivityView;

public interface NikoIEditNameView extends IBaseActivityView {

    void setupUserName(String name);

    void finish();

    void showEditNameSuccess();

    void showEditNameFailed(int code, String msg);
}
