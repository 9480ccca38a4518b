/*
 * Provides a conference button whose behaviour lives entirely in its popup menu. The menu offered
 * depends on whether this line is already a conference and whether the phone already has one.
 */
package nl.ixrivik.xcc.ui.xlc.callsview.action;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JPopupMenu;

import nl.ixrivik.xcc.common.IconIdFormat;
import nl.ixrivik.xcc.phone.Line;
import nl.ixrivik.xcc.phone.Phone;
import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.xlc.callsview.LineComponentState;
import nl.ixrivik.xcc.ui.xlc.callsview.popup.AddLineToConferenceMenu;
import nl.ixrivik.xcc.ui.xlc.callsview.popup.JoinConferencePopupMenu;
import nl.ixrivik.xcc.ui.xlc.callsview.popup.StartConferenceMenu;

public class ConferenceAction extends LineAction {

    public ConferenceAction(Line line, LineComponentState lineComponentState) {
        super(line, lineComponentState);
    }

    @Override
    protected Action getAction() {
        return null;
    }

    @Override
    protected Icon getIcon() {
        return IconFactory.getIcon("conference", IconIdFormat.IconSize.small, IconIdFormat.IconType.alternative);
    }

    @Override
    protected String getRolloverText() {
        return XccLocale.getString("conference");
    }

    @Override
    public boolean hasPopupMenu() {
        return true;
    }

    @Override
    public JPopupMenu getPopupMenu() {
        if (line.isConference())
            return new AddLineToConferenceMenu(line, getComponent()).getPopupMenu();
        Line conference = Phone.get().getConference();
        if (conference == null)
            return new StartConferenceMenu(line, getComponent()).getPopupMenu();
        return new JoinConferencePopupMenu(line);
    }

}
