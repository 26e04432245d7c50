/*
 * Has no fields: writeTo writes nothing and readFrom reads nothing, so its encoded form is empty
 * whatever a peer sends.
 */
package com.duowan.HUYA;

import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;

public final class SettingSetupRsp extends JceStruct {

    public SettingSetupRsp() {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
    }
}
