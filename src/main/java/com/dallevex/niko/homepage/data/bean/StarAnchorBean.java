/*
 * Describes one star anchor with public fields and no accessors; the room and user ids are kept as
 * strings rather than numbers.
 */
package com.dallevex.niko.homepage.data.bean;

import java.io.Serializable;

public class StarAnchorBean implements Serializable {
    private static final long serialVersionUID = -3525713112611573283L;
    public int itemId;
    public String title;
    public String logo;
    public boolean onLive;
    public boolean follow;
    public String roomId;
    public String udbUserId;
    public String anchordDescription;
    public String nimoName;
}
