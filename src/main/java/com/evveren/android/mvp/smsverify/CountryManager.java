/*
 * Loads the country list once from the bundled country_code.json asset through a single shared
 * instance, and picks the country whose locale matches the device locale. getCurrentCountry relies
 * on getCountries, which parses the asset lazily on first use. Both results are cached in fields
 * of that one instance.
 */
package com.evveren.android.mvp.smsverify;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.lanrario.datawarehouse.util.GsonConverter;
import com.evveren.android.CCApplication;
import com.evveren.android.data.Country;
import com.evveren.android.util.DeviceInfo;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.List;

public class CountryManager {
    /**
     * Created lazily by getInstance with double-checked locking, so only the first caller
     * constructs it.
     */
    private static CountryManager instance;
    /**
     * Stays null when the asset is missing, empty or cannot be parsed.
     */
    private List<Country> countries;
    private Country currentCountry;

    /**
     * Method to get the instance CountryManager
     *
     * @return CountryManager object
     */
    public static CountryManager getInstance() {
        if (null == instance) {
            synchronized (CountryManager.class) {
                if (null == instance) {
                    instance = new CountryManager();
                }
            }
        }
        return instance;
    }

    private CountryManager() {

    }

    public List<Country> getCountries() {
        // A null or empty list triggers a fresh load, so a failed load is retried on every call
        // rather than cached.
        if (countries == null || countries.isEmpty()) {
            countries = loadCountries();
        }
        return countries;
    }

    private List<Country> loadCountries() {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(CCApplication.getInstance().getResources().getAssets().open("country_code.json")));
            StringBuilder sb = new StringBuilder();
            String line;
            // Lines are joined without separators, which is harmless for JSON since newlines
            // between tokens are only whitespace.
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            reader.close();
            String json = sb.toString();
            // An empty asset returns null, and any read or parse exception also ends in the null
            // below.
            if (TextUtils.isEmpty(json)) {
                return null;
            }

            return GsonConverter.fromJson(json, new TypeToken<List<Country>>() {
            }.getType());
        } catch (Exception e) {
        }
        return null;
    }

    public Country getCurrentCountry() {
        // Only a non-null match is cached, so when no country matches, the search repeats on each
        // call.
        if (currentCountry == null) {
            currentCountry = findDefaultCountry();
        }
        return currentCountry;
    }

    /**
     * findDefaultCountry
     *
     * @return default Country or null
     */
    private Country findDefaultCountry() {
        String locale = DeviceInfo.getLocale();
        if (TextUtils.isEmpty(locale)) {
            // Falls back to "CN" when the device reports no locale.
            locale = "CN";
        }

        List<Country> list = getCountries();
        if (list != null && !list.isEmpty()) {
            for (Country country : list) {
                if (country != null) {
                    if (locale.equals(country.getLocale())) {
                        return country;
                    }
                }
            }
        }

        return null;
    }
}
