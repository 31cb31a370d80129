package com.synorix.api.utils;

public class Preconditions {

    /**
     * Throws IllegalArgumentException with the message when failCondition is TRUE.
     */
    public static void check(boolean failCondition, String message) {
        if (failCondition) {
            throw new IllegalArgumentException(message);
        }
    }
}
