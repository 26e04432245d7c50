/*
 * Stand-in for Huawei HMS's PlayerEntity (com.huawei.hms.jos.games), which no registry serves: a
 * Player kept as the JSON the HMS service sent for it.
 */
package com.huawei.hms.jos.games;

import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hms.core.aidl.IMessageEntity;

public class PlayerEntity implements Player, IMessageEntity {

    private final String playerJson;

    public PlayerEntity(String playerJson) {
        this.playerJson = playerJson;
    }

    /** A copy of another player; null gives an empty one. */
    public PlayerEntity(Player player) {
        this.playerJson = player instanceof PlayerEntity ? ((PlayerEntity) player).playerJson : null;
    }

    public static final Parcelable.Creator<PlayerEntity> CREATOR = new Parcelable.Creator<PlayerEntity>() {
        @Override
        public PlayerEntity createFromParcel(Parcel source) {
            return new PlayerEntity(source.readString());
        }

        @Override
        public PlayerEntity[] newArray(int size) {
            return new PlayerEntity[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(playerJson);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
