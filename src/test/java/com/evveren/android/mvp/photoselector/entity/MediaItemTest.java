package com.evveren.android.mvp.photoselector.entity;

import static org.junit.Assert.assertEquals;

import android.net.Uri;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The picker hands its selection back through a Parcel; items are the same item by uri. */
@RunWith(RobolectricTestRunner.class)
public class MediaItemTest {

    @Test
    public void selectionSurvivesAParcel() {
        MediaItem item = new MediaItem();
        item.setFullsizeUri(Uri.parse("https://cdn.example/full.jpg"));
        item.setThumbnailUri(Uri.parse("https://cdn.example/small.jpg"));
        item.setMimeType("image/jpeg");
        item.setPicToken("pic-1");

        Parcel parcel = Parcel.obtain();
        item.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        MediaItem copy = MediaItem.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals(item, copy);
        assertEquals(item.thumbnailUri, copy.displayUri);
        assertEquals(item.uri, copy.sourceUri);
        assertEquals("pic-1", copy.getPicToken());
        assertEquals(copy.thumbnailUri, copy.getSource());
    }
}
