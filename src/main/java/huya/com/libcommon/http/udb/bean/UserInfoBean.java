/*
 * Holds the signed-in account's fields as public, mutable members. isMale and isAnchor read the
 * boxed sex and the string anchor flag. clone gives a copy whose privilege list can change without
 * touching the original's.
 */
package huya.com.libcommon.http.udb.bean;

import androidx.annotation.IntDef;

import com.duowan.Show.UserActivityPrivilege;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

/**
 * The signed-in user's account data as kept by UserMgr.
 */
public class UserInfoBean implements Cloneable {

    public static final int SEX_MALE = 1;
    public static final int SEX_FEMALE = 2;

    /**
     * SEX_SECRET has the same value 1 as SEX_MALE, but the two sets belong to different fields, so
     * compare sex only with Gender values and sexSecrecy only with SexSecret values.
     */
    public static final int SEX_PUBLIC = 0;
    public static final int SEX_SECRET = 1;

    /** The sex values the server takes. */
    @IntDef({SEX_MALE, SEX_FEMALE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Gender {
    }

    /** Whether the sex is hidden from others. */
    @IntDef({SEX_PUBLIC, SEX_SECRET})
    @Retention(RetentionPolicy.SOURCE)
    public @interface SexSecret {
    }

    public long userId;
    public Long udbUserId = 0L;
    public String bizToken;
    public String version;
    public String nickName;
    public String avatarUrl;
    /** The first avatar URL seen for this user. */
    public String oldAvatarUrl;
    @Gender
    public Integer sex;
    @SexSecret
    public Integer sexSecrecy = SEX_PUBLIC;
    /** Milliseconds since 1970. */
    public long birthday;
    public String address;
    public String signature;
    public String email;
    public String mobileMask;
    public int loginType;
    /** "1" (or "true") for an anchor. */
    public String isAnchor;
    public String lastLoginDeviceId;
    public int status;
    public long lastUpdateFaceTime;
    public long lastUpdateNickNameTime;
    public long createTime;
    public ArrayList<UserActivityPrivilege> privilegeList;

    public boolean isMale() {
        // The null check comes first because comparing a null Integer with an int unboxes it and
        // throws NullPointerException.
        return sex != null && sex == SEX_MALE;
    }

    public boolean isAnchor() {
        return "1".equals(isAnchor) || "true".equalsIgnoreCase(isAnchor);
    }

    @Override
    public UserInfoBean clone() throws CloneNotSupportedException {
        // super.clone copies every field as is, so strings and boxed numbers are shared; the list
        // is then replaced by a new list of the same elements, which stay shared, and a null list
        // stays null.
        UserInfoBean copy = (UserInfoBean) super.clone();
        if (privilegeList != null) {
            copy.privilegeList = new ArrayList<>(privilegeList);
        }
        return copy;
    }
}
