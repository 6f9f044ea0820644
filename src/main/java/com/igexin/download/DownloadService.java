/*
 * Keeps an in-memory list of download rows read from the downloads content provider and starts a
 * DownloadThread for each row that may run. onCreate registers a DownloadObserver on
 * Downloads.CONTENT_URI, and each start intent calls startUpdateThread, which runs an UpdateThread
 * over the service. Rows are addressed by an arrayPos index: readDownloadRow inserts a new
 * DownloadInfo at that index, updateDownloadRow and the query methods read the entry already
 * there, and removeDownload takes it out, shifting later entries down. Status changes such as
 * running or pending are written back to the provider through the content resolver.
 */
package com.igexin.download;

import android.app.Service;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.CharArrayBuffer;
import android.database.Cursor;
import android.os.IBinder;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class DownloadService extends Service {

    static boolean sScanEnabled = false;
    /**
     * Download entries indexed by the arrayPos the row methods receive; an index names an entry
     * only after readDownloadRow has inserted it.
     */
    ArrayList mDownloadInfos;
    private DownloadObserver mObserver;
    Object mMediaScanner;
    boolean mScanning;
    StorageMonitor mStorageMonitor;
    UpdateThread mUpdateThread;
    /**
     * Set under the service lock by each startUpdateThread call, including calls made while an
     * update thread already exists.
     */
    boolean mUpdateRequested;
    /**
     * Scratch buffers reused by readStringColumn across calls; the first receives the cursor's
     * characters, the second a copy of the old string.
     */
    CharArrayBuffer mCopyBuffer;
    CharArrayBuffer mStringBuffer;

    /**
     * Returns -1 for a completed download and 0 for any status other than STATUS_RUNNING_PAUSED.
     * For a paused download with failures it returns the milliseconds left until restartTime,
     * never below 0; for example, restartTime 12000 and now 10000 give 2000. A paused download
     * with no failures keeps the initial 0.
     */
    long getRestartDelay(int arrayPos, long now) {
        long earlyRestartDelay = 0;
        DownloadInfo info = (DownloadInfo) mDownloadInfos.get(arrayPos);
        if (Downloads.isStatusCompleted(info.mStatus)) {
            earlyRestartDelay = -1;
        } else if (info.mStatus != Downloads.STATUS_RUNNING_PAUSED) {
            earlyRestartDelay = 0;
        } else if (info.mNumFailed != 0) {
            long restartTime = info.restartTime();
            if (restartTime > now) {
                earlyRestartDelay = restartTime - now;
            } else {
                earlyRestartDelay = 0;
            }
        }
        return earlyRestartDelay;
    }

    // Returns the old string when the column still holds the same characters, to avoid a new allocation.
    private String readStringColumn(String old, Cursor cursor, String column) {
        String str;
        // A null old value cannot be reused, so the column is read directly.
        int index = cursor.getColumnIndexOrThrow(column);
        if (old == null) {
            str = cursor.getString(index);
        } else {
			if (this.mCopyBuffer == null) {
                mCopyBuffer = new CharArrayBuffer(128);
            }
			// The characters are copied into a reused buffer first, so an unchanged value costs no
			// new String.
			cursor.copyStringToBuffer(index, mCopyBuffer);
			int length = mCopyBuffer.sizeCopied;
			// A different length means the value changed, so a fresh String is read.
			if (length != old.length()) {
				str = cursor.getString(index);
			} else {
				if (this.mStringBuffer == null || this.mStringBuffer.sizeCopied < length) {
					this.mStringBuffer = new CharArrayBuffer(length);
				}
				char[] oldArray = this.mStringBuffer.data;
				char[] newArray = mCopyBuffer.data;
				// The old characters are laid out in a second array so both can be compared index
				// by index, from the last char down; the first mismatch builds the result from the
				// copied chars instead of reading the column again.
				old.getChars(0, length, oldArray, 0);
				for (int i = length - 1; i >= 0; i--) {
					if (oldArray[i] != newArray[i]) {
						return new String(newArray, 0, length);
					}
				}
				str = old;
			}
		}
        return str;
    }

    /**
     * Creates an UpdateThread only when mUpdateThread is null, so a call while a thread exists
     * starts nothing new; the flag and the thread check both happen under the service lock.
     */
    final void startUpdateThread() {
        synchronized (this) {
            mUpdateRequested = true;
            if (mUpdateThread == null) {
                mUpdateThread = new UpdateThread(this);
                mUpdateThread.start();
            }
        }
    }

    final void readDownloadRow(Cursor c, int arrayPos, boolean networkAvailable, boolean roaming, long now) {
        int statusCol = c.getColumnIndexOrThrow("status");
        int failedCol = c.getColumnIndexOrThrow("numfailed");
        // low 28 bits hold the retry-after value, the high bits the redirect count
        int retryRedirect = c.getInt(c.getColumnIndexOrThrow("method"));
        // Worked example for the packed method column: 0x30000005 gives a retry-after of 5 and a
        // redirect count of 3. Because >> keeps the sign, a value with the top bit set yields a
        // negative count.
        DownloadInfo info = new DownloadInfo(c.getInt(c.getColumnIndexOrThrow("_id")), c.getString(c.getColumnIndexOrThrow("uri")), c.getInt(c.getColumnIndexOrThrow("no_integrity")) == 1, c.getString(c.getColumnIndexOrThrow("hint")), c.getString(c.getColumnIndexOrThrow("_data")), c.getString(c.getColumnIndexOrThrow("mimetype")), c.getInt(c.getColumnIndexOrThrow("destination")), c.getInt(c.getColumnIndexOrThrow("visibility")), c.getInt(c.getColumnIndexOrThrow("control")), c.getInt(statusCol), c.getInt(failedCol), retryRedirect & 268435455, retryRedirect >> 28, c.getLong(c.getColumnIndexOrThrow("lastmod")), c.getLong(c.getColumnIndexOrThrow("createmod")), c.getString(c.getColumnIndexOrThrow("extras")), c.getString(c.getColumnIndexOrThrow("cookiedata")), c.getString(c.getColumnIndexOrThrow("useragent")), c.getString(c.getColumnIndexOrThrow("referer")), c.getInt(c.getColumnIndexOrThrow("total_bytes")), c.getInt(c.getColumnIndexOrThrow("current_bytes")), c.getString(c.getColumnIndexOrThrow("etag")), c.getString(c.getColumnIndexOrThrow("data_1")), c.getString(c.getColumnIndexOrThrow("data_2")), c.getString(c.getColumnIndexOrThrow("data_3")), c.getString(c.getColumnIndexOrThrow("data_4")), c.getString(c.getColumnIndexOrThrow("data_5")), c.getString(c.getColumnIndexOrThrow("data_6")), c.getString(c.getColumnIndexOrThrow("data_7")), c.getString(c.getColumnIndexOrThrow("data_8")), c.getString(c.getColumnIndexOrThrow("data_9")), c.getLong(c.getColumnIndexOrThrow("data_10")), c.getInt(c.getColumnIndexOrThrow("iswebicon")), c.getInt(c.getColumnIndexOrThrow("scanned")) == 1);
        // add inserts rather than replaces, so every entry at or after arrayPos moves up one
        // place.
        mDownloadInfos.add(arrayPos, info);
        // A row that cannot use the network is left as read, with no status write.
        if (info.canUseNetwork(networkAvailable, roaming)) {
            // A row that asks for wifi while wifi is down, or that is not yet ready to start, is
            // skipped this pass with its status untouched.
            if (("wifi".equals(info.mData9) && !NetworkChecker.isWifiConnected(this)) || !info.isReadyToStart(now)) {
                return;
            }
            if (isBelowActiveLimit(SdkDownLoader.maxActiveDownloads)) {
                if (!info.mHasActiveThread) {
                    // STATUS_RUNNING is written to the provider only when the stored status
                    // differs.
                    if (info.mStatus != Downloads.STATUS_RUNNING) {
                        info.mStatus = Downloads.STATUS_RUNNING;
                        ContentValues values = new ContentValues();
                        values.put("status", Integer.valueOf(info.mStatus));
                        getContentResolver().update(ContentUris.withAppendedId(Downloads.CONTENT_URI, info.mId), values, null, null);
                    }
                    DownloadThread dlThread = new DownloadThread(this, info);
                    // The flag is set before start, so it is already true when the thread begins;
                    // a later pass sees it and starts no second thread for this row.
                    info.mHasActiveThread = true;
                    dlThread.start();
                    info.mNotice = false;
                    return;
                }
                return;
            } else if (info.mStatus != Downloads.STATUS_PENDING) {
                info.mStatus = Downloads.STATUS_PENDING;
                ContentValues values = new ContentValues();
                values.put("status", Integer.valueOf(info.mStatus));
                getContentResolver().update(ContentUris.withAppendedId(Downloads.CONTENT_URI, info.mId), values, null, null);
                return;
            } else {
                return;
            }
        }
    }

    private boolean isBelowActiveLimit(int maxActiveDownloads) {
        // Counts rows whose status column equals 192. For example, a limit of 3 with 2 such rows
        // returns true, and with 3 it returns false. A null cursor counts as not below the limit.
        Cursor cursor = getContentResolver().query(Downloads.CONTENT_URI, new String[]{"_id"}, "status == '192'", null, null);
        boolean result;
        if (cursor != null) {
            if (cursor.getCount() < maxActiveDownloads) {
                result = true;
            } else {
                result = false;
            }
            cursor.close();
        } else {
            result = false;
        }
        return result;
    }

    boolean scanDownloadedFile(Cursor cursor, int arrayPos) {
        boolean mediaScannerSuccess = false;
        DownloadInfo info = (DownloadInfo) mDownloadInfos.get(arrayPos);
        // Holds the service lock while using mMediaScanner, the same monitor that
        // startUpdateThread uses.
        synchronized (this) {
            if (mMediaScanner != null) {
                try {
                    // scanFile(String, String) is looked up by reflection on whatever object
                    // mMediaScanner holds. Any exception from the lookup, the invocation or the
                    // provider update is swallowed, and the method then returns false.
                    Method scanFile = mMediaScanner.getClass().getMethod("scanFile", String.class, String.class);
					scanFile.invoke(mMediaScanner, info.mFileName, info.mMimeType);
                    info.mMediaScanned = true;
                    // With a null cursor only the in-memory flag is set; otherwise the row named
                    // by the cursor's current _id gets scanned=1.
                    if (cursor != null) {
						ContentValues values = new ContentValues();
						values.put("scanned", Integer.valueOf(1));
						getContentResolver().update(ContentUris.withAppendedId(Downloads.CONTENT_URI, cursor.getLong(cursor.getColumnIndexOrThrow("_id"))), values, null, null);
					}
                    mediaScannerSuccess = true;
                } catch (SecurityException e) {
                } catch (NoSuchMethodException e) {
                } catch (IllegalArgumentException e) {
                } catch (IllegalAccessException e) {
                } catch (InvocationTargetException e) {
                } catch (Exception e) {
                }
            }
        }
        return mediaScannerSuccess;
    }

    private boolean isMimeAllowed(String mimeType) {
		return true;
    }

    final void removeDownload(int arrayPos) {
        DownloadInfo info = (DownloadInfo) mDownloadInfos.get(arrayPos);
        // A running download is only flagged STATUS_CANCELED here and its file is kept; otherwise
        // the file is deleted when destination is nonzero and a file name is set.
        if (info.mStatus == Downloads.STATUS_RUNNING) {
            info.mStatus = Downloads.STATUS_CANCELED;
        } else if (!(info.mDestination == 0 || info.mFileName == null)) {
            new File(info.mFileName).delete();
        }
        // Removal shifts later entries down one index, so arrayPos values after this one then name
        // the following entry.
        mDownloadInfos.remove(arrayPos);
    }

    final void updateDownloadRow(Cursor cursor, int arrayPos, boolean networkAvailable, boolean roaming, long now) {
        DownloadInfo info = (DownloadInfo) mDownloadInfos.get(arrayPos);
        int statusCol = cursor.getColumnIndexOrThrow("status");
        int failedCol = cursor.getColumnIndexOrThrow("numfailed");
        info.mId = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
        // String columns go through readStringColumn so that unchanged values keep their existing
        // String objects.
        info.mUri = readStringColumn(info.mUri, cursor, "uri");
        info.mNoIntegrity = cursor.getInt(cursor.getColumnIndexOrThrow("no_integrity")) == 1;
        info.mHint = readStringColumn(info.mHint, cursor, "hint");
        info.mFileName = readStringColumn(info.mFileName, cursor, "_data");
        info.mMimeType = readStringColumn(info.mMimeType, cursor, "mimetype");
        info.mDestination = cursor.getInt(cursor.getColumnIndexOrThrow("destination"));
        info.mVisibility = cursor.getInt(cursor.getColumnIndexOrThrow("visibility"));
        // control is written while holding the DownloadInfo's own monitor, so code that
        // synchronizes on the same info sees the change under that lock.
        synchronized (info) {
            info.mControl = cursor.getInt(cursor.getColumnIndexOrThrow("control"));
        }
        info.mStatus = cursor.getInt(statusCol);
        info.mNumFailed = cursor.getInt(failedCol);
        int retryRedirect = cursor.getInt(cursor.getColumnIndexOrThrow("method"));
        info.mRetryAfter = retryRedirect & 268435455;
        info.mRedirectCount = retryRedirect >> 28;
        info.mLastMod = cursor.getLong(cursor.getColumnIndexOrThrow("lastmod"));
        info.mCreateMod = cursor.getLong(cursor.getColumnIndexOrThrow("createmod"));
        info.mCookies = readStringColumn(info.mCookies, cursor, "cookiedata");
        info.mExtras = readStringColumn(info.mExtras, cursor, "extras");
        info.mUserAgent = readStringColumn(info.mUserAgent, cursor, "useragent");
        info.mReferer = readStringColumn(info.mReferer, cursor, "referer");
        info.mTotalBytes = cursor.getInt(cursor.getColumnIndexOrThrow("total_bytes"));
        info.mCurrentBytes = cursor.getInt(cursor.getColumnIndexOrThrow("current_bytes"));
        info.mETag = readStringColumn(info.mETag, cursor, "etag");
        
        // Same scheduling as readDownloadRow, with three differences: readiness uses
        // isReadyToRestart, STATUS_RUNNING is written even when already set, and the wifi check
        // reads mData9 as it stands because data_9 is not reread here.
        if (info.canUseNetwork(networkAvailable, roaming)) {
            if (("wifi".equals(info.mData9) && !NetworkChecker.isWifiConnected(this)) || !info.isReadyToRestart(now)) {
                return;
            }
            if (isBelowActiveLimit(SdkDownLoader.maxActiveDownloads)) {
                if (!info.mHasActiveThread) {
                    info.mStatus = Downloads.STATUS_RUNNING;
                    ContentValues values = new ContentValues();
                    values.put("status", Integer.valueOf(info.mStatus));
                    getContentResolver().update(ContentUris.withAppendedId(Downloads.CONTENT_URI, info.mId), values, null, null);
                    DownloadThread downloader = new DownloadThread(this, info);
                    info.mHasActiveThread = true;
                    downloader.start();
                    info.mNotice = false;
                    return;
                }
                return;
            } else if (info.mStatus != Downloads.STATUS_PENDING) {
                info.mStatus = Downloads.STATUS_PENDING;
                ContentValues values = new ContentValues();
                values.put("status", Integer.valueOf(info.mStatus));
                getContentResolver().update(ContentUris.withAppendedId(Downloads.CONTENT_URI, info.mId), values, null, null);
                return;
            } else {
                return;
            }
        }
    }

    final boolean isMediaScannerAvailable() {
        return this.mMediaScanner != null;
    }

    final boolean needsCompletionNotice(int arrayPos) {
        return ((DownloadInfo) mDownloadInfos.get(arrayPos)).hasCompletionNotification();
    }

    final boolean needsMediaScan(int arrayPos) {
        DownloadInfo info = (DownloadInfo) mDownloadInfos.get(arrayPos);
        // True only for an unscanned, successful download with destination 0 whose mime type
        // isMimeAllowed rejects.
        return !info.mMediaScanned && info.mDestination == 0 && Downloads.isStatusSuccess(info.mStatus) && !isMimeAllowed(info.mMimeType);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is refused by throwing, so clients reach the service through start intents.
        throw new UnsupportedOperationException("Cannot bind to Download Manager Service");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            // Lists.newArrayList is looked up by reflection; if the class or method is
            // unavailable, the exceptions are ignored and a plain ArrayList is created below.
            mDownloadInfos = (ArrayList) Class.forName("com.google.android.collect.Lists").getMethod("newArrayList", new Class[0]).invoke(null, new Object[0]);
        } catch (ClassNotFoundException e) {
        } catch (SecurityException e) {
        } catch (NoSuchMethodException e) {
        } catch (IllegalArgumentException e) {
        } catch (IllegalAccessException e) {
        } catch (InvocationTargetException e) {
        }
        if (mDownloadInfos == null) {
            mDownloadInfos = new ArrayList();
        }
        this.mObserver = new DownloadObserver(this);
        // notifyForDescendants is true, so changes to individual row URIs under CONTENT_URI also
        // reach the observer.
        getContentResolver().registerContentObserver(Downloads.CONTENT_URI, true, this.mObserver);
        this.mMediaScanner = null;
        this.mScanning = false;
        this.mStorageMonitor = new StorageMonitor(this);
    }

    @Override
    public void onDestroy() {
        // Unregisters the observer added in onCreate so that it receives no changes after the
        // service ends.
        getContentResolver().unregisterContentObserver(this.mObserver);
        super.onDestroy();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        // Each start request asks for an update pass; repeated starts reuse an existing update
        // thread.
        startUpdateThread();
    }
}
