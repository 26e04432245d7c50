/*
 * Describes one country tab through public fields, including its sort value and anchor and team
 * counts.
 */
package com.dallevex.niko.homepage.data.bean;

import java.io.Serializable;

public class StarTabBean implements Serializable{
    private static final long serialVersionUID = -4686487327691306368L;
    public String countryName;
    public int countryId;
    public String countryCode;
    public int sort;
    public int anchorNum;
    public int teamNum;
}
