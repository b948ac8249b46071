/*
 * Represents one solver variable: its index, a nine-entry coefficient vector, and a deduplicated,
 * growable list of the rows that reference it. setConstantValue and updateRows push a change into
 * every referencing row and then empty the list. reset puts the variable back into a reusable
 * state.
 */
package app.solver;

import java.util.Arrays;

public final class SolverVariable implements Comparable {

    public final float[] coefficients;
    public int index = -1;
    public int lastRowIndex = -1;
    public float constantValue;
    public boolean inUse;
    public int usageCount;
    public boolean hasConstantValue = false;
    public int type;
    public final float[] extraCoeffs;
    public SolverRow[] referencingRows;
    public int kind = 0;
    public int referencingRowCount;

    @Override
    public final int compareTo(Object o) {
        // Orders variables by index alone.
        return index - ((SolverVariable) o).index;
    }

    @Override
    public final String toString() {
        return "" + index;
    }

    /**
     * The linear scan keeps each row at most once; a full array doubles from its initial 16 slots.
     */
    public final void addReferencingRow(SolverRow solverRow) {
        for (int i = 0; i < referencingRowCount; i++) {
            if (referencingRows[i] == solverRow) {
                return;
            }
        }
        SolverRow[] rows = referencingRows;
        int count = referencingRowCount;
        if (count >= rows.length) {
            referencingRows = Arrays.copyOf(rows, rows.length * 2);
        }
        referencingRows[referencingRowCount] = solverRow;
        referencingRowCount++;
    }

    public final void removeReferencingRow(SolverRow solverRow) {
        int count = referencingRowCount;
        for (int i = 0; i < count; i++) {
            if (referencingRows[i] == solverRow) {
                // Later rows shift left to close the gap, keeping their order.
                for (; i < count - 1; i++) {
                    SolverRow[] rows = referencingRows;
                    rows[i] = rows[i + 1];
                }
                referencingRowCount--;
                return;
            }
        }
    }

    /**
     * Clears the variable's state so it can be reused.
     */
    public final void reset() {
        type = 5;
        kind = 0;
        index = -1;
        lastRowIndex = -1;
        constantValue = 0.0f;
        hasConstantValue = false;
        int i = referencingRowCount;
        // Nulls the used slots so that the array holds no stale rows.
        for (int j = 0; j < i; j++) {
            referencingRows[j] = null;
        }
        referencingRowCount = 0;
        usageCount = 0;
        inUse = false;
        Arrays.fill(coefficients, 0.0f);
    }

    /**
     * Sets a constant value for this variable and updates all referencing rows with this known value.
     *
     * @param system        The system to propagate changes to
     * @param constantValue The fixed value of this variable
     */
    public final void setConstantValue(SolverSystem system, float constantValue) {
        this.constantValue = constantValue;
        hasConstantValue = true;
        // The row count is read once before the loop and the list is emptied afterwards, so each
        // referencing row is updated exactly once and none remains registered.
        int i = referencingRowCount;
        lastRowIndex = -1;
        for (int j = 0; j < i; j++) {
            SolverRow row = referencingRows[j];
            row.updateFromVariable(system, this, false);
        }
        referencingRowCount = 0;
    }

    /**
     * Replaces this variable with a reduced row in all referencing rows.
     */
    public final void updateRows(SolverSystem system, SolverRow solverRow) {
        int i = referencingRowCount;
        for (int j = 0; j < i; j++) {
            SolverRow row = referencingRows[j];
            // Each referencing row substitutes solverRow's terms for its own variable, after which
            // the list is cleared as in setConstantValue.
            row.updateFromRow(system, solverRow, false);
        }
        referencingRowCount = 0;
    }

    public SolverVariable(int type) {
        referencingRows = new SolverRow[16];
        referencingRowCount = 0;
        usageCount = 0;
        inUse = false;
        extraCoeffs = new float[9];
        coefficients = new float[9];
        this.type = type;
    }
}
