/*
 * Mutable holder of balloon geometry: the window width and height plus the arrow length, width and
 * offset, all as doubles. The fields are package-private, so code in this package can adjust a
 * copy directly, as the copy constructor allows. setDimension takes the size from window bounds,
 * while the arrow values are set separately.
 */
package nl.ixrivik.xcc.ui.core.preview;

import java.awt.Rectangle;

public class BalloonMetrics {
    double width;
    double height;
    double arrowLength;
    double arrowWidth;
    double arrowOffset;

    public BalloonMetrics() {}

    public BalloonMetrics(BalloonMetrics otherBalloonMetrics) {
        this.width = otherBalloonMetrics.width;
        this.height = otherBalloonMetrics.height;
        this.arrowLength = otherBalloonMetrics.arrowLength;
        this.arrowWidth = otherBalloonMetrics.arrowWidth;
        this.arrowOffset = otherBalloonMetrics.arrowOffset;
    }

    /**
     * Only width and height are replaced, and the arrow values keep what they held.
     */
    public void setDimension(Rectangle bounds) {
        this.width = bounds.width;
        this.height = bounds.height;
    }

    public double getWidth() {
        return this.width;
    }

    public double getHeight() {
        return this.height;
    }

    public double getArrowLength() {
        return this.arrowLength;
    }

    public double getArrowWidth() {
        return this.arrowWidth;
    }

    public double getArrowOffset() {
        return this.arrowOffset;
    }

    @Override
    public String toString() {
        return "BalloonMetrics [width=" + this.width + ", height=" + this.height + ", arrowLength=" + this.arrowLength + ", arrowWidth=" + this.arrowWidth + ", arrowOffset=" + this.arrowOffset + "]";
    }
}
