/*
 * Static helpers for themed components. They check that required theme attributes are set,
 * throwing IllegalArgumentException when one is not, and check text appearance. They also convert
 * dp, look up views in the tree, test RTL, install an insets listener with recorded padding, and
 * map integer codes to PorterDuff.Mode. obtainStyledAttributesChecked runs the theme check, then
 * the text appearance check, and only then returns the component's TypedArray, so a failing check
 * throws before any array is handed back. setInitialPaddingListener records the view's current
 * padding and installs it with the listener, then requests insets now or on first attach.
 */
package app.ui.compat;

import insets.InitialPadding;

import viewsupport.AttachState;
import viewsupport.InsetsRequester;
import viewsupport.ViewProperties;
import viewsupport.ViewTags;
import viewsupport.WindowInsetsBinder;

import app.media2.DelegatingHolder;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.WeakHashMap;

public abstract class ThemeUtils {
    public static final int[] APPCOMPAT_ATTRS = {2130968888};
    public static final int[] MATERIAL_ATTRS = {2130968893};
    public static final pools.ArrayPool tempArrayPool = new pools.ArrayPool(5);

    /**
     * Throws on the first attribute the theme leaves without a value; themeName is used only in
     * the message. The TypedArray is recycled on both paths, before the throw and before the
     * normal return.
     */
    public static void checkStyleAttrs(Context context, int[] attrs, String themeName) {
        TypedArray attributes = context.obtainStyledAttributes(attrs);
        for (int index = 0; index < attrs.length; index++) {
            if (!attributes.hasValue(index)) {
                attributes.recycle();
                throw new IllegalArgumentException(strings.ErrorMessages.format("The style on this component requires your app theme to be ", themeName, " (or a descendant)."));
            }
        }
        attributes.recycle();
    }

    /**
     * Reads THEME_ATTRS index 1 from the component's attributes. When it is true, the
     * MaterialComponents check runs unless the theme resolves the tested attribute to something
     * other than a false boolean. The AppCompat check runs last in every case.
     */
    public static void checkThemeAttrs(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        TypedArray attributes = context.obtainStyledAttributes(attributeSet, resources.Styleables.THEME_ATTRS, defStyleAttr, defStyleRes);
        boolean enforceMaterialTheme = attributes.getBoolean(1, false);
        attributes.recycle();
        if (enforceMaterialTheme) {
            TypedValue typedValue = new TypedValue();
            // Type 18 is a boolean value; false counts as not set
            if (!context.getTheme().resolveAttribute(2130969191, typedValue, true) || (typedValue.type == 18 && typedValue.data == 0)) {
                checkStyleAttrs(context, MATERIAL_ATTRS, "Theme.MaterialComponents");
            }
        }
        checkStyleAttrs(context, APPCOMPAT_ATTRS, "Theme.AppCompat");
    }

    /**
     * Returns without checking unless THEME_ATTRS index 2 is true. With no indices given, the
     * theme's index 0 must hold a resource id. Otherwise every listed index into attrs must hold
     * one, with -1 as the default marking a missing one. Example: indices {3, 5} with only 3 set
     * sets valid to false and throws.
     */
    public static void checkTextAppearance(Context context, AttributeSet attributeSet, int[] attrs, int defStyleAttr, int defStyleRes, int... textAppearanceIndices) {
        boolean valid;
        TypedArray attributes = context.obtainStyledAttributes(attributeSet, resources.Styleables.THEME_ATTRS, defStyleAttr, defStyleRes);
        if (!attributes.getBoolean(2, false)) {
            attributes.recycle();
            return;
        }
        if (textAppearanceIndices.length == 0) {
            valid = attributes.getResourceId(0, -1) != -1;
        } else {
            valid = true;
            TypedArray componentAttributes = context.obtainStyledAttributes(attributeSet, attrs, defStyleAttr, defStyleRes);
            int index = 0;
            // Stops at the first index without a resource id, so later indices are not read.
            while (true) {
                if (index >= textAppearanceIndices.length) {
                    break;
                }
                if (componentAttributes.getResourceId(textAppearanceIndices[index], -1) != -1) {
                    index++;
                } else {
                    valid = false;
                    break;
                }
            }
            // Both arrays are recycled before the throw, so a failed check does not leave them
            // unrecycled.
            componentAttributes.recycle();
        }
        attributes.recycle();
        if (!valid) {
            throw new IllegalArgumentException("This component requires that you specify a valid TextAppearance attribute. Update your app theme to inherit from Theme.MaterialComponents (or a descendant).");
        }
    }

