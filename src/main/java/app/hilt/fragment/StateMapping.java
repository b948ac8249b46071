package app.hilt.fragment;

import com.zenvevio.data.State;

/**
 * Maps each {@link State} constant to its case index for switches over it.
 */
public abstract class StateMapping {
    public static final int[] $SwitchMap$com$zenvevio$data$State;

    static {
        // The array is sized by the number of State constants; a constant not listed below keeps
        // 0.
        int[] is = new int[State.values().length];
        try {
            // Catching NoSuchFieldError lets a missing constant leave its slot at 0 instead of
            // failing class initialisation.
            is[State.LOADING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[State.SUCCESS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[State.ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$zenvevio$data$State = is;
    }
}
