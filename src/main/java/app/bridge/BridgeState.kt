package app.bridge

/** The profile screen's bridge state (nothing but its start value is used). */
sealed class BridgeState {
    object Empty : BridgeState()
}

/** The profile screen's bridge action (nothing but its start value is used). */
sealed class BridgeAction {
    object None : BridgeAction()
}
