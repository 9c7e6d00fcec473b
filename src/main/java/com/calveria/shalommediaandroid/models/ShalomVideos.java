/*
 * Maps the backend class ShalomVideos. getTitle reads its "Title" field.
 */
package com.calveria.shalommediaandroid.models;

import com.parse.ParseClassName;
import com.parse.ParseObject;

@ParseClassName("ShalomVideos")
public class ShalomVideos extends ParseObject {

    public String getTitle() {
        return getString("Title");
    }
}
