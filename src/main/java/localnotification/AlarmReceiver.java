/*
 * Posts the reminder notification when the scheduled alarm broadcast arrives, and first schedules
 * the next day's alarm so the reminder repeats. The title and text are read from the "notify"
 * preferences that SetAlarm's constructor writes. Tapping the notification opens MenuActivity.
 */
package localnotification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;

import androidx.core.app.NotificationCompat;

import com.kiritikumar.englishindonesiantranslate.MenuActivity;
import com.kiritikumar.englishindonesiantranslate.R;

public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, Intent intent) {

        // schedule the next alarm
        SetAlarm.enablealarm(context, 60);

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every notification
        // instead of creating a new one each time.
        PendingIntent rIntent =  PendingIntent.getActivity(context, 0, new Intent(context, MenuActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);

        // Both values default to an empty string if the preferences were never written.
        String title = context.getSharedPreferences(SetAlarm.NOTIFY, Context.MODE_PRIVATE).getString(SetAlarm.NOTIFYTITLE, "");
        String description = context.getSharedPreferences(SetAlarm.NOTIFY, Context.MODE_PRIVATE).getString(SetAlarm.NOTIFYDESC, "");

        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(context)
                        .setSmallIcon(R.mipmap.ic_launcher)//아이콘
                        .setContentTitle(title)//제목
                        .setContentText(description)
                        .setOngoing(true)//알림 스와이프 설정
                        .setAutoCancel(true)//실행후 알림 삭제
                        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));//소리추가
        builder.setContentIntent(rIntent);
        NotificationManager nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed id 1 makes each day's notification replace the previous one instead of
        // stacking.
        nm.notify(1,builder.build());
    }
}
