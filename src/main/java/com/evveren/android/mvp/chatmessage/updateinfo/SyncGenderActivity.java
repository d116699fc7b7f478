/*
 * Gender sync screen that behaves exactly like the age sync screen, since its onCreate only defers
 * to super.
 */
package com.evveren.android.mvp.chatmessage.updateinfo;

import android.os.Bundle;

public class SyncGenderActivity extends SyncAgeActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
