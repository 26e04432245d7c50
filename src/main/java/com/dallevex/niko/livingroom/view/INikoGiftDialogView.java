/*
 * Callbacks a gift dialog uses for loaded data, item clicks and clearing the selection.
 */
package com.dallevex.niko.livingroom.view;

import java.util.List;

public interface INikoGiftDialogView {

    void onData(List arrayList);

    Boolean onItemClick(int itemPosition, boolean isSelected, String giftId, int categoryId);

    void resetSelected();
}
