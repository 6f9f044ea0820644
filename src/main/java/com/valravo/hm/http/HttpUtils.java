/*
 * Runs each file transfer on its own new thread. uploadFile writes a multipart body by hand,
 * checks the status, parses the JSON reply with JSONUtil and reports success, fail or error.
 * downloadFile streams the body into a file and reports progress, then the finished path. Every
 * listener call is posted to a main-looper Handler, so callbacks run on the UI thread whichever
 * thread started the transfer. The upload's non-200 and IOException paths both go through
 * postError, which, like the success path, ends with onEndRequst.
 */
package com.valravo.hm.http;

import android.os.Handler;
import android.os.Looper;

import com.valravo.hm.util.JSONUtil;
import com.valravo.hm.util.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;

/**
 * File upload and download over HttpURLConnection in a background thread; callbacks run on the
 * main thread.
 */
public class HttpUtils {
    public static final String TAG = HttpUtils.class.getSimpleName();
    /**
     * Used for both connect and read. The read timeout limits each blocking read rather than the
     * whole transfer, so a slow but steady transfer can take longer than 15 s.
     */
    private static final int TIMEOUT_MS = 15 * 1000;
    /**
     * Multipart header lines and part boundaries are separated by CRLF, not a bare newline.
     */
    private static final String LINE_END = "\r\n";

    public interface DownLoadListener {
        /**
         * total is whatever getContentLength returned, so it is -1 when the server sends no usable
         * length.
         */
        void onProgressUpdate(long cur, long total);

        void onDownLoadFinish(String path);
    }

    /**
     * Posts the file as multipart/form-data field formField, with the session cookie of the url's
     * host, and reports the {"id","msg","data"} reply to the listener.
     */
    public static void uploadFile(final String url, final String filePath, final String formField,
                                  final CommonRequestListener listener) {
        // Bound to the main looper, so the callbacks reach the UI thread even when uploadFile is
        // called from a worker thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        // Posted before the worker starts, so this callback is queued ahead of any result posted
        // later on the same handler.
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onPreRequest();
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    File file = new File(filePath);
                    // A random UUID is very unlikely to occur inside the file bytes, which would
                    // otherwise cut the part short.
                    String boundary = UUID.randomUUID().toString();
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(TIMEOUT_MS);
                    conn.setReadTimeout(TIMEOUT_MS);
                    conn.setDoInput(true);
                    // Needed before getOutputStream can be used to send a request body.
                    conn.setDoOutput(true);
                    conn.setUseCaches(false);
                    conn.setRequestMethod("POST");
                    conn.setRequestProperty("Charset", "UTF-8");
                    conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
                    // When no session id is found for the url, the request goes out without a
                    // Cookie header.
                    String cookie = Session.getSessionId(url);
                    if (cookie != null) {
                        conn.setRequestProperty("Cookie", cookie);
                    }

                    OutputStream out = conn.getOutputStream();
                    // The body is sent in this order: boundary line, disposition, content type,
                    // blank line, raw bytes, closing boundary. For boundary b, field file and
                    // a.jpg it reads: --b CRLF Content-Disposition: form-data; name="file";
                    // filename="a.jpg" CRLF Content-Type: application/octet-stream CRLF CRLF, then
                    // the bytes, then CRLF --b-- CRLF.
                    out.write(("--" + boundary + LINE_END).getBytes("UTF-8"));
                    out.write(("Content-Disposition: form-data; name=\"" + formField + "\"; filename=\""
                            + file.getName() + "\"" + LINE_END).getBytes("UTF-8"));
                    out.write(("Content-Type: application/octet-stream" + LINE_END + LINE_END).getBytes("UTF-8"));
                    // A missing file throws FileNotFoundException, an IOException, so the catch
                    // below reports error -1.
                    InputStream in = new FileInputStream(file);
                    byte[] buffer = new byte[4096];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                    in.close();
                    // The leading CRLF ends the file bytes; the trailing "--" marks the last part.
                    out.write((LINE_END + "--" + boundary + "--" + LINE_END).getBytes("UTF-8"));
                    out.flush();
                    out.close();

                    // Sends the request and waits for the status. Any status other than 200,
                    // including other 2xx codes, is reported as an error with that code.
                    final int code = conn.getResponseCode();
                    if (code != HttpURLConnection.HTTP_OK) {
                        postError(handler, listener, code, "上传失败");
                        return;
                    }
                    // Read to the end on the worker thread, so only the listener dispatch runs on
                    // the main thread.
                    String result = readString(conn.getInputStream());
                    LogUtils.e(TAG, "返回结果为:" + result);
                    final BaseResponse response = JSONUtil.parseJson(result);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (response.isSuccess()) {
                                listener.onRequestSuccess(response);
                            } else {
                                listener.onRequestFail(response);
                            }
                            // Runs after either onRequestSuccess or onRequestFail, so the listener
                            // can always close its loading state here.
                            listener.onEndRequst();
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                    // -1 stands for a failure with no HTTP status, such as a timeout or no
                    // connection.
                    postError(handler, listener, -1, "上传失败");
                } finally {
                    // Runs on every path, including the early return on a bad status.
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }).start();
    }

    /**
     * Saves the url's body to destPath; progress and the finished path are reported on the main
     * thread. On a failure the partial file is removed and nothing is reported.
     */
    public static void downloadFile(final String url, final String destPath, final DownLoadListener listener) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                File file = new File(destPath);
                try {
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(TIMEOUT_MS);
                    conn.setReadTimeout(TIMEOUT_MS);
                    // A bad status is only logged. The listener hears nothing, and no file has
                    // been created yet because the output stream opens later.
                    int code = conn.getResponseCode();
                    if (code != HttpURLConnection.HTTP_OK) {
                        LogUtils.e(TAG, "下载失败:" + code + " " + url);
                        return;
                    }
                    // getContentLength returns an int: -1 when the length is unknown or too large
                    // for an int.
                    final long total = conn.getContentLength();
                    InputStream in = conn.getInputStream();
                    // Overwrites any existing file at destPath.
                    FileOutputStream out = new FileOutputStream(file);
                    byte[] buffer = new byte[4096];
                    int len;
                    long cur = 0;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        cur += len;
                        // Copied into a final local so the posted Runnable sees this chunk's
                        // total. Each read returns at most 4096 bytes, so a 1 MiB body posts at
                        // least 256 progress updates.
                        final long progress = cur;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onProgressUpdate(progress, total);
                            }
                        });
                    }
                    out.close();
                    in.close();
                    // Posted after the last progress update on the same handler, so it arrives
                    // after it.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDownLoadFinish(destPath);
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                    // Runs for any IOException, even one raised before the output stream opened,
                    // so an existing file at destPath is removed as well.
                    file.delete();
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }).start();
    }

    /**
     * Reports the error and then onEndRequst on the main thread, matching the order of the success
     * path.
     */
    private static void postError(Handler handler, final CommonRequestListener listener, final int code, final String msg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onRequestError(code, msg);
                listener.onEndRequst();
            }
        });
    }

    /**
     * Collects all bytes first and decodes them once as UTF-8, so a multi-byte character split
     * across two 4 KB reads still decodes correctly. It also closes the stream.
     */
    private static String readString(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        while ((len = in.read(buffer)) != -1) {
            bos.write(buffer, 0, len);
        }
        in.close();
        return bos.toString("UTF-8");
    }
}
