/*
 * Contract reporting whether a commit succeeded or failed.
 */
package com.dallevex.niko.crossroom.view;

import huya.com.libcommon.view.base.IBaseView;

public interface INikoPunishmentEditView extends IBaseView {

    void commitSuccess();

    void commitFailed();
}
