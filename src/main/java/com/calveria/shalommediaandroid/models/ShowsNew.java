/*
 * Maps the backend class ShowsNew. getTitle reads its "Title" field.
 */
package com.calveria.shalommediaandroid.models;

import com.parse.ParseClassName;
import com.parse.ParseObject;

@ParseClassName("ShowsNew")
public class ShowsNew extends ParseObject {

    public String getTitle() {
        return getString("Title");
    }
}
