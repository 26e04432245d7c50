/*
 * Checked exception that badger code throws when it cannot set an icon badge count.
 */
package com.dallevex.niko.common.push.firebaseMessage.pushIconBadger;

public class PushBadgeException extends Exception {

    public PushBadgeException(String message) {
        super(message);
    }

    public PushBadgeException(String message, Exception e) {
        super(message, e);
    }

}
