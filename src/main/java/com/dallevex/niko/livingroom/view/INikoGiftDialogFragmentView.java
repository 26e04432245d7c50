/*
 * Callback giving a gift dialog page's item count and page size.
 */
package com.dallevex.niko.livingroom.view;

import huya.com.libcommon.view.base.IBaseFragmentView;

public interface INikoGiftDialogFragmentView extends IBaseFragmentView {
    void onPageCount(int count, int pageSize);
}
