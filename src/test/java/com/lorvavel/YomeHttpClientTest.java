/*
 * Tests that DownloadManager requests pass through the Call.Factory wrapper installed on
 * RetrofitManager, against a loopback HTTP server serving a fixed eleven-byte file. One test
 * starts from a five-byte partial .tmp file and checks that the manager asks only for the rest
 * with a Range header and ends with the whole file. The other serves a body with no announced
 * length and checks that the file still completes. Each test polls until success, an error code or
 * a deadline, idling the main looper between checks. tearDown stops the server and clears
 * RetrofitManager's resources before the next test.
 */
package com.lorvavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dallevex.niko.base.BaseApplication;
import com.sun.net.httpserver.HttpServer;

import huya.com.libcommon.http.download.DownloadListener;
import huya.com.libcommon.http.download.DownloadManager;
import huya.com.libcommon.http.manager.CallFactoryDelegate;
import huya.com.libcommon.http.manager.RetrofitManager;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * NiMoApplication wraps every Call.Factory that RetrofitManager builds in a YomeHttpClient; the download
 * manager's requests go through it to a local server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class YomeHttpClientTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private HttpServer server;
    private String url;
    /**
     * Every Range header the server receives, in order; thread-safe because the server's handler
     * thread adds to it while the test thread reads it.
     */
    private final List<String> ranges = new CopyOnWriteArrayList<>();
    /**
     * The 11 bytes served on both paths; each test expects the saved file to hold exactly these.
     */
    private final byte[] file = "hello world".getBytes(StandardCharsets.UTF_8);

    @Before
    public void setUp() throws Exception {
        // The cookie interceptors read preferences through the context the app sets on start.
        BaseApplication.sContext = RuntimeEnvironment.getApplication();
        // As NiMoApplication.attachBaseContext joins it.
        RetrofitManager.setCallFactoryDelegateGenerator(factory -> {
            // Each factory RetrofitManager builds is handed here and replaced by a YomeHttpClient
            // wrapping it, so every call made through those factories passes through the client.
            CallFactoryDelegate delegate = new YomeHttpClient();
            delegate.delegate(factory);
            return delegate;
        });
        // Port 0 picks a free loopback port; the URL below reads it back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/res/file.bin", exchange -> {
            String range = exchange.getRequestHeaders().getFirst("Range");
            ranges.add(range);
            // Cuts the "bytes=" prefix and the trailing dash of an open-ended range: "bytes=5-"
            // gives 5, "bytes=0-" gives 0.
            int from = Integer.parseInt(range.substring("bytes=".length(), range.length() - 1));
            // A start of 0 answers 200 with all 11 bytes; any other start answers 206 with the
            // remainder, e.g. from 5 it sends 11 - 5 = 6 bytes.
            exchange.sendResponseHeaders(from == 0 ? 200 : 206, file.length - from);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(file, from, file.length - from);
            }
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/res/file.bin";
    }

    @After
    public void tearDown() {
        server.stop(0);
        // RetrofitManager.getInstance() is shared between tests, so what it holds from this test
        // is cleared here.
        RetrofitManager.getInstance().clearResource();
    }

    @Test
    public void downloadManagerResumesAPartialFileThroughTheClient() throws Exception {
        File save = new File(tmp.getRoot(), "file.bin");
        // A five-byte "hello" in the .tmp file beside the target is the partial download; its
        // length is the 5 expected in the Range header.
        Files.write(new File(save.getPath() + ".tmp").toPath(), "hello".getBytes(StandardCharsets.UTF_8));
        // The listener may be called from another thread, so completion and error codes are kept
        // in thread-safe holders.
        AtomicBoolean done = new AtomicBoolean();
        List<Integer> errors = new CopyOnWriteArrayList<>();

        DownloadManager.INSTANCE.startDownload(url, save.getPath(), new DownloadListener() {
            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onSuccess() {
                done.set(true);
            }

            @Override
            public void onError(int code) {
                errors.add(code);
            }
        });
        long deadline = System.currentTimeMillis() + 30_000;
        // Sleeping then idling the main looper lets callbacks posted there run; the loop leaves on
        // success, on the first error code, or after 30 seconds.
        while (!done.get() && errors.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // Errors are asserted before done so a failed download reports its codes.
        assertEquals(Collections.emptyList(), errors);
        assertTrue(done.get());
        // Exactly one request, starting at byte 5, shows the partial file was resumed rather than
        // fetched again from byte 0.
        assertEquals(Arrays.asList("bytes=5-"), ranges);
        // The saved file is the five existing bytes followed by the six served ones.
        assertEquals("hello world", new String(Files.readAllBytes(save.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void downloadManagerFinishesAFileSentWithoutALength() throws Exception {
        // Length 0: the server sends the body chunked, with no Content-Length.
        server.createContext("/res/chunked.bin", exchange -> {
            exchange.sendResponseHeaders(200, 0);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(file);
            }
        });
        // No .tmp file is written here, so this download starts from nothing.
        File save = new File(tmp.getRoot(), "chunked.bin");
        AtomicBoolean done = new AtomicBoolean();
        List<Integer> errors = new CopyOnWriteArrayList<>();

        // Only the last path segment changes, so the request goes to the chunked context on the
        // same server.
        DownloadManager.INSTANCE.startDownload(url.replace("file.bin", "chunked.bin"), save.getPath(), new DownloadListener() {
            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onSuccess() {
                done.set(true);
            }

            @Override
            public void onError(int code) {
                errors.add(code);
            }
        });
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.get() && errors.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(Collections.emptyList(), errors);
        assertTrue(done.get());
        // All eleven bytes must be saved even though the response never announced its length.
        assertEquals("hello world", new String(Files.readAllBytes(save.toPath()), StandardCharsets.UTF_8));
    }
}
