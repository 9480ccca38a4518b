/*
 * Converts a CORBA match result into a form description and an array of UI matches. The conversion
 * happens eagerly in the constructor, and the getters return the stored results.
 */
package nl.ixrivik.xcc.csi.corba;

import nl.ixrivik.xcc.corba.CSI.MatchResult;
import nl.ixrivik.xcc.ui.csi.UIFormDescription;
import nl.ixrivik.xcc.ui.csi.UIMatch;
import nl.ixrivik.xcc.ui.csi.UIMatchResult;

public class CorbaUIMatchResult implements UIMatchResult {

    private MatchResult matchResult;
    private UIFormDescription formDescription;
    private UIMatch[] matches;

    public CorbaUIMatchResult(MatchResult matchResult) {
        this.matchResult = matchResult;
        build();
    }

    @Override
    public UIMatch[] getMatches() {
        return matches;
    }

    @Override
    public UIFormDescription getFormDescription() {
        return formDescription;
    }

    private void build() {
        // Both conversions run once, here, and every later get returns the same objects.
        this.formDescription = new CorbaUIFormDescription(matchResult.formDescription);
        matches = Convert.fromMatchs(matchResult.matches);
    }
}
