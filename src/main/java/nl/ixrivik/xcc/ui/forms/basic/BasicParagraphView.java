/*
 * Renders the rows of a form table as paragraphs of HTML in a read-only text pane, one page at a
 * time, under a status bar with an optional sort link and above a navigation panel.
 * BasicFormTableModel supplies the cell values and PageModel tracks the page index and size. Any
 * table-model change or page-index change calls update(), which rebuilds the whole document for
 * the current page. Within each row the leading title columns come first in a slightly larger
 * font, followed by a line break and the remaining columns. Reference cells become anchors whose
 * href encodes row and column in one number, and the mouse handler decodes that number back into
 * FormTableEvents.
 */
package nl.ixrivik.xcc.ui.forms.basic;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;

import nl.ixrivik.xcc.common.util.HTMLEncoder;
import nl.ixrivik.xcc.ui.components.AbstractHyperlinkMouseListener;
import nl.ixrivik.xcc.ui.components.HyperlinkLabel;
import nl.ixrivik.xcc.ui.core.ErrorHandler;
import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.core.preview.PreviewManager;
import nl.ixrivik.xcc.ui.csi.ColorMapping;
import nl.ixrivik.xcc.ui.csi.CsiException;
import nl.ixrivik.xcc.ui.csi.UIComponentUpdateSpecification;
import nl.ixrivik.xcc.ui.csi.UIField;
import nl.ixrivik.xcc.ui.csi.UIForm;
import nl.ixrivik.xcc.ui.csi.UITable;
import nl.ixrivik.xcc.ui.csi.UITableColumnHeader;
import nl.ixrivik.xcc.ui.csi.UITableRow;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.FormException;
import nl.ixrivik.xcc.ui.forms.basic.htmleditor.Link;
import nl.ixrivik.xcc.ui.forms.basic.paragraphview.NavigationPanel;
import nl.ixrivik.xcc.ui.forms.basic.paragraphview.PageModel;
import nl.ixrivik.xcc.ui.forms.basic.paragraphview.PageModelEvent;
import nl.ixrivik.xcc.ui.forms.basic.paragraphview.PageModelListener;
import nl.ixrivik.xcc.ui.forms.basic.paragraphview.ParagraphLink;
import nl.ixrivik.xcc.ui.forms.basic.paragraphview.ParagraphViewTransferHandler;
import nl.ixrivik.xcc.ui.forms.basic.paragraphview.SortPanel;
import nl.ixrivik.xcc.ui.forms.basic.paragraphview.StatusLabel;
import nl.ixrivik.xcc.ui.forms.basic.table.BasicFormTableModel;
import nl.ixrivik.xcc.ui.forms.event.FormTableEvent;
import nl.ixrivik.xcc.ui.util.Convert;

public class BasicParagraphView extends AbstractFormTable {

  /**
   * Attribute names written into each reference anchor alongside the href, holding the row and
   * column of the cell.
   */
  public static final String rowTag = "row";
  public static final String columnTag = "column";

  private JTextPane textPane;
  private JScrollPane scrollPane;
  private JPanel panel;
  private StatusLabel statusLabel;

  private PageModel pageModel;
  private BasicFormTableModel model;
  private UITableColumnHeader[] columns;
  private Icon[] columnIcons;
  /**
   * Number of leading columns that form a row's title line; zero or less means rows get no title
   * and no title break.
   */
  private int titleColumnCount;
  private NavigationPanel navigationPanel;

  /**
   * Bolded case-insensitively on each rebuild; changing it does not re-render by itself.
   */
  private String highlightedText;

  private boolean sortEnabled;

  private HyperlinkLabel sortLabel;
  private SortPanel sortPanel;

  /**
   * initTableParameters must run first, because initUI hands pageModel to the status label and
   * navigation panel, and update() needs both the models and the text pane.
   */
  public BasicParagraphView(Form form, UITable uiTable) throws CsiException {
    super(form, uiTable);

    initTableParameters(form.getUIForm(), uiTable);

    initUI();

    update();
  }

