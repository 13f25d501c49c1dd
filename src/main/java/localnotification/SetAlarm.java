/*
 * Schedules a reminder for a fixed time of day, stored as seconds since midnight. The constructor
 * saves the title, description and time to the "notify" preferences and then schedules the alarm.
 * enablealarm reads the stored time back and sets a one-shot RTC_WAKEUP alarm aimed at
 * AlarmReceiver. AlarmReceiver calls enablealarm again, which chains the alarm day after day. The
 * static ALARM_TIME is shared and rewritten by both paths.
 */
package localnotification;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class SetAlarm {

    /**
     * This is the fallback time when no time is stored: 72000 / 3600 = 20:00.
     */
    public static int ALARM_TIME = 72000;
    /**
     * This is 24 * 60 * 60 seconds.
     */
    public static final int DAY_TIME = 86400;
    public static String NOTIFY = "notify";
    public static String NOTIFYTITLE = "notifyTitle";
    public static String NOTIFYDESC = "notifyDesc";
    public static String NOTIFYTIME = "notifyTime";

    Context con;
    public SetAlarm(Context context, String title, String description, int hour, int minute, int seconds) {
        con = context;
        SharedPreferences.Editor editor = context.getSharedPreferences(NOTIFY, Context.MODE_PRIVATE).edit();
        editor.putString(NOTIFYTITLE, title);
        editor.putString(NOTIFYDESC, description);
        // For example, 9, 30, 0 gives 34200.
        ALARM_TIME = hour*60*60 + minute*60 + seconds;
        editor.putInt(NOTIFYTIME, ALARM_TIME);
        editor.apply();
        enablealarm(context, 10);
    }

    public static void enablealarm(Context context, int seconds){

        //calculate alarm time
        ALARM_TIME = context.getSharedPreferences(NOTIFY, Context.MODE_PRIVATE).getInt(NOTIFYTIME, ALARM_TIME);
        Calendar CurCal = Calendar.getInstance();
        // The current local time, in seconds since midnight.
        int now = CurCal.get(Calendar.HOUR_OF_DAY)*60*60 + CurCal.get(Calendar.MINUTE)*60 + CurCal.get(Calendar.SECOND);

        // seconds until the next occurrence of ALARM_TIME
        int delay;
        // If now equals ALARM_TIME, the else branch waits a full day. For example, ALARM_TIME
        // 72000 and now 75600 (21:00) gives 72000 + 10800 = 82800 seconds, which is 23 hours.
        if(now < ALARM_TIME){
            delay = ALARM_TIME - now;
        }
        else{
            delay = ALARM_TIME + (DAY_TIME - now);
        }

        Intent receiverIntent = new Intent(context, AlarmReceiver.class); // 브로드캐스트 리시버 Intent
        // The same request code and intent each time means a new set() replaces the pending alarm
        // rather than adding a second one.
        PendingIntent receiverPendingIntent = PendingIntent.getBroadcast(context, 1, receiverIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        GregorianCalendar calendar = new GregorianCalendar();
        // The largest delay is 86400 * 1000, which still fits in an int.
        alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis() + (delay * 1000), receiverPendingIntent);
        Log.e("seconds", String.valueOf(delay));
    }
}
