/*
 * Describes one nearby user and converts it to and from JCE. The fields are a UserInfo, a
 * distance, a last-online time, a list of NearbyUserAttachment entries, a long relation value and
 * a city. writeTo sends the six fields under tags 0 to 5 and skips the three reference fields when
 * they are null. readFrom reads the same tags, using two static template objects that are built on
 * first use and shared by every instance. equals compares all six fields, including the nested
 * struct and the list, through JceUtil.equals.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * 附近的人属性
 */
public final class NearbyUser extends JceStruct implements Cloneable
{
  /**
   * tUserInfo and vAttachment start as null, unlike sCity, so a default instance writes neither
   * tag 0 nor tag 3.
   */
  public UserInfo tUserInfo = null;
  public int iDistance = 0;
  public int iLastOnlineTime = 0;
  public ArrayList<NearbyUserAttachment> vAttachment = null;
  public long lRelation = 0L;
  public String sCity = "";

  public NearbyUser()
  {
    setTUserInfo(this.tUserInfo);
    setIDistance(this.iDistance);
    setILastOnlineTime(this.iLastOnlineTime);
    setVAttachment(this.vAttachment);
    setLRelation(this.lRelation);
    setSCity(this.sCity);
  }

  /**
   * Stores the given references as they are through the setters. The list is held, not copied, so
   * later changes the caller makes to it show through in this object.
   */
  public NearbyUser(UserInfo tUserInfo, int iDistance, int iLastOnlineTime, ArrayList<NearbyUserAttachment> vAttachment, long lRelation, String sCity)
  {
    setTUserInfo(tUserInfo);
    setIDistance(iDistance);
    setILastOnlineTime(iLastOnlineTime);
    setVAttachment(vAttachment);
    setLRelation(lRelation);
    setSCity(sCity);
  }

  public UserInfo getTUserInfo()
  {
    return this.tUserInfo;
  }

  public void setTUserInfo(UserInfo tUserInfo)
  {
    this.tUserInfo = tUserInfo;
  }

  public int getIDistance()
  {
    return this.iDistance;
  }

  public void setIDistance(int iDistance)
  {
    this.iDistance = iDistance;
  }

  public int getILastOnlineTime()
  {
    return this.iLastOnlineTime;
  }

  public void setILastOnlineTime(int iLastOnlineTime)
  {
    this.iLastOnlineTime = iLastOnlineTime;
  }

  public ArrayList<NearbyUserAttachment> getVAttachment()
  {
    return this.vAttachment;
  }

  public void setVAttachment(ArrayList<NearbyUserAttachment> vAttachment)
  {
    this.vAttachment = vAttachment;
  }

  public long getLRelation()
  {
    return this.lRelation;
  }

  public void setLRelation(long lRelation)
  {
    this.lRelation = lRelation;
  }

  public String getSCity()
  {
    return this.sCity;
  }

  public void setSCity(String sCity)
  {
    this.sCity = sCity;
  }

  public boolean equals(Object o)
  {
    if (this == o)
      return true;
    if (o == null)
      return false;
    if (getClass() != o.getClass())
      return false;
    // Equal only to another NearbyUser whose six fields all match. The nested UserInfo and the
    // attachment list are compared by JceUtil.equals rather than by reference.
    NearbyUser other = (NearbyUser)o;
    return (JceUtil.equals(this.tUserInfo, other.tUserInfo)) && (JceUtil.equals(this.iDistance, other.iDistance)) && (JceUtil.equals(this.iLastOnlineTime, other.iLastOnlineTime)) && (JceUtil.equals(this.vAttachment, other.vAttachment)) && (JceUtil.equals(this.lRelation, other.lRelation)) && (JceUtil.equals(this.sCity, other.sCity));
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
   * The two ints and the long are always written. tUserInfo, vAttachment and sCity are written
   * only when they are non-null.
   */
  public void writeTo(JceOutputStream os)
  {
    if (this.tUserInfo != null)
      os.write(this.tUserInfo, 0);
    os.write(this.iDistance, 1);
    os.write(this.iLastOnlineTime, 2);
    if (this.vAttachment != null)
      os.write(this.vAttachment, 3);
    os.write(this.lRelation, 4);
    if (this.sCity != null)
      os.write(this.sCity, 5);
  }

  /**
   * Static templates shared across all NearbyUser instances and every readFrom call. They are
   * handed to the reader in place of the instance's own fields.
   */
  static UserInfo cache_tUserInfo;
  static ArrayList<NearbyUserAttachment> cache_vAttachment;

  /**
   * Builds each template once, on the first call that finds it null, and then reads tags 0 to 5 in
   * order.
   */
  public void readFrom(JceInputStream is)
  {
    if (cache_tUserInfo == null)
      cache_tUserInfo = new UserInfo();
    setTUserInfo((UserInfo)is.read(cache_tUserInfo, 0, false));
    setIDistance(is.read(this.iDistance, 1, false));
    setILastOnlineTime(is.read(this.iLastOnlineTime, 2, false));
    // The template list holds one NearbyUserAttachment, so the list passed for tag 3 carries an
    // example element of the expected type.
    if (cache_vAttachment == null)
    {
      cache_vAttachment = new ArrayList<>();
      NearbyUserAttachment attachment = new NearbyUserAttachment();
      cache_vAttachment.add(attachment);
    }
    setVAttachment((ArrayList)is.read(cache_vAttachment, 3, false));
    setLRelation(is.read(this.lRelation, 4, false));
    setSCity(is.readString(5, false));
  }

  /**
   * Prints the six fields by name at the given level. The nested UserInfo and the attachment list
   * are handed to JceDisplayer as well.
   */
  public void display(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.display(this.tUserInfo, "tUserInfo");
    displayer.display(this.iDistance, "iDistance");
    displayer.display(this.iLastOnlineTime, "iLastOnlineTime");
    displayer.display(this.vAttachment, "vAttachment");
    displayer.display(this.lRelation, "lRelation");
    displayer.display(this.sCity, "sCity");
  }

  /**
   * Returns the short name. fullClassName adds the com.duowan package.
   */
  public String className()
  {
    return "Show.NearbyUser";
  }

  public String fullClassName()
  {
    return "com.duowan.Show.NearbyUser";
  }
}
