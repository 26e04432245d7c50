/*
 * Wraps a single list of NearbyUserAccountItem entries for JCE transfer. writeTo sends the list
 * under tag 0 when it is non-null. readFrom reads tag 0 back, using a static one-element template
 * list built on first use. equals compares the lists with JceUtil.equals, so two wrappers with
 * equal contents are equal.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;

public final class NearbyUserAttaAccount extends JceStruct implements Cloneable
{
  /**
   * Starts as null, so a default instance writes nothing at all.
   */
  public ArrayList<NearbyUserAccountItem> vAccount = null;

  public NearbyUserAttaAccount()
  {
    setVAccount(this.vAccount);
  }

  public NearbyUserAttaAccount(ArrayList<NearbyUserAccountItem> vAccount)
  {
    setVAccount(vAccount);
  }

  public ArrayList<NearbyUserAccountItem> getVAccount()
  {
    return this.vAccount;
  }

  public void setVAccount(ArrayList<NearbyUserAccountItem> vAccount)
  {
    this.vAccount = vAccount;
  }

  public boolean equals(Object o)
  {
    if (this == o)
      return true;
    if (o == null)
      return false;
    if (getClass() != o.getClass())
      return false;
    NearbyUserAttaAccount other = (NearbyUserAttaAccount)o;
    return JceUtil.equals(this.vAccount, other.vAccount);
  }

  public int hashCode()
  {
    try
    {
      throw new Exception("Need define key first!");
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
    return 0;
  }

  public Object clone()
  {
    Object o = null;
    try
    {
      o = super.clone();
      return o;
    }
    catch (CloneNotSupportedException ex)
    {
    }
    return o;
  }

  public void writeTo(JceOutputStream os)
  {
    if (this.vAccount != null)
      os.write(this.vAccount, 0);
  }

  /**
   * Shared by every instance and every readFrom call. It is created only once, the first time
   * readFrom finds it null.
   */
  static ArrayList<NearbyUserAccountItem> cache_vAccount;

  public void readFrom(JceInputStream is)
  {
    // The template holds one NearbyUserAccountItem, so the list passed for tag 0 carries an
    // example element of the expected type.
    if (cache_vAccount == null)
    {
      cache_vAccount = new ArrayList<>();
      NearbyUserAccountItem item = new NearbyUserAccountItem();
      cache_vAccount.add(item);
    }
    // Tag 0 is read with the required flag false, matching the single tag writeTo uses. The result
    // replaces vAccount through the setter.
    setVAccount((ArrayList)is.read(cache_vAccount, 0, false));
  }

  /**
   * Prints only vAccount, under its own name, at the given nesting level.
   */
  public void display(StringBuilder builder, int level)
  {
    new JceDisplayer(builder, level).display(this.vAccount, "vAccount");
  }

  public String className()
  {
    return "Show.NearbyUserAttaAccount";
  }

  public String fullClassName()
  {
    return "com.duowan.Show.NearbyUserAttaAccount";
  }
}
