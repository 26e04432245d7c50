/*
 * Represents a reply that pairs an error code, a country code and two type values with a nested
 * NrAreaConfig, and maps it to and from the JCE tagged format under tags 0 to 4. Reading and
 * writing follow the same tag order; the country code and the nested config are skipped on write
 * when null, and equals, hashCode and display cover all five fields.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class QueryNrConfigRsp extends JceStruct implements Cloneable {
   public int iErrCode = 0;
   public String sCountryCode = "";
   public int iTypeBig = 0;
   public int iTypeSmall = 0;
   public NrAreaConfig tConfig = null;

   public int getIErrCode() {
      return this.iErrCode;
   }

   public void setIErrCode(int iErrCode) {
      this.iErrCode = iErrCode;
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

   public NrAreaConfig getTConfig() {
      return this.tConfig;
   }

   public void setTConfig(NrAreaConfig tConfig) {
      this.tConfig = tConfig;
   }

   /**
    * Each setter receives the field's initializer, so the config starts null and the country code
    * empty.
    */
   public QueryNrConfigRsp() {
      this.setIErrCode(this.iErrCode);
      this.setSCountryCode(this.sCountryCode);
      this.setITypeBig(this.iTypeBig);
      this.setITypeSmall(this.iTypeSmall);
      this.setTConfig(this.tConfig);
   }

   /**
    * Accepts a null config; writeTo then leaves tag 4 out of the stream.
    */
   public QueryNrConfigRsp(int errCode, String countryCode, int typeBig, int typeSmall, NrAreaConfig config) {
      this.setIErrCode(errCode);
      this.setSCountryCode(countryCode);
      this.setITypeBig(typeBig);
      this.setITypeSmall(typeSmall);
      this.setTConfig(config);
   }

   public boolean equals(Object o) {
      if(this == o) {
         return true;
      } else if(o == null) {
         return false;
      } else if(this.getClass() != o.getClass()) {
         return false;
      } else {
         QueryNrConfigRsp other = (QueryNrConfigRsp)o;
         // Checks the four plain fields first and the nested config last, returning false at the
         // first mismatch.
         return !JceUtil.equals(this.iErrCode, other.iErrCode)?false:(!JceUtil.equals(this.sCountryCode, other.sCountryCode)?false:(!JceUtil.equals(this.iTypeBig, other.iTypeBig)?false:(!JceUtil.equals(this.iTypeSmall, other.iTypeSmall)?false:JceUtil.equals(this.tConfig, other.tConfig))));
      }
   }

   public int hashCode() {
      // Hashes the same five fields that equals compares, including the nested config, so equal
      // replies hash alike.
      return Arrays.hashCode(new int[]{JceUtil.hashCode(this.iErrCode), JceUtil.hashCode(this.sCountryCode),
            JceUtil.hashCode(this.iTypeBig), JceUtil.hashCode(this.iTypeSmall), JceUtil.hashCode(this.tConfig)});
   }

   public Object clone() {
      Object copy;
      try {
         // A CloneNotSupportedException from the superclass makes this method return null instead
         // of throwing.
         copy = super.clone();
      } catch (CloneNotSupportedException e) {
         copy = null;
      }

      return copy;
   }

   public void writeTo(JceOutputStream stream) {
      // Tag numbers here must match those in readFrom, or a decoded reply assigns values to the
      // wrong fields.
      stream.write(this.iErrCode, 0);
      if(null != this.sCountryCode) {
         stream.write(this.sCountryCode, 1);
      }

      stream.write(this.iTypeBig, 2);
      stream.write(this.iTypeSmall, 3);
      // The nested config is written last as tag 4, and only when it is set.
      if(null != this.tConfig) {
         stream.write(this.tConfig, 4);
      }

   }

   /**
    * Static, so a single NrAreaConfig serves the whole class as the sample passed to stream.read
    * for tag 4.
    */
   static NrAreaConfig cache_tConfig;

   public void readFrom(JceInputStream stream) {
      this.setIErrCode(stream.read(this.iErrCode, 0, false));
      this.setSCountryCode(stream.readString(1, false));
      this.setITypeBig(stream.read(this.iTypeBig, 2, false));
      this.setITypeSmall(stream.read(this.iTypeSmall, 3, false));
      // Created on the first decode rather than at class load, so the sample is never built if no
      // reply is read.
      if(null == cache_tConfig) {
         cache_tConfig = new NrAreaConfig();
      }

      this.setTConfig((NrAreaConfig)stream.read(cache_tConfig, 4, false));
   }

   public void display(StringBuilder builder, int level) {
      // Prints the four plain fields and then the nested config, each labelled with its field
      // name, at the given indent level.
      JceDisplayer displayer = new JceDisplayer(builder, level);
      displayer.display(this.iErrCode, "iErrCode");
      displayer.display(this.sCountryCode, "sCountryCode");
      displayer.display(this.iTypeBig, "iTypeBig");
      displayer.display(this.iTypeSmall, "iTypeSmall");
      displayer.display(this.tConfig, "tConfig");
   }

   public String className() {
      return "Show.QueryNrConfigRsp";
   }

   public String fullClassName() {
      return "com.duowan.Show.QueryNrConfigRsp";
   }
}
