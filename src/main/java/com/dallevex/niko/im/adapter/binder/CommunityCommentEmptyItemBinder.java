/*
 * Hides and logs CommunityItemCommentData rows through the unchanged parent binder.
 */
package com.dallevex.niko.im.adapter.binder;

import com.dallevex.niko.im.entity.CommunityItemCommentData;

public class CommunityCommentEmptyItemBinder extends ImEmptyCommunityItemBinder<CommunityItemCommentData> {


}
