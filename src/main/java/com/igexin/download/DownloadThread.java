package com.igexin.download;

import android.content.ContentUris;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Process;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

/**
 * Fetches one row's URI over HTTP into its file, writing the progress and the final status to
 * the row.
 */
class DownloadThread extends Thread {
    // least time between two progress writes
    private static final long PROGRESS_INTERVAL = 1000L;

    private final DownloadService mService;
    private final DownloadInfo mInfo;
    private final Uri mRowUri;

    private String mFileName;
    private String mMimeType;
    private int mTotalBytes = -1;
    private int mCurrentBytes;
    private boolean mFileOpened;

    DownloadThread(DownloadService service, DownloadInfo info) {
        super("DownloadThread-" + info.mId);
        mService = service;
        mInfo = info;
        mRowUri = ContentUris.withAppendedId(Downloads.CONTENT_URI, info.mId);
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        mFileName = mInfo.mFileName;
        mMimeType = mInfo.mMimeType;
        int finalStatus = Downloads.STATUS_HTTP_DATA_ERROR;
        try {
            finalStatus = download();
        } finally {
            if (!Downloads.isStatusSuccess(finalStatus) && mFileOpened) {
                new File(mFileName).delete();
                mCurrentBytes = 0;
            }
            // Cleared before the final write, so the pass that write starts sees no running thread.
            mInfo.mHasActiveThread = false;
            ContentValues values = new ContentValues();
            values.put("status", Integer.valueOf(finalStatus));
            values.put("current_bytes", Integer.valueOf(mCurrentBytes));
            values.put("total_bytes", Integer.valueOf(mTotalBytes));
            values.put("lastmod", Long.valueOf(System.currentTimeMillis()));
            mService.getContentResolver().update(mRowUri, values, null, null);
        }
    }

    /**
     * Returns the final status: 200 when the whole body is in the file, the HTTP status for a 4xx
     * or 5xx reply, 490 when the download was cancelled, 492 when the file can't be written and
     * 495 when the transfer fails.
     */
    private int download() {
        HttpURLConnection conn = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            URLConnection connection = new URL(mInfo.mUri).openConnection();
            if (!(connection instanceof HttpURLConnection)) {
                return Downloads.STATUS_BAD_REQUEST;
            }
            conn = (HttpURLConnection) connection;
            if (mInfo.mCookies != null) {
                conn.setRequestProperty("Cookie", mInfo.mCookies);
            }
            if (mInfo.mUserAgent != null) {
                conn.setRequestProperty("User-Agent", mInfo.mUserAgent);
            }
            if (mInfo.mReferer != null) {
                conn.setRequestProperty("Referer", mInfo.mReferer);
            }
            int code = conn.getResponseCode();
            if (!Downloads.isStatusSuccess(code)) {
                return Downloads.isStatusError(code) ? code : Downloads.STATUS_UNHANDLED_HTTP_CODE;
            }
            mTotalBytes = conn.getContentLength();
            in = conn.getInputStream();

            File file = openFile(conn.getContentType());
            try {
                out = new FileOutputStream(file);
                mFileOpened = true;
            } catch (IOException e) {
                return Downloads.STATUS_FILE_ERROR;
            }

            byte[] buffer = new byte[4096];
            long lastWrite = System.currentTimeMillis();
            for (;;) {
                if (mInfo.mStatus == Downloads.STATUS_CANCELED) {
                    return Downloads.STATUS_CANCELED;
                }
                int count = in.read(buffer);
                if (count == -1) {
                    break;
                }
                try {
                    out.write(buffer, 0, count);
                } catch (IOException e) {
                    return Downloads.STATUS_FILE_ERROR;
                }
                mCurrentBytes += count;
                long now = System.currentTimeMillis();
                if (now - lastWrite >= PROGRESS_INTERVAL) {
                    ContentValues values = new ContentValues();
                    values.put("current_bytes", Integer.valueOf(mCurrentBytes));
                    mService.getContentResolver().update(mRowUri, values, null, null);
                    lastWrite = now;
                }
            }
            try {
                out.close();
                out = null;
            } catch (IOException e) {
                return Downloads.STATUS_FILE_ERROR;
            }
            if (mTotalBytes >= 0 && mCurrentBytes != mTotalBytes && !mInfo.mNoIntegrity) {
                return Downloads.STATUS_HTTP_DATA_ERROR;
            }
            if (mTotalBytes < 0) {
                mTotalBytes = mCurrentBytes;
            }
            return Downloads.STATUS_SUCCESS;
        } catch (MalformedURLException e) {
            return Downloads.STATUS_BAD_REQUEST;
        } catch (IOException e) {
            return Downloads.STATUS_HTTP_DATA_ERROR;
        } finally {
            closeQuietly(out);
            closeQuietly(in);
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * The row's file, or one made in the app's files/download folder (named after the hint or
     * the URI) whose path is written to the row. The first write also records the total size
     * and, if the row has none, the reply's MIME type.
     */
    private File openFile(String contentType) {
        ContentValues values = new ContentValues();
        File file;
        if (TextUtils.isEmpty(mFileName)) {
            File dir = new File(mService.getFilesDir(), "download");
            String name = null;
            if (!TextUtils.isEmpty(mInfo.mHint)) {
                name = Uri.parse(mInfo.mHint).getLastPathSegment();
            }
            if (TextUtils.isEmpty(name)) {
                name = Uri.parse(mInfo.mUri).getLastPathSegment();
            }
            if (TextUtils.isEmpty(name)) {
                name = "download";
            }
            file = new File(dir, name);
            if (file.exists()) {
                file = new File(dir, mInfo.mId + "-" + name);
            }
            mFileName = file.getAbsolutePath();
            values.put("_data", mFileName);
        } else {
            file = new File(mFileName);
        }
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        if (mMimeType == null && contentType != null) {
            mMimeType = contentType;
            values.put("mimetype", mMimeType);
        }
        values.put("total_bytes", Integer.valueOf(mTotalBytes));
        values.put("current_bytes", Integer.valueOf(0));
        mService.getContentResolver().update(mRowUri, values, null, null);
        return file;
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }
}
