// Stand-in for com.google.android.gms.common.api.Status: b the status code.
package com.google.android.gms.common.api;

public final class Status {

    public final int b;
    public final String message;

    public Status(int statusCode, String message) {
        this.b = statusCode;
        this.message = message;
    }
}
