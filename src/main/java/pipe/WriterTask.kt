/*
 * A pipe sink's task: it either writes through the sink or cancels the sink's job.
 */
package pipe

import java.io.IOException
import tasks.Task

class WriterTask : Task {
    val owner: PipeSink

    // 0 writes through the owner; any other value cancels the owner's job.
    val mode: Int

    constructor(name: String, owner: PipeSink) : super(name, true) {
        mode = 1
        this.owner = owner
    }

    constructor(owner: PipeSink) : super("${owner.name} writer", true) {
        mode = 0
        this.owner = owner
    }


    override fun runOnce(): Long = when (mode) {
        // Returns 0 when write reports true; an IOException goes to the owner's onError and, like
        // false, yields -1.
        0 -> try {
            if (owner.write())
                0L
            else -1L
        } catch (e: IOException) {
            owner.onError(e)
            -1L
        }
        else -> {
            owner.job!!.cancel()
            -1L
        }
    }
}
