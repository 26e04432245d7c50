/*
 * Wires SingleStrategy to a new FileTransporter, so entries are read from and written to the file
 * cache.
 */
package com.duowan.ark.data.strategy;

import com.duowan.ark.data.transporter.FileTransporter;
import com.duowan.ark.data.transporter.param.FileParams;
import com.duowan.ark.data.transporter.param.FileResult;

public class FileStrategy<Rsp> extends SingleStrategy<FileParams, FileResult, Rsp> {

    public FileStrategy() {
        super(new FileTransporter());
    }
}
