package com.dallevex.niko.homepage.data.bean;

import java.util.List;

/**
 * Answer of the star wall's second floor: code 200 with the teams in data.
 */
public class TeamBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<StarTeamBean> teamList;

        public List<StarTeamBean> getTeamList() {
            return teamList;
        }
    }
}
