/*
 * Declares a single callback that delivers a list of Language entries from the database library's
 * bean type.
 */
package com.dallevex.niko.usersystem.view;

import huya.com.libcommon.view.base.IBaseActivityView;
import huya.com.libdatabase.bean.Language;

import java.util.List;

public interface NikoILanguageView extends IBaseActivityView {

    /**
     * 获取语言资源和自定义效果
     * @param customList
     */
    void onLoadLanguageListSuccess(List<Language> customList);

}
