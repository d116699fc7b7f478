/*
 * Stores a list of nearby-user pictures in a greenDAO string column as JSON, using JsonUtil in
 * both directions.
 */
package com.evveren.android.util.converter;

import com.evveren.android.data.NearbyCardUser;
import com.evveren.android.util.JsonUtil;

import java.util.List;

public class NearbyUserPictureListConverter implements org.greenrobot.greendao.converter.PropertyConverter<List<NearbyCardUser.NearbyUserPicture>, String> {
    
    @Override
    public List<NearbyCardUser.NearbyUserPicture> convertToEntityProperty(String databaseValue) {
        // The anonymous TypeToken subclass captures the full List<NearbyUserPicture> type, which a
        // plain class literal would lose to erasure.
        return (List<NearbyCardUser.NearbyUserPicture>) JsonUtil.fromJson(databaseValue, new com.google.gson.reflect.TypeToken<List<NearbyCardUser.NearbyUserPicture>>() {
        }.getType());
    }
    
    @Override
    public String convertToDatabaseValue(List<NearbyCardUser.NearbyUserPicture> entityProperty) {
        return JsonUtil.toJson(entityProperty);
    }
}