    public static float dpToPx(Context context, int dp) {
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so 8 dp on a display with density 2.0 gives 16.0
        // px.
        return TypedValue.applyDimension(1, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Prefers the android.R.id.content container found from the root view. It falls back to the
     * root itself only when the root is a ViewGroup other than the view passed in. Null input
     * gives null.
     */
    public static ViewGroup findContentRoot(View view) {
        if (view == null) {
            return null;
        }
        View rootView = view.getRootView();
        ViewGroup viewGroup = (ViewGroup) rootView.findViewById(android.R.id.content);
        if (viewGroup != null) {
            return viewGroup;
        }
        if (rootView == view || !(rootView instanceof ViewGroup)) {
            return null;
        }
        return (ViewGroup) rootView;
    }

    /**
     * Checks only direct children, comparing text with TextUtils.equals, which treats two nulls as
     * equal. Returns an empty list, never null, when nothing matches.
     */
    public static ArrayList<TextView> findToolbarTextViews(Toolbar toolbar, CharSequence text) {
        ArrayList<TextView> textViews = new ArrayList<>();
        for (int index = 0; index < toolbar.getChildCount(); index++) {
            View childAt = toolbar.getChildAt(index);
            if (childAt instanceof TextView) {
                TextView textView = (TextView) childAt;
                if (TextUtils.equals(textView.getText(), text)) {
                    textViews.add(textView);
                }
            }
        }
        return textViews;
    }

    public static boolean isRtl(View view) {
        WeakHashMap tags = ViewTags.tags;
        // 1 is the value of View.LAYOUT_DIRECTION_RTL.
        return ViewProperties.getLayoutDirection(view) == 1;
    }

    /**
     * Padding is read before the listener is installed, so the saved start, top, end and bottom
     * are the view's padding at this call. Start and end are used instead of left and right.
     */
    public static void setInitialPaddingListener(View view, InsetsListener insetsListener) {
        WeakHashMap tags = ViewTags.tags;
        int paddingStart = ViewProperties.getPaddingStart(view);
        int paddingTop = view.getPaddingTop();
        int paddingEnd = ViewProperties.getPaddingEnd(view);
        int paddingBottom = view.getPaddingBottom();
        InitialPadding initialPadding = new InitialPadding();
        initialPadding.start = paddingStart;
        initialPadding.top = paddingTop;
        initialPadding.end = paddingEnd;
        initialPadding.bottom = paddingBottom;
        WindowInsetsBinder.setOnApplyWindowInsetsListener(view, new DelegatingHolder(insetsListener, 1, initialPadding));
        // An attached view gets insets requested at once. Otherwise an OnAttachInsetsRequester
        // requests them on first attach.
        if (AttachState.isAttached(view)) {
            InsetsRequester.requestApplyInsets(view);
        } else {
            view.addOnAttachStateChangeListener(new OnAttachInsetsRequester());
        }
    }

    /**
     * The caller owns the returned TypedArray and must recycle it.
     */
    public static TypedArray obtainStyledAttributesChecked(Context context, AttributeSet attributeSet, int[] attrs, int defStyleAttr, int defStyleRes, int... textAppearanceIndices) {
        checkThemeAttrs(context, attributeSet, defStyleAttr, defStyleRes);
        checkTextAppearance(context, attributeSet, attrs, defStyleAttr, defStyleRes, textAppearanceIndices);
        return context.obtainStyledAttributes(attributeSet, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Maps 3 to SRC_OVER, 5 to SRC_IN, 9 to SRC_ATOP, 14 to MULTIPLY, 15 to SCREEN and 16 to ADD.
     * Any other value, such as 7, returns defaultMode.
     */
    public static PorterDuff.Mode toPorterDuffMode(int value, PorterDuff.Mode defaultMode) {
        if (value == 3) {
            return PorterDuff.Mode.SRC_OVER;
        }
        if (value == 5) {
            return PorterDuff.Mode.SRC_IN;
        }
        if (value == 9) {
            return PorterDuff.Mode.SRC_ATOP;
        }
        if (value == 14) {
            return PorterDuff.Mode.MULTIPLY;
        }
        if (value == 15) {
            return PorterDuff.Mode.SCREEN;
        }
        if (value != 16) {
            return defaultMode;
        }
        return PorterDuff.Mode.ADD;
    }
}
