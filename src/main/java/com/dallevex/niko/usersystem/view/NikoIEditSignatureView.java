/*
 * Like the name editor view, but the signature editor has no failure callback.
 */
package com.dallevex.niko.usersystem.view;

import huya.com.libcommon.view.base.IBaseActivityView;

public interface NikoIEditSignatureView extends IBaseActivityView {

    void setupSignature(String msg);

    void finish();

    void showEditSignatureSuccess();
}
