package com.igexin.download;

import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Process;

/**
 * Brings the service's mDownloadInfos in line with the provider rows and starts the downloads
 * that are ready, one pass per request. A row waiting to retry makes it wait for its restart
 * time, or for a new request, before the next pass.
 */
class UpdateThread extends Thread {
    private final DownloadService mService;

    UpdateThread(DownloadService service) {
        super("DownloadService.UpdateThread");
        mService = service;
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        for (;;) {
            synchronized (mService) {
                if (!mService.mUpdateRequested) {
                    mService.mUpdateThread = null;
                    return;
                }
                mService.mUpdateRequested = false;
            }
            long wakeUp = updateDownloads();
            if (wakeUp != Long.MAX_VALUE) {
                waitForRequest(wakeUp);
            }
        }
    }

    /**
     * One pass over the rows ordered by _id, merged with mDownloadInfos (kept in the same order).
     * Returns the shortest wait before a row may be retried, or Long.MAX_VALUE if none waits.
     */
    private long updateDownloads() {
        NetworkInfo network = activeNetwork();
        boolean available = network != null && network.isConnected();
        boolean roaming = available && network.isRoaming();
        long now = System.currentTimeMillis();
        long wakeUp = Long.MAX_VALUE;

        Cursor cursor = mService.getContentResolver().query(Downloads.CONTENT_URI, null, null, null, "_id");
        if (cursor == null) {
            return wakeUp;
        }
        try {
            int idColumn = cursor.getColumnIndexOrThrow("_id");
            int arrayPos = 0;
            boolean isAfterLast = !cursor.moveToFirst();
            while (!isAfterLast || arrayPos < mService.mDownloadInfos.size()) {
                if (isAfterLast) {
                    // Entries past the last row were deleted from the provider.
                    mService.removeDownload(arrayPos);
                    continue;
                }
                int id = cursor.getInt(idColumn);
                if (arrayPos < mService.mDownloadInfos.size()) {
                    int arrayId = ((DownloadInfo) mService.mDownloadInfos.get(arrayPos)).mId;
                    if (arrayId < id) {
                        mService.removeDownload(arrayPos);
                        continue;
                    }
                    if (arrayId == id) {
                        mService.updateDownloadRow(cursor, arrayPos, available, roaming, now);
                    } else {
                        mService.readDownloadRow(cursor, arrayPos, available, roaming, now);
                    }
                } else {
                    mService.readDownloadRow(cursor, arrayPos, available, roaming, now);
                }
                if (mService.needsMediaScan(arrayPos) && mService.isMediaScannerAvailable()) {
                    mService.scanDownloadedFile(cursor, arrayPos);
                }
                long delay = mService.getRestartDelay(arrayPos, now);
                if (delay > 0 && delay < wakeUp) {
                    wakeUp = delay;
                }
                arrayPos++;
                isAfterLast = !cursor.moveToNext();
            }
        } finally {
            cursor.close();
        }
        return wakeUp;
    }

    /**
     * Sleeps for delay ms, or less if a new pass is requested meanwhile; either way a pass follows.
     */
    private void waitForRequest(long delay) {
        long end = System.currentTimeMillis() + delay;
        long left;
        while ((left = end - System.currentTimeMillis()) > 0) {
            synchronized (mService) {
                if (mService.mUpdateRequested) {
                    return;
                }
            }
            try {
                Thread.sleep(Math.min(left, 1000));
            } catch (InterruptedException e) {
                return;
            }
        }
        synchronized (mService) {
            mService.mUpdateRequested = true;
        }
    }

    private NetworkInfo activeNetwork() {
        ConnectivityManager cm = (ConnectivityManager) mService.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
