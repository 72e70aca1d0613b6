/*
 * Checks Util's random name maker, the splitting of a full name, and the formatting of a
 * Timestamp.
 */
package com.ralsalio.codesolution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.firebase.Timestamp;
import com.ralsalio.codesolution.utils.Util;

import org.junit.Test;

import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeSet;

public class UtilTest {

    @Test
    public void namesAndDates() {
        // A fixed seed makes the 200 draws repeatable.
        Util.random = new Random(1);
        Set<Integer> lengths = new TreeSet<>();
        for (int i = 0; i < 200; i++) {
            String name = Util.randomName(Collections.emptySet());
            assertTrue(name, name.matches("[A-Z0-9]+"));
            lengths.add(name.length());
        }
        // The 200 draws must produce every length from 5 to 9 and no other.
        assertEquals("[5, 6, 7, 8, 9]", lengths.toString());
        // The same seed would give `taken` again; the set makes it draw another.
        Util.random = new Random(2);
        String taken = Util.randomName(Collections.emptySet());
        Util.random = new Random(2);
        assertNotEquals(taken, Util.randomName(Collections.singleton(taken)));

        // The first name is everything before the last word; a one-word name has no last name,
        // hence null.
        assertEquals("Ann Lee", Util.get_first_name("Ann Lee Ray"));
        assertEquals("Ann", Util.get_first_name("Ann"));
        assertEquals("Ray", Util.get_last_name("Ann Lee Ray"));
        assertNull(Util.get_last_name("Ann"));

        Locale locale = Locale.getDefault();
        TimeZone zone = TimeZone.getDefault();
        // The date format depends on the default locale and zone, so both are pinned here and
        // restored in finally.
        Locale.setDefault(Locale.US);
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            // 90061000 ms is one day, one hour, one minute and one second after the epoch, read in
            // UTC.
            assertEquals("Jan 2, 1970, 1:01:01 AM", Util.getTileDate(new Timestamp(new Date(90061000L))));
        } finally {
            Locale.setDefault(locale);
            TimeZone.setDefault(zone);
        }
    }
}
