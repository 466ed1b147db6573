/*
 * Address suggestions for typed text from the Google Places Autocomplete web service. The request
 * is blocking, so it runs on the filter thread of PlaceAPIAdapter. The key is the manifest
 * meta-data com.google.android.geo.API_KEY; without one no request is made.
 */
package ca.elvenix.smartclass.Utilities.place;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import ca.elvenix.smartclass.app.SmartClassApp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Locale;

public class PlaceAPI {

    private static final String TAG = PlaceAPI.class.getSimpleName();

    private static final String AUTOCOMPLETE_URL = "https://maps.googleapis.com/maps/api/place/autocomplete/json";
    private static final String MAPS_KEY = "com.google.android.geo.API_KEY";
    private static final int TIMEOUT_MS = 15000;

    /**
     * The descriptions of the suggested places, for example "221B Baker Street, London, UK", in the
     * service's order and in the device language. Text shorter than two characters, a missing key,
     * a network failure or a non-OK answer all give an empty list, never null.
     */
    public ArrayList<String> autocomplete(String input) {
        ArrayList<String> resultList = new ArrayList<>();
        if (input == null || input.trim().length() < 2) {
            return resultList;
        }
        String key = apiKey();
        if (TextUtils.isEmpty(key)) {
            Log.w(TAG, "autocomplete: no " + MAPS_KEY + " in the manifest");
            return resultList;
        }

        HttpURLConnection connection = null;
        try {
            String url = AUTOCOMPLETE_URL
                    + "?input=" + URLEncoder.encode(input.trim(), "UTF-8")
                    + "&language=" + URLEncoder.encode(Locale.getDefault().getLanguage(), "UTF-8")
                    + "&key=" + URLEncoder.encode(key, "UTF-8");
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Log.e(TAG, "autocomplete: HTTP " + connection.getResponseCode());
                return resultList;
            }

            StringBuilder body = new StringBuilder();
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8));
            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    body.append(line);
                }
            } finally {
                reader.close();
            }

            JSONObject json = new JSONObject(body.toString());
            String status = json.optString("status");
            if (!"OK".equals(status)) {
                // ZERO_RESULTS is an ordinary empty answer; anything else is logged.
                if (!"ZERO_RESULTS".equals(status)) {
                    Log.e(TAG, "autocomplete: " + status + " " + json.optString("error_message"));
                }
                return resultList;
            }
            JSONArray predictions = json.getJSONArray("predictions");
            for (int i = 0; i < predictions.length(); i++) {
                String description = predictions.getJSONObject(i).optString("description");
                if (!TextUtils.isEmpty(description)) {
                    resultList.add(description);
                }
            }
        } catch (IOException | JSONException e) {
            Log.e(TAG, "autocomplete: " + e.getMessage());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return resultList;
    }

    private String apiKey() {
        Context context = SmartClassApp.getInstance();
        if (context == null) {
            return null;
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            return metaData == null ? null : metaData.getString(MAPS_KEY);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
