// Stand-in for com.google.firebase.messaging.FirebaseMessaging (a push service): subscribing to a
// topic is a finished task.
package com.google.firebase.messaging;

import c.f.a.c.j.i_2;

public class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    /** getInstance */
    public static FirebaseMessaging b() {
        return INSTANCE;
    }

    /** subscribeToTopic */
    public i_2<Void> a(String topic) {
        return new i_2<>(null, null);
    }
}
