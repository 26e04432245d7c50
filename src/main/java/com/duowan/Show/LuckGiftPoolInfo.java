/*
 * Holds an int id, a long pool size and an icon string as one Jce struct, encoded in tags 0, 1 and
 * 2 by writeTo and decoded from the same tags by readFrom. Only the string is null-checked, so a
 * null sIconUrl leaves tag 2 out while both numbers are always written. equals compares the three
 * fields; hashCode returns 0 for every instance.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class LuckGiftPoolInfo extends JceStruct
        implements Cloneable {

  public int iGiftId;
  public long lPoolSize;
  public String sIconUrl;


  /**
   * Defaults are 0, 0 and an empty string; the setter calls afterward store the same values again.
   */
  public LuckGiftPoolInfo() {
    this.iGiftId = 0;
    this.lPoolSize = 0L;
    this.sIconUrl = "";
    setIGiftId(this.iGiftId);setLPoolSize(this.lPoolSize);setSIconUrl(this.sIconUrl);
  }


  public LuckGiftPoolInfo(int iGiftId1, long lPoolSize1, String sIconUrl1) {
    setIGiftId(iGiftId1);
    setLPoolSize(lPoolSize1);
    setSIconUrl(sIconUrl1);
  }


  public int getIGiftId() {
    return this.iGiftId;
  }


  public void setIGiftId(int iGiftId1) {
    this.iGiftId = iGiftId1;
  }


  public long getLPoolSize() {
    return this.lPoolSize;
  }


  public void setLPoolSize(long lPoolSize1) {
    this.lPoolSize = lPoolSize1;
  }


  public String getSIconUrl() {
    return this.sIconUrl;
  }


  public void setSIconUrl(String sIconUrl1) {
    this.sIconUrl = sIconUrl1;
  }





  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    LuckGiftPoolInfo that = (LuckGiftPoolInfo) o;
    return (JceUtil.equals(this.iGiftId, that.iGiftId))&&
      (JceUtil.equals(this.lPoolSize, that.lPoolSize))&&
      (JceUtil.equals(this.sIconUrl, that.sIconUrl));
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


  public void writeTo(JceOutputStream _os) {
    _os.write(this.iGiftId, 0);
    _os.write(this.lPoolSize, 1);
    if (this.sIconUrl != null) {
      _os.write(this.sIconUrl, 2);
    }
  }


  /**
   * The tag numbers must match writeTo one for one. readString takes only the tag, unlike the
   * numeric reads, which also pass the current field value.
   */
  public void readFrom(JceInputStream _is) {
    setIGiftId(_is.read(this.iGiftId, 0, false));
    setLPoolSize(_is.read(this.lPoolSize, 1, false));
    setSIconUrl(_is.readString(2, false));
  }


  public void display(StringBuilder _os, int _level) {
    JceDisplayer _ds = new JceDisplayer(_os, _level);
    _ds.display(this.iGiftId, "iGiftId");
    _ds.display(this.lPoolSize, "lPoolSize");
    _ds.display(this.sIconUrl, "sIconUrl");
  }


  public String className() {
    return "Show.LuckGiftPoolInfo";
  }


  public String fullClassName() {
    return "com.duowan.Show.LuckGiftPoolInfo";
  }
}
