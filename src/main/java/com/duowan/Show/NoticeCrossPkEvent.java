/*
 * Holds an int event code, a JSON text string and a long id, serialized to a Jce stream as tags 0,
 * 1 and 2. The string is opaque to this class: it is stored, written, compared and displayed as
 * is, with no parsing.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class NoticeCrossPkEvent extends JceStruct implements Cloneable {
   public int iEvent = 0;
   public String sJson = "";
   public long lCrossRoomId = 0L;

   /**
    * Re-applies the initializer values, so a new instance has event 0, an empty sJson and id 0.
    */
   public NoticeCrossPkEvent() {
      this.setIEvent(this.iEvent);
      this.setSJson(this.sJson);
      this.setLCrossRoomId(this.lCrossRoomId);
   }

   /**
    * Stores the arguments as given; a null sJson is kept and then omitted by writeTo.
    */
   public NoticeCrossPkEvent(int iEvent, String sJson, long lCrossRoomId) {
      this.setIEvent(iEvent);
      this.setSJson(sJson);
      this.setLCrossRoomId(lCrossRoomId);
   }

   public int getIEvent() {
      return this.iEvent;
   }

   public void setIEvent(int iEvent) {
      this.iEvent = iEvent;
   }

   public String getSJson() {
      return this.sJson;
   }

   public void setSJson(String sJson) {
      this.sJson = sJson;
   }

   public long getLCrossRoomId() {
      return this.lCrossRoomId;
   }

   public void setLCrossRoomId(long lCrossRoomId) {
      this.lCrossRoomId = lCrossRoomId;
   }

   /**
    * Equal only for the same runtime class with all three fields matching under JceUtil.equals.
    */
   public boolean equals(Object o) {
      if(this == o) {
         return true;
      } else if(o != null && this.getClass() == o.getClass()) {
         NoticeCrossPkEvent other = (NoticeCrossPkEvent)o;
         return JceUtil.equals(this.iEvent, other.iEvent) && JceUtil.equals(this.sJson, other.sJson) && JceUtil.equals(this.lCrossRoomId, other.lCrossRoomId);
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

   public Object clone() {
      Object o = null;

      try {
         o = super.clone();
      } catch (CloneNotSupportedException e) {
         ;
      }

      return o;
   }

   /**
    * Tag 1 is skipped when sJson is null, so the stream then holds tags 0 and 2 only.
    */
   public void writeTo(JceOutputStream stream) {
      stream.write(this.iEvent, 0);
      if(this.sJson != null) {
         stream.write(this.sJson, 1);
      }

      stream.write(this.lCrossRoomId, 2);
   }

   /**
    * Tags are read in the order they are written; a missing numeric tag keeps the field's current
    * value.
    */
   public void readFrom(JceInputStream stream) {
      this.setIEvent(stream.read(this.iEvent, 0, false));
      this.setSJson(stream.readString(1, false));
      this.setLCrossRoomId(stream.read(this.lCrossRoomId, 2, false));
   }

   /**
    * Appends the three fields with their labels at the given indent level.
    */
   public void display(StringBuilder builder, int level) {
      JceDisplayer displayer = new JceDisplayer(builder, level);
      displayer.display(this.iEvent, "iEvent");
      displayer.display(this.sJson, "sJson");
      displayer.display(this.lCrossRoomId, "lCrossRoomId");
   }

   public String className() {
      return "Show.NoticeCrossPkEvent";
   }

   public String fullClassName() {
      return "com.duowan.Show.NoticeCrossPkEvent";
   }
}
