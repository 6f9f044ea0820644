package com.valravo.hm.http;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

/**
 * Holds the one Volley request queue of the app.
 */
public class VolleySingleton {
    /**
     * Read and written only inside the synchronized getInstance.
     */
    private static VolleySingleton mInstance;
    private RequestQueue mRequestQueue;
    private Context mAppContext;

    private VolleySingleton(Context context) {
        // Built as Volley.newRequestQueue does on API 9+, without its reference to the Apache
        // HttpClient stack, which newer platforms no longer ship.
        mAppContext = context.getApplicationContext();
        // Responses are cached on disk in a "volley" folder under the app cache directory.
        File cacheDir = new File(mAppContext.getCacheDir(), "volley");
        mRequestQueue = new RequestQueue(new DiskBasedCache(cacheDir), new BasicNetwork(new HurlStack()));
        // Started here, so requests added through addToRequestQueue are dispatched without a
        // further call.
        mRequestQueue.start();
    }

    public static synchronized VolleySingleton getInstance(Context context) {
        // One queue per application instance
        if (mInstance == null || mInstance.mAppContext != context.getApplicationContext()) {
            // A different application context gets a new queue; the previous instance is no longer
            // returned.
            mInstance = new VolleySingleton(context);
        }
        return mInstance;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        mRequestQueue.add(req);
    }
}
