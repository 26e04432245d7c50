/*
 * Holds one achievement as a value object that can be built empty, copied from any Achievement, or
 * rebuilt from a Parcel written by writeToParcel. The getters return stored fields. The
 * CharArrayBuffer overloads copy the matching string into the caller's buffer through
 * CharArrayBufferUtil. The Parcel constructor and writeToParcel must keep one shared field order,
 * because that order is the whole contract between writer and reader.
 */
package com.huawei.hms.jos.games.achievement;

import android.database.CharArrayBuffer;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hms.core.aidl.IMessageEntity;
import com.huawei.hms.jos.games.Player;
import com.huawei.hms.jos.games.PlayerEntity;
import com.huawei.hms.jos.games.maneger.CharArrayBufferUtil;

/**
 * achievement entity.
 *
 */
public class AchievementEntity implements Achievement, IMessageEntity {
    private String achievementId;

    private int type;

    private String name;

    private String description;

    private Uri unlockedImageUri;

    private Uri revealedImageUri;

    private int totalSteps;

    private String formattedTotalSteps;

    private Player player;

    private int state;

    private int currentSteps;

    private String formattedCurrentSteps;

    private long lastUpdatedTimestamp;

    /**
     * Leaves every field at its Java default: null references, zero counts and a zero timestamp.
     */
    public AchievementEntity() {
    }

    /**
     * Copies the source field by field, but the player is wrapped in a new PlayerEntity built from
     * the source's player instead of holding the source's own object.
     */
    AchievementEntity(Achievement achievement) {
        this.achievementId = achievement.getAchievementId();
        this.type = achievement.getType();
        this.name = achievement.getName();
        this.description = achievement.getDescription();
        this.unlockedImageUri = achievement.getUnlockedImageUri();
        this.revealedImageUri = achievement.getRevealedImageUri();
        this.player = new PlayerEntity(achievement.getPlayer());
        this.state = achievement.getState();
        this.lastUpdatedTimestamp = achievement.getLastUpdatedTimestamp();
        // step values are only kept for incremental achievements
        if (achievement.getType() == 1) {
            this.totalSteps = achievement.getTotalSteps();
            this.formattedTotalSteps = achievement.getFormattedTotalSteps();
            this.currentSteps = achievement.getCurrentSteps();
            this.formattedCurrentSteps = achievement.getFormattedCurrentSteps();
        } else {
            // Any type other than 1 forces both counts to 0 and both formatted strings to null,
            // whatever the source reports. For example, a source with type 0 and getTotalSteps()
            // of 10 yields totalSteps 0.
            this.totalSteps = 0;
            this.formattedTotalSteps = null;
            this.currentSteps = 0;
            this.formattedCurrentSteps = null;
        }
    }

    @Override
    public String getAchievementId() {
        return achievementId;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void getName(CharArrayBuffer dataOut) {
        CharArrayBufferUtil.copy(name, dataOut);
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public void getDescription(CharArrayBuffer dataOut) {
        CharArrayBufferUtil.copy(description, dataOut);
    }

    @Override
    public Uri getUnlockedImageUri() {
        return unlockedImageUri;
    }

    @Override
    public Uri getRevealedImageUri() {
        return revealedImageUri;
    }

    @Override
    public int getTotalSteps() {
        return totalSteps;
    }

    @Override
    public String getFormattedTotalSteps() {
        return formattedTotalSteps;
    }

    @Override
    public void getFormattedTotalSteps(CharArrayBuffer dataOut) {
        CharArrayBufferUtil.copy(formattedTotalSteps, dataOut);
    }

    /**
     * Returns this very instance, so the frozen result shares all its fields with this entity.
     */
    @Override
    public final Achievement freeze() {
        return this;
    }

    @Override
    public boolean isDataValid() {
        return false;
    }

    @Override
    public Player getPlayer() {
        return player;
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public int getCurrentSteps() {
        return currentSteps;
    }

    @Override
    public String getFormattedCurrentSteps() {
        return formattedCurrentSteps;
    }

    @Override
    public void getFormattedCurrentSteps(CharArrayBuffer dataOut) {
        CharArrayBufferUtil.copy(formattedCurrentSteps, dataOut);
    }

    @Override
    public long getLastUpdatedTimestamp() {
        return lastUpdatedTimestamp;
    }

    /**
     * Used by the Android Parcel machinery. createFromParcel delegates to the private Parcel
     * constructor, and newArray gives an array of the requested size filled with nulls.
     */
    public static final Parcelable.Creator<AchievementEntity> CREATOR = new Parcelable.Creator<AchievementEntity>() {
        @Override
        public AchievementEntity createFromParcel(Parcel source) {
            return new AchievementEntity(source);
        }

        @Override
        public AchievementEntity[] newArray(int size) {
            return new AchievementEntity[size];
        }
    };

    /**
     * Reads in exactly the order writeToParcel writes: id, name, description, type, total steps
     * and their text, current steps and their text, player, unlocked Uri, revealed Uri, timestamp,
     * state. Moving one read without the matching write shifts every later value into the wrong
     * field.
     */
    private AchievementEntity(Parcel parcel) {
        this.achievementId = parcel.readString();
        this.name = parcel.readString();
        this.description = parcel.readString();
        this.type = parcel.readInt();
        this.totalSteps = parcel.readInt();
        this.formattedTotalSteps = parcel.readString();
        this.currentSteps = parcel.readInt();
        this.formattedCurrentSteps = parcel.readString();
        // Parcelables are read with this class's loader. A null written by writeParcelable reads
        // back as null, so an entity without a player or image survives the round trip.
        this.player = (Player) parcel.readParcelable(getClass().getClassLoader());
        this.unlockedImageUri = parcel.readParcelable(getClass().getClassLoader());
        this.revealedImageUri = parcel.readParcelable(getClass().getClassLoader());
        this.lastUpdatedTimestamp = parcel.readLong();
        this.state = parcel.readInt();
    }

    /**
     * The flags argument is passed through unchanged to the nested writeParcelable calls for the
     * player and both image Uris.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(achievementId);
        parcel.writeString(this.name);
        parcel.writeString(this.description);
        parcel.writeInt(this.type);
        parcel.writeInt(this.totalSteps);
        parcel.writeString(this.formattedTotalSteps);
        parcel.writeInt(this.currentSteps);
        parcel.writeString(this.formattedCurrentSteps);
        parcel.writeParcelable(this.player, i);
        parcel.writeParcelable(this.unlockedImageUri, i);
        parcel.writeParcelable(this.revealedImageUri, i);
        parcel.writeLong(this.lastUpdatedTimestamp);
        parcel.writeInt(this.state);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
