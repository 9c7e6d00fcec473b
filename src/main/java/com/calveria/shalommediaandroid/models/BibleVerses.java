/*
 * Maps the backend class BibleVerses. getVerse reads its "Verse" field.
 */
package com.calveria.shalommediaandroid.models;

import com.parse.ParseClassName;
import com.parse.ParseObject;

@ParseClassName("BibleVerses")
public class BibleVerses extends ParseObject {

    public String getVerse() {
        return getString("Verse");
    }
}
