/*
 * Holds a voice-match choice, made up of a gender code and two language lists, and converts it to
 * and from the JSON text carried by a NewMatchOption. convert parses a NewMatchOption's option
 * string, and getNewMatchOption serialises this object back under the "VOICE_OPTION" type, so both
 * directions go through JsonUtil.
 */
package com.evveren.android.data;

import com.evveren.android.R;
import com.evveren.android.util.JsonUtil;
import com.evveren.android.util.ResourceUtils;

import java.util.List;
import java.util.Objects;

public class VoiceOption {
      private String gender;
      private List<String> languages;
      private List<String> languagesName;

      public VoiceOption() {
      }
      
      /**
       * Only the option string is read; the NewMatchOption's type is not checked here.
       */
      public static VoiceOption convert(NewMatchOption newMatchOption) {
            return JsonUtil.convert(newMatchOption.getOption(), VoiceOption.class);
      }

      @Override
      public boolean equals(Object obj) {
            if (this == obj) {
                  return true;
            }
            // The exact class is compared, so an instance of a subclass never equals a
            // VoiceOption.
            if (obj == null || VoiceOption.class != obj.getClass()) {
                  return false;
            }
            final VoiceOption other = (VoiceOption) obj;
            // languagesName is left out, so two options with the same gender and languages are
            // equal even if their name lists differ. hashCode uses the same two fields to stay
            // consistent with this.
            return Objects.equals(this.gender, other.gender) && 
                    Objects.equals(this.languages, other.languages);
      }

      @Override
      public int hashCode() {
            return Objects.hash(gender, languages);
      }

      public String getGender() {
            return gender;
      }

      /**
       * Only "M" gives the male label. Every other value, including null, "F" and "L", gives the
       * female label.
       */
      public String getGenderString() {
            if ("M".equals(gender)) {
                  return ResourceUtils.getString(R.string.male_voice);
            }
            return ResourceUtils.getString(R.string.female_voice);
      }

      public List<String> getLanguages() {
            return languages;
      }

      public List<String> getLanguagesName() {
            return languagesName;
      }

      public NewMatchOption getNewMatchOption() {
            // The "VOICE_OPTION" tag goes with the JSON so the option can later be handed back to
            // convert.
            return new NewMatchOption("VOICE_OPTION", JsonUtil.toJson(this));
      }

      public boolean isGirlGender() {
            return "F".equals(gender);
      }

      public boolean isLgbtqGender() {
            return "L".equals(gender);
      }

      /**
       * True only for "F", "M" or "L"; null or any other code gives false.
       */
      public boolean isSpendGemsGender() {
            return "F".equals(gender) || "M".equals(gender) || "L".equals(gender);
      }

      public void setGender(String gender) {
            this.gender = gender;
      }

      public void setLanguages(List<String> languages) {
            this.languages = languages;
      }

      public void setLanguagesName(List<String> languagesName) {
            this.languagesName = languagesName;
      }

      @Override
      public String toString() {
            return "VoiceOption{" +
                    "gender='" + gender + '\'' +
                    ", languages=" + languages +
                    ", languagesName=" + languagesName +
                    '}';
      }

      /**
       * A null source leaves every field null. The lists are shared with the source rather than
       * copied, so changing one option's list contents also changes the other's.
       */
      public VoiceOption(VoiceOption oldOption) {
            if (oldOption == null) {
                  return;
            }
            this.gender = oldOption.getGender();
            this.languages = oldOption.getLanguages();
            this.languagesName = oldOption.getLanguagesName();
      }
}
