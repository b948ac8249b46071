package html

/** Marks where an ordered list's item [number] starts while the item is still open. */
class NumberMarkerSpan(val number: Int)

/** Marks where an unordered list's item starts while the item is still open. */
class BulletMarkerSpan
