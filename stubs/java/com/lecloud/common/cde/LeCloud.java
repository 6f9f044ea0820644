// Stands in for LeCloud of the LeCloud video SDK, which can't be had: the SDK started and stopped
// its native streaming service here; the stand-in player needs none.
package com.lecloud.common.cde;

import android.content.Context;

public class LeCloud {
    public static void init(Context context) {
    }

    public static void destory() {
    }
}
