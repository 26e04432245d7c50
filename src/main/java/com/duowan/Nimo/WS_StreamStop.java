/*
 * No fields here; writeTo and readFrom have empty bodies, so encoding and decoding leave no trace.
 */
package com.duowan.Nimo;

import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;

public final class WS_StreamStop extends JceStruct {

    public WS_StreamStop() {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
    }
}
