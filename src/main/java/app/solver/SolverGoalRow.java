/*
 * Keeps a goal row as a list of solver variables, each carrying a nine-entry coefficient vector.
 * findPivotColumn scans that list and ranks the vectors from entry 8 down. updateFromRow
 * substitutes another row's terms for that row's own variable, merging the scaled vectors into
 * this goal. addVariable and removeVariable maintain the list and each variable's inUse flag, and
 * addVariable also registers this row with the variable. Every loop first points the system
 * object's zzc_2 field at the current variable and then reads through that field.
 */
package app.solver;

import sorting.SortKeyComparator;

import io.sentry.zzdd;
import io.sentry.zzdh;

import java.util.Arrays;

public final class SolverGoalRow extends SolverRow {

    /**
     * Shared scratch holder whose zzc_2 field is repointed at each variable as the methods
     * iterate.
     */
    public zzdd system;
    public SolverVariable[] variables;
    /**
     * Number of live entries at the front of variables; slots past it are ignored by every loop.
     */
    public int variableCount;
    public SolverVariable[] sortBuffer;

    @Override
    public final String toString() {
        // Each variable's text comes from the system object's string form after zzc_2 is pointed
        // at that variable.
        String s = " goal -> (" + this.constant + ") : ";
        for (int i = 0; i < this.variableCount; i++) {
            SolverVariable solverVariable = this.variables[i];
            zzdd multiHandler = this.system;
            multiHandler.zzc_2 = solverVariable;
            s = s + multiHandler + " ";
        }
        return s;
    }

    /**
     * Returns the non-excluded variable with the smallest coefficient vector, compared from the
     * last entry down; the first pick must have a negative leading entry.
     */
    @Override
    public final SolverVariable findPivotColumn(boolean[] exclude) {
        int pivotIndex = -1;
        int i = 0;
        while (true) {
            int j = this.variableCount;
            SolverVariable[] vars = this.variables;
            if (i >= j) {
                break;
            }
            SolverVariable candidate = vars[i];
            if (!exclude[candidate.index]) {
                zzdd multiHandler = this.system;
                multiHandler.zzc_2 = candidate;
                if (pivotIndex == -1) {
                    // A first candidate is taken only if its highest non-zero entry is negative.
                    // For example, [8]=0 and [7]=-2 selects it, [8]=0 and [7]=3 skips it, and an
                    // all-zero vector is skipped.
                    for (int k = 8; k >= 0; k--) {
                        float value = ((SolverVariable) multiHandler.zzc_2).coefficients[k];
                        if (value > 0.0f) {
                            break;
                        }
                        if (value < 0.0f) {
                            pivotIndex = i;
                            break;
                        }
                    }
                } else {
                    SolverVariable prevCandidate = vars[pivotIndex];
                    // The first entry that differs, searching from 8 down, decides the comparison,
                    // and the smaller value wins. For example, a previous [8]=-1 against a
                    // candidate [8]=-3 switches to the candidate, and a full tie keeps the earlier
                    // one.
                    for (int k = 8; k >= 0; k--) {
                        float prevVal = prevCandidate.coefficients[k];
                        float candVal = ((SolverVariable) multiHandler.zzc_2).coefficients[k];
                        if (candVal == prevVal) {
                            continue;
                        }
                        if (candVal < prevVal) {
                            pivotIndex = i;
                        }
                        break;
                    }
                }
            }
            i++;
        }
        // Yields null when the list is empty, every variable is excluded, or no vector has a
        // negative leading entry.
        return pivotIndex == -1 ? null : this.variables[pivotIndex];
    }

    @Override
    public final boolean isEmpty() {
        return this.variableCount == 0;
    }

