package com.dallevex.niko.livingroom.game.event;

/**
 * Exit Zilch rule
 */

public class DismissZilchRuleEvent {
}
