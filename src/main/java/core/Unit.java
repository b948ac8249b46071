package core;

/**
 * The type with only one value: the Unit object.
 */
public final class Unit {
    public static final Unit INSTANCE = new Unit();

    @Override
    public final String toString() {
        // Same text for every instance; Unit carries no state.
        return "kotlin.Unit";
    }
}
