/*
 * Stand-in for the linphone SIP/video engine (org.linphone.core, the old LinphoneCore API; not served and
 * not rebuilt): reasons a call fails. See LinphoneCore.
 */
package org.linphone.core;

public enum Reason {
    None, Busy, IOError
}
