/*
 * Stand-in for Firebase Cloud Messaging, which no reachable registry serves: there is no push server
 * here, so subscribing keeps the topic and answers with a completed Task of the real
 * play-services-tasks.
 */
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseMessaging private constructor() {
    val topics = mutableSetOf<String>()

    fun subscribeToTopic(topic: String): Task<Void> {
        topics += topic
        // Completes at once; the real task finishes only after the subscription reaches the
        // server.
        return Tasks.forResult(null)
    }

    companion object {
        private val instance = FirebaseMessaging()

        @JvmStatic
        fun getInstance() = instance
    }
}
