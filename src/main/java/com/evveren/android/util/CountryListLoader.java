/*
 * Loads a two-column CSV asset into a static map on a background AsyncTask and tells a callback
 * once the map holds entries. requestCountries is the entry point: an empty map starts a new load,
 * and a filled map answers the callback at once. The map is shared by every instance, and whether
 * it is empty is the only sign that loading is done, so a load that yields nothing leaves the next
 * request to try again.
 */
package com.evveren.android.util;

import android.content.res.AssetManager;
import android.os.AsyncTask;

import com.evveren.android.CCApplication;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

public class CountryListLoader {
    private static CountryListLoader instance;
    private static Map<String, String> countryCodes = new HashMap<>();

    public CountryListLoader() {
        CCApplication.getInstance();
    }

    public static CountryListLoader getInstance() {
        if (instance == null) {
            instance = new CountryListLoader();
        }
        return instance;
    }

    private void loadCountries() throws IOException {
        AssetManager assetManager = CCApplication.getInstance().getAssets();
        InputStream is = null;
        try {
            is = assetManager.open("country_list.csv");
        } catch (IOException e) {
            e.printStackTrace();
        }
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        try {
            String line = null;
            while ((line = reader.readLine()) != null) {
                String[] tokens = line.split(",");
                // The second column becomes the key and the first the value, so a row "A,B" stores
                // B -> A; a repeated key keeps the value from the last such row.
                countryCodes.put(tokens[1], tokens[0]);
            }
        } finally {
            reader.close();
        }
    }

    public void requestCountries(CountryListCallback callback) {
        // Two requests made before the first load finishes each start their own task, and both
        // write into the same map.
        if (countryCodes.isEmpty()) {
            new LoadCountriesTask(callback).execute();
        } else {
            if (callback != null) {
                callback.onCountriesLoaded();
            }
        }
    }

    public interface CountryListCallback {
        void onCountriesLoaded();
    }

    private class LoadCountriesTask extends AsyncTask<Void, Void, Void> {
        CountryListCallback callback;

        public LoadCountriesTask(CountryListCallback callback) {
            this.callback = callback;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                loadCountries();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void dummy) {
            // The callback stays silent when loading produced no entries, including after an
            // IOException.
            if (!countryCodes.isEmpty()) {
                if (callback != null) {
                    callback.onCountriesLoaded();
                }
            }
        }
    }

}
