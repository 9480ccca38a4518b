/*
 * Builds a horizontal row of name labels, one for each remote participant of the given
 * communication event, and hands it out through getComponent. The constructor stores the event and
 * builds the panel at once, so the row shows the participants present at construction time. Labels
 * of participants that have an addressable are hyperlinks, and their click and hover callbacks go
 * to the two protected hooks, which do nothing here and can be overridden.
 */
package nl.ixrivik.xcc.ui.xlc.recentcommunication;

import java.awt.Dimension;
import java.awt.event.MouseEvent;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import nl.ixrivik.xcc.ui.components.HyperlinkLabel;
import nl.ixrivik.xcc.ui.csi.ColorMapping;
import nl.ixrivik.xcc.ui.util.ComponentUtil;
import nl.ixrivik.xcc.ui.xlc.component.communication.CommunicationEvent;
import nl.ixrivik.xcc.ui.xlc.component.communication.CommunicationParticipant;

public class CommunicationParticipantsComponent {
    private static final Dimension COMPONENT_GAP = new Dimension(5,0);
    private JPanel panel;
    protected CommunicationEvent communicationEvent;

    public CommunicationParticipantsComponent(CommunicationEvent comm) {
        this.communicationEvent = comm;
        build();
    }

    public JComponent getComponent() {
        return panel;
    }

    private void build() {
        panel = new JPanel();
        panel.setOpaque(false);
        panel.setLayout(new BoxLayout(panel, BoxLayout.LINE_AXIS));

        for (final CommunicationParticipant p : communicationEvent.getRemoteParticipants()) {
            JLabel label;

            // Only participants with an addressable get a clickable label; the final loop variable
            // p lets each anonymous label pass its own participant to the hooks.
            if (p.getAddressable() != null) {
                label = new HyperlinkLabel(p.getName()) {
                    @Override
                    public void handleHyperlinkSelection(MouseEvent e) {
                        CommunicationParticipantsComponent.this.handleMouseClicked(p, e);
                    }

                    @Override
                    public void handleTooltipRequest(MouseEvent e) {
                        CommunicationParticipantsComponent.this.handlePreviewRequest(p, e);
                    }
                };
            } else {
                label = new JLabel(p.getName());
            }
            label.setForeground(ColorMapping.getColor("xcc.color.alternativeBackground"));
            ComponentUtil.scaleFont(label, 1);
            panel.add(label);
            // A fixed 5 by 0 spacer follows every label, the last one included, so n participants
            // add n spacers.
            panel.add(Box.createRigidArea(COMPONENT_GAP));
        }
    }

    protected void handleMouseClicked(CommunicationParticipant participant, MouseEvent e) {
    }

    protected void handlePreviewRequest(CommunicationParticipant participant, MouseEvent e) {
    }
}
