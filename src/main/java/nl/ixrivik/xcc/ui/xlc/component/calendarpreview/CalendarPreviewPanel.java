/*
 * Builds a horizontal strip with a borderless calendar icon button followed by a
 * CalendarPreviewComponent that covers hours 7 to 19. Both a button press and a click on the
 * preview call calendarSelected, which does nothing here, so subclasses supply the behaviour. The
 * button icon is the component's own icon and optional rollover property. Without one, it uses a
 * date-based default calendar icon with a highlighted variant.
 */
package nl.ixrivik.xcc.ui.xlc.component.calendarpreview;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Calendar;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

import nl.ixrivik.xcc.common.IconIdFormat;
import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.csi.UIComponent;

public class CalendarPreviewPanel {

    private JPanel panel;
    private CalendarPreviewModel model;

    public CalendarPreviewPanel(UIComponent uiComponent, CalendarPreviewModel model) {
        this.model = model;
        build(uiComponent);
    }

    private void build(UIComponent uiComponent) {
        panel = new JPanel(new BorderLayout());
        // This BoxLayout replaces the BorderLayout just passed in. The WEST and CENTER constraints
        // below therefore do not position anything: the components are laid out left to right in
        // the order they are added.
        panel.setLayout(new BoxLayout(panel, BoxLayout.LINE_AXIS));

        // calendar button
        String icon_id = uiComponent.getIcon();

        Icon icon;
        Icon hot_icon = null;
        if (icon_id == null) {
            // use default calendar icon
            String icon_name = IconIdFormat.dateIcon("calendarDay", Calendar.DAY_OF_MONTH);
            icon = IconFactory.getIcon(icon_name, IconIdFormat.IconSize.large, IconIdFormat.IconType.normal);
            hot_icon = IconFactory.getIcon(icon_name, IconIdFormat.IconSize.large, IconIdFormat.IconType.highlighted);
        }
        else {
            // use supplied icon
            icon = IconFactory.getIcon(icon_id);
            // A rollover icon is set only if the rolloverIcon property exists. Otherwise hot_icon
            // stays null and the button gets no rollover icon.
            String hot = uiComponent.getProperty("rolloverIcon");
            if (hot != null) {
                hot_icon = IconFactory.getIcon(hot);
            }
        }

        UserCalendarButton calendar = new UserCalendarButton(new SelectCalendarAction(), icon, hot_icon);
        panel.add(calendar, BorderLayout.WEST);

        // The preview's hour cell height follows the button icon's height, so icon must not be
        // null here. With hours 7 to 19 (12 cells) and a 32-pixel icon, the preferred width is
        // 32*12*2/3 = 256.
        final JComponent preview = new CalendarPreviewComponent(model, 7, 19, icon.getIconHeight());
        preview.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        preview.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                calendarSelected();
            }
        });
        panel.add(preview, BorderLayout.CENTER);
    }


    /**
     * The panel is built in the constructor, so this returns the same panel every time.
     */
    public JComponent getComponent() {
        return panel;
    }

    /**
     * User has selected the calendar. Subclasses should override
     */
    protected void calendarSelected() {
    }


    /**
     * No border and no content fill, so only the icon shows, with a hand cursor on hover.
     */
    private class UserCalendarButton extends JButton {

        public UserCalendarButton(Action action, Icon icon, Icon hot_icon) {
            super(action);

            setIcon(icon);
            if (hot_icon != null) {
                setRolloverIcon(hot_icon);
            }

            // Look & Feel: no fill and border; hand cursor when icon is hovered over
            setBorder(null);
            setContentAreaFilled(false);
            setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        }
    }

    /**
     * Has no name or icon of its own. The button's look comes from the icons that
     * UserCalendarButton sets.
     */
    private class SelectCalendarAction extends AbstractAction {
        public void actionPerformed(ActionEvent e) {
            calendarSelected();
        }
    }


}
