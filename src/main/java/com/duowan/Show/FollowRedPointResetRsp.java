/*
 * Wraps a single success flag as Jce tag 0 and makes it Parcelable by storing its Jce encoding as
 * one byte array in the Parcel. writeToParcel turns the object into bytes through writeTo. CREATOR
 * turns those bytes back into a new instance through readFrom.
 */
package com.duowan.Show;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class FollowRedPointResetRsp extends JceStruct implements Cloneable,
        Parcelable {

    /**
     * Starts true, and readFrom passes the current value as the default. A decoded message that
     * lacks tag 0 therefore reports success: an instance built by CREATOR from bytes without that
     * tag has bIsSuccess true.
     */
    public boolean bIsSuccess = true;

    public FollowRedPointResetRsp() {
        setBIsSuccess(bIsSuccess);
    }

    public FollowRedPointResetRsp(boolean bIsSuccess) {
        setBIsSuccess(bIsSuccess);
    }

    public boolean getBIsSuccess() {
        return bIsSuccess;
    }

    public void setBIsSuccess(boolean bIsSuccess) {
        this.bIsSuccess = bIsSuccess;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        FollowRedPointResetRsp t = (FollowRedPointResetRsp) o;
        return (JceUtil.equals(this.bIsSuccess, t.bIsSuccess));
    }

    public int hashCode() {
        // With one element Arrays.hashCode gives 31 + JceUtil.hashCode(bIsSuccess), so objects
        // with equal flags hash alike, which matches equals.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(bIsSuccess)});
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.bIsSuccess, 0);
    }

    public void readFrom(JceInputStream _is) {
        this.setBIsSuccess(_is.read(this.bIsSuccess, 0, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.bIsSuccess, "bIsSuccess");
    }

    public static final Parcelable.Creator<FollowRedPointResetRsp> CREATOR = new Parcelable.Creator<FollowRedPointResetRsp>() {
        public FollowRedPointResetRsp createFromParcel(Parcel _in) {
            // Reads back the single byte array that writeToParcel put in the Parcel.
            byte[] _tmpb = _in.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.warp(_tmpb);

            FollowRedPointResetRsp _tmpt = new FollowRedPointResetRsp();
            _tmpt.readFrom(_is);
            return _tmpt;
        }

        public FollowRedPointResetRsp[] newArray(int size) {
            return new FollowRedPointResetRsp[size];
        }
    };

    /**
     * Returning 0 tells Android that the parcel contents hold no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        JceOutputStream _os = new JceOutputStream();
        writeTo(_os);
        byte[] _tmpb = _os.toByteArray();
        parcel.writeByteArray(_tmpb);
    }
    
	public String className() {
		return "Show.FollowRedPointResetRsp";
	}
	
	public String fullClassName() {
		return "com.duowan.Show.FollowRedPointResetRsp";
	}

}
