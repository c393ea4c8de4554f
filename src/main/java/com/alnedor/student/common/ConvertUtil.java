package com.alnedor.student.common;

/**
 * Converts ISO-style timestamps by cutting at the last ':' (seconds dropped).
 * "2018-05-03T14:25:36" gives date "2018-05-03" and time "14:25". Null or empty input gives "".
 * Input with no ':' throws.
 */
public class ConvertUtil {

    public static String getDate(String date) {

        String dates = "";
        if (date != null && date.length() > 0) {
            dates = date.substring(0, date.lastIndexOf(":")).split("T")[0];
        }
        return dates;
    }

    public static String getTime(String date) {

        String times = "";
        if (date != null && date.length() > 0) {
            // Throws when the trimmed text has no 'T'.
            times = date.substring(0, date.lastIndexOf(":")).split("T")[1];
        }
        return times;
    }
    public static String getDateAndTime(String date) {

        String times = "";
        if (date != null && date.length() > 0) {
            times = date.substring(0, date.lastIndexOf(":")).replace("T", " ");
        }
        return times;
    }
    public static String getDateEndTime(String date) {

        String dates = "";
        if (date != null && date.length() > 0) {
            // Cuts at the last '+', so the input needs an offset. "2018-05-03T14:25:36+08:00"
            // gives "2018-05-03 14:25:36".
            dates = date.substring(0, date.lastIndexOf("+")).replace("T", " ");
        }
        return dates;
    }

}
