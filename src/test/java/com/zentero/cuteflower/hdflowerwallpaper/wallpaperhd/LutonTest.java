/*
 * Checks how luton parses a comma-separated record of six counts, a network and an id, and that
 * each malformed record tried here leaves every field zero or empty.
 */
package com.zentero.cuteflower.hdflowerwallpaper.wallpaperhd;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LutonTest {

    private static void assertEmpty(luton record) {
        assertEquals(0L, record.players + record.consistent + record.shaukat + record.endorsed + record.wade + record.bots);
        assertEquals("", record.network);
        assertEquals("", record.id);
    }

    @Test
    public void aValidRecordIsReadWithoutSpacesTheNetworkLowercasedAndTheStrideAtLeastOne() {
        // The fifth item 0 comes back as 1 in wade, spaces are dropped, and " Ad Mob " becomes
        // "admob".
        luton record = new luton(" 5, 1 ,7,2,0,30, Ad Mob ,ca-app-pub-1/2 ");
        assertEquals(5L, record.players);
        assertEquals(1L, record.consistent);
        assertEquals(7L, record.shaukat);
        assertEquals(2L, record.endorsed);
        assertEquals(1L, record.wade);
        assertEquals(30L, record.bots);
        assertEquals("admob", record.network);
        assertEquals("ca-app-pub-1/2", record.id);
    }

    @Test
    public void tooFewItemsOrANonNumericCountGiveZerosAndEmptyStrings() {
        // Seven items instead of eight, an empty string, and non-numeric, blank or empty counts in
        // several positions all give the empty record.
        assertEmpty(new luton("5,1,7,2,1,30,admob"));
        assertEmpty(new luton(""));
        assertEmpty(new luton("five,1,7,2,1,30,admob,id"));
        assertEmpty(new luton("5,1,7, ,1,30,admob,id"));
        assertEmpty(new luton("5,1,7,two,1,30,admob,id"));
        assertEmpty(new luton("5,1,7,2,one,30,admob,id"));
        assertEmpty(new luton("5,1,7,2,1,,admob,id"));
    }
}
