/*
 * Contract for a view fed an avatar and name for a red side and a blue side.
 */
package com.dallevex.niko.crossroom.view;

import huya.com.libcommon.view.base.IBaseView;

public interface INikoCrossRoomPkAnimationView extends IBaseView {

    void setData(String redAvatar, String redName, String blueAvatar, String blueName);
}
