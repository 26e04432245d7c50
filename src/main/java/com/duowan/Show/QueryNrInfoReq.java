/*
 * Wraps a user identifier and a long room number as a two-field request and converts it to and
 * from the JCE tagged format under tags 0 and 1. It is declared final, and its equality covers
 * both fields.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class QueryNrInfoReq extends JceStruct implements Cloneable {
   public UserId tUserId = null;
   public long lRoomId = 0L;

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
    * Passes each field's initializer to its setter, so the identifier starts null and the room
    * number at zero.
    */
   public QueryNrInfoReq() {
      this.setTUserId(this.tUserId);
      this.setLRoomId(this.lRoomId);
   }

   public QueryNrInfoReq(UserId userId, long roomId) {
      this.setTUserId(userId);
      this.setLRoomId(roomId);
   }

   public boolean equals(Object o) {
      if(this == o) {
         return true;
      } else if(o == null) {
         return false;
      } else if(this.getClass() != o.getClass()) {
         return false;
      } else {
         QueryNrInfoReq other = (QueryNrInfoReq)o;
         // Returns false when the user identifiers differ; otherwise the result is the comparison
         // of the room numbers.
         return !JceUtil.equals(this.tUserId, other.tUserId)?false:JceUtil.equals(this.lRoomId, other.lRoomId);
      }
   }

   public int hashCode() {
      try {
         throw new Exception("Need define key first!");
      } catch (Exception e) {
         e.printStackTrace();
         return 0;
      }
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
      // Only the user identifier can be absent from the stream; lRoomId is a primitive and is
      // always written under tag 1.
      if(null != this.tUserId) {
         stream.write(this.tUserId, 0);
      }

      stream.write(this.lRoomId, 1);
   }

   /**
    * One UserId shared by all instances, created on the first decode and passed to stream.read as
    * the sample object for tag 0.
    */
   static UserId cache_tUserId;

   public void readFrom(JceInputStream stream) {
      if(null == cache_tUserId) {
         cache_tUserId = new UserId();
      }

      // Reads tag 0 before tag 1, matching the order in writeTo, and stores the cast result
      // through the setter.
      this.setTUserId((UserId)stream.read(cache_tUserId, 0, false));
      this.setLRoomId(stream.read(this.lRoomId, 1, false));
   }

   public void display(StringBuilder builder, int level) {
      // Prints both fields under their names at the given indent level.
      JceDisplayer displayer = new JceDisplayer(builder, level);
      displayer.display(this.tUserId, "tUserId");
      displayer.display(this.lRoomId, "lRoomId");
   }

   public String className() {
      return "Show.QueryNrInfoReq";
   }

   public String fullClassName() {
      return "com.duowan.Show.QueryNrInfoReq";
   }
}
