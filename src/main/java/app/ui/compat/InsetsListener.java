/*
 * Callback that gets a view, its insets and its recorded initial padding, and returns insets.
 */
package app.ui.compat;

import insets.InitialPadding;

import viewsupport.InsetsCompat;

import android.view.View;

public interface InsetsListener {
    InsetsCompat onApplyWindowInsets(View view, InsetsCompat insetsCompat, InitialPadding initialPadding);
}
