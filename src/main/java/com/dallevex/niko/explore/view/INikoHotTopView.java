/*
 * Fragment view contract that reports a hot-top load as either a list on success or the Throwable
 * on failure.
 */
package com.dallevex.niko.explore.view;

import huya.com.libcommon.view.base.IBaseFragmentView;

import java.util.List;

public interface INikoHotTopView<MomentKeyword> extends IBaseFragmentView {
    void onHotTopDataSucess(List<MomentKeyword> bean);

    void onHotTopDataError(Throwable e);
}
