/*
 * Feeds messages straight to CDCMessasingService.onMessageReceived and reads back what
 * Robolectric's NotificationManager recorded. setUp writes the preference defaults, so each test
 * starts with notifications, sound, vibration and light all on, and single tests switch some off
 * to see their effect.
 */
package com.teldenor.seriestv.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.preference.PreferenceManager;

import com.google.firebase.messaging.RemoteMessage;
import com.teldenor.seriestv.R;
import com.teldenor.seriestv.activitys.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotificaTest {
    private Application context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        PreferenceUtils.setDefault(context);
    }

    private List<Notification> deliver(RemoteMessage message) {
        // Each call gets a fresh service, but the manager's recorded list keeps growing across
        // calls within one test.
        Robolectric.setupService(CDCMessasingService.class).onMessageReceived(message);
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private void set(String key, boolean value) {
        // commit rather than apply, so the value is stored before the next delivery reads it.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).commit();
    }

    @Test
    public void aDeliveredMessagePostsANotificationThatOpensTheMainScreen() {
        // The title comes from app_name and the text from the message body.
        List<Notification> posted = deliver(new RemoteMessage("4217", "A new episode is out"));
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals(context.getString(R.string.app_name), notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("A new episode is out", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertNotNull(notification.vibrate);
        assertEquals(Color.GREEN, notification.ledARGB);
        // Sound is requested through the defaults bits rather than a sound address.
        assertTrue((notification.defaults & Notification.DEFAULT_SOUND) != 0);
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        // A second message with another first argument adds a second notification instead of
        // replacing the first.
        assertEquals(2, deliver(new RemoteMessage("/topics/news", "A new season is out")).size());
    }

    @Test
    public void nothingIsPostedWhenNotificationsAreOffOrTheMessageIsDataOnly() {
        // A message with a null body posts nothing.
        assertEquals(0, deliver(new RemoteMessage("4217", null)).size());
        set("notificacao", false);
        assertEquals(0, deliver(new RemoteMessage("4217", "A new episode is out")).size());
    }

    @Test
    public void lightWithRingOffMakesNoSound() {
        set("notificacaoToque", false);
        set("notificacaoVibrar", false);
        // Only the light stays: the LED colour is kept, with no sound bit and no vibration
        // pattern.
        Notification notification = deliver(new RemoteMessage("4217", "A new episode is out")).get(0);
        assertEquals(Color.GREEN, notification.ledARGB);
        assertEquals(0, notification.defaults & Notification.DEFAULT_SOUND);
        assertEquals(null, notification.vibrate);
    }
}
