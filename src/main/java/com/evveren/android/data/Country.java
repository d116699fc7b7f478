/*
 * Holds one country record: a code, an icon, a locale, an initial, a "first" flag and a display
 * name per language. Gson fills it from the JSON keys given in @SerializedName, and it is passed
 * between Android components as a Parcelable. getLabel picks the name for the device language code
 * reported by DeviceInfo and falls back to the English name. The Parcel constructor and
 * writeToParcel list the fields in the same order, which differs from declaration order. Adding a
 * language therefore needs a field, a matching read and write at the same position, and a switch
 * case.
 */
package com.evveren.android.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.evveren.android.util.DeviceInfo;

/**
 * A country with its name in several languages.
 */
public class Country implements Parcelable {
    @SerializedName("icon")
    private String icon;
    @SerializedName("code")
    private String code;
    @SerializedName(value = "en")
    private String en;
    @SerializedName("locale")
    private String locale;
    @SerializedName(value = "initial")
    private String initial;
    /**
     * Gson sets this from the "isFirst" key; it also has a setter and is parcelled as a single
     * byte.
     */
    @SerializedName("isFirst")
    private boolean isFirst;

    /**
     * The language fields have no setters, so they are only filled by Gson or by the Parcel
     * constructor.
     */
    @SerializedName("it")
    private String it;
    @SerializedName("pt")
    private String pt;
    /**
     * The JSON key "zh-rTW" contains a hyphen, so the Java field uses an underscore and the
     * annotation carries the exact key.
     */
    @SerializedName("zh-rTW")
    private String zh_rTW;          // traditional Chinese
    @SerializedName("ro")
    private String ro;  // Romanian
    @SerializedName("vi")
    private String vi;  // Vietnamese
    @SerializedName("ar")
    private String ar; // Arabic
    @SerializedName("id")
    private String id;  // Indonesian
    @SerializedName("hi")
    private String hi; // Hindi
    @SerializedName("tr")
    private String tr; // Turkish
    @SerializedName("ko")
    private String ko; // Korean
    @SerializedName("ja")
    private String ja; // Japanese
    @SerializedName("de")
    private String de; // German
    @SerializedName("ru")
    private String ru;   // Russian
    @SerializedName("th")
    private String th;   // Thai
    @SerializedName("es")
    private String es; // Spanish
    @SerializedName("zh")
    private String zh;   // chinese, simplified
    @SerializedName("fr")
    private String fr; // French

    /**
     * Leaves every field null or false; values arrive later from Gson or from the setters.
     */
    public Country() {
    }

    /**
     * Order: icon, code, locale, initial, the isFirst byte, en, then it through fr in the same
     * sequence as writeToParcel; reading out of order would put names into the wrong languages.
     */
    protected Country(Parcel in) {
        icon = in.readString();
        code = in.readString();
        locale = in.readString();
        initial = in.readString();
        isFirst = in.readByte() != 0;
        en = in.readString();
        it = in.readString();
        pt = in.readString();
        zh_rTW = in.readString();
        ro = in.readString();
        vi = in.readString();
        ar = in.readString();
        id = in.readString();
        hi = in.readString();
        tr = in.readString();
        ko = in.readString();
        ja = in.readString();
        de = in.readString();
        ru = in.readString();
        th = in.readString();
        es = in.readString();
        zh = in.readString();
        fr = in.readString();
    }

    public static final Creator<Country> CREATOR = new Creator<Country>() {
        @Override
        public Country createFromParcel(Parcel in) {
            return new Country(in);
        }

        @Override
        public Country[] newArray(int size) {
            return new Country[size];
        }
    };

    public String getCode() {
        return code;
    }

    public String getIcon() {
        return icon;
    }

    public String getInitial() {
        return initial;
    }

    /**
     * Maps the device language code to one stored name. For example, "de" returns the German
     * field, while a code with no case, such as "nl", falls out of the switch to the English name.
     */
    public String getLabel() {
        String language = DeviceInfo.getLanguageCode();
        // TextUtils.isEmpty is true for both null and "", so either one skips the switch and
        // returns en.
        if (!TextUtils.isEmpty(language)) {
            switch (language) {
                case "en":
                    return en;
                case "it":
                    return it;
                case "pt":
                    return pt;
                case "ro":
                    return ro;
                case "vi":
                    return vi;
                case "ar":
                    return ar;
                case "id":
                    return id;
                case "hi":
                    return hi;
                case "tr":
                    return tr;
                case "ko":
                    return ko;
                case "ja":
                    return ja;
                case "de":
                    return de;
                case "ru":
                    return ru;
                case "th":
                    return th;
                case "es":
                    return es;
                case "zh":
                    return zh;
                case "fr":
                    return fr;
                // Matches only the full string "zh-rTW"; a plain "zh" takes the simplified case
                // above.
                case "zh-rTW":
                    return zh_rTW;
            }
        }

        // The fallback for an empty or unmatched language; it is null if the JSON had no "en" key.
        return en;
    }

    public String getLocale() {
        return locale;
    }

    public boolean isFirst() {
        return isFirst;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setInitial(String initial) {
        this.initial = initial;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    @Override
    public String toString() {
        // Prints only the non-language fields plus en; the other names are left out.
        return "Country{" +
                "icon='" + icon + '\'' +
                ", code='" + code + '\'' +
                ", en='" + en + '\'' +
                ", locale='" + locale + '\'' +
                ", initial='" + initial + '\'' +
                ", isFirst=" + isFirst +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must mirror the Parcel constructor: isFirst goes out as byte 1 or 0, and en is written
        // right after it, before the other languages.
        dest.writeString(icon);
        dest.writeString(code);
        dest.writeString(locale);
        dest.writeString(initial);
        dest.writeByte((byte) (isFirst ? 1 : 0));
        dest.writeString(en);
        dest.writeString(it);
        dest.writeString(pt);
        dest.writeString(zh_rTW);
        dest.writeString(ro);
        dest.writeString(vi);
        dest.writeString(ar);
        dest.writeString(id);
        dest.writeString(hi);
        dest.writeString(tr);
        dest.writeString(ko);
        dest.writeString(ja);
        dest.writeString(de);
        dest.writeString(ru);
        dest.writeString(th);
        dest.writeString(es);
        dest.writeString(zh);
        dest.writeString(fr);
    }
}
