// Stands in for PlayerStateCallback of the LeCloud video SDK, which can't be had: how the player
// reports its states (-1 error, 2 play, 3 pause, 5 complete, 7 resume, 8/9 buffering start/end).
package com.lecloud.skin;

public interface PlayerStateCallback {
    void onStateChange(int what, Object... extra);
}
