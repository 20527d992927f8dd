/*
 * Holds the app's custom permission name string for JPush messages.
 */
package com.almeren.user;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.almeren.user.permission.JPUSH_MESSAGE";
    }
}
