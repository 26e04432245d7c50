/*
 * Hosts game result animations as child views and tracks them by a position key. While attached it
 * listens on the event bus: GameItemFactory turns a valid dice result event into an item, which
 * replaces any item already shown under the same key, and a clear event removes the item at the
 * given location. Items drop their own map entry when their display ends, and detaching removes
 * every item before unregistering.
 */
package com.dallevex.niko.livingroom.game;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.livingroom.game.event.GameClearItemViewEvent;
import com.dallevex.niko.livingroom.game.event.GameDiceResultEvent;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GameContainerView extends FrameLayout {

    /**
     * Live items by key; the key is the item's center point as "x_y", so there is one item per
     * screen position.
     */
    HashMap<String, GameItemBase> mItemViewMap = new HashMap<>();

    public GameContainerView(@NonNull Context context) {
        this(context, null);
    }

    public GameContainerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameContainerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * The state listener is set before start so the entry is dropped when the item finishes. The
     * old item under the same key is removed first, so two rolls at (300, 500) leave only the
     * second.
     */
    private void startGameAnim(Object eventData) {
        GameItemBase itemView = GameItemFactory.generateGameItem(this,eventData);
        if (itemView!=null)
        {
            String key = GameItemFactory.getGameItemKey(itemView);
            itemView.setGameItemStateListener(() -> mItemViewMap.remove(key));
            removeGameItem(key);
            mItemViewMap.put(key,itemView);
            itemView.start();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GameDiceResultEvent event) {
        if (event.isValid()) {
            startGameAnim(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GameClearItemViewEvent event) {
        removeGameItem(GameItemFactory.getGameClearItemViewEventKey(event));
    }

    /**
     * Takes the item's view out and cancels its pending removal, then forgets it; unknown keys are
     * ignored.
     */
    private void removeGameItem(String key) {
        GameItemBase itemView = mItemViewMap.get(key);
        if (itemView !=null)
        {
            itemView.removeSelf();
            mItemViewMap.remove(key);
        }

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBusManager.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Set<String> keySet = mItemViewMap.keySet();
        if (keySet.size()>0) {
            // The keys are copied because removeGameItem removes map entries while the loop is
            // running.
            Set<String> keySets = new HashSet<>(keySet);//防止并发
            Iterator<String> iterator = keySets.iterator();

            while (iterator.hasNext()){
                String next = iterator.next();
                removeGameItem(next);
            }
        }

        EventBusManager.unregister(this);
    }
}
