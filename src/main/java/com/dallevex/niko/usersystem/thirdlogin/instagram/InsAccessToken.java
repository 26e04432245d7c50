/*
 * Holds an Instagram user's id, name, token and picture url, and implements Parcelable so they can
 * travel in an Intent extra, as the auth activity's result does.
 */
package com.dallevex.niko.usersystem.thirdlogin.instagram;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An Instagram access token with the profile of its user.
 */
public class InsAccessToken implements Parcelable {

    private String id;
    private String username;
    private String access_token;
    private String profile_picture;

    public InsAccessToken(String id, String username, String access_token, String profile_picture) {
        this.id = id;
        this.username = username;
        this.access_token = access_token;
        this.profile_picture = profile_picture;
    }

    /**
     * Reads the four strings in the order writeToParcel writes them; changing one order without
     * the other swaps fields.
     */
    protected InsAccessToken(Parcel in) {
        id = in.readString();
        username = in.readString();
        access_token = in.readString();
        profile_picture = in.readString();
    }

    /**
     * Android looks this field up by name to rebuild the object from a parcel and to make typed
     * arrays of it.
     */
    public static final Creator<InsAccessToken> CREATOR = new Creator<InsAccessToken>() {
        @Override
        public InsAccessToken createFromParcel(Parcel in) {
            return new InsAccessToken(in);
        }

        @Override
        public InsAccessToken[] newArray(int size) {
            return new InsAccessToken[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getProfile_picture() {
        return profile_picture;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(username);
        dest.writeString(access_token);
        dest.writeString(profile_picture);
    }
}
