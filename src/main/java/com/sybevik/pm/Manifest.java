/*
 * Holds custom permission name strings, each prefixed with the app package, as constants in a
 * nested permission class that code can reference.
 */
package com.sybevik.pm;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.sybevik.pm.permission.JPUSH_MESSAGE";
        public static final String MIPUSH_RECEIVE="com.sybevik.pm.permission.MIPUSH_RECEIVE";
        public static final String PROCESS_PUSH_MSG="com.sybevik.pm.permission.PROCESS_PUSH_MSG";
    }
}
