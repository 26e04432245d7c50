/*
 * Returns a new CustomPathCreator for every config; no other creator type is returned.
 */
package com.dallevex.niko.livingroom.widget.flygift.pathcreator;

public final class FlyGiftPathFactory {

    public static AbsFlyGiftPathCreator getPathCreator(AbsFlyGiftPathCreator.Config config) {
        return new CustomPathCreator(config);
    }
}
