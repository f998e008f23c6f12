/*
 * Exposes one shared instance of each of six nested classes of the imported R, plus a mutable
 * DEBUG flag that starts false.
 */
package com.zaldelix.zbuild;

import com.drateno.YS001.timetravel.HWCT.R;

/**
 * Holds instances of the generated R classes.
 */
public class ZR {
    public static boolean DEBUG = false;
    public static R.attr attr = new R.attr();
    public static R.drawable drawable = new R.drawable();
    public static R.id id = new R.id();
    public static R.layout layout = new R.layout();
    public static R.string string = new R.string();
    public static R.style style = new R.style();
}
