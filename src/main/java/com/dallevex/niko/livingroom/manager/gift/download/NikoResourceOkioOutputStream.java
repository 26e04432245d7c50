/*
 * Writes a whole input stream or Source into the target file through an okio buffered sink. Each
 * write opens the file afresh, truncating it, and copies until the source is exhausted.
 */
package com.dallevex.niko.livingroom.manager.gift.download;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * 资源下载 okio实现
 */
public class NikoResourceOkioOutputStream extends NikoOutputStream {


    private BufferedSink mSink;
    private Source mSource;


    public NikoResourceOkioOutputStream(String outPath) throws Exception {
        super(outPath);
    }

    public NikoResourceOkioOutputStream(File file) throws Exception {
        super(file);
    }

    @Override
    public void write(InputStream inputStream) throws Exception {
        mSink = Okio.buffer(Okio.sink(mOutPutFile));
        mSource = Okio.source(inputStream);
        // writeAll reads until the source is exhausted, and flush pushes buffered bytes to the
        // file before returning.
        mSink.writeAll(mSource);
        mSink.flush();
    }

    @Override
    public void write(Source source) throws Exception {
        mSink = Okio.buffer(Okio.sink(mOutPutFile));
        mSource = source;
        mSink.writeAll(mSource);
        mSink.flush();
    }

    /**
     * Closes the file sink first and then the source; either may be null if write was never
     * called.
     */
    @Override
    public void close() throws IOException {
        if (mSink != null) {
            mSink.close();
        }
        if (mSource != null) {
            mSource.close();
        }
    }

}
