/*
 * Hides and logs CommunityItemData rows through the unchanged parent binder.
 */
package com.dallevex.niko.im.adapter.binder;

import com.dallevex.niko.im.entity.CommunityItemData;

public class CommunityEmptyItemBinder extends ImEmptyCommunityItemBinder<CommunityItemData> {

}
