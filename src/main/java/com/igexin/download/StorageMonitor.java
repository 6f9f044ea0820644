package com.igexin.download;

/**
 * Kept by the service for its storage; it holds nothing but the service.
 */
class StorageMonitor {
    final DownloadService mService;

    StorageMonitor(DownloadService service) {
        mService = service;
    }
}
