// Part of the in-house SDK, which no registry serves: reads a section of the placements asset.
package com.oo.sdk.utils;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Scanner;

public class PlacementIdUtil {

    private static JSONObject placements;

    public static Map<String, Object> getPlacements(Context context, String name) {
        Map<String, Object> map = new HashMap<>();
        try {
            if (placements == null) {
                placements = new JSONObject(new Scanner(context.getAssets().open("placements.json"), "UTF-8").useDelimiter("\\A").next());
            }
            JSONObject section = placements.getJSONObject(name);
            for (Iterator<String> keys = section.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, section.get(key));
            }
        } catch (IOException | JSONException e) {
            LogUtils.d("placements " + name + ": " + e);
        }
        return map;
    }

    public static Map<String, Object> getOtherPlacements(Context context) {
        return getPlacements(context, "other");
    }
}
