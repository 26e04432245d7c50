/*
 * A subclass that adds nothing; its constructor passes both arguments straight to the parent game
 * item.
 */
package com.dallevex.niko.firstpage.bean;

import com.duowan.Show.GameEntity;

public class NikoGameBigBinderBean extends NikoGameBinderBean {

    public NikoGameBigBinderBean(GameEntity gameEntity, String cInfoBeanStr) {
        super(gameEntity, cInfoBeanStr);
    }
}
