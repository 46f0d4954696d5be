// Stand-in for the Firebase Realtime Database's DatabaseError. The in-process database never fails
// a read, so nothing makes one; vicki's listeners name it.
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
