/*
 * Pairs an int lcid with a string value and carries the pair through JCE. writeTo puts lcid under
 * tag 0 and value under tag 1, and readFrom reads those tags back. equals compares both fields,
 * and display prints both by name.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

/**
 * 多语言包
 */
public final class MultiLang extends JceStruct implements Cloneable
{
  public int lcid = 0;
  public String value = "";

  public MultiLang()
  {
    setLcid(this.lcid);
    setValue(this.value);
  }

  public MultiLang(int lcid, String value)
  {
    setLcid(lcid);
    setValue(value);
  }

  public int getLcid()
  {
    return this.lcid;
  }

  public void setLcid(int lcid)
  {
    this.lcid = lcid;
  }

  public String getValue()
  {
    return this.value;
  }

  public void setValue(String value)
  {
    this.value = value;
  }

  public boolean equals(Object o)
  {
    if (this == o)
      return true;
    if (o == null)
      return false;
    if (getClass() != o.getClass())
      return false;
    MultiLang other = (MultiLang)o;
    return (JceUtil.equals(this.lcid, other.lcid)) && (JceUtil.equals(this.value, other.value));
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
   * lcid is always written. value goes out under tag 1 only when it is non-null, so a null value
   * sends just tag 0.
   */
  public void writeTo(JceOutputStream os)
  {
    os.write(this.lcid, 0);
    if (this.value != null)
      os.write(this.value, 1);
  }

  /**
   * The tag numbers must stay in step with writeTo. Neither tag is read as required, and lcid's
   * current value is passed as the first argument to read.
   */
  public void readFrom(JceInputStream is)
  {
    setLcid(is.read(this.lcid, 0, false));
    setValue(is.readString(1, false));
  }

  public void display(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.display(this.lcid, "lcid");
    displayer.display(this.value, "value");
  }
}
