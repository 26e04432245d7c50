/*
 * List view contract that also receives a separate list of extra data objects.
 */
package com.dallevex.niko.firstpage.base.view;

import java.util.List;

public interface IHomePartyView extends IHomeListView {
    void setupExtraData(List<Object> appointBeans);
}
