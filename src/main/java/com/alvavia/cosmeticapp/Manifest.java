/*
 * Holds the app's permission name strings as constants in a nested permission class, so code can
 * refer to them without repeating the literal strings.
 */
package com.alvavia.cosmeticapp;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.alvavia.cosmeticapp.permission.C2D_MESSAGE";

        public static final String INTERACT_ACROSS_USERS_FULL = "android.permission.INTERACT_ACROSS_USERS_FULL";

        public static final String MESSAGE = "com.alvavia.cosmeticapp.push.permission.MESSAGE";

        public static final String MIPUSH_RECEIVE = "com.alvavia.cosmeticapp.permission.MIPUSH_RECEIVE";
    }
}
