/*
 * Lookup array indexed by Operation ordinal and sized to the enum's constant count: CREATE maps to
 * 1, EDIT to 2, DELETE to 3, REMOVE_VIDEO to 4, and any other constant to 0.
 */
package app.di;

import com.zenvevio.data.Operation;

// Maps each Operation constant to its switch index.
public abstract class OperationSwitchMap {

    public static final int[] $SwitchMap$com$zenvevio$data$Operation;

    static {
        int[] map = new int[Operation.values().length];
        // Each assignment has its own try, so a constant missing at run time raises
        // NoSuchFieldError for that slot only, leaving it 0 while the rest are filled.
        try {
            map[Operation.CREATE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[Operation.EDIT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[Operation.DELETE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[Operation.REMOVE_VIDEO.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$zenvevio$data$Operation = map;
    }
}
