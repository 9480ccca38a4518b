/*
 * Builds a square logo panel: the application icon is scaled to fit inside an empty border of the
 * given margin and placed in a hyperlink-style label. Hovering, which triggers the tooltip
 * request, and clicking both open the same about preview on the main application frame. Only the
 * outer panel is exposed through getComponent.
 */
package nl.ixrivik.xcc.ui.xlc.logo;

import java.awt.BorderLayout;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import nl.ixrivik.xcc.ui.components.HyperlinkLabel;
import nl.ixrivik.xcc.ui.core.ApplicationController;
import nl.ixrivik.xcc.ui.core.FormFactory;
import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.csi.ColorMapping;
import nl.ixrivik.xcc.ui.util.XccUtil;

/**
 * Company logo that shows the about preview when hovered or clicked.
 */
public class Logo {
	private JPanel component;

	public Logo(int size, int margin) {
		build(size, margin);
	}

	public JComponent getComponent() {
		return component;
	}

	private void build(int size, int margin) {
		component = new JPanel(new BorderLayout());
		component.setBackground(ColorMapping.getColor("xcc.color.alternativeDarkerBackground"));
		component.setBorder(new EmptyBorder(margin, margin, margin, margin));
		Icon logo = IconFactory.getIcon("homePageLogo");
		// The icon gets the space left after the margin on both sides: size 108 with margin 18
		// gives a 72 by 72 target, so size must exceed twice the margin to stay positive.
		logo = XccUtil.scaleIcon(logo, size - 2 * margin, size - 2 * margin, true, true);
		LogoLabel companyLogo = new LogoLabel(logo);
		component.add(companyLogo, BorderLayout.CENTER);
	}

	private class LogoLabel extends HyperlinkLabel {
		public LogoLabel(Icon icon) {
			super(icon);
		}

		public void handleTooltipRequest(MouseEvent e) {
			showVersion(e);
		}

		public void handleHyperlinkSelection(MouseEvent e) {
			showVersion(e);
		}

		/**
		 * Both hover and click go through here, so they show the same preview; the triggering
		 * mouse event is passed along with the preview name.
		 */
		private void showVersion(MouseEvent e) {
			FormFactory.showPreview(ApplicationController.instance().getFrame(), "aboutXCC", e);
		}
	}
}
