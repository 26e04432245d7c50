/*
 * Appends one timestamped line per call to a named file, creating its directory first.
 */
package com.dallevex.sdk.live.utils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Appends log lines to a file under the log directory.
 */
public class LogToES {
    public static void writeLogToFile(String path, String fileName, String text) throws IOException {
        File dir = new File(path);
        // When the directory is missing and cannot be made, this throws before any file is opened.
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create log dir " + path);
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        // true opens the file in append mode; the finally block closes the writer even when write
        // throws.
        FileWriter writer = new FileWriter(new File(dir, fileName), true);
        try {
            writer.write(time + " " + text + "\n");
        } finally {
            writer.close();
        }
    }
}
