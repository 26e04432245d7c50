/*
 * Holds three numeric values (an action code, a user id and a countdown) and converts them to and
 * from the JCE tagged binary format under tags 0, 1 and 2. All three are primitives, so writeTo
 * always emits every tag, and readFrom falls back to the current field value for any tag that is
 * missing. equals and hashCode use the same three fields, so equal objects get equal hashes.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class NewAudienceProgressNotice extends JceStruct implements Cloneable {
   
   public int iAction = 0;
   public long lAudienceUid = 0L;   // / 所新观众的uid
   public int iCountDown = 0;
   
   /**
    * Setters receive the initializer values, leaving all three fields at 0.
    */
   public NewAudienceProgressNotice() {
      setIAction(this.iAction);
      setLAudienceUid(this.lAudienceUid);
      setICountDown(this.iCountDown);
   }
   
   public NewAudienceProgressNotice(int iAction, long lAudienceUid, int iCountDown) {
      setIAction(iAction);
      setLAudienceUid(lAudienceUid);
      setICountDown(iCountDown);
   }
   
   public boolean equals(Object obj) {
      if (this == obj) return true;
      if (obj == null || getClass() != obj.getClass()) return false;
      NewAudienceProgressNotice other = (NewAudienceProgressNotice) obj;
      return (JceUtil.equals(iAction, other.iAction) && JceUtil.equals(lAudienceUid, other.lAudienceUid) && JceUtil.equals(iCountDown, other.iCountDown));
   }
   
   public int hashCode() {
      // JceUtil hashes each field and Arrays.hashCode combines them in order, so swapping the
      // values of iAction and iCountDown usually changes the result.
      return Arrays.hashCode(new int[] {JceUtil.hashCode(iAction), JceUtil.hashCode(lAudienceUid), JceUtil.hashCode(iCountDown)});
   }
   
   public Object clone() {
      Object o = null;
      try {
         // Subclasses inherit Cloneable, so super.clone does not throw and o is not null.
         o = super.clone();
      } catch (CloneNotSupportedException ex) {}
      return o;
   }
   
   public int getIAction() {
      return iAction;
   }
   
   public void setIAction(int iAction) {
      this.iAction = iAction;
   }
   
   public long getLAudienceUid() {
      return lAudienceUid;
   }
   
   public void setLAudienceUid(long lAudienceUid) {
      this.lAudienceUid = lAudienceUid;
   }
   
   public int getICountDown() {
      return iCountDown;
   }
   
   public void setICountDown(int iCountDown) {
      this.iCountDown = iCountDown;
   }

   public void writeTo(JceOutputStream _os) {
      // These tag numbers must match those in readFrom; renumbering one side breaks decoding of
      // bytes produced by the other.
      _os.write(iAction, 0);
      _os.write(lAudienceUid, 1);
      _os.write(iCountDown, 2);
   }
   
   public void readFrom(JceInputStream _is) {
      // The current value is the fallback, so a default-constructed object decodes a missing tag
      // as 0.
      this.setIAction(_is.read(this.iAction, 0, false));
      this.setLAudienceUid(_is.read(this.lAudienceUid, 1, false));
      this.setICountDown(_is.read(this.iCountDown, 2, false));
   }
   
   /**
    * Prints the fields in tag order, nested to the depth given by _level.
    */
   public void display(StringBuilder _os, int _level) {
      JceDisplayer _ds = new JceDisplayer(_os, _level);
      _ds.display(this.iAction, "iAction");
      _ds.display(this.lAudienceUid, "lAudienceUid");
      _ds.display(this.iCountDown, "iCountDown");
   
   }
   
   public String fullClassName() {
      return "com.duowan.Show.NewAudienceProgressNotice";
   }
   
   public String className() {
      return "Show.NewAudienceProgressNotice";
   }
}
