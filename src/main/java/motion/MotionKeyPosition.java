/*
 * Holds position settings read from an XML element for a MotionLayout and answers bounds and label
 * queries from them. The constructor walks only the attributes present in the styled array, and
 * each index overwrites one field's default. Two static tables, shared by every instance, turn the
 * position type and path type into percentX/percentY and sideX/sideY pairs. mirror rewrites
 * entries of those tables and then re-reads this instance's pairs, so one call also changes what
 * other instances read later. A path type past the table's end switches to rotation mode, marked
 * by NaN sides.
 */
package motion;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.RectF;
import android.util.Xml;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.motion.widget.MotionLayout;

import res.Styleable;

public final class MotionKeyPosition {
    /**
     * Indexed by positionType; entries 5 and 6 start with the same values as entries 1 and 2, and
     * mirror points them at those arrays.
     */
    public static final float[][] percentPositions = {new float[]{0.5f, 0.0f}, new float[]{0.0f, 0.5f}, new float[]{1.0f, 0.5f}, new float[]{0.5f, 1.0f}, new float[]{0.5f, 0.5f}, new float[]{0.0f, 0.5f}, new float[]{1.0f, 0.5f}};
    /**
     * Indexed by pathType; mirror points entries 4 and 5 at entries 2 and 3. This table is one
     * shorter than percentPositions, and a pathType at or beyond its length means rotation.
     */
    public static final float[][] pathOffsets = {new float[]{0.0f, -1.0f}, new float[]{0.0f, 1.0f}, new float[]{-1.0f, 0.0f}, new float[]{1.0f, 0.0f}, new float[]{-1.0f, 0.0f}, new float[]{1.0f, 0.0f}};
    public final MotionLayout motionLayout;
    public float pivotX;
    public float pivotY;
    public int viewId = -1;
    public float anchorY = Float.NaN;
    public float anchorX = Float.NaN;
    public int cutoff = 0;
    public int mode = 0;
    public int positionType = 0;
    public int pathType = 0;
    public int curveType = 0;
    public int targetId = -1;
    public int groupId = -1;
    public float percentY = 0.5f;
    public float percentX = 0.5f;
    public int pathId = -1;
    public boolean rotationMode = false;
    public float sideX = 0.0f;
    public float sideY = 1.0f;
    public boolean dirty = false;
    public final float[] pointBuffer = new float[2];
    public final int[] indexBuffer = new int[2];
    public float dampingFactor = 4.0f;
    public float threshold = 1.2f;
    public boolean applyToAll = true;
    public float velocity = 1.0f;
    public int transitionType = 0;
    public float maxDistance = 10.0f;
    public float spacing = 10.0f;
    public float magnitude = 1.0f;

