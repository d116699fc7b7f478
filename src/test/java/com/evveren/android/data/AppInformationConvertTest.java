package com.evveren.android.data;

import static org.junit.Assert.assertEquals;

import com.evveren.android.util.JsonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** App information is stored as key + JSON value and read back through convert. */
@RunWith(RobolectricTestRunner.class)
public class AppInformationConvertTest {

    @Test
    public void configSurvivesStoringAsAppInformation() {
        AppConfigInformation config = new AppConfigInformation();
        config.setMaxMatchTimes(5);
        config.setAddFriendFee(30);

        AppInformation stored = config.getAppInformation();
        AppConfigInformation read = AppConfigInformation.convert(stored);

        assertEquals("APP_CONFIG", stored.getKey());
        assertEquals(5, read.getMaxMatchTimes());
        assertEquals(30, read.getAddFriendFee());
    }

    @Test
    public void translatorReplyGivesTheFirstTranslation() {
        List<TranslatorResult> results = JsonUtil.fromJson(
                "[{\"detectedLanguage\":{\"language\":\"de\"},\"translations\":[{\"text\":\"Hello\",\"to\":\"en\"}]}]",
                new com.google.gson.reflect.TypeToken<List<TranslatorResult>>() {
                }.getType());

        assertEquals("Hello", results.get(0).getTranslations().get(0).getText());
    }
}
