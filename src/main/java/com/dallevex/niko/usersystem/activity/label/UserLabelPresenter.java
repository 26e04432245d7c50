/*
 * Empty presenter that inherits all of its behaviour from AbsBasePresenter.
 */
package com.dallevex.niko.usersystem.activity.label;

import huya.com.libcommon.presenter.AbsBasePresenter;

public class UserLabelPresenter extends AbsBasePresenter
{
}
