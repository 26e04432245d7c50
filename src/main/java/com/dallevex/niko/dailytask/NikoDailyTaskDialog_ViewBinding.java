/*
 * Connects NikoDailyTaskDialog's annotated view fields and click methods to the views of its
 * inflated layout, and undoes that on unbind. The constructor looks up each id in the source view
 * and assigns the result to the dialog's field. For the seven clickable views it installs a
 * debouncing listener that forwards to the matching dialog method, and it keeps its own reference
 * to each of those views. unbind clears the dialog fields, removes those listeners and may run
 * only once.
 */
package com.dallevex.niko.dailytask;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

public class NikoDailyTaskDialog_ViewBinding implements Unbinder {

    /**
     * Becomes null in unbind, which is how a second unbind is detected.
     */
    private NikoDailyTaskDialog target;

    @UiThread
    public NikoDailyTaskDialog_ViewBinding(final NikoDailyTaskDialog target, View source) {
        this.target = target;

        // A required lookup fails with an error when the id is missing from the layout; the
        // description string names the field, and the method if any, in that error.
        target.mLayoutRoot = Utils.findRequiredView(source, R.id.mLayoutRoot, "field 'mLayoutRoot'");
        View view;
        view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'onCloseClick'");
        target.ivClose = view;
        // Kept in this class, apart from the dialog field, so unbind can still remove the listener
        // after the dialog fields are nulled.
        ivCloseClickView = view;
        // DebouncingOnClickListener filters rapid repeated clicks before calling doClick, which
        // forwards to the dialog's @OnClick method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseClick();
            }
        });
        target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
        target.ivLevelIcon = Utils.findRequiredViewAsType(source, R.id.ivLevelIcon, "field 'ivLevelIcon'", ImageView.class);
        target.pbDailyTaskProcess = Utils.findRequiredViewAsType(source, R.id.pbDailyTaskProcess, "field 'pbDailyTaskProcess'", ProgressBar.class);
        target.tvProgressText = Utils.findRequiredViewAsType(source, R.id.tvProgressText, "field 'tvProgressText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.vTaskSendGift, "field 'vTaskSendGift' and method 'onSendGiftTaskClick'");
        target.vTaskSendGift = view;
        vTaskSendGiftClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSendGiftTaskClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.vTaskFocus, "field 'vTaskFocus' and method 'onFollowTaskClick'");
        // castView checks that this view is a TextView, since the dialog sets its text; the
        // untyped reference keeps the listener.
        target.vTaskFocus = Utils.castView(view, R.id.vTaskFocus, "field 'vTaskFocus'", TextView.class);
        vTaskFocusClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFollowTaskClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.vTaskLinkMic, "field 'vTaskLinkMic' and method 'onLinkMicTaskClick'");
        target.vTaskLinkMic = view;
        vTaskLinkMicClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLinkMicTaskClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.vTaskCrossRoom, "field 'vTaskCrossRoom' and method 'onCroseRoomTaskClick'");
        target.vTaskCrossRoom = view;
        vTaskCrossRoomClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCroseRoomTaskClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.vTaskPK, "field 'vTaskPK' and method 'onPKTaskClick'");
        target.vTaskPK = view;
        vTaskPKClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPKTaskClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.vTaskInfo, "field 'vTaskInfo' and method 'onTaskInfoClick'");
        target.vTaskInfo = view;
        vTaskInfoClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTaskInfoClick();
            }
        });
        target.tvTaskDesc2 = Utils.findRequiredViewAsType(source, R.id.tvTaskDesc2, "field 'tvTaskDesc2'", TextView.class);
        target.tvTaskName1 = Utils.findRequiredViewAsType(source, R.id.tvTaskName1, "field 'tvTaskName1'", TextView.class);
        target.tvTaskName2 = Utils.findRequiredViewAsType(source, R.id.tvTaskName2, "field 'tvTaskName2'", TextView.class);
        target.tvTaskName3 = Utils.findRequiredViewAsType(source, R.id.tvTaskName3, "field 'tvTaskName3'", TextView.class);
        target.tvTaskName4 = Utils.findRequiredViewAsType(source, R.id.tvTaskName4, "field 'tvTaskName4'", TextView.class);
        target.tvTaskName5 = Utils.findRequiredViewAsType(source, R.id.tvTaskName5, "field 'tvTaskName5'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NikoDailyTaskDialog target = this.target;
        // A second call throws IllegalStateException instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first releases this binding's hold on the dialog.
        this.target = null;

        target.mLayoutRoot = null;
        target.ivClose = null;
        target.tvLevel = null;
        target.ivLevelIcon = null;
        target.pbDailyTaskProcess = null;
        target.tvProgressText = null;
        target.vTaskSendGift = null;
        target.vTaskFocus = null;
        target.vTaskLinkMic = null;
        target.vTaskCrossRoom = null;
        target.vTaskPK = null;
        target.vTaskInfo = null;
        target.tvTaskDesc2 = null;
        target.tvTaskName1 = null;
        target.tvTaskName2 = null;
        target.tvTaskName3 = null;
        target.tvTaskName4 = null;
        target.tvTaskName5 = null;
        // Removing the listeners drops the views' references to the anonymous listeners, each of
        // which holds the dialog.
        ivCloseClickView.setOnClickListener(null);
        ivCloseClickView = null;
        vTaskSendGiftClickView.setOnClickListener(null);
        vTaskSendGiftClickView = null;
        vTaskFocusClickView.setOnClickListener(null);
        vTaskFocusClickView = null;
        vTaskLinkMicClickView.setOnClickListener(null);
        vTaskLinkMicClickView = null;
        vTaskCrossRoomClickView.setOnClickListener(null);
        vTaskCrossRoomClickView = null;
        vTaskPKClickView.setOnClickListener(null);
        vTaskPKClickView = null;
        vTaskInfoClickView.setOnClickListener(null);
        vTaskInfoClickView = null;
    }

    private View ivCloseClickView;

    private View vTaskSendGiftClickView;

    private View vTaskFocusClickView;

    private View vTaskLinkMicClickView;

    private View vTaskCrossRoomClickView;

    private View vTaskPKClickView;

    private View vTaskInfoClickView;
}
