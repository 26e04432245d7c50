/*
 * Writes a download into an existing file starting at a chosen byte offset, without truncating it.
 * Call seek() before write(); the offset is 0 otherwise. The sink writes through the
 * RandomAccessFile's own descriptor, so bytes land at the sought position, and the "rwd" mode
 * makes each content write synchronous with the storage device.
 */
package com.dallevex.niko.livingroom.manager.gift.download;

import com.dallevex.mtp.utils.IOUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * 资源下载 RandomAccess 实现
 */
public class NikoResourceRandomAccessOutputStream extends NikoOutputStream {

    private long mSeek;
    private RandomAccessFile mRandomAccessFile;
    private Buffer mBuffer;
    private Source mSource;
    private BufferedSink mSink;

    public NikoResourceRandomAccessOutputStream(String outPath) throws Exception {
        super(outPath);
    }

    public NikoResourceRandomAccessOutputStream(File file) throws Exception {
        super(file);
    }

    /**
     * Takes effect only on the next write, which positions the file here; for example seek(1024)
     * makes the data start at byte 1024.
     */
    public void seek(long seek) {
        mSeek = seek;
    }



    @Override
    public void write(InputStream inputStream) throws Exception {
        mRandomAccessFile = new RandomAccessFile(mOutPutFile, "rwd");
        mRandomAccessFile.seek(mSeek);
        // A FileOutputStream built on this descriptor shares the RandomAccessFile's file pointer
        // and does not truncate, so bytes past the written range stay as they were.
        mSink = Okio.buffer(Okio.sink(new BufferedOutputStream(new FileOutputStream(mRandomAccessFile.getFD()))));
        mBuffer = mSink.buffer();
        mSource = Okio.source(inputStream);
        mSink.writeAll(mSource);
        mSink.flush();
    }

    @Override
    public void write(Source source) throws Exception {
        mRandomAccessFile = new RandomAccessFile(mOutPutFile, "rwd");
        mRandomAccessFile.seek(mSeek);
        mSink = Okio.buffer(Okio.sink(new BufferedOutputStream(new FileOutputStream(mRandomAccessFile.getFD()))));
        mBuffer = mSink.buffer();
        mSource = source;
        mSink.writeAll(mSource);
        mSink.flush();
    }

    /**
     * Each close ignores its own errors, so a failure in one does not stop the later ones, and
     * fields left null by an unused writer are tolerated.
     */
    @Override
    public void close() throws IOException {
        IOUtils.closeSilent(mSink);
        IOUtils.closeSilent(mBuffer);
        IOUtils.closeSilent(mSource);
        IOUtils.closeSilent(mRandomAccessFile);
    }

}
