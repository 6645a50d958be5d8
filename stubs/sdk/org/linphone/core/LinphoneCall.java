/*
 * Stand-in for the linphone SIP/video engine (org.linphone.core, the old LinphoneCore API; not served and
 * not rebuilt): one call, its state, parameters and error reason. See LinphoneCore.
 */
package org.linphone.core;

public class LinphoneCall {

    public enum State {
        Idle, OutgoingInit, OutgoingProgress, Connected, StreamsRunning, Error, CallEnd
    }

    private final LinphoneAddress mRemoteAddress;
    private final LinphoneCallParams mParams;
    private final ErrorInfo mErrorInfo;
    private State mState = State.Idle;

    LinphoneCall(LinphoneAddress remoteAddress, boolean videoEnabled, Reason reason) {
        mRemoteAddress = remoteAddress;
        mParams = new LinphoneCallParams(videoEnabled);
        mErrorInfo = new ErrorInfo(reason);
    }

    /** 对方地址 */
    public LinphoneAddress getRemoteAddress() {
        return mRemoteAddress;
    }

    public State getState() {
        return mState;
    }

    void setState(State state) {
        mState = state;
    }

    public LinphoneCallParams getCurrentParams() {
        return mParams;
    }

    public ErrorInfo getErrorInfo() {
        return mErrorInfo;
    }
}
