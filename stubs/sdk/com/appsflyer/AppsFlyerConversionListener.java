// Stand-in for the AppsFlyer SDK 4.x (com.appsflyer), which reports installs and events to
// AppsFlyer's servers. Attribution callbacks: the stand-in has no attribution data and never calls them.
package com.appsflyer;

import java.util.Map;

public interface AppsFlyerConversionListener {
    void onInstallConversionDataLoaded(Map<String, String> conversionData);

    void onInstallConversionFailure(String errorMessage);

    void onAppOpenAttribution(Map<String, String> attributionData);

    void onAttributionFailure(String errorMessage);
}
