package com.duowan.wup;

import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;

/**
 * Login data of a linked account, sent beside the app's own login data; nothing reads it yet.
 */
public final class YYAppLoginData extends JceStruct {

    public YYAppLoginData() {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
    }
}
