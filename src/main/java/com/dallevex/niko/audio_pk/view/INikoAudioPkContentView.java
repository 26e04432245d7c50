/*
 * Callbacks for the audio PK content area: showing or hiding the free-style and PK plugins and the
 * PK animation, and receiving the PK result notice.
 */
package com.dallevex.niko.audio_pk.view;

import com.duowan.Show.NoticeAudioPkResult;

public interface INikoAudioPkContentView {
    public void showFreeStylePlugin();
    public void hideFreeStylePlugin();
    public void showAudioPkPlugin(boolean isPKing);
    public void hideAudioPkPlugin();
    public void showAudioPkAnimation();
    public void hideAudioPkAnimation();
    public void onAudioPkResultEvent(NoticeAudioPkResult pkResultEvent);
}
