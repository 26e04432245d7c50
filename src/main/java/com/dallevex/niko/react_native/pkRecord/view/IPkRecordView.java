/*
 * View contract that PkRecordPresenter drives: it shows the rules dialog or closes the screen.
 */
package com.dallevex.niko.react_native.pkRecord.view;

import huya.com.libcommon.view.base.IBaseView;

public interface IPkRecordView extends IBaseView {
    void showRuleDialog();
    void dismiss();
}
