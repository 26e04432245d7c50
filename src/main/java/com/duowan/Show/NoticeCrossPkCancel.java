/*
 * Carries a long id and an int reason code and converts them to and from a Jce stream under tags 0
 * and 1. Both fields are primitives, so writeTo always emits both tags and nothing is ever
 * skipped.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class NoticeCrossPkCancel extends JceStruct implements Cloneable {
   public long lCrossRoomId = 0L;
   public int iReason = 0;

   /**
    * Re-applies the initializer values through the setters, leaving both fields at 0.
    */
   public NoticeCrossPkCancel() {
      this.setLCrossRoomId(this.lCrossRoomId);
      this.setIReason(this.iReason);
   }

   public NoticeCrossPkCancel(long lCrossRoomId, int iReason) {
      this.setLCrossRoomId(lCrossRoomId);
      this.setIReason(iReason);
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
    * Equal only for the same runtime class with a matching id and reason.
    */
   public boolean equals(Object o) {
      if(this == o) {
         return true;
      } else if(o != null && this.getClass() == o.getClass()) {
         NoticeCrossPkCancel other = (NoticeCrossPkCancel)o;
         return JceUtil.equals(this.lCrossRoomId, other.lCrossRoomId) && JceUtil.equals(this.iReason, other.iReason);
      } else {
         return false;
      }
   }

   /**
    * Gives 0 for every instance after printing the trace of an exception thrown and caught right
    * here.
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
      stream.write(this.lCrossRoomId, 0);
      stream.write(this.iReason, 1);
   }

   public void readFrom(JceInputStream stream) {
      // Both reads are optional: a stream without tag 0 or tag 1 keeps the current value for that
      // field.
      this.setLCrossRoomId(stream.read(this.lCrossRoomId, 0, false));
      this.setIReason(stream.read(this.iReason, 1, false));
   }

   public void display(StringBuilder builder, int level) {
      JceDisplayer displayer = new JceDisplayer(builder, level);
      displayer.display(this.lCrossRoomId, "lCrossRoomId");
      displayer.display(this.iReason, "iReason");
   }

   /**
    * Short name without the package prefix.
    */
   public String className() {
      return "Show.NoticeCrossPkCancel";
   }

   public String fullClassName() {
      return "com.duowan.Show.NoticeCrossPkCancel";
   }
}
