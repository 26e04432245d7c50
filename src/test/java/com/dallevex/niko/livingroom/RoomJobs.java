package com.dallevex.niko.livingroom;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dallevex.niko.AppHost;
import com.dallevex.niko.R;
import com.dallevex.niko.agelimit.AgeLimitManager;
import com.dallevex.niko.base.utils.SharedPreferenceManager;
import com.dallevex.niko.homepage.ui.activity.NikoHomeActivity;
import com.dallevex.niko.livingroom.activity.NikoLivingRoomActivity;
import com.dallevex.niko.usersystem.login.activity.LoginSteps;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The room jobs' steps from the start: the home screen with a logged-in user, a room entered from a list, its views. */
public final class RoomJobs {

    private RoomJobs() {
    }

    /**
     * The home screen's Popular tab after the start, with a user who has passed the age check and
     * has seen a room's clear-screen guide (it covers the room a minute into the first one) and its
     * double-tap guide (it opens over whatever shows 15 s into a playing room), logged in
     * (LoginSteps) when mobile isn't null.
     */
    public static NikoHomeActivity home(String mobile, String password) throws Exception {
        AgeLimitManager.getInstance().setAgeLimitCheckPass();
        SharedPreferenceManager.WriteBooleanPreferences("guide", "is_first_show_clear_screen", false);
        SharedPreferenceManager.WriteBooleanPreferences("guide", "is_first_show_double_click", false);
        if (mobile == null) {
            return AppHost.startHome();
        }
        NikoHomeActivity home = LoginSteps.startLoggedIn(mobile, password);
        AppHost.tap(home.findViewById(R.id.iv_bottom_tab_home));
        AppHost.settle(home, 1_000);
        return home;
    }

    /** Taps the room listed under title and brings the room up until its first frame has built it. */
    public static ActivityController<NikoLivingRoomActivity> enter(NikoHomeActivity home, String title) throws Exception {
        while (shadowOf(home).getNextStartedActivity() != null) {
        }
        View item = find(home.getWindow().getDecorView(), title);
        while (!item.isClickable()) {
            item = (View) item.getParent();
        }
        AppHost.tap(item);
        Intent intent = shadowOf(home).getNextStartedActivity();
        ActivityController<NikoLivingRoomActivity> room = Robolectric.buildActivity(NikoLivingRoomActivity.class, intent).setup();
        AppHost.settle(room.get(), 2_000);
        return room;
    }

    /** Back out of a room, as the back key does. */
    public static void leave(ActivityController<NikoLivingRoomActivity> room) {
        room.get().finish();
        room.pause().stop().destroy();
    }

    /** The shown view of that id name under root. */
    public static View byId(View root, String name) {
        // By the resource's id: views made in code may carry ids of no resource (a hash code).
        return byId(root, root.getResources().getIdentifier(name, "id", root.getContext().getPackageName()));
    }

    private static View byId(View root, int id) {
        if (root.isShown() && root.getId() == id) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = byId(((ViewGroup) root).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The text view under root that reads text. */
    public static View find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
