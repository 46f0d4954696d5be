// Stand-in for Firebase's FirebaseApp (no registry here serves Firebase): only the call that vicki
// makes. Initializing does nothing; the database stand-in keeps its data in this process.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static final FirebaseApp INSTANCE = new FirebaseApp();

    public static FirebaseApp initializeApp(Context context) {
        return INSTANCE;
    }
}
