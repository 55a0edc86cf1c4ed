/*
 * Orders BusStop objects by ascending distance for sorting. Passing any other type throws
 * ClassCastException.
 */
package cn.edu.tordario.campusbuspassenger.utils;

import cn.edu.tordario.campusbuspassenger.bean.BusStop;

import java.util.Comparator;

public class SortBusStop implements Comparator {

    @Override
    public int compare(Object lhs, Object rhs) {
        BusStop busStop1 = (BusStop) lhs;
        BusStop busStop2 = (BusStop) rhs;
        // Example: distances 5 and 3 give 1, so the nearer stop sorts first; equal distances give
        // 0.
        return busStop1.distance > busStop2.distance ? 1 : (busStop1.distance < busStop2.distance ? -1 : 0);
    }

}
