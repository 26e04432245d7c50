/*
 * Holds a reply made of an error code and message plus four integer counters, and converts it to
 * and from the JCE tagged binary format. writeTo and readFrom both number the six fields 0 to 5 in
 * declaration order, so each field keeps the same tag in both directions. equals and hashCode work
 * over all six fields, and display prints them by name for debugging.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class QueryNewAudienceProgressRsp extends JceStruct implements Cloneable {
   public int iErrCode = 0;
   public String sErrMsg = "";
   public int iConfigTimes = 0;
   public int iGainTimes = 0;
   public int iAwardType = 0;
   public int iFinishTimes = 0;

   public int getIErrCode() {
      return this.iErrCode;
   }

   public void setIErrCode(int iErrCode) {
      this.iErrCode = iErrCode;
   }

   public String getSErrMsg() {
      return this.sErrMsg;
   }

   public void setSErrMsg(String sErrMsg) {
      this.sErrMsg = sErrMsg;
   }

   public int getIConfigTimes() {
      return this.iConfigTimes;
   }

   public void setIConfigTimes(int iConfigTimes) {
      this.iConfigTimes = iConfigTimes;
   }

   public int getIGainTimes() {
      return this.iGainTimes;
   }

   public void setIGainTimes(int iGainTimes) {
      this.iGainTimes = iGainTimes;
   }

   public int getIAwardType() {
      return this.iAwardType;
   }

   public void setIAwardType(int iAwardType) {
      this.iAwardType = iAwardType;
   }

   public int getIFinishTimes() {
      return this.iFinishTimes;
   }

   public void setIFinishTimes(int iFinishTimes) {
      this.iFinishTimes = iFinishTimes;
   }

   /**
    * Each setter receives the field's own initializer, so a new instance starts with zero counters
    * and an empty message.
    */
   public QueryNewAudienceProgressRsp() {
      this.setIErrCode(this.iErrCode);
      this.setSErrMsg(this.sErrMsg);
      this.setIConfigTimes(this.iConfigTimes);
      this.setIGainTimes(this.iGainTimes);
      this.setIAwardType(this.iAwardType);
      this.setIFinishTimes(this.iFinishTimes);
   }

   /**
    * Stores the six arguments through the setters as given; a null errMsg is kept here and is
    * later skipped by writeTo.
    */
   public QueryNewAudienceProgressRsp(int errCode, String errMsg, int configTimes, int gainTimes, int awardType, int finishTimes) {
      this.setIErrCode(errCode);
      this.setSErrMsg(errMsg);
      this.setIConfigTimes(configTimes);
      this.setIGainTimes(gainTimes);
      this.setIAwardType(awardType);
      this.setIFinishTimes(finishTimes);
   }

   public boolean equals(Object o) {
      if(this == o) {
         return true;
      } else if(o == null) {
         return false;
      } else if(this.getClass() != o.getClass()) {
         return false;
      } else {
         QueryNewAudienceProgressRsp other = (QueryNewAudienceProgressRsp)o;
         // Compares the fields in declaration order and returns false at the first one that
         // differs, so the message is compared only when the error codes match; the getClass test
         // above means an instance of a subclass never equals this one.
         return !JceUtil.equals(this.iErrCode, other.iErrCode)?false:(!JceUtil.equals(this.sErrMsg, other.sErrMsg)?false:(!JceUtil.equals(this.iConfigTimes, other.iConfigTimes)?false:(!JceUtil.equals(this.iGainTimes, other.iGainTimes)?false:(!JceUtil.equals(this.iAwardType, other.iAwardType)?false:JceUtil.equals(this.iFinishTimes, other.iFinishTimes)))));
      }
   }

   public int hashCode() {
      // Builds the hash from the same six fields that equals compares, so equal replies hash
      // alike; Arrays.hashCode combines them by position, so swapping two counter values changes
      // the hash.
      return Arrays.hashCode(new int[]{JceUtil.hashCode(this.iErrCode), JceUtil.hashCode(this.sErrMsg),
            JceUtil.hashCode(this.iConfigTimes), JceUtil.hashCode(this.iGainTimes), JceUtil.hashCode(this.iAwardType),
            JceUtil.hashCode(this.iFinishTimes)});
   }

   public Object clone() {
      Object copy;
      try {
         // If the superclass refuses the copy with CloneNotSupportedException, the caller receives
         // null instead of an exception.
         copy = super.clone();
      } catch (CloneNotSupportedException e) {
         copy = null;
      }

      return copy;
   }

   public void writeTo(JceOutputStream stream) {
      // Tags 0 through 5 must match those read in readFrom; renumbering a field here without doing
      // the same there makes the reader assign its value to a different field.
      stream.write(this.iErrCode, 0);
      // A null message is left out of the stream instead of being written, so a reader finds tag 1
      // absent.
      if(null != this.sErrMsg) {
         stream.write(this.sErrMsg, 1);
      }

      stream.write(this.iConfigTimes, 2);
      stream.write(this.iGainTimes, 3);
      stream.write(this.iAwardType, 4);
      stream.write(this.iFinishTimes, 5);
   }

   public void readFrom(JceInputStream stream) {
      // Each read passes the current field value together with the tag, and false marks the field
      // as not required; every result goes through its setter, so decoding replaces all six fields
      // in place.
      this.setIErrCode(stream.read(this.iErrCode, 0, false));
      this.setSErrMsg(stream.readString(1, false));
      this.setIConfigTimes(stream.read(this.iConfigTimes, 2, false));
      this.setIGainTimes(stream.read(this.iGainTimes, 3, false));
      this.setIAwardType(stream.read(this.iAwardType, 4, false));
      this.setIFinishTimes(stream.read(this.iFinishTimes, 5, false));
   }

   public void display(StringBuilder builder, int level) {
      // Appends each field with its name to builder at the given nesting level, in the same order
      // as the tags.
      JceDisplayer displayer = new JceDisplayer(builder, level);
      displayer.display(this.iErrCode, "iErrCode");
      displayer.display(this.sErrMsg, "sErrMsg");
      displayer.display(this.iConfigTimes, "iConfigTimes");
      displayer.display(this.iGainTimes, "iGainTimes");
      displayer.display(this.iAwardType, "iAwardType");
      displayer.display(this.iFinishTimes, "iFinishTimes");
   }

   public String className() {
      // Returns the name without the com.duowan prefix, while fullClassName below includes it.
      return "Show.QueryNewAudienceProgressRsp";
   }

   public String fullClassName() {
      return "com.duowan.Show.QueryNewAudienceProgressRsp";
   }
}
