/*
 * Schedules a daily reminder alarm for 20:00:00 every time this activity is created, using the app
 * name and a practice prompt.
 */
package com.kiritikumar.englishindonesiantranslate;

import android.app.Activity;
import android.os.Bundle;

import localnotification.SetAlarm;

public class MenuActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new SetAlarm(this, "English Indonesian Translate", "Practise a few words today", 20, 0, 0);
    }
}
