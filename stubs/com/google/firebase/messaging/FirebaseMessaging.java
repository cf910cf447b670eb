// Stand-in for com.google.firebase.messaging.FirebaseMessaging (a push service): subscribing to a
// topic is a finished task.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;

public class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<Void> subscribeToTopic(String topic) {
        return new Task<>(null, null);
    }
}
