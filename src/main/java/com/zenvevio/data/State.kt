/*
 * Names the four stages a load can be in: initial, loading, success or error.
 */
package com.zenvevio.data

enum class State {
    INITIAL,

    LOADING,

    SUCCESS,

    ERROR
}
