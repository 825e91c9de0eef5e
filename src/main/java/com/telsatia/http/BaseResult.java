package com.telsatia.http;

/**
 * Common part of every backend answer.
 */
public class BaseResult {
    private int code;
    private String msg;

    public boolean isSuccess() {
        // Only code 200 counts as success. An answer without a code stays at 0 and fails.
        return code == 200;
    }
}
