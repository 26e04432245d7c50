/*
 * Callback that fills a user level introduction fragment with a prepared list of wrapped rows.
 */
package com.dallevex.niko.usersystem.view;

import com.dallevex.niko.common.widget.adapterdelegate.DataWrapper;

import huya.com.libcommon.view.base.IBaseFragmentView;

import java.util.List;

public interface NikoIUserLevelIntroView extends IBaseFragmentView {
    void setupData(List<DataWrapper> data);
}
