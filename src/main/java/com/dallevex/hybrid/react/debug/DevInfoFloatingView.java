/*
 * Inflates a draggable debug button and an info panel into a parent layout. Dragging the button
 * moves the whole panel within the parent's bounds. A tap, told apart from a drag by the touch
 * slop and a GestureDetector, refreshes the panel text from the Getter and toggles its visibility.
 * After the first layout the panel is placed a fixed fraction down the parent.
 */
package com.dallevex.hybrid.react.debug;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallevex.hybrid.react.R;

/**
 * 调试信息查看及入口按钮
 */
public class DevInfoFloatingView {

    /**
     * Fraction of the parent height used for the panel's first vertical position.
     */
    private static final float DEFAULT_OFFSET = 0.200F;

    public interface Getter {
        String getInfo();
    }

    public static DevInfoFloatingView create(ViewGroup parent, Getter getter) {
        return new DevInfoFloatingView().attach(parent, getter);
    }

    @SuppressLint("ClickableViewAccessibility")
    private DevInfoFloatingView attach(ViewGroup parent, Getter getter) {
        Context context = parent.getContext();
        // With attachToRoot true, inflate returns parent itself, so the lookups below search the
        // whole parent.
        View view = LayoutInflater.from(context).inflate(R.layout.hy_react_dev_info_view, parent, true);

        ImageView entranceBtn = view.findViewById(R.id.entrance_btn);
        TextView infoView = view.findViewById(R.id.info_panel);

        int touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        View root = view.findViewById(R.id.root_panel);
        GestureDetector detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener(){

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // A null getter or empty info keeps the previous panel text but still toggles the
                // panel.
                String info = getter != null ? getter.getInfo() : null;
                if (!TextUtils.isEmpty(info)) {
                    info = info.replaceAll("\\n", "\n");
                    infoView.setText(info);
                }

                tryShowInfoPanel(infoView);
                return super.onSingleTapUp(e);
            }

        });

        entranceBtn.setOnTouchListener(new View.OnTouchListener() {
            float mDownX = 0.0f;
            float mDownY = 0.0f;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                // Down coordinates are relative to the button and are not updated on move, because
                // the button moves with the panel; down at x=10 and a move at x=40 shift the panel
                // 30 px right.
                if (action == MotionEvent.ACTION_DOWN) {
                    mDownX = event.getX();
                    mDownY = event.getY();
                }
                else if (action == MotionEvent.ACTION_MOVE) {
                    float offsetX = event.getX() - mDownX;
                    float offsetY = event.getY() - mDownY;
                    // Moves inside the slop leave the panel still, so slight jitter is still
                    // handled as a tap.
                    if (Math.abs(offsetX) < touchSlop && Math.abs(offsetY) < touchSlop) {
                        // 区分是否是点击事件
                    } else {
                        float originalX = root.getX();
                        float originalY = root.getY();

                        int newX = (int) (originalX + offsetX );
                        int newY = (int) (originalY + offsetY );

                        // Keeps the panel off the left and top edges, then pulls it back so its
                        // right and bottom edges stay inside; with a parent 1080 wide and a panel
                        // 200 wide, newX 950 becomes 880.
                        newX = newX > 0 ? newX : 0;
                        newY = newY > 0 ? newY : 0;

                        if (newX + root.getWidth() >= parent.getWidth())
                            newX = parent.getWidth() - root.getWidth();

                        if (newY + root.getHeight() >= parent.getHeight())
                            newY = parent.getHeight() - root.getHeight();
                        root.setX(newX);
                        root.setY(newY);
                    }
                }

                // Every event, moves included, reaches the detector so taps are recognized;
                // exceptions from it are only printed.
                try {
                    detector.onTouchEvent(event);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Consuming every event keeps the move and up events coming to this button after
                // the down.
                return true;
            }
        });

        // Posted so the parent height is measured before use; a parent 1600 px tall puts the panel
        // at y=320.
        root.post(() -> {
            root.setY(getDevInfoViewOffset(parent));
        });
        return this;
    }

    /**
     * Toggles between GONE and VISIBLE; an INVISIBLE view is left as it is.
     */
    private void tryShowInfoPanel(View view) {
        if (view.getVisibility() == View.GONE) {
            view.setVisibility(View.VISIBLE);
        } else if (view.getVisibility() == View.VISIBLE) {
            view.setVisibility(View.GONE);
        }
    }

    private float getDevInfoViewOffset(ViewGroup parent) {
        return parent.getHeight() * DEFAULT_OFFSET;
    }
}
