/*
 * Adds a single anchor, fan and room id to the common account parameters; BatchFollowOptionRequest
 * is the list form with one fan id.
 */
package com.dallevex.niko.usersystem.serviceapi.request;

import java.util.Map;

public class FollowOptionRequest extends BaseAccountRequest {
  public long anchorID;
  public long fanID;
  public long roomID;

  @Override
  protected void setParams(Map<String, Object> params) {
    params.put("anchorID", anchorID);
    params.put("fanID", fanID);
    params.put("roomID", roomID);
  }
}
