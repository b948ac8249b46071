/*
 * Creates NotificationService through Robolectric and feeds it RemoteMessage objects as Firebase
 * messaging would, then inspects the shadow NotificationManager. Only messages that carry an itbl
 * field produce a notification. Tapping one sends its content intent, and the activity it starts
 * is opened in MainScreenDriver to check which screen it leads to. A new token is checked against
 * the registered push tokens of the Iterable instance.
 */
package com.zenvevio.notification

import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import com.zenvevio.MainActivity
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.RemoteMessage
import com.iterable.iterableapi.IterableApi
import com.zenvevio.browse.MainScreenDriver
import com.zenvevio.vdp.VideoDetailFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Push messages are handed on to Iterable, which shows its own; new tokens register for push. */
@RunWith(RobolectricTestRunner::class)
class NotificationServiceTest {

    @Test
    fun iterablePushIsShownAndOthersAreNot() {
        // create() runs the service's onCreate before any message is delivered, as the system
        // would.
        val service = Robolectric.buildService(NotificationService::class.java).create().get()
        val manager = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // With itbl present, this message is handed on and shown with its title.
        service.onMessageReceived(
            RemoteMessage.Builder("sender@fcm.googleapis.com").setMessageId("m1")
                .addData("itbl", "{\"campaignId\":1}").addData("title", "Live yoga starts now")
                .addData("body", "Join Maya on the mat").addData("url", "https://app.example/classes/2001")
                .build()
        )
        // This message has no itbl key, so no notification should come of it.
        service.onMessageReceived(
            RemoteMessage.Builder("sender@fcm.googleapis.com").setMessageId("m2").addData("other", "x").build()
        )

        val shown = shadowOf(manager).allNotifications
        // Exactly one notification means the second message was dropped.
        assertEquals(1, shown.size)
        assertEquals("Live yoga starts now", shown[0].extras.getString(NotificationCompat.EXTRA_TITLE))
    }

    @Test
    fun eachPushShownOpensItsOwnLinksScreenWhenTapped() {
        // The driver is built first so that its app records the activity started by the tap.
        val screen = MainScreenDriver()
        val service = Robolectric.buildService(NotificationService::class.java).create().get()
        // The two links lead to different screens, which checks that each notification keeps its
        // own intent.
        for ((id, link) in listOf("m1" to "https://app.example/classes/1001/Sunrise-Yoga-Flow", "m2" to "https://app.example/favorite")) {
            service.onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com").setMessageId(id)
                .addData("itbl", "{}").addData("title", id).addData("url", link).build())
        }
        val shown = shadowOf(service.getSystemService(NotificationManager::class.java)).allNotifications
        assertEquals(2, shown.size)

        // Sending the PendingIntent starts an activity, which Robolectric records as the app's
        // next started activity.
        shown.first { it.extras.getString(NotificationCompat.EXTRA_TITLE) == "m1" }.contentIntent.send()
        val tapped = shadowOf(screen.app).nextStartedActivity
        // Resolving the recorded intent checks that it targets MainActivity.
        assertEquals(MainActivity::class.java.name, screen.app.packageManager.resolveActivity(tapped, PackageManager.MATCH_DEFAULT_ONLY)!!.activityInfo.name)
        // The app is brought online before the intent is opened, so the class page can load from
        // the server.
        screen.online()
        screen.open(tapped)
        assertEquals(VideoDetailFragment::class.java, screen.shown.javaClass)
        // This class has no @After, so the driver's server is stopped by hand here.
        screen.server.stop()
    }

    @Test
    fun newTokenWithoutFirebaseRegistersNothing() {
        val service = Robolectric.buildService(NotificationService::class.java).create().get()

        service.onNewToken("token-1")

        // Firebase does not run here, so there is no token to register with.
        assertTrue(IterableApi.getInstance().registeredPushTokens.isEmpty())
    }
}
