/*
 * Plain holder pairing a long value with a middleton record; no logic.
 */
package com.zentero.cuteflower.hdflowerwallpaper.wallpaperhd;

public class arctic {
    public long brighton;
    public middleton preteen;
}
