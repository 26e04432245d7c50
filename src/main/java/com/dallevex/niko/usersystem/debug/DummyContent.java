package com.dallevex.niko.usersystem.debug;

import com.dallevex.niko.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's string resources, by name, for the multilingual test screen.
 */
public class DummyContent {

    /**
     * One item per string resource of the app, in R.string's field order.
     */
    public static List<DummyItem> createItems() {
        List<DummyItem> items = new ArrayList<>();
        Field[] fields = R.string.class.getFields();
        for (int i = 0; i < fields.length; i++) {
            items.add(new DummyItem(String.valueOf(i + 1), fields[i].getName()));
        }
        return items;
    }

    public static class DummyItem {
        /**
         * The row number shown.
         */
        public final String id;
        /**
         * The name of the string resource.
         */
        public final String resIdText;

        public DummyItem(String id, String resIdText) {
            this.id = id;
            this.resIdText = resIdText;
        }
    }
}
