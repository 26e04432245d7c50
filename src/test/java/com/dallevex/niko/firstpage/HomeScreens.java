package com.dallevex.niko.firstpage;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dallevex.niko.AppHost;
import com.dallevex.niko.agelimit.AgeLimitManager;
import com.dallevex.niko.homepage.ui.activity.NikoHomeActivity;
import com.dallevex.niko.usersystem.login.activity.LoginSteps;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

/** What a user does on the home screen's lists: scroll to a row, switch tabs, pull up and down. */
public final class HomeScreens {

    private HomeScreens() {
    }

    /** The home screen of a user who has passed the age check (the birthday screen stores the pass). */
    public static NikoHomeActivity startHome() throws InterruptedException {
        AgeLimitManager.getInstance().setAgeLimitCheckPass();
        return AppHost.startHome();
    }

    /** The items of a kind in the list that holds them, in order. */
    public static <T> List<T> items(Activity screen, Class<T> kind) {
        List<T> found = new ArrayList<>();
        for (Object item : ((MultiTypeAdapter) list(screen, kind).getAdapter()).getItems()) {
            if (kind.isInstance(item)) {
                found.add(kind.cast(item));
            }
        }
        return found;
    }

    /** Scrolls the list to an item of a kind (the index-th) and returns the row that shows it. */
    public static View row(Activity screen, Class<?> kind, int index) throws InterruptedException {
        RecyclerView list = list(screen, kind);
        Object item = items(screen, kind).get(index);
        list.scrollToPosition(((MultiTypeAdapter) list.getAdapter()).getItems().indexOf(item));
        AppHost.settle(screen, 300);
        return tagged(list, item);
    }

    /** Selects a tab of the home screen's top bar by its title. */
    public static void selectTab(NikoHomeActivity home, String title) throws InterruptedException {
        List<TabLayout> bars = new ArrayList<>();
        findAll(home.getWindow().getDecorView(), TabLayout.class, bars);
        TabLayout bar = bars.get(0);
        for (int i = 0; i < bar.getTabCount(); i++) {
            View custom = bar.getTabAt(i).getCustomView();
            if (custom != null ? AppHost.texts(custom).contains(title) : title.equals(String.valueOf(bar.getTabAt(i).getText()))) {
                bar.getTabAt(i).select();
            }
        }
        AppHost.settle(home, 1_000);
    }

    /** Drags the list that holds items of a kind up from its end, as a user does to load more. */
    public static void pullUp(Activity screen, Class<?> kind) throws InterruptedException {
        RecyclerView list = list(screen, kind);
        SmartRefreshLayout layout = (SmartRefreshLayout) list.getParent();
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppHost.settle(screen, 300);
        AppHost.drag(layout, 400, 0, 20);
        AppHost.settle(screen, 1_000);
    }

    /**
     * Pulls the list that holds items of a kind down slowly from its top (2 px a move), as a user
     * does to refresh it, until its items are those read again (a reload shows the same texts).
     */
    public static void pullDown(Activity screen, Class<?> kind) throws InterruptedException {
        RecyclerView list = list(screen, kind);
        Object first = items(screen, kind).get(0);
        list.scrollToPosition(0);
        AppHost.settle(screen, 300);
        View layout = (View) list.getParent();
        AppHost.drag(layout, 10, layout.getHeight(), (layout.getHeight() - 10) / 2);
        AppHost.settle(screen, 1_000);
        LoginSteps.waitFor(() -> items(screen, kind).get(0) != first);
    }

    /** Whether the list's footer still offers more (it hides once there is no more data). */
    public static boolean offersMore(Activity screen, Class<?> kind) {
        ViewGroup layout = (ViewGroup) list(screen, kind).getParent();
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof RefreshFooter) {
                return layout.getChildAt(i).getVisibility() == View.VISIBLE;
            }
        }
        throw new AssertionError("the list has no footer");
    }

    /** The list of the screen that holds items of a kind: the one on screen, else (a tab's kept off it) the first. */
    private static RecyclerView list(Activity screen, Class<?> kind) {
        List<RecyclerView> lists = new ArrayList<>();
        findAll(screen.getWindow().getDecorView(), RecyclerView.class, lists);
        RecyclerView found = null;
        for (RecyclerView list : lists) {
            if (list.getAdapter() instanceof MultiTypeAdapter) {
                for (Object item : ((MultiTypeAdapter) list.getAdapter()).getItems()) {
                    if (kind.isInstance(item) && list.getGlobalVisibleRect(new Rect())) {
                        return list;
                    }
                    found = kind.isInstance(item) && found == null ? list : found;
                }
            }
        }
        if (found == null) {
            throw new AssertionError("no list shows " + kind.getSimpleName());
        }
        return found;
    }

    private static View tagged(View view, Object tag) {
        if (view.getTag() == tag) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = tagged(((ViewGroup) view).getChildAt(i), tag);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The visible views of a type under a view, depth first. */
    private static <T extends View> void findAll(View view, Class<T> type, List<T> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            findAll(((ViewGroup) view).getChildAt(i), type, found);
        }
    }
}
