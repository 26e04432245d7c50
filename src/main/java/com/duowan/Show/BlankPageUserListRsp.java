/*
 * A JCE response without fields: writeTo emits no tags and readFrom reads none, leaving the object
 * unchanged.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;

public final class BlankPageUserListRsp extends JceStruct {

    public BlankPageUserListRsp() {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
    }
}
