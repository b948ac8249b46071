/*
 * Three states a create operation reports: initial, success or error.
 */
package com.zenvevio.data

enum class CreatePlaylistsState {
    INITIAL,
    SUCCESS,
    ERROR
}
