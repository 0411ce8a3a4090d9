// Stand-in for Firebase Realtime Database's error report (failed or refused reads).
package com.google.firebase.database;

public class DatabaseError {

    /** The only code the stand-in produces: the read failed with an exception. */
    private static final int EXCEPTION_CODE = -11;

    private final int code;
    private final String message;

    private DatabaseError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public static DatabaseError fromException(Throwable e) {
        String text = e.getMessage() != null ? e.getMessage() : e.getClass().getName();
        return new DatabaseError(EXCEPTION_CODE, text);
    }

    public String getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
