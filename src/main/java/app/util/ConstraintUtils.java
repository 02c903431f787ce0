/*
 * Static helpers for layout code. One places a widget into a numbered group for an orientation and
 * passes that group on through calls on the widget's fields. The caller's groups list and the
 * static counter B.l_2.f are shared across these calls. One loads a class by name and returns null
 * when it is absent. One decides whether either axis of a widget has a fixed size, given how its
 * parent is sized.
 */
package app.util;

import androidx.constraintlayout.core.widgets.ConstraintWidget;

import java.util.ArrayList;

import applog.AppLogger;

/**
 * 约束工具
 *
 */
public abstract class ConstraintUtils {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Returns the group the widget ends up in for this orientation. Orientation 0 reads o0 and any
     * other value reads p0, and -1 there counts as unset. group may be null, and groups is changed
     * in place.
     */
    public static B.l_2 assignGroup(A.h_2 widget, int orientation, ArrayList groups, B.l_2 group) {
        int groupId;
        if (orientation == 0) {
            groupId = widget.o0;
        } else {
            groupId = widget.p0;
        }
        // If the widget's id differs from the passed group's b, the listed group with that id
        // takes over: the passed group is merged into it via c and removed from groups. A matching
        // id returns the passed group at once.
        if (groupId != -1 && (group == null || groupId != group.b)) {
            // 找到已有的同 id 分组，并把当前分组合并进去
            for (int index = 0; index < groups.size(); index++) {
                B.l_2 candidate = (B.l_2) groups.get(index);
                if (candidate.b == groupId) {
                    if (group != null) {
                        group.c(orientation, candidate);
                        groups.remove(group);
                    }
                    group = candidate;
                    break;
                }
            }
        } else if (groupId != -1) {
            return group;
        }
        if (group == null) {
            // With no group yet, an A.n_2 reuses the listed group of its first child in q0[0..r0)
            // whose id for this orientation is not -1. Any orientation other than 0 or 1 runs the
            // scan to the end with -1.
            if (widget instanceof A.n_2) {
                // 借用子控件已有的分组 id
                A.n_2 container = (A.n_2) widget;
                int childIndex = 0;
                int childGroupId;
                while (true) {
                    if (childIndex >= container.r0) {
                        childGroupId = -1;
                        break;
                    }
                    A.h_2 child = container.q0[childIndex];
                    if (orientation == 0) {
                        childGroupId = child.o0;
                        if (childGroupId != -1) {
                            break;
                        }
                    }
                    if (orientation == 1) {
                        childGroupId = child.p0;
                        if (childGroupId != -1) {
                            break;
                        }
                    }
                    childIndex++;
                }
                if (childGroupId != -1) {
                    for (int index = 0; index < groups.size(); index++) {
                        B.l_2 candidate = (B.l_2) groups.get(index);
                        if (candidate.b == childGroupId) {
                            group = candidate;
                            break;
                        }
                    }
                }
            }
            if (group == null) {
                // A new group takes the current value of the static counter f and then advances
                // it; for example, f of 5 gives b 5 and leaves f at 6.
                group = new B.l_2();
                group.a = new ArrayList<>();
                group.d = null;
                group.e = -1;
                group.b = B.l_2.f++;
                group.c = orientation;
            }
            groups.add(group);
        }
        ArrayList members = group.a;
        // Because this returns early, a widget is added to a group's list only once, and the calls
        // below run only on its first addition.
        if (members.contains(widget)) {
            return group;
        }
        members.add(widget);
        if (widget instanceof A.m_2) {
            A.m_2 anchored = (A.m_2) widget;
            // An A.m_2 hands the group to t0 with the other orientation: u0 of 0 gives 1, and any
            // other u0 gives 0.
            anchored.t0.c(anchored.u0 == 0 ? 1 : 0, group, groups);
        }
        int id = group.b;
        if (orientation == 0) {
            widget.o0 = id;
            widget.I.c(orientation, group, groups);
            widget.K.c(orientation, group, groups);
        } else {
            widget.p0 = id;
            widget.J.c(orientation, group, groups);
            widget.M.c(orientation, group, groups);
            widget.L.c(orientation, group, groups);
        }
        widget.P.c(orientation, group, groups);
        return group;
    }

    /**
     * 加载 class
     *
     * @param className java class name
     * @return java class
     */
    public static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException | NoClassDefFoundError e) {
            AppLogger.error("ReflectionUtils", "className not found:" + className);
            return null;
        }
    }

    /**
     * 判断 Class 是否存在
     *
     * @param className java class name
     * @return True if it exists
     */
    public static boolean classExists(String className) {
        Class<?> clazz = loadClass(className);
        return clazz != null;
    }

    public static boolean hasFixedDimension(ConstraintWidget.DimensionBehaviour parentHorizontal,
                            ConstraintWidget.DimensionBehaviour parentVertical, ConstraintWidget.DimensionBehaviour horizontal, ConstraintWidget.DimensionBehaviour vertical) {
        ConstraintWidget.DimensionBehaviour wrapContent = ConstraintWidget.DimensionBehaviour.WRAP_CONTENT;
        ConstraintWidget.DimensionBehaviour matchParent = ConstraintWidget.DimensionBehaviour.MATCH_PARENT;
        ConstraintWidget.DimensionBehaviour fixed = ConstraintWidget.DimensionBehaviour.FIXED;
        // An axis counts as fixed if it is FIXED or WRAP_CONTENT, or MATCH_PARENT under a parent
        // that is not WRAP_CONTENT. For example, MATCH_PARENT inside a WRAP_CONTENT parent on both
        // axes gives false.
        boolean fixedHorizontal = horizontal == fixed || horizontal == wrapContent || (horizontal == matchParent && parentHorizontal != wrapContent);
        boolean fixedVertical = vertical == fixed || vertical == wrapContent || (vertical == matchParent && parentVertical != wrapContent);
        return fixedHorizontal || fixedVertical;
    }
}
