/*
 * Holds a latitude and longitude pair of doubles and moves it through the Jce tagged stream
 * format. writeTo emits dLat under tag 0 and dLng under tag 1, and readFrom reads the same two
 * tags back through the setters, so the tag numbers in both methods must stay in step.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class LocationPos extends JceStruct
        implements Cloneable {

  public double dLat;
  public double dLng;


  /**
   * Both coordinates default to -1.0 rather than 0.
   */
  public LocationPos() {
    this.dLat = -1.0D;
    this.dLng = -1.0D;
    setDLat(this.dLat);setDLng(this.dLng);
  }


  public LocationPos(double dLat1, double dLng1) {
    setDLat(dLat1);
    setDLng(dLng1);
  }


  public double getDLat() {
    return this.dLat;
  }


  public void setDLat(double dLat1) {
    this.dLat = dLat1;
  }


  public double getDLng() {
    return this.dLng;
  }


  public void setDLng(double dLng1) {
    this.dLng = dLng1;
  }





  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    LocationPos that = (LocationPos) o;
    return (JceUtil.equals(this.dLat, that.dLat))&&
      (JceUtil.equals(this.dLng, that.dLng));
  }


  /**
   * Every instance hashes to 0 and each call prints a stack trace, so hash-based collections put
   * all instances in one bucket.
   */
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
    _os.write(this.dLat, 0);
    _os.write(this.dLng, 1);
  }


  public void readFrom(JceInputStream _is) {
    setDLat(_is.read(this.dLat, 0, false));
    setDLng(_is.read(this.dLng, 1, false));
  }


  public void display(StringBuilder _os, int _level) {
    JceDisplayer _ds = new JceDisplayer(_os, _level);
    _ds.display(this.dLat, "dLat");
    _ds.display(this.dLng, "dLng");
  }


  public String className() {
    return "Show.LocationPos";
  }
}