  public JComponent getComponent() {
    return panel;
  }

  public void close() {
    model.close();
  }

  /**
   * Marks the data as changed and returns to the first page; any failure is passed to ErrorHandler
   * instead of being thrown.
   */
  public void reload() {
    try {
      model.formTableDataChanged();
      pageModel.setPageIndex(0);
    } catch (Exception e) {
      ErrorHandler.handleError(e);
    }
  }

  /**
   * Only stores the new highlight text; it becomes visible at the next rebuild triggered by a
   * model or page change.
   */
  public void update(UIComponentUpdateSpecification updateSpec) throws FormException {
    highlightedText = updateSpec.getProperty("highlightText");
  }

  public void updateRow(UITableRow tableRow) {
  }

  private void update() {
    int rowIndex = pageModel.getRowIndex();
    model.getValueAt(rowIndex, 0);

    // A fresh document is created on every rebuild, so text, caret and attributes from the
    // previous page do not carry over.
    HTMLEditorKit kit = (HTMLEditorKit) textPane.getEditorKit();
    HTMLDocument hdoc = (HTMLDocument) kit.createDefaultDocument();
    textPane.setDocument(hdoc);
    // replaceSelection only inserts text into an editable component, so editing is switched on
    // while rows are written and switched off again afterwards.
    textPane.setEditable(true);

    int pageSize = pageModel.getPageSize();

    // Rows are passed to addRow as absolute model indexes (page start plus offset), and those
    // indexes end up in the hyperlink refs.
    for (int i = 0; i < pageSize; i++) {
      if (i > 0) {
        insertHTMLTag(textPane, kit, hdoc, HTML.Tag.BR);
      }

      addRow(rowIndex + i);
    }

    highlightText();

    textPane.setEditable(false);

    // Deferred so that scrolling to the top happens after the new document has been laid out.
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        textPane.scrollRectToVisible(new Rectangle(0, 0, 1, 1));
      }
    });

    // With a single page there is nothing to navigate, so the panel is hidden.
    navigationPanel.getComponent().setVisible(pageModel.getPageCount() > 1);
  }

  /**
   * Matches the pattern against the document's plain text, whose character offsets are the same as
   * the document's, so each match range can be bolded in place. The attribute set is created only
   * once the first match is found, and if the text cannot be read nothing is highlighted.
   */
  private void highlightText() {
    if (highlightedText == null || highlightedText.length() == 0) {
      return;
    }

    HTMLDocument doc = (HTMLDocument) textPane.getDocument();

    String text;

    try {
      text = doc.getText(0, doc.getLength());
    } catch (Exception e) {
      return;
    }

    Pattern p = Pattern.compile(Convert.toRegex(highlightedText), Pattern.CASE_INSENSITIVE);
    Matcher m = p.matcher(text);

    MutableAttributeSet attr = null;

    while (m.find()) {
      if (attr == null) {
        attr = new SimpleAttributeSet();
        StyleConstants.setBold(attr, true);
      }

      doc.setCharacterAttributes(m.start(), m.end() - m.start(), attr, false);
    }
  }

  /**
   * Inserts the tag at the caret and then moves the caret one position past it so later text
   * follows the tag; location and I/O errors are ignored.
   */
  private static void insertHTMLTag(JTextPane pane, HTMLEditorKit kit, HTMLDocument doc, HTML.Tag tag) {
    try {
      int offs = pane.getCaretPosition();

      kit.insertHTML(doc, offs, "<" + tag + ">", 0, 0, tag);
      pane.setCaretPosition(offs + 1);
    } catch (BadLocationException ex) {
    } catch (IOException ex) {
    }
  }

  /**
   * Works on the pane's shared input attributes, so everything added here must be removed again
   * before plain text is typed. The placeholder string "image" is rendered as the icon because of
   * the icon attribute, and it becomes a link when the anchor attribute carries the cell's href.
   */
  private void appendIcon(Icon icon, int row, int col, boolean isReference) {
    HTMLDocument doc = (HTMLDocument) textPane.getDocument();
    MutableAttributeSet attr = textPane.getInputAttributes();

    StyleConstants.setIcon(attr, icon);

    if (isReference) {
      MutableAttributeSet anchor = new SimpleAttributeSet();

      anchor.addAttribute(HTML.Attribute.HREF, getHyperlinkRef(row, col));
      attr.addAttribute(HTML.Tag.A, anchor);
    }

    try {
      doc.insertString(doc.getLength(), "image", attr);
    } catch (BadLocationException e) {
      e.printStackTrace();
    }
    // StyleConstants.setIcon also sets the element-name key "$ename", so both keys and the anchor
    // are removed; if they stayed, following text would inherit them.
    attr.removeAttribute(StyleConstants.IconAttribute);
    attr.removeAttribute("$ename");
    if (isReference) {
      attr.removeAttribute(HTML.Tag.A);
    }
  }

  /**
   * Appends an anchor at the end of the document, encoding the text and writing row and column
   * attributes; a null value is shown as "_". A space entity and a space after the anchor keep the
   * following text out of the link.
   */
  private void appendReference(int row, int col, String text) {
    if (text == null) {
      text = "_";
    }

    HTMLDocument doc = (HTMLDocument) textPane.getDocument();
    HTMLEditorKit kit = (HTMLEditorKit) textPane.getEditorKit();

    String link = new StringBuilder().append("<a href=\"").append(getHyperlinkRef(row, col)).append("\" ").append(rowTag).append("=\"").append(row).append("\" ").append(columnTag).append("=\"").append(col).append("\">").append(HTMLEncoder.encode(text)).append("</a>&#32; ").toString();

    try {
      kit.insertHTML(doc, doc.getLength(), link, 0, 0, HTML.Tag.A);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Packs row and column into one number: with 5 columns, row 2, column 3 gives "/internal/13",
   * and division and remainder by the column count recover 2 and 3.
   */
  private String getHyperlinkRef(int row, int col) {
    return "/internal/" + (row * columns.length + col);
  }

  /**
   * Every model row except the first begins on a new line. Empty cells are left out, except that a
   * column icon is still drawn unless the column has the property "hideIconIfEmpty".
   */
  private void addRow(int row) {
    if (row > 0) {
      textPane.replaceSelection("\n");
    }

    // Remembers where the row starts so the title font can be applied to everything written before
    // the title break.
    boolean titleBreakWritten = titleColumnCount <= 0;
    int titleStartPos = textPane.getCaretPosition();

    for (int col = 0; col < model.getColumnCount(); col++) {
      Object obj = model.getValueAt(row, col);

      boolean isEmpty = obj == null || obj.toString().length() == 0;
      boolean hideIcon = isEmpty && columns[col].hasProperty("hideIconIfEmpty");

      if (isEmpty && (columnIcons[col] == null || hideIcon)) {
        continue; // skip
      }

      // The first shown cell at or beyond the title columns ends the title with a line break
      // instead of a space, and the title font is applied to the range written so far.
      if (!titleBreakWritten && col >= titleColumnCount) {
        appendNewline();
        titleBreakWritten = true;
        setTitleFont(titleStartPos);
      } else if (col > 0) {
        textPane.replaceSelection(" ");
      }

      UIField.FieldType type = columns[col].getType();
      boolean isReference = isReference(type);

      // A column's own icon goes before the cell text, but not when the cell value is itself an
      // icon, since that would show two icons.
      if (columnIcons[col] != null && !hideIcon && !(obj instanceof Icon)) {
        appendIcon(columnIcons[col], row, col, isReference);
        textPane.replaceSelection(" ");
      }

      if (obj != null) {
        String txt = obj.toString();

        if (txt.length() > 0) {
          if (obj instanceof Icon) {
            appendIcon((Icon) obj, row, col, isReference);
          } else if (isReference) {
            appendReference(row, col, txt);
          } else {
            textPane.replaceSelection(txt);
          }
        }
      }
    }

    // When every shown cell was a title column, no break was written, so the title font is applied
    // here over the whole row.
    if (!titleBreakWritten) {
      setTitleFont(titleStartPos);
    }
  }

  /**
   * The four field types that are rendered as clickable anchors rather than plain text.
   */
  private static boolean isReference(UIField.FieldType type) {
    return type == UIField.FieldType.REFERENCE || type == UIField.FieldType.ATTACHMENT || type == UIField.FieldType.COMMAND || type == UIField.FieldType.COMMAND_HYPERLINK;
  }

  /**
   * The attribute set is empty, so getFontSize returns the StyleConstants default of 12 and the
   * title is set to 13 whatever the current font; only text from startPos to the document end is
   * changed.
   */
  private void setTitleFont(int startPos) {
    HTMLDocument doc = (HTMLDocument) textPane.getDocument();
    int endPos = doc.getLength();

    if (endPos > startPos) {
      MutableAttributeSet attr = new SimpleAttributeSet();
      int fontSize = StyleConstants.getFontSize(attr);

      StyleConstants.setFontSize(attr, fontSize + 1);
      doc.setCharacterAttributes(startPos, endPos - startPos, attr, false);
    }
  }

  private void appendNewline() {
    HTMLDocument doc = (HTMLDocument) textPane.getDocument();
    HTMLEditorKit kit = (HTMLEditorKit) textPane.getEditorKit();

    try {
      kit.insertHTML(doc, doc.getLength(), "<br>", 0, 0, HTML.Tag.BR);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Column icons are looked up once here. Title column count defaults to 1 and page size to 10
   * when the table properties are missing. Both listeners route into update(), so either a data
   * change or a page change rebuilds the view.
   */
  private void initTableParameters(UIForm uiForm, UITable table) throws CsiException {
    columns = table.getHeaders();
    columnIcons = new Icon[columns.length];

    for (int i = 0; i < columns.length; i++) {
      String icon = columns[i].getIcon();

      if (icon != null && icon.length() > 0) {
        columnIcons[i] = IconFactory.getIcon(icon);
      }
    }
    titleColumnCount = Convert.toInt(table.getProperty("columnCountRowTitle"), 1);

    int pageSize = Convert.toInt(table.getProperty("rowCount"), 10);

    highlightedText = table.getProperty("highlightText");

    sortEnabled = table.hasProperty("paragraphViewSortEnabled");

    model = new BasicFormTableModel(uiForm, table, pageSize * 2, pageSize, 0);
    model.addTableModelListener(new ModelListener());

    pageModel = new PageModel(model, pageSize);
    pageModel.addPageModelListener(new PageModelHandler());
  }

  /**
   * Stacks the status bar, the scroll pane and the navigation panel vertically. Horizontal
   * scrolling is turned off so paragraphs wrap to the pane width.
   */
  private void initUI() {
    textPane = new JTextPane();
    textPane.setEditorKit(new HTMLEditorKit());
    textPane.setBackground(ColorMapping.getColor("xcc.color.control"));
    textPane.setTransferHandler(new ParagraphViewTransferHandler(this, textPane));

    new MouseHandler(textPane);

    panel = new JPanel();
    panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));

    JPanel statusPanel = new JPanel();
    statusPanel.setBackground(Color.lightGray);
    statusPanel.setLayout(new BoxLayout(statusPanel, BoxLayout.LINE_AXIS));
    statusPanel.setAlignmentX(JComponent.CENTER_ALIGNMENT);
    panel.add(statusPanel);

    statusPanel.add(Box.createRigidArea(new Dimension(UIManager.getInt("xcc.indent"), 0)));
    statusLabel = new StatusLabel(pageModel);

    statusPanel.add(statusLabel.getComponent());
    statusPanel.add(Box.createHorizontalGlue());

    if (sortEnabled) {
      sortLabel = new SortLabel();
      statusPanel.add(sortLabel);
      statusPanel.add(Box.createRigidArea(new Dimension(10, 0)));
    }

    scrollPane = new JScrollPane(textPane);
    scrollPane.setBorder(null);
    scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    scrollPane.setAlignmentX(JComponent.CENTER_ALIGNMENT);
    panel.add(scrollPane);

    // Navigation Panel.
    navigationPanel = new NavigationPanel(pageModel);
    JComponent navComp = navigationPanel.getComponent();

    navComp.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
    navComp.setAlignmentX(JComponent.CENTER_ALIGNMENT);
    panel.add(navComp);
  }

  /**
   * Created on first use and reused afterwards; its sort changes are routed to handleSortChanged.
   */
  private SortPanel getSortPanel() {
    if (sortPanel == null) {
      sortPanel = new SortPanel(uiTable) {
        public void sortChanged(int columnIndex, UITableColumnHeader.SortType sortType) {
          handleSortChanged(columnIndex, sortType);
        }
      };
    }
    return sortPanel;
  }

  /**
   * Announces the new sort for the chosen header and then reloads, which also resets the view to
   * the first page.
   */
  private void handleSortChanged(int columnIndex, UITableColumnHeader.SortType sortType) {
    fireSortingChangedEvent(columnIndex, uiTable.getHeaders()[columnIndex], sortType);
    reload();
  }

  /**
   * Decodes the link under the mouse into the cell's column header and absolute row; a link
   * without a valid index yields null.
   */
  public ParagraphLink getTableLinkFromMouseEvent(MouseEvent e) {
    Link link = getLinkFromMouseEvent(e);
    ParagraphLink paragraphLink = null;

    if (link != null) {
      int index = link.getIndex();

      if (index < 0) {
        return null;
      }

      int row = index / columns.length;
      int col = index % columns.length;

      paragraphLink = new ParagraphLink(link.getText(), link.toHTML(), columns[col], row);
    }

    return paragraphLink;
  }

  public UITableColumnHeader getUITableColumnHeader(int column) {
    return columns[column];
  }

  /**
   * viewToModel returns a negative position when the point maps to no text, and no link is looked
   * up then.
   */
  private Link getLinkFromMouseEvent(MouseEvent e) {
    Link link = null;
    int pos = textPane.viewToModel(e.getPoint());

    if (pos >= 0) {
      HTMLDocument hdoc = (HTMLDocument) textPane.getDocument();
      Element element = hdoc.getCharacterElement(pos);

      link = Link.fromElement(hdoc, element);
    }

    return link;
  }

  // ==========================================================
  // Private classes
  // ==========================================================

  private class ModelListener implements TableModelListener {
    /**
     * Any change to the table data rebuilds the current page.
     */
    public void tableChanged(TableModelEvent e) {
      update();
    }
  }

  private class PageModelHandler implements PageModelListener {
    public void pageIndexChanged(PageModelEvent e) {
      update();
    }

    /**
     * When the page count shrinks below the current index, for example index 4 with only 3 pages
     * left, the view moves to the last page.
     */
    public void pageCountChanged(PageModelEvent e) {
      if (pageModel.getPageIndex() >= pageModel.getPageCount()) {
        pageModel.last();
      }
    }
  }

  private class MouseHandler extends AbstractHyperlinkMouseListener {
    private final JTextPane pane;

    public MouseHandler(JTextPane pane) {
      super(pane);

      this.pane = pane;
    }

    /**
     * Context menus are requested only for links; clicks elsewhere are ignored.
     */
    protected void contextMenuRequested(MouseEvent e) {
      FormTableEvent event = getLinkTableEvent(e);
      if (event == null) {
        return;
      }

      fireContextMenuRequested(event);
    }

    /**
     * COMMAND and COMMAND_HYPERLINK columns invoke an action; every other link type is reported as
     * a cell hyperlink selection.
     */
    protected void hyperlinkSelected(MouseEvent e) {
      FormTableEvent event = getLinkTableEvent(e);

      if (event != null) {
        if (isCommandType(event.getColumn())) {
          fireActionInvoked(event);
        } else {
          fireCellHyperlinkSelected(event);
        }
      }
    }

    private boolean isCommandType(int column) {
      UIField.FieldType type = columns[column].getType();
      return type == UIField.FieldType.COMMAND || type == UIField.FieldType.COMMAND_HYPERLINK;
    }

    protected void tooltipRequested(MouseEvent e) {
      FormTableEvent event = getLinkTableEvent(e);

      if (event != null) {
        UIField uiField = event.getColumnField();

        // Only fields with the preview action flag get a preview.
        if (uiField != null && (uiField.getActionFlags() & UIField.HYPERLINK_PREVIEW_FLAG) > 0) {
          fireCellPreviewRequested(event);
        }
      }
    }

    /**
     * The pointer counts as over a link when the character carries an anchor attribute or is an
     * image element.
     */
    protected boolean isEventOverHyperlink(MouseEvent e) {
      int pos = pane.viewToModel(e.getPoint());

      if (pos >= 0) {
        HTMLDocument hdoc = (HTMLDocument) pane.getDocument();
        Element element = hdoc.getCharacterElement(pos);
        AttributeSet a = element.getAttributes();
        AttributeSet anchor = (AttributeSet) a.getAttribute(HTML.Tag.A);

        if (anchor != null) {
          return true;
        } else {
          // Check if an image is selected.
          return HTML.Tag.IMG.equals(a.getAttribute(StyleConstants.NameAttribute));
        }
      }

      return false;
    }

    /**
     * Builds the event from the decoded row and column, together with the link address and the
     * on-screen rectangle of the element under the mouse.
     */
    private FormTableEvent getLinkTableEvent(MouseEvent e) {
      Link link = getLinkFromMouseEvent(e);

      if (link == null) {
        return null;
      }

      int pos = pane.viewToModel(e.getPoint());
      Rectangle rectangle = getElementRectangleAtPosition(pos);
      int index = link.getIndex();

      if (index < 0) {
        return null;
      }

      int row = index / columns.length;
      int col = index % columns.length;

      return new FormTableEvent(BasicParagraphView.this, new int[] {row}, col, columns[col], link.getAddress(), e, rectangle);
    }

    /**
     * A one-character element gives its own rectangle. An element that runs past its start line
     * gives a band the full pane width covering both lines: start y 0, end y 16 and end height 16
     * give y 0 and height 32. Otherwise the width runs from the start x to the end x. An invalid
     * offset gives null.
     */
    private Rectangle getElementRectangleAtPosition(int pos) {
      HTMLDocument hdoc = (HTMLDocument) pane.getDocument();
      Element element = hdoc.getCharacterElement(pos);
      int start = element.getStartOffset();
      int end = element.getEndOffset();

      try {
        Rectangle startRec = pane.modelToView(start);

        if (start == end - 1) {
          return startRec;
        }

        Rectangle endRec = pane.modelToView(end);
        int lineHeight = endRec.y - startRec.y;

        if (lineHeight > 0) {
          return new Rectangle(0, startRec.y, pane.getWidth(), lineHeight + endRec.height);
        }

        startRec.width = endRec.x - startRec.x;
        return startRec;
      } catch (BadLocationException e) {
        return null;
      }
    }
  }

  private class SortLabel extends HyperlinkLabel {
    public SortLabel() {
      super(XccLocale.getString("paragraphView_sort"), IconFactory.getIcon("sortAtoZ"));
    }

    /**
     * Clicking or hovering the label both show the sort panel as a preview at the mouse point.
     */
    public void handleHyperlinkSelection(MouseEvent e) {
      showSortPanel(e);
    }

    public void handleTooltipRequest(MouseEvent e) {
      showSortPanel(e);
    }

    private void showSortPanel(MouseEvent e) {
      PreviewManager.get().showPreview(null, e.getComponent(), getSortPanel().getComponent(), e.getPoint(), null);
    }
  }
}