    public MotionKeyPosition(Context context, MotionLayout motionLayout, XmlResourceParser parser) {
        this.motionLayout = motionLayout;
        // The indices tested below are positions within Styleable.MOTION_KEY_POSITION.
        TypedArray attributes = context.obtainStyledAttributes(Xml.asAttributeSet(parser), Styleable.MOTION_KEY_POSITION);
        int indexCount = attributes.getIndexCount();
        // getIndexCount counts only the attributes actually set, so absent ones keep their field
        // defaults.
        for (int i = 0; i < indexCount; i++) {
            int index = attributes.getIndex(i);
            if (index == 16) {
                this.targetId = attributes.getResourceId(index, this.targetId);
            } else if (index == 17) {
                // The value indexes percentPositions directly, so anything outside 0..6 throws
                // ArrayIndexOutOfBoundsException. Example: type 2 sets percentX to 1.0 and
                // percentY to 0.5.
                int type = attributes.getInt(index, this.positionType);
                this.positionType = type;
                float[] position = percentPositions[type];
                this.percentX = position[0];
                this.percentY = position[1];
            } else if (index == 1) {
                int type = attributes.getInt(index, this.pathType);
                this.pathType = type;
                // Example: type 1 gives sides (0, 1); type 6 or higher sets rotationMode and NaN
                // sides, which toString reports as "rotation".
                if (type < pathOffsets.length) {
                    float[] offset = pathOffsets[this.pathType];
                    this.sideX = offset[0];
                    this.sideY = offset[1];
                } else {
                    this.rotationMode = true;
                    this.sideX = Float.NaN;
                    this.sideY = Float.NaN;
                }
            } else if (index == 6) {
                this.dampingFactor = attributes.getFloat(index, this.dampingFactor);
            } else if (index == 5) {
                this.threshold = attributes.getFloat(index, this.threshold);
            } else if (index == 7) {
                this.applyToAll = attributes.getBoolean(index, this.applyToAll);
            } else if (index == 2) {
                this.velocity = attributes.getFloat(index, this.velocity);
            } else if (index == 3) {
                this.maxDistance = attributes.getFloat(index, this.maxDistance);
            } else if (index == 18) {
                this.groupId = attributes.getResourceId(index, this.groupId);
            } else if (index == 9) {
                this.curveType = attributes.getInt(index, this.curveType);
            } else if (index == 8) {
                // This entry and the next fall back to 0 rather than to the field's current value.
                this.transitionType = attributes.getInteger(index, 0);
            } else if (index == 4) {
                this.viewId = attributes.getResourceId(index, 0);
            } else if (index == 10) {
                this.pathId = attributes.getResourceId(index, this.pathId);
            } else if (index == 12) {
                this.spacing = attributes.getFloat(index, this.spacing);
            } else if (index == 13) {
                this.magnitude = attributes.getFloat(index, this.magnitude);
            } else if (index == 14) {
                this.anchorX = attributes.getFloat(index, this.anchorX);
            } else if (index == 15) {
                this.anchorY = attributes.getFloat(index, this.anchorY);
            } else if (index == 11) {
                this.cutoff = attributes.getInt(index, this.cutoff);
            } else if (index == 0) {
                this.mode = attributes.getInt(index, this.mode);
            }
        }
        // Recycling returns the TypedArray to the framework, so it must not be read afterwards.
        attributes.recycle();
    }

    @Override
    public final String toString() {
        return Float.isNaN(this.sideX) ? "rotation" : this.sideX + " , " + this.sideY;
    }

    /**
     * Fills the caller's RectF with the view's left, top, right and bottom and returns that same
     * object. It returns null, leaving bounds untouched, when viewId is -1 or no such view exists
     * under the given layout.
     */
    public final RectF getViewBounds(MotionLayout motionLayout, RectF bounds) {
        if (this.viewId == -1) {
            return null;
        }
        View view = motionLayout.findViewById(this.viewId);
        if (view == null) {
            return null;
        }
        bounds.set(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        return bounds;
    }

    /**
     * Does the same lookup as getViewBounds, but keyed by groupId and searched under viewGroup.
     */
    public final RectF getGroupBounds(ViewGroup viewGroup, RectF bounds) {
        if (this.groupId == -1) {
            return null;
        }
        View view = viewGroup.findViewById(this.groupId);
        if (view == null) {
            return null;
        }
        bounds.set(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        return bounds;
    }

    // Points the shared start/end entries at the right/left variants when flip is set, else at left/right.
    public final void mirror(boolean flip) {
        if (flip) {
            pathOffsets[4] = pathOffsets[3];
            pathOffsets[5] = pathOffsets[2];
            percentPositions[5] = percentPositions[2];
            percentPositions[6] = percentPositions[1];
        } else {
            pathOffsets[4] = pathOffsets[2];
            pathOffsets[5] = pathOffsets[3];
            percentPositions[5] = percentPositions[1];
            percentPositions[6] = percentPositions[2];
        }
        // The table writes copy references, so entries 4 to 6 then share arrays with entries 1 to
        // 3. The path pair is not re-read in rotation mode, so it keeps its NaN sides.
        float[] position = percentPositions[this.positionType];
        this.percentX = position[0];
        this.percentY = position[1];
        if (this.pathType < pathOffsets.length) {
            float[] offset = pathOffsets[this.pathType];
            this.sideX = offset[0];
            this.sideY = offset[1];
        }
    }
}
