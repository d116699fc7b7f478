package com.evveren.android.data.response;

import com.evveren.android.data.GameMode;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetGameModeListResponse extends BaseResponse {

    @SerializedName("game_mode_list")
    private List<GameMode> gameModeList;

    public List<GameMode> getGameModeList() {
        return gameModeList;
    }
}
