/*
 * Stand-in for the linphone SIP/video engine (org.linphone.core, the old LinphoneCore API; not served and
 * not rebuilt): its checked exception. See LinphoneCore.
 */
package org.linphone.core;

public class LinphoneCoreException extends Exception {
    public LinphoneCoreException(String message) {
        super(message);
    }
}
