package com.evveren.android.util.converter;

import com.evveren.android.data.NearbyCardUser;
import com.evveren.android.util.JsonUtil;

import java.util.List;

/**
 * Stores picture lists as JSON text.
 */
public class NearbyUserPictureListConverter implements j.a.b.i.a_2<List<NearbyCardUser.NearbyUserPicture>, String> {
    
    @Override
    public List<NearbyCardUser.NearbyUserPicture> a(String databaseValue) {
        // The anonymous subclass carries the full generic list type, so elements come back as
        // NearbyUserPicture.
        return (List<NearbyCardUser.NearbyUserPicture>) JsonUtil.fromJson(databaseValue, new e.j.d.x.a_2<List<NearbyCardUser.NearbyUserPicture>>() {
        }.getType());
    }
    
    @Override
    public String a(List<NearbyCardUser.NearbyUserPicture> entityProperty) {
        return JsonUtil.toJson(entityProperty);
    }
}
