/*
 * Lets the icon presenter tell its view whether the award is on.
 */
package com.dallevex.niko.linkmic_award.view;

public interface INikoAnchorLinkMicIconView{
    void onLinkMicAward(boolean hasAward);
}
