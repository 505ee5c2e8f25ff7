/*
 * Loads an asset as one string and maps a JSON array of channel objects to Channel instances.
 */
package com.quarinix.hungarytv.util;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quarinix.hungarytv.model.Channel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Scanner;

/**
 * Reads the channel data shipped as an asset and turns its JSON text into channels.
 */
public class Utils {

    public static String readFileFromAsset(Context context, String fileName) {
        try (Scanner scanner = new Scanner(context.getAssets().open(fileName), "UTF-8")) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // asset as a single token; an empty asset makes next() throw NoSuchElementException.
            return scanner.useDelimiter("\\A").next();
        } catch (IOException e) {
            // A missing or unreadable asset surfaces as an unchecked exception.
            throw new RuntimeException(e);
        }
    }

    public static ArrayList<Channel> parseJson(String json) {
        // The anonymous TypeToken keeps the element type, so Gson builds Channel objects rather
        // than maps.
        return new Gson().fromJson(json, new TypeToken<ArrayList<Channel>>() {}.getType());
    }
}
