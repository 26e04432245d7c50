/*
 * Holds a user id and a 0/1 flag and converts them to and from the JCE tagged binary format under
 * tags 0 and 1. It also implements Android Parcelable by wrapping that same encoding.
 * writeToParcel encodes with writeTo and stores the bytes as one byte array. CREATOR reads that
 * array back, wraps it in a JceInputStream and decodes it with readFrom into a fresh object. Any
 * change to the tag layout therefore changes the parcel format too.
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

/**
 * 新增观众信息
 */
public class NewAudienceStatus extends JceStruct implements Cloneable, Parcelable {
   
   public long lAudienceUid = 0L;   // /所新观众的uid
   public int iIsNewAudience = 0;   // / 0:老观众，1：新观众
   
   /**
    * Setters receive the initializer values, so both fields start at 0.
    */
   public NewAudienceStatus() {
      setLAudienceUid(this.lAudienceUid);
      setIIsNewAudience(this.iIsNewAudience);
   }
   
   public NewAudienceStatus(long lAudienceUid, int iIsNewAudience) {
      setLAudienceUid(lAudienceUid);
      setIIsNewAudience(iIsNewAudience);
   }
   
   public boolean equals(Object obj) {
      if (this == obj) return true;
      if (obj == null || getClass() != obj.getClass()) return false;
      NewAudienceStatus other = (NewAudienceStatus) obj;
      return (JceUtil.equals(lAudienceUid, other.lAudienceUid) && JceUtil.equals(iIsNewAudience, other.iIsNewAudience));
   }
   
   public int hashCode() {
      // The two JceUtil hashes are combined in order by Arrays.hashCode; equals compares the same
      // two fields, so equal objects hash alike.
      return Arrays.hashCode(new int[] {JceUtil.hashCode(lAudienceUid), JceUtil.hashCode(iIsNewAudience)});
   }
   
   public Object clone() {
      Object o = null;
      try {
         o = super.clone();
      } catch (CloneNotSupportedException ex) {}
      return o;
   }
   
   public long getLAudienceUid() {
      return lAudienceUid;
   }
   
   public void setLAudienceUid(long lAudienceUid) {
      this.lAudienceUid = lAudienceUid;
   }
   
   public int getIIsNewAudience() {
      return iIsNewAudience;
   }
   
   public void setIIsNewAudience(int iIsNewAudience) {
      this.iIsNewAudience = iIsNewAudience;
   }

   public void writeTo(JceOutputStream _os) {
      // Both fields are primitives and are always written, so every encoding carries tags 0 and 1.
      _os.write(lAudienceUid, 0);
      _os.write(iIsNewAudience, 1);
   }
   
   public void readFrom(JceInputStream _is) {
      // A missing tag keeps the current value; for example, a fresh object decoding bytes that
      // hold only tag 0 keeps iIsNewAudience at 0.
      this.setLAudienceUid(_is.read(this.lAudienceUid, 0, false));
      this.setIIsNewAudience(_is.read(this.iIsNewAudience, 1, false));
   }
   
   public void display(StringBuilder _os, int _level) {
      JceDisplayer _ds = new JceDisplayer(_os, _level);
      _ds.display(this.lAudienceUid, "lAudienceUid");
      _ds.display(this.iIsNewAudience, "iIsNewAudience");
   
   }
   
   public String fullClassName() {
      return "com.duowan.Show.NewAudienceStatus";
   }
   
   public String className() {
      return "Show.NewAudienceStatus";
   }

   /**
    * Rebuilds an instance from the single byte array written by writeToParcel, so the parcel must
    * hold that array as its next item.
    */
   public static final Parcelable.Creator<NewAudienceStatus> CREATOR = new Parcelable.Creator<NewAudienceStatus>() {
       @Override
       public NewAudienceStatus createFromParcel(Parcel in) {
           byte[] buffer = in.createByteArray();
           JceInputStream jceInputStream = new JceInputStream();
           // warp loads the buffer into the stream before readFrom pulls tags out of it.
           jceInputStream.warp(buffer);
           NewAudienceStatus result = new NewAudienceStatus();
           result.readFrom(jceInputStream);
           return result;
       }

       @Override
       public NewAudienceStatus[] newArray(int size) {
           return new NewAudienceStatus[size];
       }
   };

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The whole struct becomes one byte array, the form createFromParcel reads back.
        JceOutputStream jceOutputStream = new JceOutputStream();
        writeTo(jceOutputStream);
        dest.writeByteArray(jceOutputStream.toByteArray());
    }
}
