/*
 * View contract that receives one team's data or an error message string.
 */
package com.dallevex.niko.homepage.ui.view;

import com.dallevex.niko.homepage.data.bean.TeamBean;

import huya.com.libcommon.view.base.IBaseView;

public interface TeamView extends IBaseView {

    void refreshTeamView(TeamBean.DataBean data);

    void onError(String errMsg);

}
