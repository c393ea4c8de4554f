// Stand-in for the update_app library (com.vector.update_app), which no Maven Central artifact
// serves: the update JSON as Gson reads it, e.g.
// {"new_version":"1.1","apk_file_url":"http://host/app.apk","update_log":"...","target_size":"5M"}
package com.vector.update_app;

public class UpdateAppBean {
    private String new_version;
    private String apk_file_url;
    private String update_log;
    private String target_size;

    public String getNewVersion() {
        return new_version;
    }

    public String getApkFileUrl() {
        return apk_file_url;
    }

    public String getUpdateLog() {
        return update_log;
    }

    public String getTargetSize() {
        return target_size;
    }
}
