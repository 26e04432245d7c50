/*
 * Star-wall tab response: a code, a message and a data block that holds the list of country tabs.
 */
package com.dallevex.niko.homepage.data.response;

import com.dallevex.niko.homepage.data.bean.StarTabBean;

import java.util.List;

public class StarWallTabResponse {

    public int code;
    public String message;
    public Data data;

    public static class Data {
        public List<StarTabBean> countryList;
    }
}
