/*
 * Builds a table indexed by State ordinal that maps LOADING, SUCCESS, ERROR and INITIAL to 1
 * through 4. Any other state, and any constant missing at runtime, stays 0.
 */
package app.home;

import com.zenvevio.data.State;

public abstract class StateMapping {
    public static final int[] $SwitchMap$com$zenvevio$data$State;

    static {
        int[] map = new int[State.values().length];
        try {
            // Each entry is guarded separately, so one missing constant does not stop the others
            // from being mapped.
            map[State.LOADING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[State.SUCCESS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[State.ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[State.INITIAL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$zenvevio$data$State = map;
    }
}
