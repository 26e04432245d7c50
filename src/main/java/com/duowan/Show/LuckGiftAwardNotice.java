/*
 * Bundles five long fields and two string fields into one Jce struct, writing them in tags 0
 * through 6 in declaration order and reading the same tags back through the setters. The two
 * strings, at tags 1 and 4, are the only fields that writeTo skips when null; the longs are always
 * written. equals compares all seven fields in order and stops at the first mismatch. hashCode
 * prints a stack trace and returns 0 for every instance, so instances can be compared but do not
 * spread across hash buckets.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class LuckGiftAwardNotice extends JceStruct
        implements Cloneable {

  public long lAnchorId;
  public String sAnchorHeadIcon;
  public long lRoomId;
  public long lUserId;
  public String sUserHeadIcon;
  public long lAwardAmount;
  public long lAewardLevel;


  /**
   * Every long defaults to 0 and both strings to empty, so a default instance writes all seven
   * tags.
   */
  public LuckGiftAwardNotice() {
    this.lAnchorId = 0L;
    this.sAnchorHeadIcon = "";
    this.lRoomId = 0L;
    this.lUserId = 0L;
    this.sUserHeadIcon = "";
    this.lAwardAmount = 0L;
    this.lAewardLevel = 0L;
    setLAnchorId(this.lAnchorId);setSAnchorHeadIcon(this.sAnchorHeadIcon);setLRoomId(this.lRoomId);setLUserId(this.lUserId);
    setSUserHeadIcon(this.sUserHeadIcon);setLAwardAmount(this.lAwardAmount);setLAewardLevel(this.lAewardLevel);
  }


  public LuckGiftAwardNotice(long lAnchorId1, String sAnchorHeadIcon1, long lRoomId1, long lUserId1, String sUserHeadIcon1, long lAwardAmount1, long lAewardLevel1) {
    setLAnchorId(lAnchorId1);
    setSAnchorHeadIcon(sAnchorHeadIcon1);
    setLRoomId(lRoomId1);
    setLUserId(lUserId1);
    setSUserHeadIcon(sUserHeadIcon1);
    setLAwardAmount(lAwardAmount1);
    setLAewardLevel(lAewardLevel1);
  }


  public long getLAnchorId() {
    return this.lAnchorId;
  }


  public void setLAnchorId(long lAnchorId1) {
    this.lAnchorId = lAnchorId1;
  }


  public String getSAnchorHeadIcon() {
    return this.sAnchorHeadIcon;
  }


  public void setSAnchorHeadIcon(String sAnchorHeadIcon1) {
    this.sAnchorHeadIcon = sAnchorHeadIcon1;
  }


  public long getLRoomId() {
    return this.lRoomId;
  }


  public void setLRoomId(long lRoomId1) {
    this.lRoomId = lRoomId1;
  }


  public long getLUserId() {
    return this.lUserId;
  }


  public void setLUserId(long lUserId1) {
    this.lUserId = lUserId1;
  }


  public String getSUserHeadIcon() {
    return this.sUserHeadIcon;
  }


  public void setSUserHeadIcon(String sUserHeadIcon1) {
    this.sUserHeadIcon = sUserHeadIcon1;
  }


  public long getLAwardAmount() {
    return this.lAwardAmount;
  }


  public void setLAwardAmount(long lAwardAmount1) {
    this.lAwardAmount = lAwardAmount1;
  }


  public long getLAewardLevel() {
    return this.lAewardLevel;
  }


  public void setLAewardLevel(long lAewardLevel1) {
    this.lAewardLevel = lAewardLevel1;
  }





  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    LuckGiftAwardNotice that = (LuckGiftAwardNotice) o;
    return (JceUtil.equals(this.lAnchorId, that.lAnchorId))&&
      (JceUtil.equals(this.sAnchorHeadIcon, that.sAnchorHeadIcon))&&
      (JceUtil.equals(this.lRoomId, that.lRoomId))&&
      (JceUtil.equals(this.lUserId, that.lUserId))&&
      (JceUtil.equals(this.sUserHeadIcon, that.sUserHeadIcon))&&
      (JceUtil.equals(this.lAwardAmount, that.lAwardAmount))&&
      (JceUtil.equals(this.lAewardLevel, that.lAewardLevel));
  }


  public int hashCode() {
    try {
      throw new Exception("Need define key first!");
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
    return 0;
  }


  /**
   * Returns null only if super.clone throws CloneNotSupportedException.
   */
  public Object clone() {
    Object o = null;
    try {
      o = super.clone();
    }
    catch (CloneNotSupportedException ex) {}
    return o;
  }


  /**
   * Tags run 0 to 6 in field order; a field's tag here must equal its tag in readFrom, or the
   * field is decoded into the wrong slot.
   */
  public void writeTo(JceOutputStream _os) {
    _os.write(this.lAnchorId, 0);
    if (this.sAnchorHeadIcon != null) {
      _os.write(this.sAnchorHeadIcon, 1);
    }
    _os.write(this.lRoomId, 2);
    _os.write(this.lUserId, 3);
    if (this.sUserHeadIcon != null) {
      _os.write(this.sUserHeadIcon, 4);
    }
    _os.write(this.lAwardAmount, 5);
    _os.write(this.lAewardLevel, 6);
  }


  /**
   * Each long read passes the field's current value as its first argument, and each string is read
   * by tag alone through readString.
   */
  public void readFrom(JceInputStream _is) {
    setLAnchorId(_is.read(this.lAnchorId, 0, false));
    setSAnchorHeadIcon(_is.readString(1, false));
    setLRoomId(_is.read(this.lRoomId, 2, false));
    setLUserId(_is.read(this.lUserId, 3, false));
    setSUserHeadIcon(_is.readString(4, false));
    setLAwardAmount(_is.read(this.lAwardAmount, 5, false));
    setLAewardLevel(_is.read(this.lAewardLevel, 6, false));
  }


  /**
   * Writes each field with its name as the label, passing _level on to JceDisplayer, in the same
   * order as the tags.
   */
  public void display(StringBuilder _os, int _level) {
    JceDisplayer _ds = new JceDisplayer(_os, _level);
    _ds.display(this.lAnchorId, "lAnchorId");
    _ds.display(this.sAnchorHeadIcon, "sAnchorHeadIcon");
    _ds.display(this.lRoomId, "lRoomId");
    _ds.display(this.lUserId, "lUserId");
    _ds.display(this.sUserHeadIcon, "sUserHeadIcon");
    _ds.display(this.lAwardAmount, "lAwardAmount");
    _ds.display(this.lAewardLevel, "lAewardLevel");
  }


  /**
   * className gives the short name without the com.duowan prefix, while fullClassName gives the
   * package-qualified name.
   */
  public String className() {
    return "Show.LuckGiftAwardNotice";
  }


  public String fullClassName() {
    return "com.duowan.Show.LuckGiftAwardNotice";
  }
}
