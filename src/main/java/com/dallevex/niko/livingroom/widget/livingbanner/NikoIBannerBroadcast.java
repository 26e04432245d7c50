/*
 * Contract for one banner entry: it builds its view, hears when the slide-in ends, and reports its
 * display duration and a weight.
 */
package com.dallevex.niko.livingroom.widget.livingbanner;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface NikoIBannerBroadcast {
    View generatorView(ViewGroup parent, LayoutInflater inflater);

    void onEnterAnimEnd();

    long getDuration();

    int getWeight();
}
