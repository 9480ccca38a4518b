package nl.ixrivik.xcc.ui.forms.basic.paragraphview;

import nl.ixrivik.xcc.ui.csi.UITableColumnHeader;

/**
 * Content for a paragraph.
 */
public class ParagraphLink
{
    /**
     * Nothing can be changed after construction.
     */
    private String text;
    private String html;
    private UITableColumnHeader columnHeader;
    private int index;

    /**
     * Creates a new instance.
     * @param text the xcc text
     * @param html the rendered html text
     * @param columnHeader the column header
     * @param index the row index
     */
    public ParagraphLink(String text, String html, UITableColumnHeader columnHeader, int index)
    {
        this.text = text;
        this.html = html;
        this.columnHeader = columnHeader;
        // Row in the table model that this link was built from.
        this.index = index;
    }

    /**
     * Gets the xcc text.
     * @return the xcc text
     */
    public String getText()
    {
        return text;
    }

    /**
     * Gets the html text.
     * @return the html text
     */
    public String getHtml()
    {
        return html;
    }

    /**
     * Gets the column header.
     * @return the column header
     */
    public UITableColumnHeader getColumnHeader()
    {
        return columnHeader;
    }

    /**
     * Gets the row index.
     * @return the row index
     */
    public int getIndex()
    {
        return index;
    }
}
