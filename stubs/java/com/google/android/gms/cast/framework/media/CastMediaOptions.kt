// Part of the plain Cast stand-in (see ../CastContext): the media settings of the cast options, which the stand-in
// doesn't use (it shows no cast notification or expanded controller).
package com.google.android.gms.cast.framework.media

class CastMediaOptions private constructor() {
    class Builder {
        fun setImagePicker(picker: ImagePicker) = this

        fun setExpandedControllerActivityClassName(name: String) = this

        fun setNotificationOptions(options: NotificationOptions) = this

        fun build() = CastMediaOptions()
    }
}

/** Picks the image shown for cast media; the app uses the plain one. */
open class ImagePicker

/** The cast notification's settings. */
class NotificationOptions private constructor() {
    class Builder {
        fun setTargetActivityClassName(name: String) = this

        fun build() = NotificationOptions()
    }
}
