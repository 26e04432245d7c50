/*
 * Stores one CommentUserBean per user id as a Gson JSON string in the "comment_user_preference2"
 * preference file.
 */
package com.dallevex.niko.comment;

import android.text.TextUtils;

import com.dallevex.niko.base.utils.GsonUtil;
import com.dallevex.niko.base.utils.SharedPreferenceManager;
import com.dallevex.niko.comment.bean.CommentUserBean;

public class CommentSPUtils {
    private static final String COMMENT_USER_PREFERENCE = "comment_user_preference2";

    /**
     * An empty id gives null. A missing string or a null parse result gives a new default bean, so
     * a non-empty id never yields null.
     */
    static CommentUserBean getCommentUserBean(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return null;
        }
        String userString = SharedPreferenceManager.ReadStringPreferences(COMMENT_USER_PREFERENCE, userId, null);
        CommentUserBean userBean = null;
        if (!TextUtils.isEmpty(userString)) {
            userBean = GsonUtil.fromJson(userString, CommentUserBean.class);
        }
        return userBean == null ? new CommentUserBean() : userBean;
    }

    static void setCommentUserBean(String userId, CommentUserBean userBean) {
        String userString = GsonUtil.toJson(userBean);
        // Skips the write on empty serialisation, leaving any earlier record in place.
        if (TextUtils.isEmpty(userString)) {
            return;
        }
        SharedPreferenceManager.WriteStringPreferences(COMMENT_USER_PREFERENCE, userId, userString);
    }
}
