/*
 * Hosts an ActivityTabFragment on a full screen. launch packs the entrance and the tab index into
 * the intent. onCreate passes the intent extras straight to the fragment as its arguments and
 * copies each non-empty title the fragment reports into the screen title.
 */
package com.dallevex.niko.activityentrace.ui.tab;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.duowan.Show.ActivityRsp;

/**
 * The tabs of an activity entrance on a screen of their own; the title follows the open page's.
 */
public class ActivityTabActivity extends AppCompatActivity {

    public static void launch(Context context, ActivityRsp item, int currentIndex) {
        Intent intent = new Intent(context, ActivityTabActivity.class);
        intent.putExtra(ActivityTabFragment.ARG_DATA, item);
        intent.putExtra(ActivityTabFragment.ARG_INDEX, currentIndex);
        // Starting an activity from a context that is not an activity needs a new task, so
        // application or service contexts get the flag.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        setContentView(container);
        // After a restore the fragment manager brings the fragment back itself; adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            ActivityTabFragment fragment = ActivityTabFragment.newInstance(getIntent().getExtras());
            fragment.setOnReceiveTitleListener(title -> {
                if (!TextUtils.isEmpty(title)) {
                    setTitle(title);
                }
            });
            getSupportFragmentManager().beginTransaction()
                    .add(container.getId(), fragment, ActivityTabFragment.TAG)
                    .commit();
        }
    }
}
