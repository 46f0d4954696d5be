// Stand-in for the Firebase Realtime Database's Query: a read of one path of the in-process tree,
// answered on the main thread a moment later, as the service answers.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class Query {
    final FirebaseDatabase database;
    final String[] keys;

    Query(FirebaseDatabase database, String path) {
        this.database = database;
        this.keys = path.replaceAll("^/+|/+$", "").split("/+");
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(new DataSnapshot(read())));
    }

    /** The value stored at this path, or null where nothing is. */
    JsonElement read() {
        JsonElement node = database.root;
        for (String key : keys) {
            if (key.isEmpty()) continue;
            if (!(node instanceof JsonObject)) return null;
            node = ((JsonObject) node).get(key);
        }
        return node;
    }
}
