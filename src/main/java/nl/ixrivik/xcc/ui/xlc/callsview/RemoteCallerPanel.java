/*
 * Shows the caller for one line as a vertical column: a clickable photo label above a
 * call-duration label, on a background coloured by the line state. When no photo is set, the photo
 * label shows a 48x48 text icon with the line's number. Clicks and tooltip requests on the photo
 * are passed to callerSelected and callerPreviewRequested, inherited from LineSubcomponent. The
 * owner must call updateCallDuration, updateState and the other update methods to refresh the
 * display.
 */
package nl.ixrivik.xcc.ui.xlc.callsview;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.util.Date;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

import nl.ixrivik.xcc.phone.Line;
import nl.ixrivik.xcc.phone.Phone;
import nl.ixrivik.xcc.ui.callsdialog.CallsDialogUtil;
import nl.ixrivik.xcc.ui.components.HyperlinkLabel;
import nl.ixrivik.xcc.ui.components.TextIcon;
import nl.ixrivik.xcc.ui.csi.ColorMapping;

/**
 * Remote caller panel of the call dialog.
 * You can set the photo and the call duration.
 */
public class RemoteCallerPanel extends LineSubcomponent {
    private static int Y_MARGIN = 10; // margin in pixels

    private JPanel panel; // the GUI component that hosts everything local in this class

    private JLabel callerPhoto;

    private JLabel callDuration;

    /**
     * When false, the photo label holds the line-number icon, so a line change must redraw it.
     */
    private boolean hasCallerPhoto;

    public RemoteCallerPanel(Line l) {
        super(l);
        createComponent();
        updateCallDuration();
    }

    @Override
    public Component getComponent() {
        return panel;
    }

    @Override
    void setLine(Line l) {
        // After the line is swapped, the duration and line number are refreshed; the line-number
        // icon is only redrawn when no photo is shown.
        super.setLine(l);
        updateCallDuration();
        updateLineNumber();
    }

    void updateState() {
        Color c = CallsDialogUtil.stateColor(line);
        panel.setBackground(c);
    }

    void updateLineNumber() {
        if (!hasCallerPhoto) showLineNumberIcon();
    }

    void setPhoto(Icon photo) {
        hasCallerPhoto = photo != null;
        if (hasCallerPhoto) {
            callerPhoto.setIcon(photo);
        } else showLineNumberIcon();
    }

    void updateCallDuration() {
        Line.LineState state = line.getState();
        // A disconnected line keeps the last duration shown instead of updating it.
        if (state == Line.LineState.disconnected) return;

        Date date = line.getConnectionTime();
        // Falls back to the dial time, so a call that is ringing or being dialled still shows
        // elapsed time.
        if (date == null) date = line.getDialTime();
        if (date != null) {
            long ms = System.currentTimeMillis() - date.getTime();
            callDuration.setText(CallsViewUtil.millisecondsToDuration(ms));
        } else {
            // Two spaces keep some text in the label even when no time is known.
            callDuration.setText("  ");
        }
    }

    public void updateProperties() {
        Color c = CallsDialogUtil.stateColor(line);
        panel.setBackground(c);
    }

    private void createComponent() {
        panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));

        // Glue at the top and bottom keeps the photo and duration centred vertically in the panel.
        panel.add(Box.createVerticalGlue());
        panel.add(Box.createRigidArea(new Dimension(0, Y_MARGIN)));

        callerPhoto = createPhotoLabel();
        // This must follow the assignment above, because showLineNumberIcon writes to callerPhoto.
        updateLineNumber();
        panel.add(callerPhoto);

        panel.add(Box.createRigidArea(new Dimension(0, UIManager.getInt("xcc.verticalComponentsGap"))));

        callDuration = createLabel();
        panel.add(callDuration);

        panel.add(Box.createRigidArea(new Dimension(0, Y_MARGIN)));
        panel.add(Box.createVerticalGlue());
    }

    private static JLabel createLabel() {
        JLabel label = new JLabel();
        label.setAlignmentX(Component.CENTER_ALIGNMENT);
        label.setForeground(ColorMapping.getColor("xcc.color.alternativeForeground"));
        return label;
    }

    private JLabel createPhotoLabel() {
        HyperlinkLabel label = new HyperlinkLabel() {
            @Override
            public void handleHyperlinkSelection(MouseEvent e) {
                callerSelected(e);
            }

            @Override
            public void handleTooltipRequest(MouseEvent e) {
                callerPreviewRequested(e);
            }
        };

        label.setAlignmentX(Component.CENTER_ALIGNMENT);
        label.setForeground(ColorMapping.getColor("xcc.color.alternativeForeground"));
        return label;
    }

    private void showLineNumberIcon() {
        String number = Integer.toString(Phone.get().getLineNumber(line));
        // The line number is drawn in white on a 48x48 icon, the same size the caller photos are
        // scaled to.
        callerPhoto.setIcon(new TextIcon(48, 48, number, Color.white, null));
        hasCallerPhoto = false;
    }
}
