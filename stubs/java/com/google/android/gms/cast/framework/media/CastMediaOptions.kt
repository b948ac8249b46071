// Part of the plain Cast stand-in (see ../CastContext): the media settings of the cast options.
package com.google.android.gms.cast.framework.media

class CastMediaOptions private constructor(
    val imagePicker: ImagePicker?,
    val expandedControllerActivityClassName: String?,
    val notificationOptions: NotificationOptions?,
) {
    class Builder {
        private var imagePicker: ImagePicker? = null
        private var expandedControllerActivityClassName: String? = null
        private var notificationOptions: NotificationOptions? = null

        fun setImagePicker(picker: ImagePicker) = apply { imagePicker = picker }

        fun setExpandedControllerActivityClassName(name: String) = apply { expandedControllerActivityClassName = name }

        fun setNotificationOptions(options: NotificationOptions) = apply { notificationOptions = options }

        fun build() = CastMediaOptions(imagePicker, expandedControllerActivityClassName, notificationOptions)
    }
}

/** Picks the image shown for cast media; the app uses the plain one. */
open class ImagePicker

/** The cast notification's settings: the screen its tap opens. */
class NotificationOptions private constructor(val targetActivityClassName: String?) {
    class Builder {
        private var targetActivityClassName: String? = null

        fun setTargetActivityClassName(name: String) = apply { targetActivityClassName = name }

        fun build() = NotificationOptions(targetActivityClassName)
    }
}
