/*
 * Holds three boolean screen flags as a value object with field-by-field equality, a matching hash
 * code and a readable toString; copy builds a changed instance from an existing one.
 */
package app.state;

/**
 * Immutable UI state flags of a fragment.
 */
public final class FragmentState {
    public final boolean isRefreshRequired;
    public final boolean isLoginCompleted;
    public final boolean addClassesClicked;

    public FragmentState(boolean isRefreshRequired, boolean isLoginCompleted, boolean addClassesClicked) {
        this.isRefreshRequired = isRefreshRequired;
        this.isLoginCompleted = isLoginCompleted;
        this.addClassesClicked = addClassesClicked;
    }

    // Each set bit of mask keeps the matching value of state instead of the argument.
    public static FragmentState copy(FragmentState state, boolean isRefreshRequired, boolean isLoginCompleted, boolean addClassesClicked, int mask) {
        // For example, with state (true,false,true), arguments (false,true,false) and mask 5 (bits
        // 1 and 4 set), the result is (true,true,true); mask 0 uses all three arguments.
        if ((mask & 1) != 0) {
            isRefreshRequired = state.isRefreshRequired;
        }
        if ((mask & 2) != 0) {
            isLoginCompleted = state.isLoginCompleted;
        }
        if ((mask & 4) != 0) {
            addClassesClicked = state.addClassesClicked;
        }
        // Forces a NullPointerException for a null state even when mask is 0 and no field of state
        // was read.
        state.getClass();
        return new FragmentState(isRefreshRequired, isLoginCompleted, addClassesClicked);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false.
        if (!(obj instanceof FragmentState)) {
            return false;
        }
        FragmentState fragmentState = (FragmentState) obj;
        if (this.isRefreshRequired != fragmentState.isRefreshRequired) {
            return false;
        }
        if (this.isLoginCompleted != fragmentState.isLoginCompleted) {
            return false;
        }
        return this.addClassesClicked == fragmentState.addClassesClicked;
    }

    public final int hashCode() {
        // Computes ((r*31)+l)*31+c with each flag counted as 0 or 1; (true,false,true) gives
        // 31*31+1 = 962, and each of the eight flag combinations gives a different value.
        int last = 1;
        int refreshHash = (this.isRefreshRequired ? 1 : 0) * 31;
        boolean loginCompleted = this.isLoginCompleted;
        int loginHash = loginCompleted ? 1 : 0;
        int partial = (refreshHash + loginHash) * 31;
        boolean clicked = this.addClassesClicked;
        if (!clicked) {
            last = 0;
        }
        return partial + last;
    }

    public final String toString() {
        // Produces text such as FragmentState(isRefreshRequired=true, isLoginCompleted=false,
        // addClassesClicked=true).
        StringBuilder sb = new StringBuilder("FragmentState(isRefreshRequired=");
        sb.append(this.isRefreshRequired);
        sb.append(", isLoginCompleted=");
        sb.append(this.isLoginCompleted);
        sb.append(", addClassesClicked=");
        return sb.append(this.addClassesClicked).append(")").toString();
    }
}
