/*
 * Holds a page-token string and a list of SearchNearbyInfo entries, written as Jce tags 0 and 1
 * and read back from the same tags. writeTo omits either tag when its field is null, and readFrom
 * decodes the list against a shared static sample list. equals compares both fields; hashCode
 * gives 0 for every instance.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;

public final class LocationSearchNearbyRsp extends JceStruct
        implements Cloneable {

  public String sNextPageToken;
  public ArrayList<SearchNearbyInfo> vPlaceList;
  /**
   * Static sample list shared by all instances. It holds a single SearchNearbyInfo so that read
   * can see the element type, which erased generics do not carry at runtime.
   */
  static ArrayList<SearchNearbyInfo> cache_vPlaceList;


  public LocationSearchNearbyRsp() {
    this.sNextPageToken = "";
    // The list defaults to null, so a fresh instance writes only tag 0.
    this.vPlaceList = null;
    setSNextPageToken(this.sNextPageToken);setVPlaceList(this.vPlaceList);
  }


  public LocationSearchNearbyRsp(String sNextPageToken1, ArrayList<SearchNearbyInfo> vPlaceList1) {
    setSNextPageToken(sNextPageToken1);
    setVPlaceList(vPlaceList1);
  }


  public String getSNextPageToken() {
    return this.sNextPageToken;
  }


  public void setSNextPageToken(String sNextPageToken1) {
    this.sNextPageToken = sNextPageToken1;
  }


  public ArrayList<SearchNearbyInfo> getVPlaceList() {
    return this.vPlaceList;
  }


  public void setVPlaceList(ArrayList<SearchNearbyInfo> vPlaceList1) {
    this.vPlaceList = vPlaceList1;
  }





  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    LocationSearchNearbyRsp that = (LocationSearchNearbyRsp) o;
    return (JceUtil.equals(this.sNextPageToken, that.sNextPageToken))&&
      (JceUtil.equals(this.vPlaceList, that.vPlaceList));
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


  public Object clone() {
    Object o = null;
    try {
      o = super.clone();
    }
    catch (CloneNotSupportedException ex) {}
    return o;
  }


  public void writeTo(JceOutputStream _os) {
    if (this.sNextPageToken != null) {
      _os.write(this.sNextPageToken, 0);
    }
    if (this.vPlaceList != null) {
      _os.write(this.vPlaceList, 1);
    }
  }


  public void readFrom(JceInputStream _is) {
    setSNextPageToken(_is.readString(0, false));
    // Built on the first readFrom of any instance and reused after that.
    if (cache_vPlaceList == null) {
      cache_vPlaceList = new ArrayList();
      SearchNearbyInfo tmp_cache_vPlaceList0 = new SearchNearbyInfo();
      cache_vPlaceList.add(tmp_cache_vPlaceList0);
    }
    // The raw ArrayList cast is unchecked; the list's element type rests on the sample element in
    // cache_vPlaceList.
    setVPlaceList((ArrayList) _is.read(cache_vPlaceList, 1, false));
  }


  public void display(StringBuilder _os, int _level) {
    JceDisplayer _ds = new JceDisplayer(_os, _level);
    _ds.display(this.sNextPageToken, "sNextPageToken");
    _ds.display(this.vPlaceList, "vPlaceList");
  }


  public String className() {
    return "Show.LocationSearchNearbyRsp";
  }


  public String fullClassName() {
    return "com.duowan.Show.LocationSearchNearbyRsp";
  }
}
