/*
 * Adds anchor and room id lists plus one fan id to the common account parameters; the map holds
 * the same ArrayList objects as these fields.
 */
package com.dallevex.niko.usersystem.serviceapi.request;

import java.util.ArrayList;
import java.util.Map;

public class BatchFollowOptionRequest extends BaseAccountRequest {
  public ArrayList<Long> anchorIDs;
  public long fanID;
  public ArrayList<Long> roomIDs;

  @Override
  protected void setParams(Map<String, Object> params) {
    params.put("anchorIDs", anchorIDs);
    params.put("fanID", fanID);
    params.put("roomIDs", roomIDs);
  }
}
