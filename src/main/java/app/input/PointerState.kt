package app.input

/** Holds up to ten values; each bit of [activeMask] marks a slot that has been set. */
class PointerState {
  var activeMask: Int = 0

  val pointerValues = IntArray(10)

  val primaryValue: Int
    get() {
      // Only slot 7 counts here. When it was never set, 0xFFFF (65535) is returned.
      if ((activeMask and 0x80) != 0) return pointerValues[7]
      return 0xFFFF
    }

  fun mergeFrom(other: PointerState) {
    for (i in 0 until 10) {
      if ((other.activeMask and (1 shl i)) != 0) {
        setPointer(i, other.pointerValues[i])
      }
    }
  }

  fun setPointer(index: Int, value: Int) {
    // Out-of-range indexes are ignored and leave the mask unchanged. Mask bits are never cleared.
    if (index < 0 || index >= pointerValues.size) return
    activeMask = activeMask or (1 shl index)
    pointerValues[index] = value
  }
}
