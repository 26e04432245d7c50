/*
 * Holds two int constants, 1 and 2, identifying award and mic-queue items.
 */
package com.dallevex.niko.linkmic_award.widget.interfaces;

public interface IBusiness {

    int ITEM_AWARD = 1;
    int ITEM_MIC_QUEUE = 2;

}
