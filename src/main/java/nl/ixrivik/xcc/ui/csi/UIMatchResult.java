/*
 * The result of UIForm.getMatch: the matched items together with a form description.
 */
package nl.ixrivik.xcc.ui.csi;

public interface UIMatchResult
{
    public UIMatch[] getMatches();
    public UIFormDescription getFormDescription();
}
