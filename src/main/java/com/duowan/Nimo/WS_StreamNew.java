/*
 * Carries no fields: its stream methods are empty, so it encodes to nothing and reads nothing
 * back.
 */
package com.duowan.Nimo;

import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;

public final class WS_StreamNew extends JceStruct {

    public WS_StreamNew() {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
    }
}
