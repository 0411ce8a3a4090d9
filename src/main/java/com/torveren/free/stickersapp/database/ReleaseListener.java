/*
 * Registers a caller-supplied value listener on the "release" child of a database's root, through
 * one shared instance whose constructor is private.
 */
package com.torveren.free.stickersapp.database;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

/** Attaches listeners to the "release" node of the firebase database */
public final class ReleaseListener {

    public static final ReleaseListener instance = new ReleaseListener();

    private ReleaseListener()
    {

    }

    public final void addReleaseListener(FirebaseDatabase firebaseDatabase,
                                         ValueEventListener valueEventListener)
    {
        DatabaseReference releaseRef = firebaseDatabase.getReference().child("release");
        // The listener stays registered, so it fires again on every later change under the node,
        // not just once.
        releaseRef.addValueEventListener(valueEventListener);
    }

}
