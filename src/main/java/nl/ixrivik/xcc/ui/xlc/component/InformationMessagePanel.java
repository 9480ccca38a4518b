/*
 * Builds an information message: a panel with a small information icon on the west side and the
 * text label in the centre. The component is built once in the constructor and handed out by
 * getComponent. The inner layout sizes the label from its text laid out inside a box bounded by
 * the minimum frame width and height set through the setters, with 550 pixels as the fallback for
 * each.
 */
package nl.ixrivik.xcc.ui.xlc.component;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import nl.ixrivik.xcc.common.IconIdFormat;
import nl.ixrivik.xcc.ui.core.IconFactory;

public class InformationMessagePanel {

	private JPanel  panel;
	private JLabel  label;
	private JLabel  iconLabel;
	private int     minFrameWidth;
	private int     minFrameHeight;

	public InformationMessagePanel( String text ) {
		createComponent( text );
	}

	public JComponent getComponent() {
		return panel;
	}

	private void createComponent( String text ) {
		panel = new JPanel( new BorderLayout() );

		Icon icon = IconFactory.getIcon( "information",
		                                 IconIdFormat.IconSize.small,
		                                 IconIdFormat.IconType.normal
		);
		iconLabel = new JLabel( icon );
		iconLabel.setAlignmentX( Component.LEFT_ALIGNMENT );
		panel.add( iconLabel, BorderLayout.WEST );

		JPanel textPanel = new JPanel();
		label = new JLabel( text );
		// The derived plain font drops any bold style that the label's default font carries.
		label.setFont( label.getFont().deriveFont( Font.PLAIN ) );
		label.setAlignmentX( Component.LEFT_ALIGNMENT );
		textPanel.add( label );
		panel.add( textPanel, BorderLayout.CENTER );
	}

	/**
	 * Sizes the label so its text wraps within the frame width, falling back
	 * to 550 pixels when no minimum frame size is set.
	 */
	private class LabelLayout
			implements LayoutManager {

		public void addLayoutComponent( String name, Component comp ) {
		}

		/**
		 * Gives the label the parent's full size and places it at the inset corner; no other child
		 * of the parent is positioned here.
		 */
		public void layoutContainer( Container parent ) {
			synchronized( parent.getTreeLock() ) {
				Dimension layoutSize = parent.getSize();

				label.setSize( layoutSize );
				Insets insets = parent.getInsets();
				label.setLocation( insets.left, insets.top );
			}
		}

		public Dimension minimumLayoutSize( Container parent ) {
			return preferredLayoutSize( parent );
		}

		/**
		 * The label is bounded by a box as wide as the parent. Before the parent has a width, the
		 * minimum frame width or 550 is used instead, minus the icon label's width. The horizontal
		 * insets are then taken off. The height is the minimum frame height or 550, less the
		 * vertical insets. Example: width 0, no minimum, icon label 16 wide and insets of 5 on
		 * each side give 550 - 16 - 10 = 524. The text rectangle from layoutCompoundLabel, plus
		 * the insets, becomes the preferred size.
		 */
		public Dimension preferredLayoutSize( Container parent ) {
			synchronized( parent.getTreeLock() ) {
				Insets insets = parent.getInsets();
				final int insetsX = insets.left + insets.right;
				final int insetsY = insets.top + insets.bottom;
				int width = parent.getWidth();

				if( width <= 0 ) {
					if( minFrameWidth > 0 ) {
						width = minFrameWidth;
					} else {
						width = 550;
					}
					width -= iconLabel.getWidth();
				}
				width -= insetsX;

				int height;

				if( minFrameHeight > 0 ) {
					height = minFrameHeight;
				} else {
					height = 550;
				}
				height -= insetsY;

				Rectangle viewR = new Rectangle( 0, 0, width, height );
				Rectangle textR = new Rectangle();

				SwingUtilities.layoutCompoundLabel( label, label.getFontMetrics(
						label.getFont() ), label.getText(), null,
				                                    label.getVerticalAlignment(),
				                                    label.getHorizontalAlignment(),
				                                    label.getVerticalTextPosition(),
				                                    label.getHorizontalTextPosition(),
				                                    viewR, new Rectangle(), textR,
				                                    label.getIconTextGap() );

				// ToDo: fix the hanky panky with the insets
				return new Dimension( textR.x + textR.width + insetsX, textR.y
																	   + textR.height + insetsY );
			}
		}

		public void removeLayoutComponent( Component comp ) {
		}
	}

	/**
	 * Zero or negative values leave the 550 pixel fallback in effect.
	 */
	public void setMinFrameWidth( int minFrameWidth ) {
		this.minFrameWidth = minFrameWidth;
	}

	public void setMinFrameHeight( int minFrameHeight ) {
		this.minFrameHeight = minFrameHeight;
	}
}
