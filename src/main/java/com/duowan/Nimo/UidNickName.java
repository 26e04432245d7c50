/*
 * Empty struct: writeTo and readFrom do nothing, so an instance has no encoded content and
 * decoding cannot change it.
 */
package com.duowan.Nimo;

import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;

public final class UidNickName extends JceStruct {

    public UidNickName() {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
    }
}
