/*
 * Carries a request made of a user identifier, a country code and two integer type values, and
 * encodes it to and decodes it from the JCE tagged format under tags 0 to 3. writeTo omits the two
 * object fields when they are null, readFrom sets all four, and equals and hashCode use the same
 * four fields, so equal requests share a hash.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class QueryNrConfigReq extends JceStruct implements Cloneable {
   public UserId tUserId = null;
   public String sCountryCode = "";
   public int iTypeBig = 0;
   public int iTypeSmall = 0;

   public UserId getTUserId() {
      return this.tUserId;
   }

   public void setTUserId(UserId tUserId) {
      this.tUserId = tUserId;
   }

   public String getSCountryCode() {
      return this.sCountryCode;
   }

   public void setSCountryCode(String sCountryCode) {
      this.sCountryCode = sCountryCode;
   }

   public int getITypeBig() {
      return this.iTypeBig;
   }

   public void setITypeBig(int iTypeBig) {
      this.iTypeBig = iTypeBig;
   }

   public int getITypeSmall() {
      return this.iTypeSmall;
   }

   public void setITypeSmall(int iTypeSmall) {
      this.iTypeSmall = iTypeSmall;
   }

   /**
    * Leaves tUserId null and the country code empty, since each setter receives the field's own
    * initializer.
    */
   public QueryNrConfigReq() {
      this.setTUserId(this.tUserId);
      this.setSCountryCode(this.sCountryCode);
      this.setITypeBig(this.iTypeBig);
      this.setITypeSmall(this.iTypeSmall);
   }

   public QueryNrConfigReq(UserId userId, String countryCode, int typeBig, int typeSmall) {
      this.setTUserId(userId);
      this.setSCountryCode(countryCode);
      this.setITypeBig(typeBig);
      this.setITypeSmall(typeSmall);
   }

   public boolean equals(Object o) {
      if(this == o) {
         return true;
      } else if(o == null) {
         return false;
      } else if(this.getClass() != o.getClass()) {
         return false;
      } else {
         QueryNrConfigReq other = (QueryNrConfigReq)o;
         // Stops at the first differing field, checking the user identifier first, then the
         // country code and the two type values.
         return !JceUtil.equals(this.tUserId, other.tUserId)?false:(!JceUtil.equals(this.sCountryCode, other.sCountryCode)?false:(!JceUtil.equals(this.iTypeBig, other.iTypeBig)?false:JceUtil.equals(this.iTypeSmall, other.iTypeSmall)));
      }
   }

   public int hashCode() {
      return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tUserId), JceUtil.hashCode(this.sCountryCode),
            JceUtil.hashCode(this.iTypeBig), JceUtil.hashCode(this.iTypeSmall)});
   }

   public Object clone() {
      Object copy;
      try {
         copy = super.clone();
      } catch (CloneNotSupportedException e) {
         copy = null;
      }

      return copy;
   }

   public void writeTo(JceOutputStream stream) {
      // The user identifier and the country code are written only when non-null, so tag 0 or tag 1
      // can be missing from the stream; the two ints are always written.
      if(null != this.tUserId) {
         stream.write(this.tUserId, 0);
      }

      if(null != this.sCountryCode) {
         stream.write(this.sCountryCode, 1);
      }

      stream.write(this.iTypeBig, 2);
      stream.write(this.iTypeSmall, 3);
   }

   /**
    * Static, so one UserId is shared by every instance; it is created on the first readFrom call
    * and then passed to stream.read as the sample object for tag 0.
    */
   static UserId cache_tUserId;

   public void readFrom(JceInputStream stream) {
      if(null == cache_tUserId) {
         cache_tUserId = new UserId();
      }

      // The decoded object is cast to UserId and stored through the setter; the read order 0, 1,
      // 2, 3 follows the order used in writeTo.
      this.setTUserId((UserId)stream.read(cache_tUserId, 0, false));
      this.setSCountryCode(stream.readString(1, false));
      this.setITypeBig(stream.read(this.iTypeBig, 2, false));
      this.setITypeSmall(stream.read(this.iTypeSmall, 3, false));
   }

   public void display(StringBuilder builder, int level) {
      // Prints the nested user identifier under its field name along with the three plain values,
      // at the given indent level.
      JceDisplayer displayer = new JceDisplayer(builder, level);
      displayer.display(this.tUserId, "tUserId");
      displayer.display(this.sCountryCode, "sCountryCode");
      displayer.display(this.iTypeBig, "iTypeBig");
      displayer.display(this.iTypeSmall, "iTypeSmall");
   }

   public String className() {
      return "Show.QueryNrConfigReq";
   }

   public String fullClassName() {
      return "com.duowan.Show.QueryNrConfigReq";
   }
}
