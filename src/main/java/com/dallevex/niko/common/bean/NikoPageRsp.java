package com.dallevex.niko.common.bean;

import java.util.List;

/**
 * One page of a paged list from the server.
 */
public class NikoPageRsp<T> {

    private List<T> data;

    public List<T> getData() {
        return data;
    }
}
