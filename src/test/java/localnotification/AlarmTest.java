/*
 * Robolectric tests for SetAlarm that run against the shadow AlarmManager and NotificationManager.
 * They check that launching MenuActivity schedules a wakeup alarm aimed at AlarmReceiver, and that
 * an hour-based alarm lands on its next occurrence. They also check that firing the alarm posts a
 * notification which opens MenuActivity and schedules the next alarm.
 */
package localnotification;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import com.kiritikumar.englishindonesiantranslate.MenuActivity;
import java.util.Calendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class AlarmTest {
    Application app = RuntimeEnvironment.getApplication();
    ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));

    /**
     * Resolves the class name of the component a PendingIntent's saved intent targets.
     */
    String target(PendingIntent operation) {
        return shadowOf(operation).getSavedIntent().getComponent().getClassName();
    }

    @Test
    public void launchSchedulesDailyReminder() {
        Robolectric.buildActivity(MenuActivity.class).setup();
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        assertEquals(AlarmReceiver.class.getName(), target(alarm.operation));
        Calendar due = Calendar.getInstance();
        due.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(20, due.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, due.get(Calendar.MINUTE));
    }

    @Test
    public void alarmIsDueAtNextOccurrence() {
        // An hour 23 ahead is an hour already past today, so the next occurrence is tomorrow, 23
        // hours away. The tolerance of 0.01 hours is 36 seconds.
        assertEquals(1, hoursUntil(1), 0.01);
        assertEquals(23, hoursUntil(23), 0.01);
    }

    double hoursUntil(int ahead) {
        Calendar now = Calendar.getInstance();
        // The modulo wraps past midnight: at 22:xx, ahead 3 asks for 01:xx.
        new SetAlarm(app, "", "", (now.get(Calendar.HOUR_OF_DAY) + ahead) % 24, now.get(Calendar.MINUTE), now.get(Calendar.SECOND));
        // Taking the alarm here, rather than peeking, removes it, so each call measures only its
        // own alarm.
        return (alarms.getNextScheduledAlarm().getTriggerAtMs() - now.getTimeInMillis()) / 3600000.0;
    }

    @Test
    public void firedAlarmPostsNotificationAndReschedules() throws Exception {
        new SetAlarm(app, "Title", "Text", 8, 0, 0);
        long due = alarms.peekNextScheduledAlarm().getTriggerAtMs();
        SetAlarm.ALARM_TIME = 72000; // as after the process restarts
        alarms.getNextScheduledAlarm().operation.send();
        // Runs the queued broadcast delivery on the main looper before the results are checked.
        shadowOf(app.getMainLooper()).idle();
        Notification n = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1);
        assertEquals("Title", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Text", n.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(MenuActivity.class.getName(), target(n.contentIntent));
        // This passes only if the rescheduled trigger is within 2000 ms of the first one even
        // after ALARM_TIME was changed.
        assertEquals(due, alarms.peekNextScheduledAlarm().getTriggerAtMs(), 2000);
    }
}
