package huya.com.libcommon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A plain view placed over the status bar to colour it.
 */
public class StatusBarView extends View {

    public StatusBarView(Context context) {
        super(context);
    }

    public StatusBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
