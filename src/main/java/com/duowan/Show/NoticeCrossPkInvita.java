/*
 * Carries five long ids, two ints, a comment string, a boolean flag and a list of
 * UserActivityPrivilege, and moves them to and from Jce streams as tags 0 to 9 in field order.
 * writeTo and readFrom must agree on every tag number and type. equals compares all ten fields,
 * and display renders them in tag order. The static cache_vPrivilegeList, shared by all instances,
 * supplies the element template for reading the list and is filled on the first readFrom.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;

public final class NoticeCrossPkInvita extends JceStruct implements Cloneable {
   public long lCrossRoomId = 0L;
   public long lRoomId = 0L;
   public long lUid = 0L;
   public long lRoomId2 = 0L;
   public long lUid2 = 0L;
   public int iDurTime = 0;
   public String sComment = "";
   /**
    * Starts as true, unlike the other fields, which start at zero, empty or null; a no-argument
    * instance therefore writes true under tag 7.
    */
   public boolean isPunish = true;
   public int iTimeOut = 0;
   public ArrayList<UserActivityPrivilege> vPrivilegeList = null;
   /**
    * Shared by all instances; it holds one default UserActivityPrivilege used as the element
    * template for reading tag 9, and it stays null until the first readFrom.
    */
   static ArrayList<UserActivityPrivilege> cache_vPrivilegeList = null;

   /**
    * Re-applies each initializer value through its setter, so the defaults hold, including
    * isPunish true and a null privilege list.
    */
   public NoticeCrossPkInvita() {
      this.setLCrossRoomId(this.lCrossRoomId);
      this.setLRoomId(this.lRoomId);
      this.setLUid(this.lUid);
      this.setLRoomId2(this.lRoomId2);
      this.setLUid2(this.lUid2);
      this.setIDurTime(this.iDurTime);
      this.setSComment(this.sComment);
      this.setIsPunish(this.isPunish);
      this.setITimeOut(this.iTimeOut);
      this.setVPrivilegeList(this.vPrivilegeList);
   }

   /**
    * Stores all ten arguments unchecked; a null sComment or vPrivilegeList is kept and later
    * omitted from the stream.
    */
   public NoticeCrossPkInvita(long lCrossRoomId, long lRoomId, long lUid, long lRoomId2, long lUid2, int iDurTime, String sComment, boolean isPunish, int iTimeOut, ArrayList<UserActivityPrivilege> vPrivilegeList) {
      this.setLCrossRoomId(lCrossRoomId);
      this.setLRoomId(lRoomId);
      this.setLUid(lUid);
      this.setLRoomId2(lRoomId2);
      this.setLUid2(lUid2);
      this.setIDurTime(iDurTime);
      this.setSComment(sComment);
      this.setIsPunish(isPunish);
      this.setITimeOut(iTimeOut);
      this.setVPrivilegeList(vPrivilegeList);
   }

   public long getLCrossRoomId() {
      return this.lCrossRoomId;
   }

   public void setLCrossRoomId(long lCrossRoomId) {
      this.lCrossRoomId = lCrossRoomId;
   }

   public long getLRoomId() {
      return this.lRoomId;
   }

   public void setLRoomId(long lRoomId) {
      this.lRoomId = lRoomId;
   }

   public long getLUid() {
      return this.lUid;
   }

   public void setLUid(long lUid) {
      this.lUid = lUid;
   }

   public long getLRoomId2() {
      return this.lRoomId2;
   }

   public void setLRoomId2(long lRoomId2) {
      this.lRoomId2 = lRoomId2;
   }

   public long getLUid2() {
      return this.lUid2;
   }

   public void setLUid2(long lUid2) {
      this.lUid2 = lUid2;
   }

   public int getIDurTime() {
      return this.iDurTime;
   }

   public void setIDurTime(int iDurTime) {
      this.iDurTime = iDurTime;
   }

   public String getSComment() {
      return this.sComment;
   }

   public void setSComment(String sComment) {
      this.sComment = sComment;
   }

   public boolean getIsPunish() {
      return this.isPunish;
   }

   public void setIsPunish(boolean isPunish) {
      this.isPunish = isPunish;
   }

   public int getITimeOut() {
      return this.iTimeOut;
   }

   public void setITimeOut(int iTimeOut) {
      this.iTimeOut = iTimeOut;
   }

   public ArrayList<UserActivityPrivilege> getVPrivilegeList() {
      return this.vPrivilegeList;
   }

   public void setVPrivilegeList(ArrayList<UserActivityPrivilege> vPrivilegeList) {
      this.vPrivilegeList = vPrivilegeList;
   }

   /**
    * Equal only for the same runtime class with all ten fields matching under JceUtil.equals,
    * compared in tag order.
    */
   public boolean equals(Object o) {
      if(this == o) {
         return true;
      } else if(o != null && this.getClass() == o.getClass()) {
         NoticeCrossPkInvita other = (NoticeCrossPkInvita)o;
         return JceUtil.equals(this.lCrossRoomId, other.lCrossRoomId) && JceUtil.equals(this.lRoomId, other.lRoomId) && JceUtil.equals(this.lUid, other.lUid) && JceUtil.equals(this.lRoomId2, other.lRoomId2) && JceUtil.equals(this.lUid2, other.lUid2) && JceUtil.equals(this.iDurTime, other.iDurTime) && JceUtil.equals(this.sComment, other.sComment) && JceUtil.equals(this.isPunish, other.isPunish) && JceUtil.equals(this.iTimeOut, other.iTimeOut) && JceUtil.equals(this.vPrivilegeList, other.vPrivilegeList);
      } else {
         return false;
      }
   }

   /**
    * Gives 0 for every instance after printing the trace of an exception thrown and caught in
    * place.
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
    * Shallow copy through super.clone; on CloneNotSupportedException the method returns null.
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

   /**
    * Only sComment (tag 6) and vPrivilegeList (tag 9) can be left out, when they are null; every
    * other tag is always written. With both null, the output holds tags 0 to 5, 7 and 8.
    */
   public void writeTo(JceOutputStream stream) {
      stream.write(this.lCrossRoomId, 0);
      stream.write(this.lRoomId, 1);
      stream.write(this.lUid, 2);
      stream.write(this.lRoomId2, 3);
      stream.write(this.lUid2, 4);
      stream.write(this.iDurTime, 5);
      if(this.sComment != null) {
         stream.write(this.sComment, 6);
      }

      stream.write(this.isPunish, 7);
      stream.write(this.iTimeOut, 8);
      if(this.vPrivilegeList != null) {
         stream.write(this.vPrivilegeList, 9);
      }

   }

   public void readFrom(JceInputStream stream) {
      this.setLCrossRoomId(stream.read(this.lCrossRoomId, 0, false));
      this.setLRoomId(stream.read(this.lRoomId, 1, false));
      this.setLUid(stream.read(this.lUid, 2, false));
      this.setLRoomId2(stream.read(this.lRoomId2, 3, false));
      this.setLUid2(stream.read(this.lUid2, 4, false));
      this.setIDurTime(stream.read(this.iDurTime, 5, false));
      this.setSComment(stream.readString(6, false));
      // The current value is the fallback, so a fresh instance read from a stream lacking tag 7
      // keeps isPunish true.
      this.setIsPunish(stream.read(this.isPunish, 7, false));
      this.setITimeOut(stream.read(this.iTimeOut, 8, false));
      // The one-element prototype list is built once, then reused by every later readFrom of any
      // instance.
      if(cache_vPrivilegeList == null) {
         cache_vPrivilegeList = new ArrayList();
         UserActivityPrivilege privilege = new UserActivityPrivilege();
         cache_vPrivilegeList.add(privilege);
      }

      // The cached list only supplies the element type; the list decoded from tag 9 replaces
      // vPrivilegeList.
      this.setVPrivilegeList((ArrayList)stream.read(cache_vPrivilegeList, 9, false));
   }

   /**
    * Appends all ten fields with their labels at the given indent level, in tag order.
    */
   public void display(StringBuilder builder, int level) {
      JceDisplayer displayer = new JceDisplayer(builder, level);
      displayer.display(this.lCrossRoomId, "lCrossRoomId");
      displayer.display(this.lRoomId, "lRoomId");
      displayer.display(this.lUid, "lUid");
      displayer.display(this.lRoomId2, "lRoomId2");
      displayer.display(this.lUid2, "lUid2");
      displayer.display(this.iDurTime, "iDurTime");
      displayer.display(this.sComment, "sComment");
      displayer.display(this.isPunish, "isPunish");
      displayer.display(this.iTimeOut, "iTimeOut");
      displayer.display(this.vPrivilegeList, "vPrivilegeList");
   }

   /**
    * Short name without the package prefix.
    */
   public String className() {
      return "Show.NoticeCrossPkInvita";
   }

   public String fullClassName() {
      return "com.duowan.Show.NoticeCrossPkInvita";
   }
}
