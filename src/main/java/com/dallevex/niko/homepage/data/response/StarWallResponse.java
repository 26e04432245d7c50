/*
 * Star-wall content response: a code, a message and a data block that holds a team list and an
 * anchor list.
 */
package com.dallevex.niko.homepage.data.response;

import com.dallevex.niko.homepage.data.bean.StarAnchorBean;
import com.dallevex.niko.homepage.data.bean.StarTeamBean;

import java.util.List;

public class StarWallResponse {

    public int code;
    public String message;
    public Data data;
    public static class Data {
        public List<StarTeamBean> teamList;
        public List<StarAnchorBean> anchorList;
    }
}
