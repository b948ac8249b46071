package app.profile

import app.profile.model.InputState

/** A referral field as the send check reads it: its [value] and its [state] (idle, valid or invalid). */
class FieldState(val value: String, val state: InputState?) {
    constructor(field: Pair<String, InputState?>) : this(field.first, field.second)
}
