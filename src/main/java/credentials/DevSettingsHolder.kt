package credentials

/** The developer settings switch as stored (key dev_settings). */
class DevSettingsHolder(var enabled: Boolean) {
    val isEnabled: Boolean
        get() = enabled
}
