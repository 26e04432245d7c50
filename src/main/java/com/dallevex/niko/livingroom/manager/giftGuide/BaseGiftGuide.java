/*
 * Abstract base whose subclasses each decide whether and how the gift guide shows.
 */
package com.dallevex.niko.livingroom.manager.giftGuide;

public abstract class BaseGiftGuide {
    abstract void showGuide();
}
