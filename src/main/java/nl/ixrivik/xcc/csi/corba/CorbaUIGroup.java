/*
 * Adapts a CORBA group component to UIGroup. The layout and the active flag come from the group
 * struct, and everything else is parsed from the generic component's string properties. Boolean
 * options are true whenever their key is present, whatever its value. Counts default to 0. Gap and
 * insets return null when none of their keys exist and throw when a present value won't parse.
 * Child components are built on first request and cached.
 */
package nl.ixrivik.xcc.csi.corba;

import java.awt.Dimension;
import java.awt.Insets;

import nl.ixrivik.xcc.corba.CSI.GenericComponent;
import nl.ixrivik.xcc.corba.CSI.Group;
import nl.ixrivik.xcc.ui.csi.UIComponent;
import nl.ixrivik.xcc.ui.csi.UIGroup;

public final class CorbaUIGroup extends CorbaGenericComponent implements UIGroup {

    private Group group;
    private UIComponent[] components;

    public CorbaUIGroup(GenericComponent generic, String parentId) {
        super(generic, parentId);
        this.group = generic.subComponent.group();
    }

    @Override
    public LayoutType getLayout() {
        return Convert.fromLayoutType(group.layout);
    }

    @Override
    public ScrollType getScrollType() {
        String type = getProperties().get("scroll");
        // This returns null when the scroll property is absent, so callers must handle a missing
        // scroll type.
        return type == null ? null : Convert.fromScrollType(type);
    }

    @Override
    public boolean isExpandableX() {
        String val = getProperties().get("expandableX");
        // Only presence matters, so a value of "false" still makes this true.
        return val != null;
    }


    @Override
    public boolean isExpandableY() {
        String val = getProperties().get("expandableY");
        return val != null;
    }


    @Override
    public int getRowCount() {
        String val = getProperties().get("rowCount");
        if (val != null) {
            try {
                // An unparseable value such as "two" falls through to 0, exactly like a missing
                // key.
                return Integer.parseInt(val);
            } catch (NumberFormatException x) {
                // Fallthrough
            }
        }
        return 0;
    }


    @Override
    public int getColumnCount() {
        String val = getProperties().get("columnCount");
        if (val != null) {
            try {
                return Integer.parseInt(val);
            } catch (NumberFormatException x) {
                // Fallthrough
            }
        }
        return 0;
    }


    @Override
    public boolean isActive() {
        return group.isActive;
    }


    @Override
    public UIComponent[] getChildren() {
        // Children are converted once and cached, and each one gets this group's id as its parent
        // id.
        if (components == null) {
            GenericComponent[] children = getChildComponents();
            components = new UIComponent[children.length];
            for (int i = 0; i < children.length; i++)
                components[i] = CorbaCsiUtil.createComponent(children[i], getComponentId());
        }
        return components;
    }


    @Override
    public Dimension getComponentsGap() {
        String sHoriz = getProperties().get("horizontalGap");
        String sVert = getProperties().get("verticalGap");

        // Null, rather than a zero gap, tells the caller that no gap was configured at all.
        if (sHoriz == null && sVert == null) {
            return null;
        }

        try {
            // A missing side defaults to 0, so horizontalGap "5" with no verticalGap gives
            // Dimension(5, 0).
            int horiz = sHoriz == null ? 0 : Integer.parseInt(sHoriz);
            int vert = sVert == null ? 0 : Integer.parseInt(sVert);
            return new Dimension(horiz, vert);
        } catch (Exception e) {
            // Any parse failure becomes an IllegalArgumentException naming the group, and the
            // original exception is not attached.
            throw new IllegalArgumentException("Invalid gap for group " + getComponentId());
        }
    }


    @Override
    public Insets getInsets() {
        String sTop = getProperties().get("topInset");
        String sLeft = getProperties().get("leftInset");
        String sBottom = getProperties().get("bottomInset");
        String sRight = getProperties().get("rightInset");

        // Null is returned only when all four inset keys are missing.
        if (sTop == null && sLeft == null && sBottom == null && sRight == null) {
            return null;
        }

        try {
            // Each missing inset is 0, so only topInset "4" gives Insets(4, 0, 0, 0).
            int top = sTop == null ? 0 : Integer.parseInt(sTop);
            int left = sLeft == null ? 0 : Integer.parseInt(sLeft);
            int bottom = sBottom == null ? 0 : Integer.parseInt(sBottom);
            int right = sRight == null ? 0 : Integer.parseInt(sRight);
            return new Insets(top, left, bottom, right);
        } catch (Exception e) {
            throw new IllegalArgumentException("Invalid insets for group " + getComponentId());
        }
    }


}
