/*
 * Holds a content moment response and copies up to the first four avatar URLs from its avatar list
 * into four separate fields.
 */
package com.dallevex.niko.firstpage.bean;

import com.duowan.Show.ContentMomentImageRsp;
import com.duowan.Show.ContentMomentRsp;

import java.io.Serializable;

public class NikoDynamicBinderBean extends NikoHomeBaseBinderBean implements Serializable {

    public ContentMomentRsp mContentMomentRsp;
    public String mUserAvatar_1;
    public String mUserAvatar_2;
    public String mUserAvatar_3;
    public String mUserAvatar_4;

    /**
     * The avatar fields are only written here and never reset, so a later call with a shorter list
     * or null keeps the URLs from an earlier call.
     */
    public void setContentMomentRsp(ContentMomentRsp contentMomentRsp) {
        mContentMomentRsp = contentMomentRsp;

        if (mContentMomentRsp == null) {
            return;
        }
        if (mContentMomentRsp.vAvatars == null) {
            return;
        }
        if (mContentMomentRsp.vAvatars.size() == 0) {
            return;
        }

        // A null entry leaves its slot unset but does not stop the later slots; for example, [A,
        // null, C] gives avatar 1 = A, avatar 2 unset and avatar 3 = C.
        ContentMomentImageRsp image = mContentMomentRsp.vAvatars.get(0);
        if (image != null) {
            mUserAvatar_1 = image.sAvatarUrl;
        }

        if (mContentMomentRsp.vAvatars.size() == 1) {
            return;
        }

        image = mContentMomentRsp.vAvatars.get(1);
        if (image != null) {
            mUserAvatar_2 = image.sAvatarUrl;
        }

        if (mContentMomentRsp.vAvatars.size() == 2) {
            return;
        }

        image = mContentMomentRsp.vAvatars.get(2);
        if (image != null) {
            mUserAvatar_3 = image.sAvatarUrl;
        }

        if (mContentMomentRsp.vAvatars.size() == 3) {
            return;
        }

        // Entries beyond the fourth are ignored.
        image = mContentMomentRsp.vAvatars.get(3);
        if (image != null) {
            mUserAvatar_4 = image.sAvatarUrl;
        }
    }

}
