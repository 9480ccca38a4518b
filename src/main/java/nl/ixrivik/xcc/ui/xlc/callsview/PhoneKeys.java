/*
 * Draws twelve phone keys (1 to 9, 0, * and #) as square cells in one horizontal row, and reports
 * a clicked key to the overridable keySelected. paintComponent works out keySize and gapSize from
 * the current component size and stores them in fields. keyFromPoint then reuses those fields to
 * turn a mouse position into a cell, so hit testing matches the last paint. The mouse handler
 * tracks the hovered cell in hotKey, which drives the highlight colour and the hand cursor. All
 * mouse handling stops while the component is disabled.
 */
package nl.ixrivik.xcc.ui.xlc.callsview;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.UIManager;

import nl.ixrivik.xcc.ui.csi.ColorMapping;
import nl.ixrivik.xcc.ui.util.ComponentUtil;

/**
 * Swing component with a phonepad keypad
 */
public class PhoneKeys extends JComponent {
    private static int minMargin = 2; // minimum marging around keys
    private static int maxKeySize = 48; // maximum size of key
    private static int minKeyGap = 1; // minimum distance between keys
    private static int keyToGapRatio = 10; // spacing between keys, relative to key size (1/10 for gap x or y)

    /**
     * The array index is the cell number, counted from the left, so painting, hit testing and
     * keySelected all use the same index.
     */
    private static String[] digits = { "1", "2", "3", "4",
                                       "5", "6", "7", "8",
                                       "9", "0", "*", "#" }; // content of the digits

    /**
     * keySize and gapSize are only set in paintComponent, so keyFromPoint uses the layout from the
     * most recent paint.
     */
    private int keySize; // calculated size of key
    private int gapSize; // calculated size of gap
    /**
     * The value -1 means that no key is hovered, and any value of 0 or more is an index into
     * digits.
     */
    private int hotKey; // cell nr of where the mouse is hovering
    /**
     * The cursor is saved when the mouse first moves onto a key, and it is put back when the mouse
     * leaves the keys.
     */
    private Cursor defaultCursor;
    private Color buttonBackground;

    public PhoneKeys() {
        MouseHandler handler = new MouseHandler();
        addMouseListener(handler);
        addMouseMotionListener(handler);
        hotKey = -1;
        Font font = UIManager.getFont("Button.font");
        // Uses the look-and-feel button font, one point smaller.
        font = font.deriveFont(font.getSize2D() - 1);
        setFont(font);
    }

    public void setButtonBackgound(Color c) {
        buttonBackground = c;
    }

    /**
     * Called when user selects a key
     *
     * @param digit Character of the digit ('1', '2', '*', etc)
     */
    protected void keySelected(char digit) {
    }

    @Override
    public void setEnabled(boolean b) {
        super.setEnabled(b);
        // Disabling the component clears the hover state, because the mouse handlers ignore events
        // while disabled and could not clear it later.
        if (!b) setHotKey(-1);
    }

    @Override
    public Dimension getMinimumSize() {
        Font f = getFont();
        FontMetrics fm = getFontMetrics(f);
        // A key is the font ascent plus the margin on each side, and the gap is a tenth of the key
        // but at least minKeyGap. With an ascent of 12 the key is 16 and the gap is 1, so the row
        // is 16*12+1*11 = 203 wide plus insets, and 16 high plus insets.
        int min_key_size = fm.getAscent() + 2 * minMargin;
        int min_key_gap = Math.max(min_key_size / keyToGapRatio, minKeyGap);
        return calculateSize(min_key_size, min_key_gap);
    }

    @Override
    public Dimension getPreferredSize() {
        // Preferred equals minimum, so the keypad asks for its compact size and only grows if the
        // layout stretches it.
        return getMinimumSize();
    }

    @Override
    public Dimension getMaximumSize() {
        // With a key of 48 and a gap of 4, the row is 48*12+4*11 = 620 wide plus insets.
        return calculateSize(maxKeySize, maxKeySize / keyToGapRatio);
    }

