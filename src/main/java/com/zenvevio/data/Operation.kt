/*
 * Names four operation kinds as enum constants, including removing a video.
 */
package com.zenvevio.data

enum class Operation {
    CREATE,
    EDIT,
    DELETE,
    REMOVE_VIDEO
}
