/*
 * Abstract receiver of a CallbackResult that carries a fixed width and height.
 */
package callback;

import result.CallbackResult;

public abstract class Callback {
    public final int height;
    public final int width;

    public abstract void onResult(CallbackResult result);

    public Callback(int i, int i2) {
        this.width = i;
        this.height = i2;
    }
}
