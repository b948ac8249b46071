/*
 * Models one axis of a widget's layout as nodes in a dependency graph: start and end hold
 * positions, and resolvedDimension holds the size. Subclasses supply apply, clear, update and
 * isResolved. The static helpers link nodes by recording each edge on both sides, as targets on
 * one node and dependents on the other. getTarget and getTargetRun map an anchor's connected
 * target to a node on the owner widget's horizontal or vertical run. applyConstraint reads the
 * resolved targets of two opposing anchors, sizes the run within the widget's min and max through
 * clampDimension, and places start and end by bias.
 */
package constraint;

import enums.Ordinals;

import layout.Anchor;
import layout.SizeBehaviour;
import layout.Widget;

public abstract class WidgetRun implements Dependency {
    /**
     * applyConstraint reads this as the sizing mode: 0 fills the space between the anchors, 1 uses
     * the wrap size, 2 takes a percent of the parent and 3 applies the aspect ratio to the other
     * axis.
     */
    public int dimensionRatio;
    public SizeBehaviour dimensionBehaviour;
    public Widget widget;
    public final DimensionNode resolvedDimension = new DimensionNode(this);
    public int resolvedOffset = 0;
    public boolean resolved = false;
    public final DependencyNode start = new DependencyNode(this);
    public final DependencyNode end = new DependencyNode(this);
    public int matchConstraintMode = 1;
    public RunGroup runGroup = null;

    public abstract void apply();

    public abstract void clear();

    public abstract boolean isResolved();

    public abstract void update();

    public WidgetRun(Widget widget) {
        this.widget = widget;
    }

    /**
     * An unresolved dimension reads as 0, so callers can't tell it apart from a resolved size of
     * zero.
     */
    public long getResolvedValue() {
        if (this.resolvedDimension.resolved) {
            return this.resolvedDimension.value;
        }
        return 0L;
    }

    /**
     * The first node comes to depend on the second. The margin is overwritten rather than added,
     * so a node given several targets keeps only the last margin.
     */
    public static void addDependency(DependencyNode dependencyNode, DependencyNode dependencyNode2, int i) {
        dependencyNode.targets.add(dependencyNode2);
        dependencyNode.margin = i;
        dependencyNode2.dependents.add(dependencyNode);
    }

    /**
     * Ordinals 1 and 3 map to the horizontal run's start and end, 2 and 4 to the vertical run's,
     * and 5 to the vertical baseline. Any other type, or an anchor with no target, gives null.
     */
    public static DependencyNode getTarget(Anchor anchor) {
        Anchor target = anchor.target;
        if (target == null) {
            return null;
        }
        DependencyNode node;
        int type = Ordinals.of(target.type);
        Widget owner = target.owner;
        if (type != 1) {
            node = null;
            if (type != 2) {
                if (type != 3) {
                    if (type != 4) {
                        if (type == 5) {
                            node = owner.verticalRun.baseline;
                        }
                        return node;
                    }
                    return owner.verticalRun.end;
                }
                return owner.horizontalRun.end;
            }
            return owner.verticalRun.start;
        }
        return owner.horizontalRun.start;
    }

    /**
     * The caller picks the axis (0 for horizontal, anything else for vertical) instead of the
     * anchor type. Ordinals 1–2 give that run's start, 3–4 give its end, and anything else gives
     * null.
     */
    public static DependencyNode getTargetRun(Anchor anchor, int i) {
        Anchor target = anchor.target;
        if (target == null) {
            return null;
        }
        DependencyNode dependencyNode = null;
        Widget owner = target.owner;
        WidgetRun run;
        if (i == 0) {
            run = owner.horizontalRun;
        } else {
            run = owner.verticalRun;
        }
        int type = Ordinals.of(target.type);
        if (type != 1 && type != 2) {
            if (type == 3 || type == 4) {
                return run.end;
            }
            return dependencyNode;
        }
        return run.start;
    }

    /**
     * The node waits on both the other node and this run's own size. The chain's dimension node
     * also records the node as a dependent, and chainStyle and chainNode are stored for later
     * resolution.
     */
    public final void addChainDependency(DependencyNode dependencyNode, DependencyNode dependencyNode2, int i, DimensionNode dimensionNode) {
        dependencyNode.targets.add(dependencyNode2);
        dependencyNode.targets.add(this.resolvedDimension);
        dependencyNode.chainStyle = i;
        dependencyNode.chainNode = dimensionNode;
        dependencyNode2.dependents.add(dependencyNode);
        dimensionNode.dependents.add(dependencyNode);
    }

