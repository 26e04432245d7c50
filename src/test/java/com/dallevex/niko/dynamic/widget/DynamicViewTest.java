/*
 * The test renders a single DynamicView on a bare activity under a plain Application, without the
 * app host or a server. Each test builds a post with the post helper, calls fillContent and reads
 * item_content. The two tests together show that the topic depends on vKeyWords being set, not on
 * tMomentKeyword alone.
 */
package com.dallevex.niko.dynamic.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import com.dallevex.niko.R;
import com.dallevex.niko.base.BaseApplication;
import com.dallevex.niko.dynamic.NikoDynamicHotTopicActivity;
import com.duowan.Show.MomentInfo;
import com.duowan.Show.MomentInfoMore;
import com.duowan.Show.MomentKeyword;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import huya.com.libcommon.widget.CustomClickSpan;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A feed post's text as DynamicView.fillContent renders it: "# topic" as a tappable span, then the body. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DynamicViewTest {

    private Activity activity;
    /**
     * A fresh view and activity are made before each test, so state never carries over.
     */
    private DynamicView view;

    @Before
    public void setUp() {
        // Under the plain Application config, the app's own context field has to be filled by hand
        // before the view is built.
        BaseApplication.sContext = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new DynamicView(activity);
        // bindData sets this before fillContent; its avatar load needs the app's Glide setup.
        view.mActivity = activity;
    }

    /**
     * The body is always set; withTopic adds one keyword id and a keyword named "abc", and
     * otherwise both stay at their defaults.
     */
    private static MomentInfoMore post(String body, boolean withTopic) {
        MomentInfoMore info = new MomentInfoMore();
        info.momentInfo = new MomentInfo();
        info.momentInfo.sContent = body;
        if (withTopic) {
            info.momentInfo.vKeyWords = new ArrayList<>(Collections.singletonList(7L));
            info.tMomentKeyword = new MomentKeyword();
            info.tMomentKeyword.sName = "abc";
        }
        return info;
    }

    @Test
    public void topicThenBodyAndTopicTapOpensTopicPage() {
        view.fillContent(post("hi", true), 0);

        TextView content = view.findViewById(R.id.item_content);
        assertEquals(View.VISIBLE, content.getVisibility());
        // "# " + "abc" + " " + "hi" gives eight characters.
        assertEquals("# abc hi", content.getText().toString());
        Spanned text = (Spanned) content.getText();
        CustomClickSpan[] topic = text.getSpans(0, 1, CustomClickSpan.class);
        assertEquals(1, topic.length);
        // The topic span ends at 5, so it covers exactly "# abc".
        assertEquals(5, text.getSpanEnd(topic[0]));
        CustomClickSpan[] body = text.getSpans(6, 7, CustomClickSpan.class);
        assertEquals(1, body.length);
        // Offsets 6 to 7 fall in "hi", yet that span starts at 5, so the body span takes in the
        // separating space.
        assertEquals(5, text.getSpanStart(body[0]));

        // Past the 1000 ms tap debounce, a tap on the topic opens its page with the keyword.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Calling onClick directly skips touch dispatch; only the debounce clock matters.
        topic[0].onClick(content);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(NikoDynamicHotTopicActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("abc", ((MomentKeyword) started.getSerializableExtra("moment_keyword")).sName);
    }

    @Test
    public void postWithoutKeywordsHasNoTopicAndEmptyPostHidesText() {
        MomentInfoMore noKeywords = post("hi", false);
        noKeywords.tMomentKeyword = new MomentKeyword();
        noKeywords.tMomentKeyword.sName = "abc";
        // The keyword name is set but vKeyWords is not, so no topic is rendered.
        view.fillContent(noKeywords, 0);
        TextView content = view.findViewById(R.id.item_content);
        assertEquals("hi", content.getText().toString());

        // The same view is refilled, so this also shows fillContent hiding text it showed before.
        view.fillContent(post("", false), 0);
        assertEquals(View.GONE, content.getVisibility());
    }
}
