/*
 * Stand-in for the linphone SIP/video engine (org.linphone.core, the old LinphoneCore API; not served and
 * not rebuilt): the parameters of a call. See LinphoneCore.
 */
package org.linphone.core;

public class LinphoneCallParams {
    private final boolean mVideoEnabled;

    LinphoneCallParams(boolean videoEnabled) {
        mVideoEnabled = videoEnabled;
    }

    public boolean getVideoEnabled() {
        return mVideoEnabled;
    }
}
