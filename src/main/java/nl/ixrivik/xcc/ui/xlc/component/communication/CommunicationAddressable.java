/*
 * Something a communication can be addressed to, described by id, name, type and icon.
 */
package nl.ixrivik.xcc.ui.xlc.component.communication;

import javax.swing.Icon;

public interface CommunicationAddressable {
    String getOid();

    String getName();

    String getType();

    Icon getIcon();
}
