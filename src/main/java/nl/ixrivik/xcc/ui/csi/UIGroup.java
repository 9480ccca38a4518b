package nl.ixrivik.xcc.ui.csi;

import java.awt.Dimension;
import java.awt.Insets;

/**
     * UIGroup represents a group of UIComponent objects for which a certain layout
     * is required (a tab, border, pane, group of components). The UIGroup selects the layout and
     * holds the components. How the children are placed is determined by the LayoutType,
     * borderType, horizontal, vertical align and such.
     *
     */
public interface UIGroup extends UIComponent
{
    /** The type of layout, see LayoutType. */
    public LayoutType getLayout();

    /** When scrollable, the areas can become scrollable in X-direction, Y-direction or both directions. */
    public ScrollType getScrollType();

    /** When a group is non-expandable (X), the width of the component is suggested by the system. */
    public boolean isExpandableX();

    /** When a group is non-expandable (Y), the height of the component is suggested by the system. */
    public boolean isExpandableY();

    /** When not active, the (root) group must be shown inactive or the group should be considered to be a form header. */
    public boolean isActive();

    /** The maximum rows when creating a grid layout (0 is default). */
    public int getRowCount();

    /** The maximum columns when creating a grid layout (0 is default). */
    public int getColumnCount();

    /** Gets the children, e.g. fields or groups. */
    public UIComponent[] getChildren();

    /** The gap between components, the width value specifies the horizontal gap and the height specifies the vertical gap. */
    public Dimension getComponentsGap();

    /** When there is a padding around the entire group then this value is used, otherwise empty. */
    public Insets getInsets();

    /**
     * There are different types of layouts that can be picked:
     * <br>LINE   The line layout shall place its children in a line, either vertical or horizontal, the group itself can
     *            be placed (only) on the x- or y-axis in the grid layout. If for some reason the resulting component is
     *            put in mode were it takes two columns (the whole row) then the direction shall be ignored.
     * <br>PAGE   The page layout shall place its children in a line, either vertical or horizontal, but items are placed
     *            on a new page when there is not enough room on the current page to place and display the next item
     *	          completely (e.g. within the required dimensions). This in contrast to LayoutType.LINE where a line shall
     * 	          be expanded and cut off if required. When the direction is vertical the page height is (a maximum of)
     *	          the height of group.
     *            The page layout may go further than a single page, spreading the children over multiple pages, but only
     *	          to a limited number of pages. Pages must be put in the grid layout horizontally or vertically next to each other.
     *	          A page can be between 1 by 2 and 2 by 2 columns in size.
     * <br>TABBED The tabbed layout shall display only one of its children at a time, coupled with tab labels. These labels must be placed on row 0 for the horizontal
     *            bottom depending on verticalAlignment, top or bottom is supported. On the left or right on column 0 for the vertical top, center or bottom alignment
     *            (depending on horizontalAlignment left, right or center is supported).
     *            UIField are the tabs and a UIGroup is the content of the tab which must be placed next to the tabs.
     * <br>BORDER The border layout must place all its components according to the orientation given.
     *            If the group is not horizontal (top to bottom) orientated, then the direction shall be ignored.
     * <br>GRID	  The grid layout must place its components in a @XScale@ x @YScale@ dimensional grid and
     *            expand the components so they are correctly orientated and aligned. Just a expand to the right/bottom
     *            is accepted, overlaps should not happen.
     * <br>LABEL_FIELD	LABEL_FIELDs must act as a LayoutType.PAGE however if the width
     *            and height of a component is set to 0 then the LayoutType.LINE method
     *            as described applies. This is only useful when the a group of LABEL_FIELDs
     * 	          are grouped in a same group and the width
     *	          (vertical-layout) or height (horizontal-layout) of the label groups must be
     *	          fixed, e.g. available space will be devided by the number of labels to set
     *	          and the value fields and think about using empty groups.
     * <br>MENU   The menu layout must place its components as a "standard menu" does.
     *            Horizontal (line-the last component right aligned, vertical == page).
     *            The menu-background must be the defaultComponent background, the connecting background
     * 	          must be the fieldValued background and the font color is the same as the fieldValue
     * 	          font color. Mouse over background could have a some better darker color.
     * <br>TITLE  The title layout shall keep its components in a vertical line.
     * <br>TABLE  The table layout shall be used to show a table with data or a hierarchy of groups.
     */
    public enum LayoutType
    {
	/** Basic layout with the possibility to act as a simple line or page layout. */
        LINE,
	/** Like line layout but new components are placed on a new page. */
	PAGE,
	/** Multiple pages with a tabbed interface to switch between. */
	TABBED,
	/** The border layout, it is possible to place items in different borders and center. */
	BORDER,
	/** A grid layout with a limited dimension. */
	GRID,
	/** A layout targeted for labels. */
	LABEL_FIELD,
	/** The menu that can be placed on the left or top side. The menu could also be placed as a simple line layout. */
        MENU,
	/** A special layout form title type presentation like title and subtitle. */
        TITLE,
	/** A table type presentation.. */
        TABLE,
	/** A collapsible group. Contains one collapsible header-group and a group that must be collapsed or expanded on clicking
	 * in the header-group */
	COLLAPSIBLE,
	/** A preview component. Contains one header-group with a hyperlink (UIField.HYPERLINK) that can be used to close the preview
	 * that must be present. In fact this group is a "special" variant of Tabbed/Page with 1 tab, but without an expand or collapse
	 * option. */
	PREVIEW,
    }

    /**
     * There are four different types of scrollbars that can be shown. Horizontal, vertical
     * both and none. The horizontal scrollbar is essential when scrollType is BOTH and
     * there is not enough room left of the user presentation interface to show the items nicely.
     */
    public enum ScrollType
    {
        /**
         * getScrollType() returns one of these, and the group scrolls only along the named axes.
         */
        NONE,
        HORIZONTAL,
        VERTICAL,
        /**
         * With BOTH, the horizontal scrollbar becomes essential once the items no longer fit.
         */
        BOTH,
    }
}
