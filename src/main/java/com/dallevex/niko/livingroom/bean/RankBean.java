package com.dallevex.niko.livingroom.bean;

/**
 * Answer of the consume rank form call; its callers only pass it on.
 */
public class RankBean {
}
