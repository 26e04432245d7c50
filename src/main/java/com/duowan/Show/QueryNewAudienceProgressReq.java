/*
 * Holds a request made of a user identity and a room id, and converts it to and from tagged JCE
 * bytes through writeTo and readFrom. The two methods must keep the same tags, 0 for the user and
 * 1 for the room. Unlike the bonus request and reply types, it is not Parcelable, so it moves only
 * through JCE streams.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class QueryNewAudienceProgressReq extends JceStruct implements Cloneable {
   /**
    * A template shared by all instances that gives readFrom the struct type for tag 0. It is
    * created on the first decode.
    */
   static UserId cache_tUserId;
   public UserId tUserId = null;
   public long lRoomId = 0L;

   /**
    * A new request starts with a null user and room id 0.
    */
   public QueryNewAudienceProgressReq() {
      this.setTUserId(this.tUserId);
      this.setLRoomId(this.lRoomId);
   }

   public QueryNewAudienceProgressReq(UserId tUserId, long lRoomId) {
      this.setTUserId(tUserId);
      this.setLRoomId(lRoomId);
   }

   public UserId getTUserId() {
      return this.tUserId;
   }

   public void setTUserId(UserId tUserId) {
      this.tUserId = tUserId;
   }

   public long getLRoomId() {
      return this.lRoomId;
   }

   public void setLRoomId(long lRoomId) {
      this.lRoomId = lRoomId;
   }

   /**
    * Only the exact same class can match. The user is compared first and the room id only if the
    * users are equal.
    */
   public boolean equals(Object o) {
      if(this == o) {
         return true;
      } else if(o == null) {
         return false;
      } else if(this.getClass() != o.getClass()) {
         return false;
      } else {
         QueryNewAudienceProgressReq other = (QueryNewAudienceProgressReq)o;
         return !JceUtil.equals(this.tUserId, other.tUserId)?false:JceUtil.equals(this.lRoomId, other.lRoomId);
      }
   }

   public int hashCode() {
      int[] hashes = new int[]{JceUtil.hashCode(this.tUserId), JceUtil.hashCode(this.lRoomId)};
      return Arrays.hashCode(hashes);
   }

   public Object clone() {
      Object copy = null;

      try {
         copy = super.clone();
      } catch (CloneNotSupportedException e) {
         ;
      }

      return copy;
   }

   /**
    * A null user is left out, so tag 0 is absent, but the room id is always written under tag 1,
    * even when it is zero.
    */
   public void writeTo(JceOutputStream stream) {
      if(null != this.tUserId) {
         stream.write(this.tUserId, 0);
      }

      stream.write(this.lRoomId, 1);
   }

   /**
    * Both tags are read as not required, and the room id passes its current value to fall back on.
    */
   public void readFrom(JceInputStream stream) {
      if(cache_tUserId == null) {
         cache_tUserId = new UserId();
      }

      this.setTUserId((UserId)stream.read(cache_tUserId, 0, false));
      this.setLRoomId(stream.read(this.lRoomId, 1, false));
   }

   public void display(StringBuilder builder, int level) {
      JceDisplayer displayer = new JceDisplayer(builder, level);
      displayer.display(this.tUserId, "tUserId");
      displayer.display(this.lRoomId, "lRoomId");
   }

   public String fullClassName() {
      return "com.duowan.Show.QueryNewAudienceProgressReq";
   }

   public String className() {
      return "Show.QueryNewAudienceProgressReq";
   }
}
