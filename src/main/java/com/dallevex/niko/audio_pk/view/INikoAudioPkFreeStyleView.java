/*
 * View contract for the free-style team screen: anchor or audience layout, current-versus-total
 * head count per team, already-joined notices, and the full-mic prompt.
 */
package com.dallevex.niko.audio_pk.view;

import huya.com.libcommon.view.base.IBaseView;

public interface INikoAudioPkFreeStyleView extends IBaseView {
    public void showAnchorUi();
    public void showAudienceUi();

    public void updateRedTeamNum(int current,int total);
    public void updateBlueTeamNum(int current,int total);
    public void showJoinRedAlready();
    public void showJoinBlueAlready();

    public void showMiceUserFull();
    public void dismissMiceUserFull();
}
