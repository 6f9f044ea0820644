package com.igexin.download;

/**
 * One provider row as the service keeps it in memory.
 */
class DownloadInfo {
    // visibility 1 shows a notice when the download completes
    static final int VISIBILITY_VISIBLE_NOTIFY_COMPLETED = 1;
    // control 1 pauses the download
    static final int CONTROL_PAUSED = 1;
    // destination 3 must not download while roaming
    static final int DESTINATION_NOROAMING = 3;
    // first retry delay; it doubles with each further failure
    static final long RETRY_FIRST_DELAY = 30000L;

    int mId;
    String mUri;
    boolean mNoIntegrity;
    String mHint;
    String mFileName;
    String mMimeType;
    int mDestination;
    int mVisibility;
    int mControl;
    int mStatus;
    int mNumFailed;
    int mRetryAfter;
    int mRedirectCount;
    long mLastMod;
    long mCreateMod;
    String mExtras;
    String mCookies;
    String mUserAgent;
    String mReferer;
    int mTotalBytes;
    int mCurrentBytes;
    String mETag;
    String mData1;
    String mData2;
    String mData3;
    String mData4;
    String mData5;
    String mData6;
    String mData7;
    String mData8;
    String mData9;
    long mData10;
    int mIsWebIcon;
    boolean mMediaScanned;
    volatile boolean mHasActiveThread;
    boolean mNotice;

    DownloadInfo(int id, String uri, boolean noIntegrity, String hint, String fileName, String mimeType,
                 int destination, int visibility, int control, int status, int numFailed, int retryAfter,
                 int redirectCount, long lastMod, long createMod, String extras, String cookies,
                 String userAgent, String referer, int totalBytes, int currentBytes, String eTag,
                 String data1, String data2, String data3, String data4, String data5, String data6,
                 String data7, String data8, String data9, long data10, int isWebIcon, boolean mediaScanned) {
        mId = id;
        mUri = uri;
        mNoIntegrity = noIntegrity;
        mHint = hint;
        mFileName = fileName;
        mMimeType = mimeType;
        mDestination = destination;
        mVisibility = visibility;
        mControl = control;
        mStatus = status;
        mNumFailed = numFailed;
        mRetryAfter = retryAfter;
        mRedirectCount = redirectCount;
        mLastMod = lastMod;
        mCreateMod = createMod;
        mExtras = extras;
        mCookies = cookies;
        mUserAgent = userAgent;
        mReferer = referer;
        mTotalBytes = totalBytes;
        mCurrentBytes = currentBytes;
        mETag = eTag;
        mData1 = data1;
        mData2 = data2;
        mData3 = data3;
        mData4 = data4;
        mData5 = data5;
        mData6 = data6;
        mData7 = data7;
        mData8 = data8;
        mData9 = data9;
        mData10 = data10;
        mIsWebIcon = isWebIcon;
        mMediaScanned = mediaScanned;
    }

    /**
     * When a failed download may be tried again: after its retry-after value if it has one, else
     * after a delay that doubles with each failure.
     */
    long restartTime() {
        if (mRetryAfter > 0) {
            return mLastMod + mRetryAfter;
        }
        return mLastMod + (RETRY_FIRST_DELAY << Math.min(mNumFailed - 1, 16));
    }

    boolean canUseNetwork(boolean available, boolean roaming) {
        if (!available) {
            return false;
        }
        return !(roaming && mDestination == DESTINATION_NOROAMING);
    }

    /**
     * For a row just read: new, pending and interrupted running rows start, and waiting ones once
     * their restart time has passed.
     */
    boolean isReadyToStart(long now) {
        if (mControl == CONTROL_PAUSED) {
            return false;
        }
        if (mStatus == 0 || mStatus == Downloads.STATUS_PENDING || mStatus == Downloads.STATUS_RUNNING) {
            return true;
        }
        if (mStatus == Downloads.STATUS_RUNNING_PAUSED) {
            return mNumFailed == 0 || restartTime() < now;
        }
        return false;
    }

    /**
     * For a row already known: like isReadyToStart, but a running row is left to its thread.
     */
    boolean isReadyToRestart(long now) {
        if (mControl == CONTROL_PAUSED) {
            return false;
        }
        if (mStatus == 0 || mStatus == Downloads.STATUS_PENDING) {
            return true;
        }
        if (mStatus == Downloads.STATUS_RUNNING_PAUSED) {
            return mNumFailed == 0 || restartTime() < now;
        }
        return false;
    }

    boolean hasCompletionNotification() {
        return Downloads.isStatusCompleted(mStatus) && mVisibility == VISIBILITY_VISIBLE_NOTIFY_COMPLETED;
    }
}