    /**
     * Clamps a proposed size on axis i2 (0 is width, else height) to the widget's match min and
     * max. A max of 0 or less means no upper bound, and the max wins over the min: i=50, min 80,
     * max 60 gives max(80,50)=80, then min(60,80)=60.
     */
    public final int clampDimension(int i, int i2) {
        if (i2 == 0) {
            int i4 = this.widget.matchMaxWidth;
            int max = Math.max(this.widget.matchMinWidth, i);
            if (i4 > 0) {
                max = Math.min(i4, max);
            }
            if (max == i) {
                return i;
            }
            i = max;
        } else {
            int i5 = this.widget.matchMaxHeight;
            int max2 = Math.max(this.widget.matchMinHeight, i);
            if (i5 > 0) {
                max2 = Math.min(i5, max2);
            }
            if (max2 == i) {
                return i;
            }
            i = max2;
        }
        return i;
    }

    /**
     * Does nothing until both opposing targets are resolved. Both anchors must be connected,
     * because the result of getTarget is dereferenced.
     */
    public final void applyConstraint(Anchor startAnchor, Anchor endAnchor, int orientation) {
        DependencyNode startTarget = getTarget(startAnchor);
        DependencyNode endTarget = getTarget(endAnchor);
        if (startTarget.resolved && endTarget.resolved) {
            // Margins shrink the span from both ends: targets at 10 and 110 with margins of 5 give
            // positions 15 and 105, leaving 90 available.
            int startPosition = startAnchor.getMargin() + startTarget.value;
            int endPosition = endTarget.value - endAnchor.getMargin();
            int available = endPosition - startPosition;
            DimensionNode dimension = this.resolvedDimension;
            // A size is computed here only while it is unresolved and match-constraint; otherwise
            // the existing resolved size is used.
            if (!dimension.resolved && this.dimensionBehaviour == SizeBehaviour.MATCH_CONSTRAINT) {
                // Resolve the size according to the match-constraint mode
                int mode = this.dimensionRatio;
                if (mode == 0) {
                    dimension.resolve(clampDimension(available, orientation));
                } else if (mode == 1) {
                    // Takes the clamped wrap size, but never more than the space between the
                    // anchors.
                    dimension.resolve(Math.min(clampDimension(dimension.wrapValue, orientation), available));
                } else if (mode == 2) {
                    Widget parent = this.widget.parent;
                    if (parent != null) {
                        DimensionNode parentDimension = (orientation == 0 ? parent.horizontalRun : parent.verticalRun).resolvedDimension;
                        if (parentDimension.resolved) {
                            float percent = orientation == 0 ? this.widget.percentWidth : this.widget.percentHeight;
                            // Rounds the parent size times the percent to the nearest integer:
                            // parent 300 at 0.25 gives 75 before clamping. Nothing is resolved
                            // while the parent size is unresolved.
                            dimension.resolve(clampDimension((int) (parentDimension.value * percent + 0.5F), orientation));
                        }
                    }
                } else if (mode == 3) {
                    Widget widget = this.widget;
                    WidgetRun horizontal = widget.horizontalRun;
                    WidgetRun vertical;
                    // Ratio sizing is skipped only when both axes are match-constraint in mode 3.
                    // Otherwise this axis is derived from the other one once that is resolved.
                    if (horizontal.dimensionBehaviour != SizeBehaviour.MATCH_CONSTRAINT || horizontal.dimensionRatio != 3
                            || (vertical = widget.verticalRun).dimensionBehaviour != SizeBehaviour.MATCH_CONSTRAINT
                            || vertical.dimensionRatio != 3) {
                        DimensionNode other = (orientation == 0 ? widget.verticalRun : horizontal).resolvedDimension;
                        if (other.resolved) {
                            float ratio = widget.aspectRatio;
                            // Height divides width by the ratio, and width multiplies height by
                            // it: ratio 2.0 with a width of 200 gives a height of 100.
                            dimension.resolve(orientation == 1 ? (int) (other.value / ratio + 0.5F)
                                    : (int) (ratio * other.value + 0.5F));
                        }
                    }
                }
            }
            // No mode produced a size yet, so start and end stay unresolved.
            if (!dimension.resolved) {
                return;
            }
            int size = dimension.value;
            // When the size exactly fills the span, the anchor positions are used directly and
            // bias has no effect.
            if (size == available) {
                this.start.resolve(startPosition);
                this.end.resolve(endPosition);
                return;
            }
            float bias = orientation == 0 ? this.widget.horizontalBias : this.widget.verticalBias;
            // Both anchors lead to the same node: center between them
            if (startTarget == endTarget) {
                // Margins are dropped here, so the widget centres on that single node's value.
                startPosition = startTarget.value;
                endPosition = endTarget.value;
                bias = 0.5F;
            }
            // Leftover space is split by bias, then rounded. For span 15..105, size 50 and bias
            // 0.3: (90-50)*0.3 + 15.5 = 27.5, so start is 27 and end is 77.
            this.start.resolve((int) ((endPosition - startPosition - size) * bias + (startPosition + 0.5F)));
            this.end.resolve(this.start.value + dimension.value);
        }
    }
}
