/*
 * Lookup table from a State constant's ordinal to a small switch index: LOADING maps to 1, SUCCESS
 * to 2, ERROR to 3, and any other constant to 0.
 */
package app.nutrition;

import com.zenvevio.data.State;

public abstract class NutritionStateIndexMap {
    public static final int[] $SwitchMap$com$zenvevio$data$State;

    static {
        // Sized by State.values().length, so any State constant beyond these three keeps a slot of
        // 0.
        int[] indices = new int[State.values().length];
        // each lookup is guarded in case the constant is missing at runtime
        try {
            indices[State.LOADING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            indices[State.SUCCESS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            indices[State.ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$zenvevio$data$State = indices;
    }
}
