/*
 * Shows a developer-settings screen: a header row with a title and icon, and a toggle whose state
 * comes from the credentials manager's shared preferences under "dev_settings". Flipping the
 * toggle hands the new value to credentialsManager.updateDevSettings; credentialsManager must be
 * injected before onViewCreated runs.
 */
package com.zenvevio.splash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.splash.DevSettingsBindingInflater
import auth.CredentialsManager
import credentials.DevSettingsHolder
import extensions.setMargins
import extensions.toDensityPixels
import extensions.viewBinding
import app.hilt.fragment.HiltFragment
import javax.inject.Inject

class DevSettingsFragment : HiltFragment(29) {
	private val binding by viewBinding(DevSettingsBindingInflater)
	val devSettingsHolder: DevSettingsHolder = DevSettingsHolder(false)


	@Inject
	lateinit var credentialsManager: CredentialsManager


	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
		binding.root

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		binding.settings.title.text = "Dev Settings"
		binding.settings.icon.run {
			setImageDrawable(this@DevSettingsFragment.context?.let { ContextCompat.getDrawable(it, R.drawable.ic_setting) })
			setOnClickListener {

			}
		}
		// Only the top margin is set, from 16 density-independent units converted to pixels for
		// the current screen.
		binding.settings.root.setMargins(left = 0, top = 16.toDensityPixels().toInt(), right = 0, bottom = 0)

		// Yields null when the key was never written, so a missing key and a stored false both
		// show the toggle off.
		val storedDevSettings = credentialsManager
			.sharedPreferences
			.run {
				if (contains("dev_settings")) {
					DevSettingsHolder(getBoolean("dev_settings", false))
				} else {
					null
				}
			}
		binding.toggle.run {
			val isDevSettingsEnable = storedDevSettings?.isEnabled ?: false
			isChecked = isDevSettingsEnable
			// The listener is attached after isChecked is set, so loading the stored value does
			// not call updateDevSettings.
			setOnCheckedChangeListener { compoundButton, isChecked ->
				credentialsManager.updateDevSettings(isChecked)
			}
		}
	}
}
