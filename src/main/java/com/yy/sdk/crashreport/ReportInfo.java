package com.yy.sdk.crashreport;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One crash or ANR report: its id, the activity history before it, the files that go with it and
 * the summary data sent first.
 */
public class ReportInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public String crashId;
    public String history;
    public String nyyData;
    public List<String> fileList = new ArrayList<String>();

    /**
     * Deletes the given files once they have been uploaded.
     */
    public void clearFiles(List<String> fileList) {
        for (String file : fileList) {
            if (file != null) {
                new File(file).delete();
            }
        }
    }
}
