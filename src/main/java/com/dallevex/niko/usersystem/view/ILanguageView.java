package com.dallevex.niko.usersystem.view;

import huya.com.libcommon.view.base.IBaseActivityView;
import huya.com.libdatabase.bean.Language;

import java.util.List;

/**
 * View callbacks for loading app languages and resource languages.
 */
public interface ILanguageView extends IBaseActivityView {

    /**
     * 获取App语言成功
     *
     * @param list 语言列表
     */
    void onLoadAppLanguageListSuccess(List<Language> list);


    /**
     * <p>  获取语言资源成功 </p>
     *
     * @param list 语言列表
     */
    void onLoadResourceLanguageListSuccess(List<Language> list);

}
