/*
 * Pairs an int type with a string account and moves the pair through JCE. writeTo emits iType
 * under tag 0 and sAccount under tag 1, and readFrom reads the same tags back. equals and display
 * cover both fields. Instances of this class are the elements of the vAccount list in
 * NearbyUserAttaAccount.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class NearbyUserAccountItem extends JceStruct implements Cloneable
{
  public int iType = 0;
  public String sAccount = "";

  public NearbyUserAccountItem()
  {
    setIType(this.iType);
    setSAccount(this.sAccount);
  }

  public NearbyUserAccountItem(int iType, String sAccount)
  {
    setIType(iType);
    setSAccount(sAccount);
  }

  public int getIType()
  {
    return this.iType;
  }

  public void setIType(int iType)
  {
    this.iType = iType;
  }

  public String getSAccount()
  {
    return this.sAccount;
  }

  public void setSAccount(String sAccount)
  {
    this.sAccount = sAccount;
  }

  /**
   * Equal only to another NearbyUserAccountItem with the same iType and an sAccount that matches
   * under JceUtil.equals. A null or differently typed argument gives false.
   */
  public boolean equals(Object o)
  {
    if (this == o)
      return true;
    if (o == null)
      return false;
    if (getClass() != o.getClass())
      return false;
    NearbyUserAccountItem other = (NearbyUserAccountItem)o;
    return (JceUtil.equals(this.iType, other.iType)) && (JceUtil.equals(this.sAccount, other.sAccount));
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

  /**
   * iType is always written. sAccount goes out only when it is non-null, so a null account sends
   * tag 0 alone.
   */
  public void writeTo(JceOutputStream os)
  {
    os.write(this.iType, 0);
    if (this.sAccount != null)
      os.write(this.sAccount, 1);
  }

  /**
   * The tags must match writeTo. Both are read with the required flag false, and the int read gets
   * the current iType as its first argument.
   */
  public void readFrom(JceInputStream is)
  {
    setIType(is.read(this.iType, 0, false));
    setSAccount(is.readString(1, false));
  }

  public void display(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.display(this.iType, "iType");
    displayer.display(this.sAccount, "sAccount");
  }

  /**
   * Returns the short name. fullClassName adds the com.duowan package.
   */
  public String className()
  {
    return "Show.NearbyUserAccountItem";
  }

  public String fullClassName()
  {
    return "com.duowan.Show.NearbyUserAccountItem";
  }
}
