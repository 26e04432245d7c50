/*
 * Carries nine values (three long ids, three strings, two ints and a list of
 * UserActivityPrivilege) and converts them to and from Jce binary streams, where each field has a
 * fixed tag from 0 to 8 in declaration order. writeTo and readFrom must use matching tag numbers
 * and types, so a change to one needs the same change in the other. display renders the same
 * fields as text, and equals compares all of them. The static cache_vPrivilegeList is shared by
 * every instance and is built lazily on the first readFrom.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;

public final class NoticeCrossInvita extends JceStruct implements Cloneable {
   public long lCrossRoomId = 0L;
   public long lRoomId = 0L;
   public long lUid = 0L;
   public String sName = "";
   public String sImageUrl = "";
   public int iSex = 0;
   public String sCountry = "";
   public int iTimeOut = 0;
   public ArrayList<UserActivityPrivilege> vPrivilegeList = null;
   /**
    * Shared by all instances; it holds one default UserActivityPrivilege that readFrom passes to
    * the stream so the list read has an element template, and it stays null until the first
    * readFrom.
    */
   static ArrayList<UserActivityPrivilege> cache_vPrivilegeList = null;

   /**
    * Runs each field's initializer value back through its setter, so a new instance starts with
    * zeros, empty strings and a null privilege list.
    */
   public NoticeCrossInvita() {
      this.setLCrossRoomId(this.lCrossRoomId);
      this.setLRoomId(this.lRoomId);
      this.setLUid(this.lUid);
      this.setSName(this.sName);
      this.setSImageUrl(this.sImageUrl);
      this.setISex(this.iSex);
      this.setSCountry(this.sCountry);
      this.setITimeOut(this.iTimeOut);
      this.setVPrivilegeList(this.vPrivilegeList);
   }

   /**
    * Stores the arguments through the setters without checks; null strings or a null list are kept
    * as given and are then left out by writeTo.
    */
   public NoticeCrossInvita(long lCrossRoomId, long lRoomId, long lUid, String sName, String sImageUrl, int iSex, String sCountry, int iTimeOut, ArrayList<UserActivityPrivilege> vPrivilegeList) {
      this.setLCrossRoomId(lCrossRoomId);
      this.setLRoomId(lRoomId);
      this.setLUid(lUid);
      this.setSName(sName);
      this.setSImageUrl(sImageUrl);
      this.setISex(iSex);
      this.setSCountry(sCountry);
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

   public String getSName() {
      return this.sName;
   }

   public void setSName(String sName) {
      this.sName = sName;
   }

   public String getSImageUrl() {
      return this.sImageUrl;
   }

   public void setSImageUrl(String sImageUrl) {
      this.sImageUrl = sImageUrl;
   }

   public int getISex() {
      return this.iSex;
   }

   public void setISex(int iSex) {
      this.iSex = iSex;
   }

   public String getSCountry() {
      return this.sCountry;
   }

   public void setSCountry(String sCountry) {
      this.sCountry = sCountry;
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
    * Two instances are equal only when they have the same runtime class and all nine fields match
    * under JceUtil.equals, the privilege list included.
    */
   public boolean equals(Object o) {
      if(this == o) {
         return true;
      } else if(o != null && this.getClass() == o.getClass()) {
         NoticeCrossInvita other = (NoticeCrossInvita)o;
         return JceUtil.equals(this.lCrossRoomId, other.lCrossRoomId) && JceUtil.equals(this.lRoomId, other.lRoomId) && JceUtil.equals(this.lUid, other.lUid) && JceUtil.equals(this.sName, other.sName) && JceUtil.equals(this.sImageUrl, other.sImageUrl) && JceUtil.equals(this.iSex, other.iSex) && JceUtil.equals(this.sCountry, other.sCountry) && JceUtil.equals(this.iTimeOut, other.iTimeOut) && JceUtil.equals(this.vPrivilegeList, other.vPrivilegeList);
      } else {
         return false;
      }
   }

   /**
    * Returns 0 for every instance after printing the stack trace of an exception it throws and
    * catches itself, so hash-based collections place all instances in one bucket.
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
    * Copies the object through super.clone; if CloneNotSupportedException is raised, the method
    * returns null instead of throwing.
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
    * The longs and ints are written on every call, but the three strings and the list are written
    * only when non-null, so a null field leaves its tag out; for example, with sName null the
    * output goes from tag 2 straight to tag 4.
    */
   public void writeTo(JceOutputStream stream) {
      stream.write(this.lCrossRoomId, 0);
      stream.write(this.lRoomId, 1);
      stream.write(this.lUid, 2);
      if(this.sName != null) {
         stream.write(this.sName, 3);
      }

      if(this.sImageUrl != null) {
         stream.write(this.sImageUrl, 4);
      }

      stream.write(this.iSex, 5);
      if(this.sCountry != null) {
         stream.write(this.sCountry, 6);
      }

      stream.write(this.iTimeOut, 7);
      if(this.vPrivilegeList != null) {
         stream.write(this.vPrivilegeList, 8);
      }

   }

   public void readFrom(JceInputStream stream) {
      // Each numeric read passes the current field value as the default and false as the required
      // flag, so a missing tag leaves that value in place.
      this.setLCrossRoomId(stream.read(this.lCrossRoomId, 0, false));
      this.setLRoomId(stream.read(this.lRoomId, 1, false));
      this.setLUid(stream.read(this.lUid, 2, false));
      // Unlike the numeric reads, readString is given no current value to fall back on.
      this.setSName(stream.readString(3, false));
      this.setSImageUrl(stream.readString(4, false));
      this.setISex(stream.read(this.iSex, 5, false));
      this.setSCountry(stream.readString(6, false));
      this.setITimeOut(stream.read(this.iTimeOut, 7, false));
      // The one-element prototype list is built once and then reused by every later readFrom of
      // any instance.
      if(cache_vPrivilegeList == null) {
         cache_vPrivilegeList = new ArrayList();
         UserActivityPrivilege privilege = new UserActivityPrivilege();
         cache_vPrivilegeList.add(privilege);
      }

      // The cached list only tells the stream what element type to build; the list actually read
      // from tag 8 is what gets stored in vPrivilegeList.
      this.setVPrivilegeList((ArrayList)stream.read(cache_vPrivilegeList, 8, false));
   }

   /**
    * Appends each field with its label to builder at the given indent level, in tag order.
    */
   public void display(StringBuilder builder, int level) {
      JceDisplayer displayer = new JceDisplayer(builder, level);
      displayer.display(this.lCrossRoomId, "lCrossRoomId");
      displayer.display(this.lRoomId, "lRoomId");
      displayer.display(this.lUid, "lUid");
      displayer.display(this.sName, "sName");
      displayer.display(this.sImageUrl, "sImageUrl");
      displayer.display(this.iSex, "iSex");
      displayer.display(this.sCountry, "sCountry");
      displayer.display(this.iTimeOut, "iTimeOut");
      displayer.display(this.vPrivilegeList, "vPrivilegeList");
   }

   /**
    * Returns the name without the package prefix that fullClassName includes.
    */
   public String className() {
      return "Show.NoticeCrossInvita";
   }

   public String fullClassName() {
      return "com.duowan.Show.NoticeCrossInvita";
   }
}