    /**
     * Replaces the row's own variable in this goal by the row's terms.
     */
    @Override
    public final void updateFromRow(SolverSystem system, SolverRow solverRow, boolean removeFromSystem) {
        SolverVariable sourceVar = solverRow.variable;
        if (sourceVar == null) {
            return;
        }
        RowVariables ast = solverRow.rowVariables;
        int size = ast.size();
        for (int i = 0; i < size; i++) {
            SolverVariable varOfSource = ast.variableAt(i);
            float coefficient = ast.valueAt(i);
            zzdd multiHandler = this.system;
            multiHandler.zzc_2 = varOfSource;
            float[] sourceCoeffs = sourceVar.coefficients;
            // A variable already in the goal gets the source vector times the term's coefficient
            // added in. Results under 1e-4 in magnitude snap to zero, so for example 0.5 + 1.0 ×
            // -0.5 becomes exactly 0. If all nine entries end at zero, the variable is removed
            // through the goal held in zzb_2.
            if (varOfSource.inUse) {
                int allZero = 1;
                for (int j = 0; j < 9; j++) {
                    float existingValue = ((SolverVariable) multiHandler.zzc_2).coefficients[j];
                    float updatedValue = existingValue + (sourceCoeffs[j] * coefficient);
                    ((SolverVariable) multiHandler.zzc_2).coefficients[j] = updatedValue;
                    if (Math.abs(updatedValue) < 1.0E-4f) {
                        ((SolverVariable) multiHandler.zzc_2).coefficients[j] = 0.0f;
                    } else {
                        allZero = 0;
                    }
                }
                if (allZero != 0) {
                    ((SolverGoalRow) multiHandler.zzb_2).removeVariable((SolverVariable) multiHandler.zzc_2);
                }
            } else {
                // A new variable's vector is overwritten, not added to, with the scaled source
                // vector; tiny products are zeroed before the variable is appended.
                for (int j = 0; j < 9; j++) {
                    float value = sourceCoeffs[j];
                    if (value != 0.0f) {
                        float weighted = value * coefficient;
                        if (Math.abs(weighted) < 1.0E-4f) {
                            weighted = 0.0f;
                        }
                        ((SolverVariable) multiHandler.zzc_2).coefficients[j] = weighted;
                    } else {
                        ((SolverVariable) multiHandler.zzc_2).coefficients[j] = 0.0f;
                    }
                }
                addVariable(varOfSource);
            }
            this.constant = (solverRow.constant * coefficient) + this.constant;
        }
        // The substituted variable is dropped last, after its terms have been merged; if it is
        // absent, nothing changes.
        removeVariable(sourceVar);
    }

    public final void addVariable(SolverVariable solverVariable) {
        int newCount = this.variableCount + 1;
        SolverVariable[] vars = this.variables;
        // When the array is full its length doubles, so the 129th variable grows it from 128 to
        // 256.
        if (newCount > vars.length) {
            this.variables = Arrays.copyOf(vars, vars.length * 2);
            SolverVariable[] sortCopy = this.variables;
            this.sortBuffer = Arrays.copyOf(sortCopy, sortCopy.length * 2);
        }
        SolverVariable[] currentVars = this.variables;
        int i = this.variableCount;
        currentVars[i] = solverVariable;
        this.variableCount = i + 1;
        if (this.variableCount > 1 && currentVars[i].index > solverVariable.index) {
            int j = 0;
            while (true) {
                int vCount = this.variableCount;
                SolverVariable[] srcVars = this.variables;
                if (j >= vCount) {
                    break;
                }
                this.sortBuffer[j] = srcVars[j];
                j++;
            }
            Arrays.sort(this.sortBuffer, 0, this.variableCount, new SortKeyComparator(8));
            int vCount2 = this.variableCount;
            for (int k = 0; k < vCount2; k++) {
                this.variables[k] = this.sortBuffer[k];
            }
        }
        solverVariable.inUse = true;
        solverVariable.addReferencingRow(this);
    }

    /**
     * Only the first match is removed, and later entries shift left so their order is kept. The
     * variable's list of referencing rows is not touched here.
     */
    public final void removeVariable(SolverVariable solverVariable) {
        for (int i = 0; i < this.variableCount; i++) {
            if (this.variables[i] == solverVariable) {
                int j = i;
                while (true) {
                    int vCount = this.variableCount;
                    SolverVariable[] srcVars = this.variables;
                    if (j >= vCount - 1) {
                        break;
                    }
                    srcVars[j] = srcVars[j + 1];
                    j++;
                }
                this.variableCount--;
                solverVariable.inUse = false;
                return;
            }
        }
    }

    public SolverGoalRow(zzdh rowPool) {
        super(rowPool);
        // Both arrays start non-empty, as addVariable's doubling needs.
        this.variables = new SolverVariable[128];
        this.sortBuffer = new SolverVariable[128];
    }
}
