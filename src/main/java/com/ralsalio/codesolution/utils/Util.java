/*
 * Static helpers that make random unused names, split a full name at its last space, and format a
 * Firestore Timestamp.
 */
package com.ralsalio.codesolution.utils;

import com.google.firebase.Timestamp;

import java.text.DateFormat;
import java.util.Random;
import java.util.Set;

public class Util {
    public static Random random = new Random();
    public static String lexicon = "ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890";


    public static String randomName(Set<String> nameList) {
        StringBuilder builder = new StringBuilder();
        // An empty builder means no name has been accepted yet. Each pass builds 5 to 9 characters
        // and clears them if nameList already holds that name.
        while (builder.toString().length() == 0) {
            int length = random.nextInt(5) + 5;
        for (int i = 0; i < length; i++) {
            builder.append(lexicon.charAt(random.nextInt(lexicon.length())));
        }
        if (nameList.contains(builder.toString())) {
            builder = new StringBuilder();
        }
        }
        return builder.toString();
    }
    /**
     * Splits at the last space: Alpha Beta Gamma gives Alpha Beta here and Gamma from
     * get_last_name. With no space, the first name is the whole string and the last name is null.
     */
    public static String get_first_name(String full_name){
        int last_space_index = full_name.lastIndexOf(' ');
        if (last_space_index == -1){
            return full_name;
        }
        return full_name.substring(0, last_space_index);
    }
    public static String get_last_name(String full_name){
        int last_space_index = full_name.lastIndexOf(' ');
        if (last_space_index == -1){
            return null;
        }
        return full_name.substring(last_space_index+1);
    }
    public static String getTileDate(Timestamp timestamp){
        // Uses the default locale and time zone with the default date and time styles.
        return DateFormat.getDateTimeInstance().format(timestamp.toDate());

    }

}
