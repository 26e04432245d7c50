/*
 * View type for PkWeekRecordPresenter; it adds nothing to IBaseView.
 */
package com.dallevex.niko.react_native.pkRecord.view;

import huya.com.libcommon.view.base.IBaseView;

public interface IPkWeekRecordView extends IBaseView {
}
