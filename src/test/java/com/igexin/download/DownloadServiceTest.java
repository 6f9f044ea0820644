/*
 * Drives DownloadService end to end against a local HTTP server. Each test inserts a row naming a
 * URL and a target file, starts the service once, waits for the row's status to count as
 * completed, and then checks for success and the file's contents. setUp serves a fixed 50,000-byte
 * body at one path only, so any other path gives a failing download.
 */
package com.igexin.download;

import static org.junit.Assert.*;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.sun.net.httpserver.HttpServer;
import com.valravo.hm.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/** A caller's use of the download service: a row in the provider, then the service started. */
@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {
    private final byte[] body = new byte[50000];
    private HttpServer server;
    private ContentResolver resolver;

    @Before
    public void setUp() throws Exception {
        for (int i = 0; i < body.length; i++) {
            // The byte cast wraps, giving the repeating pattern 0..127, -128..-1, so a misplaced
            // chunk would not compare equal.
            body[i] = (byte) i;
        }
        // Port 0 lets the system choose a free port, which download reads back to build the URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/file.bin", ex -> {
            // Sending a known length gives the response a Content-Length header rather than
            // chunked encoding.
            ex.sendResponseHeaders(200, body.length);
            OutputStream out = ex.getResponseBody();
            out.write(body);
            out.close();
        });
        server.start();
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private Uri download(String path, File dest) throws Exception {
        ContentValues values = new ContentValues();
        values.put("uri", "http://127.0.0.1:" + server.getAddress().getPort() + path);
        values.put("_data", dest.getAbsolutePath());
        final Uri row = resolver.insert(Downloads.CONTENT_URI, values);
        // The service is started after the insert so that it finds the pending row; startCommand
        // passes flags 0 and start id 1.
        Robolectric.buildService(DownloadService.class).create().startCommand(0, 1);
        // Waits for any completed status, success or failure, so both tests can share this helper.
        StandIn.await(() -> Downloads.isStatusCompleted(status(row)));
        return row;
    }

    private int status(Uri row) {
        Cursor c = resolver.query(row, null, null, null, null);
        c.moveToFirst();
        int status = c.getInt(c.getColumnIndex("status"));
        c.close();
        return status;
    }

    @Test
    public void theFileArrivesAndTheRowEndsSuccessful() throws Exception {
        File dest = new File(RuntimeEnvironment.getApplication().getCacheDir(), "d/file.bin");
        Uri row = download("/file.bin", dest);
        assertTrue(Downloads.isStatusSuccess(status(row)));
        assertArrayEquals(body, Files.readAllBytes(dest.toPath()));
    }

    @Test
    public void aFailingUrlEndsTheRowWithAFailure() throws Exception {
        File dest = new File(RuntimeEnvironment.getApplication().getCacheDir(), "d/none.bin");
        Uri row = download("/missing", dest);
        assertFalse(Downloads.isStatusSuccess(status(row)));
        // A failed download must leave no file at the destination.
        assertFalse(dest.exists());
    }
}
