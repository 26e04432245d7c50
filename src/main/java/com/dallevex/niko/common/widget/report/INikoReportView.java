/*
 * View contract for the report fragment; it adds nothing to the base fragment view.
 */
package com.dallevex.niko.common.widget.report;

import huya.com.libcommon.view.base.IBaseFragmentView;

public interface INikoReportView extends IBaseFragmentView {
}
