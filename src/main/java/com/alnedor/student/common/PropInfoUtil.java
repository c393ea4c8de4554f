package com.alnedor.student.common;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class PropInfoUtil {

    /**
     * One entry per line of build.prop. If the file cannot be read, lines read so far are
     * returned, possibly none.
     */
    public static List<String> getPropInfo() {
        List<String> result = new ArrayList<>();

        FileReader fr;
        try {
            fr = new FileReader("/system/build.prop");
            BufferedReader br = new BufferedReader(fr);
            String line = null;
            while ((line = br.readLine()) != null) {
                result.add(line);
            }
            br.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String getOppoRomVersion() {
        // Removes every 'V'. "V3.0" gives "3.0", and an absent property gives "".
        return getSystemProperty("ro.build.version.opporom", "").replace("V", "");
    }

    /**
     * Reads the hidden SystemProperties class by reflection. Any failure returns defaultValue. The
     * receiver is ignored because get is static.
     */
    private static String getSystemProperty(String key, String defaultValue) {
        String value = defaultValue;
        try {
            Class<?> clz = Class.forName("android.os.SystemProperties");
            Method get = clz.getMethod("get", String.class, String.class);
            value = (String) get.invoke(clz, key, defaultValue);
        } catch (Exception e) {

        }
        return value;
    }

    /**
     * Returns null when no line contains the key. Only the exact prefix
     * "ro.build.version.opporom=V" is stripped.
     */
    public static String getHUAWEIRomVersion() {
        String rom = null;
        List<String> propInfo = getPropInfo();
        for (String prop : propInfo) {
            if (prop.contains("ro.build.version.opporom")) {
                rom = prop.replace("ro.build.version.opporom=V", "");
                break;
            }
        }
        return rom;
    }
}
