/*
 * Gives each frame edge its own bit so that sets of edges combine into one int mask, as
 * ResizingType does.
 */
package nl.ixrivik.xcc.ui.xlc.formsview;

public enum Side {
    TOP(0x1), // north
    LEFT(0x2), // west
    BOTTOM(0x4), // south
    RIGHT(0x8); // east

    private int bit;

    Side(int bit) {
        this.bit = bit;
    }

    /**
     * True when this side's bit is set in mask, e.g. LEFT matches 0xA.
     */
    public boolean matches(int mask) {
        return (bit & mask) > 0;
    }

    public int bit() {
        return bit;
    }

    /**
     * VERTICAL_SIDES is 0x5, HORIZONTAL_SIDES 0xA and ALL_SIDES 0xF.
     */
    public static int VERTICAL_SIDES = TOP.bit | BOTTOM.bit;
    public static int HORIZONTAL_SIDES = LEFT.bit | RIGHT.bit;
    public static int ALL_SIDES = VERTICAL_SIDES | HORIZONTAL_SIDES;
}
