/*
 * Base for writers that copy an input stream or an okio Source into one target file; the
 * constructors only record the File, and each subclass opens it in its own way.
 */
package com.dallevex.niko.livingroom.manager.gift.download;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import okio.Source;

abstract class NikoOutputStream implements Closeable {

    protected final File mOutPutFile;

    public NikoOutputStream(String outPath) throws Exception {
        mOutPutFile = new File(outPath);
    }

    public NikoOutputStream(File file) throws Exception {
        mOutPutFile = file;
    }

    @Override
    public abstract void close() throws IOException;

    public abstract void write(InputStream inputStream) throws Exception;

    public abstract void write(Source source) throws Exception;

}
