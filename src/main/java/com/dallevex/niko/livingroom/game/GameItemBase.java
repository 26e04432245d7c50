/*
 * Base for one animated game item placed in a GameContainerView: it holds the event data and the
 * center point used as its key, and reports through the listener when its display has finished.
 */
package com.dallevex.niko.livingroom.game;

import android.graphics.Point;

public abstract  class GameItemBase<T>{
    protected GameContainerView mContainerView;
    protected T mData;
    protected Point mCenterPoint;
    protected IGameItemStateListener  mStateListener;

    public GameItemBase(GameContainerView containerView,T data)
    {
        mContainerView = containerView;
        mData = data;
    }

    public Point getCenterPoint() {
        return mCenterPoint;
    }

    public void setGameItemStateListener(IGameItemStateListener stateListener) {
        mStateListener = stateListener;
    }

    public abstract void start();

    public abstract void removeSelf();

    public abstract void cancel();

    public interface IGameItemStateListener
    {
        void onShowEnd();
    }

}
