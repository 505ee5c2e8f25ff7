/*
 * Holds a channel's title and its satellite list, which Gson fills from the JSON keys title and
 * satellites; a missing key leaves its field null.
 */
package com.quarinix.hungarytv.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One TV channel and its satellite transmissions, as read from the JSON data.
 */
public class Channel implements Serializable {
    private String title;
    private ArrayList<Satellite> satellites;

    public String getTitle() {
        return title;
    }

    public ArrayList<Satellite> getSatellites() {
        return satellites;
    }
}
