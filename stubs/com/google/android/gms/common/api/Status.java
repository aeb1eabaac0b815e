// Stand-in for GMS Status: a status code (0 is success) and its message.
package com.google.android.gms.common.api;

public class Status {

    /** The status used when the sign-in host sent no result back (internal error). */
    public static final Status h = new Status(8, "Internal error");

    public final int code;
    public final String message;

    public Status(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /** isSuccess */
    public boolean h() {
        return code <= 0;
    }
}