    @Override
    protected void paintComponent(Graphics g) {
        // The background is only filled when opaque; otherwise the parent shows through between
        // the keys.
        if (isOpaque()) {
            g.setColor(getBackground());
            Dimension d = getSize();
            g.fillRect(0, 0, d.width, d.height);
        }

        // calc layout
        keySize = calculateKeySize();
        gapSize = keySize / keyToGapRatio;

        // The row is centred in the space inside the insets, and the key text is drawn from the
        // same origin.
        Point p = topLeftKeypadPoint();
        int x = p.x;
        int y = p.y;

        // paint keys
        for (int i = 0; i < digits.length; ++i) {
            // The hovered key is filled with the alternative background colour, and every other
            // key uses buttonBackground.
            g.setColor(hotKey == i ? ColorMapping.getColor("xcc.color.alternativeBackground") : buttonBackground);
            g.fillRect(x, y, keySize, keySize);
            x += keySize + gapSize;
        }

        // paint digits
        x = p.x;
        FontMetrics fm = getFontMetrics(getFont());

        // calc offset to center '0'
        int dx = (keySize - fm.charWidth('0')) / 2 + 1;

        // calc offset to center digits
        int dy = keySize - (keySize - fm.getAscent() + fm.getDescent()) / 2;

        g.setColor(getForeground());
        // Rendering hints are set just before the text is drawn; the key squares above are filled
        // without them.
        ComponentUtil.setDesktopRenderingHints((Graphics2D) g);
        for (String d : digits) {
            g.drawString(d, x + dx, y + dy);
            x += keySize + gapSize;
        }
    }

    private Point topLeftKeypadPoint() {
        Dimension size = getSize();
        Insets insets = getInsets();
        Dimension d = calculateSize(keySize, gapSize);

        // Any space left after the keypad is split equally on both sides, and integer division
        // puts an odd leftover pixel on the right or bottom.
        int x_free = size.width - insets.left - insets.right - d.width;
        int x = insets.left + x_free / 2;

        int y_free = size.height - insets.top - insets.bottom - d.height;
        int y = insets.top + y_free / 2;

        return new Point(x, y);
    }

    private int calculateKeySize() {
        Dimension d = getSize();
        Insets insets = getInsets();

        // Each key gets a twelfth of the inner width, and an eleventh of that share is taken off
        // for its gap. For an inner width of 400: (400+1)/12 = 33, 33/11 = 3, so xSize is 30.
        int width = d.width - insets.right - insets.left + 1;
        int xSize = width / 12;
        int gap = Math.max(xSize / (keyToGapRatio + 1), minKeyGap);
        xSize -= gap;

        // The whole inner height is one key plus its gap. For an inner height of 40: 41/11 = 3, so
        // ySize is 38. The smaller value, here 30, makes the keys square and lets them fit both
        // ways.
        int height = d.height - insets.top - insets.bottom + 1;
        int ySize = height;
        gap = Math.max(ySize / (keyToGapRatio + 1), minKeyGap);
        ySize -= gap;

        return Math.min(xSize, ySize);
    }

    private Dimension calculateSize(int key_size, int gap_size) {
        // calc keypad width
        int w = key_size * 12 + gap_size * 11;
        int h = key_size;

        // add insets
        Insets insets = getInsets();
        w += insets.left + insets.right;
        h += insets.top + insets.bottom;
        return new Dimension(w, h);
    }

    private int keyFromPoint(Point p) {
        Point topLeft = topLeftKeypadPoint();

        if (p.x < topLeft.x) return -1;
        if (p.y < topLeft.y) return -1;
        if (p.y > topLeft.y + keySize) return -1;

        int x = p.x - topLeft.x;
        int cellSize = keySize + gapSize;
        // For keySize 30 and gapSize 3 a cell is 33 wide. x=70 gives cell 2 (key "3"), and x=64
        // gives cell 1 with an offset of 31, which is in the gap, so the result is -1.
        int cell = x / cellSize;

        if (cell >= digits.length) return -1;
        if (x - cell * cellSize >= keySize) return -1;
        return cell;
    }

    private void setHotKey(int newHotKey) {
        if (hotKey != newHotKey) {
            // wasHot tells entering the keys apart from moving between two keys, so the hand
            // cursor never replaces the saved cursor.
            boolean wasHot = hotKey >= 0;
            hotKey = newHotKey;

            if (hotKey >= 0) {
                // remember the cursor only when entering the keys
                if (!wasHot) defaultCursor = getCursor();
                setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
            } else {
                setCursor(defaultCursor);
            }

            repaint();
        }
    }

    private class MouseHandler extends MouseAdapter {
        @Override
        public void mouseClicked(MouseEvent e) {
            if (!isEnabled()) return;

            int key = keyFromPoint(e.getPoint());
            if (key >= 0) keySelected(digits[key].charAt(0));
        }

        @Override
        public void mouseMoved(MouseEvent e) {
            if (!isEnabled()) return;

            setHotKey(keyFromPoint(e.getPoint()));
        }

        @Override
        public void mouseExited(MouseEvent e) {
            if (!isEnabled()) return;

            setHotKey(-1);
        }
    }
}
