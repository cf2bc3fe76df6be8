// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging, not served here):
// keeps the subscribed topics and this install's token in memory; nothing reaches a server.
package com.google.firebase.messaging;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;
    private final Set<String> topics = new LinkedHashSet<>();
    private String token;

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public synchronized void subscribeToTopic(String topic) {
        topics.add(topic);
    }

    public synchronized void unsubscribeFromTopic(String topic) {
        topics.remove(topic);
    }

    /** This install's registration token, made on first use. */
    public synchronized String blockingGetToken() {
        if (token == null) {
            // A random UUID made on the device, unlike Firebase, whose registration token is
            // issued by its server.
            token = UUID.randomUUID().toString();
        }
        return token;
    }
}
