package com.dallevex.niko.firstpage.widget;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dallevex.niko.videolist.videoplayer.controller.BaseVideoController;

import java.util.ArrayList;
import java.util.List;

/**
 * Controller of the muted inline previews on the first page: no controls of its own, it only
 * passes the play state on to its components (the card's cover).
 */
public class FirstPageVodController extends BaseVideoController {

    private final List<VideoPrepareView> mComponents = new ArrayList<>();

    public FirstPageVodController(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    /**
     * @param isPrivate true when the component already sits in the card's layout, so it is not
     *                  added to this controller's views.
     */
    public void addControlComponent(VideoPrepareView component, boolean isPrivate) {
        mComponents.add(component);
        if (!isPrivate) {
            addView(component);
        }
    }

    @Override
    public void setPlayState(int playState) {
        super.setPlayState(playState);
        for (VideoPrepareView component : mComponents) {
            component.onPlayStateChanged(playState);
        }
    }
}
