/*
 * Plain holder for an achievement's title, subtitle, tag options and type, all optional.
 */
package com.zenvevio.data

import app.profile.model.TrackOption

data class Achievements(
	val title: String? = null,
	val subTitle: String? = null,
	val tags: List<TrackOption>? = null,
	val type: TrackOption? = null,
)
