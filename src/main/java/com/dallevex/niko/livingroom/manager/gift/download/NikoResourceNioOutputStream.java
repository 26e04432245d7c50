/*
 * Writes a download to its file through a FileChannel transfer from the input stream. The file is
 * opened, and so created or truncated, as soon as the object is built.
 */
package com.dallevex.niko.livingroom.manager.gift.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.Channels;
import java.nio.channels.ReadableByteChannel;

import okio.Source;

/**
 * 资源下载 nio实现
 */
final class NikoResourceNioOutputStream extends NikoOutputStream {


    private ReadableByteChannel mReadableByteChannel;
    private FileOutputStream mFileOutputStream;

    public NikoResourceNioOutputStream(String outPath) throws Exception {
        super(outPath);
        mFileOutputStream = new FileOutputStream(mOutPutFile);
    }

    public NikoResourceNioOutputStream(File file) throws Exception {
        super(file);
        mFileOutputStream = new FileOutputStream(mOutPutFile);
    }

    @Override
    public void write(InputStream inputStream) throws Exception {
        // Copies from position 0 with an unbounded count; a single transferFrom call may move
        // fewer bytes than the stream holds.
        mReadableByteChannel = Channels.newChannel(inputStream);
        //TODO 检查可读字节通道中的所有数据是不是都被传输
        //可能有NullPointerException, ClosedChannelException, IOException
        mFileOutputStream.getChannel().transferFrom(mReadableByteChannel, 0, Long.MAX_VALUE);
    }

    @Override
    public void write(Source source) throws Exception {

    }

    /**
     * Closing the channel from Channels.newChannel also closes the wrapped input stream; the file
     * stream is then flushed and closed.
     */
    @Override
    public void close() throws IOException {
        if (mReadableByteChannel != null) {
            mReadableByteChannel.close();
        }
        if (mFileOutputStream != null) {
            mFileOutputStream.flush();
            mFileOutputStream.close();
        }
    }

}
