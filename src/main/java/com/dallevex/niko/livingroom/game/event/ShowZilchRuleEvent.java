package com.dallevex.niko.livingroom.game.event;

/**
 * show Zilch rule
 */

public class ShowZilchRuleEvent {
}
