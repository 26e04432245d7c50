/*
 * Carries a boolean flag, a long id and an int reason code, serialized under Jce tags 0, 1 and 2.
 * Every field is a primitive, so each writeTo emits all three tags, and readFrom restores them in
 * the same order.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class NoticeCrossPkResult extends JceStruct implements Cloneable {
   /**
    * Defaults to true, so a no-argument instance reports isOk true, id 0 and reason 0.
    */
   public boolean isOk = true;
   public long lCrossRoomId = 0L;
   public int iReason = 0;

   public NoticeCrossPkResult() {
      this.setIsOk(this.isOk);
      this.setLCrossRoomId(this.lCrossRoomId);
      this.setIReason(this.iReason);
   }

   public NoticeCrossPkResult(boolean isOk, long lCrossRoomId, int iReason) {
      this.setIsOk(isOk);
      this.setLCrossRoomId(lCrossRoomId);
      this.setIReason(iReason);
   }

   public boolean getIsOk() {
      return this.isOk;
   }

   public void setIsOk(boolean isOk) {
      this.isOk = isOk;
   }

   public long getLCrossRoomId() {
      return this.lCrossRoomId;
   }

   public void setLCrossRoomId(long lCrossRoomId) {
      this.lCrossRoomId = lCrossRoomId;
   }

   public int getIReason() {
      return this.iReason;
   }

   public void setIReason(int iReason) {
      this.iReason = iReason;
   }

   /**
    * Equal only for the same runtime class with the flag, id and reason all matching.
    */
   public boolean equals(Object o) {
      if(this == o) {
         return true;
      } else if(o != null && this.getClass() == o.getClass()) {
         NoticeCrossPkResult other = (NoticeCrossPkResult)o;
         return JceUtil.equals(this.isOk, other.isOk) && JceUtil.equals(this.lCrossRoomId, other.lCrossRoomId) && JceUtil.equals(this.iReason, other.iReason);
      } else {
         return false;
      }
   }

   /**
    * Returns 0 for every instance after printing the trace of a locally thrown exception.
    */
   public int hashCode() {
      try {
         throw new Exception("Need define key first!");
      } catch (Exception e) {
         e.printStackTrace();
         return 0;
      }
   }

   /**
    * Shallow copy through super.clone; returns null if CloneNotSupportedException is raised.
    */
   public Object clone() {
      Object o = null;

      try {
         o = super.clone();
      } catch (CloneNotSupportedException e) {
         ;
      }

      return o;
   }

   public void writeTo(JceOutputStream stream) {
      stream.write(this.isOk, 0);
      stream.write(this.lCrossRoomId, 1);
      stream.write(this.iReason, 2);
   }

   public void readFrom(JceInputStream stream) {
      // Each read falls back to the current field value, so a fresh instance read from a stream
      // missing tag 0 keeps isOk true.
      this.setIsOk(stream.read(this.isOk, 0, false));
      this.setLCrossRoomId(stream.read(this.lCrossRoomId, 1, false));
      this.setIReason(stream.read(this.iReason, 2, false));
   }

   public void display(StringBuilder builder, int level) {
      JceDisplayer displayer = new JceDisplayer(builder, level);
      displayer.display(this.isOk, "isOk");
      displayer.display(this.lCrossRoomId, "lCrossRoomId");
      displayer.display(this.iReason, "iReason");
   }

   /**
    * Short name without the package prefix that fullClassName adds.
    */
   public String className() {
      return "Show.NoticeCrossPkResult";
   }

   public String fullClassName() {
      return "com.duowan.Show.NoticeCrossPkResult";
   }
}
