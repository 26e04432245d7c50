/*
 * List view contract that is also told when a session query ends.
 */
package com.dallevex.niko.firstpage.base.view;

public interface IHomeImView extends IHomeListView {
    void onQuerySessionEnd();
}
