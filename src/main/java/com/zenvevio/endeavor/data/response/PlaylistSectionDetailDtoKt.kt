/*
 * Gives a section's display title: the row type's title when present, otherwise its name.
 */
@file:JvmName("PlaylistSectionDetailDtoKt")

package com.zenvevio.endeavor.data.response

val PlaylistSectionDetailDto.title: String?
    get() = rowTypeData?.title ?: name
