// Stand-in for the update_app library (com.vector.update_app), which no Maven Central artifact
// serves: the HTTP access the app supplies (its OkGoUpdateHttpUtil) to fetch the update JSON.
package com.vector.update_app;

import java.util.Map;

public interface HttpManager {
    /** GETs url with params and answers the body text, or the error, on callBack (any thread). */
    void asyncGet(String url, Map<String, String> params, Callback callBack);

    interface Callback {
        void onResponse(String result);

        void onError(String error);
    }
}
