/*
 * Names each remote Zilch call, so an ApiError can record which request failed.
 */
package com.dallevex.niko.livingroom.game.zilch.service;

/*
 * 标记接口编号，用于异常处理等
 *
 */
public enum ApiCode {
    startZilch,
    closeZilch,
    betZilch,
    queryZilch,
    queryZilchHistory,
    queryZilchResult,
    queryZilchRule,
    queryGame
}
