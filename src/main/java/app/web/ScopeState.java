/*
 * Holds a config, an AppHelper and a names array; the copy constructor shares all three
 * references, so both copies see changes made through entries.
 */
package app.web;

import app.util.AppHelper;

public final class ScopeState {

    public ScopeConfig config;
    public final AppHelper entries;
    public final String[] names;

    public ScopeState(ScopeState scopeState) {
        this.config = scopeState.config;
        this.entries = scopeState.entries;
        this.names = scopeState.names;
    }

    public ScopeState() {
        this.entries = new AppHelper(5);
        this.names = new String[0];
    }
}
