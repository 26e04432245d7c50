/*
 * Answers each request by mapping its decoded path onto a file under mRoot. A path containing ".."
 * gets 403, a missing file gets 404, and a directory gets an HTML list of links to its entries. A
 * regular file is sent as its bytes, with a MIME type guessed from its name. The method is used
 * only for logging, and only when mQuiet is false.
 */
package com.duowan.ark.httpd;

import com.duowan.ark.util.KLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URLConnection;
import java.util.Map;

/**
 * Serves the files under a root directory; a directory is answered with a list of links.
 */
public class SimpleWebServer extends NanoHTTPD {

    private static final String TAG = "SimpleWebServer";

    private final File mRoot;
    private final boolean mQuiet;

    public SimpleWebServer(String host, int port, File root, boolean quiet) {
        super(host, port);
        mRoot = root;
        mQuiet = quiet;
    }

    @Override
    public Response serve(String uri, Method method, Map<String, String> header,
                          Map<String, String> params, Map<String, String> files) {
        if (!mQuiet) {
            KLog.info(TAG, "%s '%s'", method, uri);
        }
        // The check runs on the decoded path and rejects ".." anywhere in it, including in names
        // such as "a..b".
        if (uri.contains("..")) {
            return new Response("403 Forbidden", "text/plain", "forbidden");
        }
        File file = new File(mRoot, uri);
        if (!file.exists()) {
            return new Response("404 Not Found", "text/plain", "not found");
        }
        if (file.isDirectory()) {
            StringBuilder sb = new StringBuilder("<html><body><ul>");
            // For example the path "/logs" gives links such as "/logs/x.txt".
            String base = uri.endsWith("/") ? uri : uri + "/";
            // listFiles returns null on an I/O error, which yields an empty list.
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    // Directories get a trailing slash, so following their link lists that
                    // directory in turn.
                    String name = child.getName() + (child.isDirectory() ? "/" : "");
                    sb.append("<li><a href=\"").append(base).append(name).append("\">").append(name).append("</a></li>");
                }
            }
            return new Response(sb.append("</ul></body></html>").toString());
        }
        try {
            String mime = URLConnection.guessContentTypeFromName(file.getName());
            // The file stream is closed by Response.send after it is copied; FileNotFoundException
            // is an IOException, so an unreadable file gets the 403 below.
            return new Response("200 OK", mime == null ? "application/octet-stream" : mime, new FileInputStream(file));
        } catch (IOException e) {
            return new Response("403 Forbidden", "text/plain", "can not read");
        }
    }
}
