/*
 * Collects custom permission names as string constants for code that needs a permission name.
 * INSTALL_SHORTCUT and the launcher3 entries belong to launcher namespaces, while JPUSH_MESSAGE
 * sits under the app's own package.
 */
package com.alnedor.student;

public final class Manifest {
    public static final class permission {
        public static final String INSTALL_SHORTCUT = "com.android.launcher.permission.INSTALL_SHORTCUT";
        public static final String JPUSH_MESSAGE = "com.alnedor.student.permission.JPUSH_MESSAGE";
        public static final String READ_SETTINGS_2 = "com.android.launcher3.permission.READ_SETTINGS_2";
        public static final String RECEIVE_FIRST_LOAD_BROADCAST_2 = "com.android.launcher3.permission.RECEIVE_FIRST_LOAD_BROADCAST_2";
        public static final String RECEIVE_LAUNCH_BROADCASTS_2 = "com.android.launcher3.permission.RECEIVE_LAUNCH_BROADCASTS_2";
        public static final String WRITE_SETTINGS_2 = "com.android.launcher3.permission.WRITE_SETTINGS_2";
    }
}
