/*
 * Static helpers that convert between string arrays, lists and label maps, spell 1 to 10 as
 * Chinese numerals and format clock times; only getFunDataSort touches shared state, reading
 * Global.basicCookingFunLable.
 */
package com.syralin.cooker.commonlib.utils;

import com.syralin.cooker.commonlib.bean.Lable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class typeConversionUitl {

    /**
     * Keeps the input order; a name absent from the map adds a null entry, and the map must be
     * assigned first or this throws NullPointerException.
     */
    public static List<Lable> getFunDataSort(String[] str) {


        List<Lable> list = new ArrayList<>();
        for (String t : str) {
            list.add(Global.basicCookingFunLable.get(t));
        }

        return list;
    }

    public static String[] list2Str(List<String> list) {
        // Passing a correctly sized array lets toArray fill and return it directly.
        return list.toArray(new String[list.size()]);
    }

    public static List<String> str2list(String[] str) {
        List<String> list = new ArrayList<>();
        for (String t : str) {
            list.add(t);
        }

        return list;
    }

    public static String[] trans2Str(ArrayList<String> als) {
        String[] sa = new String[als.size()];
        als.toArray(sa);
        return sa;
    }

    public static ArrayList<String> trans2Array(String[] sa) {
        ArrayList<String> als = new ArrayList<>(0);
        for (int i = 0; i < sa.length; i++) {
            als.add(sa[i]);
        }
        return als;
    }

    public static String numConvert(int num) {
        String step = "一";
        // Only 1 to 10 are mapped; 0, negatives and anything above 10 fall back to the initial
        // value, the same character as 1.
        switch (num) {
            case 1:
                step = "一";
                break;
            case 2:
                step = "二";
                break;
            case 3:
                step = "三";
                break;
            case 4:
                step = "四";
                break;
            case 5:
                step = "五";
                break;
            case 6:
                step = "六";
                break;
            case 7:
                step = "七";
                break;
            case 8:
                step = "八";
                break;
            case 9:
                step = "九";
                break;
            case 10:
                step = "十";
                break;
        }
        return step;
    }

    public static Map<String, Lable> list2map(List<Lable> lables) {
        Map<String, Lable> mainFunLable = new HashMap<>();
        for (int i = 0; i < lables.size(); i++) {
            // Keyed by getName; when two labels share a name the later one replaces the earlier.
            mainFunLable.put(lables.get(i).getName(), lables.get(i));

        }
        return mainFunLable;
    }

    public static String getTime(int hour, int min) {
        StringBuffer buffer = new StringBuffer();
        // Pads single digits with a leading zero: hour 9, minute 5 gives "09:05", while 12 and 30
        // give "12:30".
        if (hour < 10) {
            buffer.append("0").append(hour).append(":");
        } else {
            buffer.append(hour).append(":");
        }

        if (min < 10) {
            buffer.append("0").append(min);
        } else {
            buffer.append(min);
        }
        return buffer.toString();
    }
}
