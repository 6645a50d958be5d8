/*
 * Stand-in for the linphone SIP/video engine (org.linphone.core, the old LinphoneCore API; not served and
 * not rebuilt): the presence the app publishes. See LinphoneCore.
 */
package org.linphone.core;

public enum OnlineStatus {
    Offline, Online, OnThePhone
}
