/*
 * Holds where a preview sits relative to its anchor as a horizontal and a vertical choice, never
 * null after construction. next() gives the placement to try after this one, and PreviewPosition
 * walks that sequence until the window fits on screen. It uses equals to notice that it has come
 * back to its starting placement, which is why equality compares both enum fields.
 */
package nl.ixrivik.xcc.ui.core.preview;

public class PreviewWindowPosition {
    public static enum HorizontalWindowPosition {
        LEFT, CENTER, RIGHT
    }

    public static enum VerticalWindowPosition {
        TOP, CENTER, BOTTOM
    }

    private HorizontalWindowPosition horizontalPosition;
    private VerticalWindowPosition verticalPosition;

    /**
     * Defaults to right of the anchor and vertically centered.
     */
    public PreviewWindowPosition() {
        this(null, null);
    }

    /**
     * Replacing nulls here keeps both getters from ever returning null, so callers compare against
     * enum constants without null checks.
     */
    public PreviewWindowPosition(HorizontalWindowPosition horizontalPosition, VerticalWindowPosition verticalPosition) {
        if (horizontalPosition == null) {
            horizontalPosition = HorizontalWindowPosition.RIGHT;
        }

        if (verticalPosition == null) {
            verticalPosition = VerticalWindowPosition.CENTER;
        }

        this.horizontalPosition = horizontalPosition;
        this.verticalPosition = verticalPosition;
    }

    public HorizontalWindowPosition getHorizontalPosition() {
        return horizontalPosition;
    }

    public VerticalWindowPosition getVerticalPosition() {
        return verticalPosition;
    }

    /**
     * The eight non-centered placements form one clockwise loop around the anchor: right, below
     * right, below, below left, left, above left, above, above right, then back to right.
     */
    public PreviewWindowPosition next() {
        if (horizontalPosition == HorizontalWindowPosition.LEFT) {
            if (verticalPosition == VerticalWindowPosition.TOP) {
                return new PreviewWindowPosition(HorizontalWindowPosition.CENTER, VerticalWindowPosition.TOP);
            } else if (verticalPosition == VerticalWindowPosition.CENTER) {
                return new PreviewWindowPosition(HorizontalWindowPosition.LEFT, VerticalWindowPosition.TOP);
            } else {
                return new PreviewWindowPosition(HorizontalWindowPosition.LEFT, VerticalWindowPosition.CENTER);
            }
        } else if (horizontalPosition == HorizontalWindowPosition.RIGHT) {
            if (verticalPosition == VerticalWindowPosition.TOP) {
                return new PreviewWindowPosition(HorizontalWindowPosition.RIGHT, VerticalWindowPosition.CENTER);
            } else if (verticalPosition == VerticalWindowPosition.CENTER) {
                return new PreviewWindowPosition(HorizontalWindowPosition.RIGHT, VerticalWindowPosition.BOTTOM);
            } else {
                return new PreviewWindowPosition(HorizontalWindowPosition.CENTER, VerticalWindowPosition.BOTTOM);
            }
        } else if (horizontalPosition == HorizontalWindowPosition.CENTER) {
            if (verticalPosition == VerticalWindowPosition.TOP) {
                return new PreviewWindowPosition(HorizontalWindowPosition.RIGHT, VerticalWindowPosition.TOP);
            } else if (verticalPosition == VerticalWindowPosition.CENTER) {
                // CENTER/CENTER maps to itself, so a search that starts there ends after one step.
                return new PreviewWindowPosition(HorizontalWindowPosition.CENTER, VerticalWindowPosition.CENTER);
            } else {
                return new PreviewWindowPosition(HorizontalWindowPosition.LEFT, VerticalWindowPosition.BOTTOM);
            }
        } else {
            return new PreviewWindowPosition(HorizontalWindowPosition.CENTER, VerticalWindowPosition.CENTER);
        }
    }

    /**
     * Built from the same two fields as equals, so equal placements hash alike.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + (horizontalPosition == null ? 0 : horizontalPosition.hashCode());
        result = prime * result + (verticalPosition == null ? 0 : verticalPosition.hashCode());
        return result;
    }

    /**
     * Enum constants are singletons, so reference comparison of the fields is exact.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null) {
            return false;
        }

        if (getClass() != obj.getClass()) {
            return false;
        }

        PreviewWindowPosition other = (PreviewWindowPosition) obj;

        if (horizontalPosition != other.horizontalPosition) {
            return false;
        }

        if (verticalPosition != other.verticalPosition) {
            return false;
        }

        return true;
    }

    @Override
    public String toString() {
        return "PreviewWindowPosition [horizontal=" + horizontalPosition + ", vertical=" + verticalPosition
            + "]";
    }
}
