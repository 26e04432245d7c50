/*
 * Describes one star team through public fields, with its id as a string and the country name and
 * code kept alongside.
 */
package com.dallevex.niko.homepage.data.bean;

import java.io.Serializable;

public class StarTeamBean implements Serializable {
    private static final long serialVersionUID = -2587634668943671747L;
    public String teamId;
    public int itemId;
    public String title;
    public String logo;
    public String teamDescription;
    public String countryName;
    public String countryCode;
    public String nimoName;
}
