/*
 * Maps the backend class ShalomBanner, with no typed accessors.
 */
package com.calveria.shalommediaandroid.models;

import com.parse.ParseClassName;
import com.parse.ParseObject;

@ParseClassName("ShalomBanner")
public class ShalomBanner extends ParseObject {
}
