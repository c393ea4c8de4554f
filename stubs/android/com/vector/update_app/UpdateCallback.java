// Stand-in for the update_app library (com.vector.update_app), which no Maven Central artifact
// serves: the steps of an update check that the app fills in.
package com.vector.update_app;

public abstract class UpdateCallback {
    /** Turns the fetched JSON into the bean. */
    protected abstract UpdateAppBean parseJson(String json);

    /** The server names a version other than the installed one. */
    protected abstract void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager);

    /** Before the request. */
    protected void onBefore() {
    }

    /** After the answer or the error, before hasNewApp / noNewApp. */
    protected void onAfter() {
    }

    /** No other version, or the check failed. */
    protected void noNewApp() {
    }
}
