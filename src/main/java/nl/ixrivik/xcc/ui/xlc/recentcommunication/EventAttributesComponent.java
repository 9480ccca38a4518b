/*
 * Holds one JLabel, created empty by build in the constructor, and hands it out through
 * getComponent.
 */
package nl.ixrivik.xcc.ui.xlc.recentcommunication;

import java.awt.Component;

import javax.swing.JLabel;

import nl.ixrivik.xcc.ui.xlc.component.communication.CommunicationEvent;

public class EventAttributesComponent {

    private JLabel label;

    public EventAttributesComponent(CommunicationEvent communication) {
        build();
    }

    public Component getComponent() {
        return label;
    }

    private void build() {
        label = new JLabel("");
    }
}
