/*
 * A Swing action, labelled and given an icon for recent communication, that flips a shared
 * ComponentInflationState between COLLAPSED and INFLATED.
 */
package nl.ixrivik.xcc.ui.xlc.recentcommunication;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import nl.ixrivik.xcc.common.IconIdFormat;
import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.core.XccLocale;

public class ToggleComponentInflationStateAction extends AbstractAction {
    
    private ComponentInflationState inflationState;

    public ToggleComponentInflationStateAction(ComponentInflationState inflationState) {
        this.inflationState = inflationState;
        // The name and small icon are set once, here, from the locale and the icon factory.
        putValue(NAME, XccLocale.getString("recentCommunication"));
        putValue(SMALL_ICON, IconFactory.getIcon("communication", IconIdFormat.IconSize.small, IconIdFormat.IconType.alternative));
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Any state other than COLLAPSED, not only INFLATED, switches to COLLAPSED.
        if (inflationState.getState() == ComponentInflationState.InflationState.COLLAPSED) {
            inflationState.setState(ComponentInflationState.InflationState.INFLATED);
        } else {
            inflationState.setState(ComponentInflationState.InflationState.COLLAPSED);
        }
    }

}
