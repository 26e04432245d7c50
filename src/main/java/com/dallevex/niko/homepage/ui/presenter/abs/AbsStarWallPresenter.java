/*
 * Abstract presenter bound to StarWallView; subclasses supply loading of the star wall tabs and
 * loading of the data for one team id.
 */
package com.dallevex.niko.homepage.ui.presenter.abs;

import com.dallevex.niko.homepage.ui.view.StarWallView;

import huya.com.libcommon.presenter.AbsBasePresenter;

public abstract class AbsStarWallPresenter extends AbsBasePresenter<StarWallView> {
    public abstract void getStarWallTab();

    public abstract void getStarWallData(String teamId);
}
