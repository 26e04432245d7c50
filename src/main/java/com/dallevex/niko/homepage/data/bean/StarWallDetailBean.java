package com.dallevex.niko.homepage.data.bean;

/**
 * Answer of the star wall's team detail: code 200 with the team in data.
 */
public class StarWallDetailBean {

    public int code;
    public String message;
    private StarTeamBean data;

    public StarTeamBean getData() {
        return data;
    }
}
