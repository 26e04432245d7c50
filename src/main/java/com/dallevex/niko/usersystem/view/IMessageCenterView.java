/*
 * Adds no callbacks; it only narrows IBaseActivityView to this screen's type.
 */
package com.dallevex.niko.usersystem.view;

import huya.com.libcommon.view.base.IBaseActivityView;

public interface IMessageCenterView extends IBaseActivityView {
}
