/*
 * One team in a competition: logo, name, score and ID.
 */
package com.dallevex.niko.usersystem.bean;

public class TeamBean {
    public String teamLogo;
    public String teamName;
    public int score;
    public long teamId;
}
