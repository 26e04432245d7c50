/*
 * Builds fixed lists for the user-level introduction screen and hands them to the view. loadData
 * picks a list for type 1, 2 or 3 and does nothing for any other value. Each list starts with a
 * DataWrapper of kind 1 whose value equals the kind of the rows after it (2, 3 or 4). One row
 * follows for each level band, pairing a label with either a starting level or a drawable
 * resource. No network or stored data is read.
 */
package com.dallevex.niko.usersystem.presenter.impl;

import android.util.Pair;

import com.dallevex.niko.R;
import com.dallevex.niko.common.widget.adapterdelegate.DataWrapper;
import com.dallevex.niko.usersystem.presenter.NikoAbsUserLevelIntroPresenter;

import java.util.ArrayList;
import java.util.List;

public class NikoUserLevelIntroPresenter extends NikoAbsUserLevelIntroPresenter {

    @Override
    public void loadData(int type) {
        switch (type) {
            case 1:
                loadLevelRankData();
                break;
            case 2:
                loadEnterAnimData();
                break;
            case 3:
                loadBroadcastData();
                break;
            // Unknown types leave the view untouched and raise no error.
            default:
                break;
        }
    }

    /**
     * Ten bands of ten levels. Each label's second value is the band's first level, for example
     * "30-39" with 30.
     */
    private void loadLevelRankData(){
        List<DataWrapper> list = new ArrayList<>();
        list.add(new DataWrapper(1, 2));
        list.add(new DataWrapper(2, Pair.create("1-9", 1)));
        list.add(new DataWrapper(2, Pair.create("10-19", 10)));
        list.add(new DataWrapper(2, Pair.create("20-29", 20)));
        list.add(new DataWrapper(2, Pair.create("30-39", 30)));
        list.add(new DataWrapper(2, Pair.create("40-49", 40)));
        list.add(new DataWrapper(2, Pair.create("50-59", 50)));
        list.add(new DataWrapper(2, Pair.create("60-69", 60)));
        list.add(new DataWrapper(2, Pair.create("70-79", 70)));
        list.add(new DataWrapper(2, Pair.create("80-89", 80)));
        list.add(new DataWrapper(2, Pair.create("90-99", 90)));

        getView().setupData(list);
    }

    /**
     * Entry animations start at band 20-29: eight bands, each paired with its own drawable, so
     * levels 1-19 get no row.
     */
    private void loadEnterAnimData(){
        List<DataWrapper> list = new ArrayList<>();
        list.add(new DataWrapper(1, 3));
        list.add(new DataWrapper(3, Pair.create("20-29", R.drawable.ic_user_level_intro_enter_anim_1)));
        list.add(new DataWrapper(3, Pair.create("30-39", R.drawable.ic_user_level_intro_enter_anim_2)));
        list.add(new DataWrapper(3, Pair.create("40-49", R.drawable.ic_user_level_intro_enter_anim_3)));
        list.add(new DataWrapper(3, Pair.create("50-59", R.drawable.ic_user_level_intro_enter_anim_4)));
        list.add(new DataWrapper(3, Pair.create("60-69", R.drawable.ic_user_level_intro_enter_anim_5)));
        list.add(new DataWrapper(3, Pair.create("70-79", R.drawable.ic_user_level_intro_enter_anim_6)));
        list.add(new DataWrapper(3, Pair.create("80-89", R.drawable.ic_user_level_intro_enter_anim_7)));
        list.add(new DataWrapper(3, Pair.create("90-99", R.drawable.ic_user_level_intro_enter_anim_8)));

        getView().setupData(list);
    }

    /**
     * Broadcast rows use single levels from 40 to 90 in steps of ten rather than ranges.
     */
    private void loadBroadcastData(){
        List<DataWrapper> list = new ArrayList<>();
        list.add(new DataWrapper(1, 4));
        list.add(new DataWrapper(4, Pair.create("40", R.drawable.ic_user_level_intro_broadcast_1)));
        list.add(new DataWrapper(4, Pair.create("50", R.drawable.ic_user_level_intro_broadcast_2)));
        list.add(new DataWrapper(4, Pair.create("60", R.drawable.ic_user_level_intro_broadcast_3)));
        list.add(new DataWrapper(4, Pair.create("70", R.drawable.ic_user_level_intro_broadcast_4)));
        list.add(new DataWrapper(4, Pair.create("80", R.drawable.ic_user_level_intro_broadcast_5)));
        list.add(new DataWrapper(4, Pair.create("90", R.drawable.ic_user_level_intro_broadcast_6)));

        getView().setupData(list);
    }
}
