/*
 * Four boolean flags live under fixed keys in the default shared preferences. All reads and writes
 * go through two private helpers, so every accessor uses the same store and the same default.
 * Writes use apply, so a read later in the same process already sees the new value while the disk
 * write happens later.
 */
package com.telroto.tafseerlive.util;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Keeps what the user paid for and what was made of it in the app's default preferences; each
 * flag is false until set.
 */
public class SaveSharedPreferences {
    /**
     * These key strings match the extra names that the screens put into their results, but nothing
     * in the code ties the two together.
     */
    private static final String PAID_CALL = "paidCall";
    private static final String PAID_MESSAGE = "paidMessage";
    private static final String MADE_CALL = "madeCall";
    private static final String MADE_MESSAGE = "madeMessage";

    private static boolean get(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, false);
    }

    private static void set(Context context, String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getPaidCall(Context context) {
        return get(context, PAID_CALL);
    }

    public static void setPaidCall(Context context, boolean paid) {
        set(context, PAID_CALL, paid);
    }

    public static boolean getPaidMessage(Context context) {
        return get(context, PAID_MESSAGE);
    }

    public static void setPaidMessage(Context context, boolean paid) {
        set(context, PAID_MESSAGE, paid);
    }

    public static boolean getMadeCall(Context context) {
        return get(context, MADE_CALL);
    }

    public static void setMadeCall(Context context, boolean made) {
        set(context, MADE_CALL, made);
    }

    public static boolean getMadeMessage(Context context) {
        return get(context, MADE_MESSAGE);
    }

    public static void setMadeMessage(Context context, boolean made) {
        set(context, MADE_MESSAGE, made);
    }
}
