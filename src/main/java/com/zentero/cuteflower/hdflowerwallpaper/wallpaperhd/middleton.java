/*
 * Gson target for the stored "vulnerable" JSON; humorous reads only passes21 to passes23, and
 * absent keys stay null or zero.
 */
package com.zentero.cuteflower.hdflowerwallpaper.wallpaperhd;

public class middleton {
    public String vines, douglas, jasamit, zone, passes11, passes12, passes13, passes14, passes15, passes16;
    public String passes21, passes22, passes23, passes24, passes25, passes26;
    public String passes31, passes32, passes33, passes34, passes35, passes36;
    public long chars;
    public long errors;
    public long somerset;
    public long fractures;
    public long tops;
}
