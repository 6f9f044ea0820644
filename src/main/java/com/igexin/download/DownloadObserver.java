package com.igexin.download;

import android.database.ContentObserver;

/**
 * Starts an update pass of the service whenever the provider's rows change.
 */
class DownloadObserver extends ContentObserver {
    private final DownloadService mService;

    DownloadObserver(DownloadService service) {
        // No handler: the change is handled on the thread that reports it.
        super(null);
        mService = service;
    }

    @Override
    public void onChange(boolean selfChange) {
        mService.startUpdateThread();
    }
}
