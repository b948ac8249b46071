/*
 * Blocking screen for a kill switch or an outdated app, whose single button sends the user to the
 * app's store listing. Its texts come from the launching intent's extras, and the form of the
 * store link depends on the build flavor.
 */
package com.zenvevio

import app.binding4.ButtonsBinding
import app.di.BindingProvider
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import kotlin.LazyThreadSafetyMode

class KillSwitchForceUpdateActivity : AppCompatActivity() {

    val binding: ButtonsBinding by lazy(LazyThreadSafetyMode.NONE) {
        BindingProvider(this, 1)() as ButtonsBinding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.run {
            // A missing extras bundle or a missing isKillSwitch flag counts as false, which shows
            // the outdated-app texts.
            if (intent.extras?.getBoolean("isKillSwitch", false) == true) {
                secondText.text = this@KillSwitchForceUpdateActivity.getString(R.string.kill_switch_title)
                button.text = this@KillSwitchForceUpdateActivity.getString(R.string.update)
            } else {
                secondText.text = this@KillSwitchForceUpdateActivity.getString(R.string.app_outdated_title)
                button.text = this@KillSwitchForceUpdateActivity.getString(R.string.btn_update)
            }
            // If there is no message extra, the first text is left empty.
            firstText.text = intent.extras?.getString("message")?:""
            button.setOnClickListener {
                // packageName is the activity's own, so the listing opened is for this app.
                val appPackageName = packageName
                try {
                    // On the googlePlay flavor the market: scheme is tried first, and the web
                    // listing is used when no activity handles it; other flavors open the web
                    // listing directly and show a toast when nothing can handle it.
                    if (BuildConfig.FLAVOR.equals("googlePlay", ignoreCase = true)) {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName")))
                    } else {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")))
                    }
                } catch (anfe: ActivityNotFoundException) {
                    if (BuildConfig.FLAVOR.equals("googlePlay", ignoreCase = true)) {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")))
                    } else {
                        Toast.makeText(this@KillSwitchForceUpdateActivity, "Could not launch google play, please update manually", Toast.LENGTH_LONG).show()
                    }
                }
            }
        }
    }
}
