/*
 * Plain data holder for one force-update row: an optional image URL and text, a display type and a
 * ring count; toString prints only text and imgUrl.
 */
package com.evveren.android.mvp.update;

public class ForceUpdateItem {
    public String imgUrl;
    public String text;
    public String type;
    public int ringCount;

    @Override
    public String toString() {
        return "ForceUpdateItem{" +
                "text='" + text + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                '}';
    }
}
