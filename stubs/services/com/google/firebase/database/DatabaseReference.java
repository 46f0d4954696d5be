// Stand-in for the Firebase Realtime Database's DatabaseReference: a path in the in-process tree;
// setValue stores an object's fields there (null removes the node).
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

public class DatabaseReference extends Query {
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        super(database, path);
        this.path = path;
    }

    public DatabaseReference child(String key) {
        return new DatabaseReference(database, path + "/" + key);
    }

    public String getKey() {
        return keys[keys.length - 1];
    }

    /**
     * Gson stores every non-transient field; Firebase maps public fields and getters.
     */
    public void setValue(Object value) {
        JsonObject parent = database.root;
        for (int i = 0; i < keys.length - 1; i++) {
            if (!(parent.get(keys[i]) instanceof JsonObject)) parent.add(keys[i], new JsonObject());
            parent = parent.getAsJsonObject(keys[i]);
        }
        if (value == null) parent.remove(getKey());
        else parent.add(getKey(), new Gson().toJsonTree(value));
    }
}
