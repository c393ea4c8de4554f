package com.alnedor.student.api;

/**
 * Answer of realTime/GetOnlineStatus: result is the online flag.
 */
public class OnlineStatus {
    private boolean result;

    public boolean isResult() {
        return result;
    }

    @Override
    public String toString() {
        return "OnlineStatus{" +
                "result=" + result +
                '}';
    }
}
