/*
 * Supplies search-field suggestions for one form field by asking the form, through
 * FormOperations.trySetMatch with implicit matching, which values match the typed pattern, then
 * wrapping each match as a combo box item. The constructor captures the field's form and a field
 * id built from its UI component, which every call reuses. The category argument of getResults is
 * not used.
 */
package nl.ixrivik.xcc.ui.forms.basic.searchfield;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nl.ixrivik.xcc.javacompliance.JavaCompliance;
import nl.ixrivik.xcc.ui.core.FormOperations;
import nl.ixrivik.xcc.ui.csi.CsiException;
import nl.ixrivik.xcc.ui.csi.DefaultFieldId;
import nl.ixrivik.xcc.ui.csi.UIFieldId;
import nl.ixrivik.xcc.ui.csi.UIForm;
import nl.ixrivik.xcc.ui.csi.UIMatch;
import nl.ixrivik.xcc.ui.csi.UIMatchResult;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.FormField;
import nl.ixrivik.xcc.ui.laf.ComboBoxEnumItem;

public class RefernceFieldSearchResultsProvider<T> implements SearchResultsProvider<ComboBoxEnumItem>
{
    private Form form;
    private UIFieldId uiFieldId;
    
    
    public RefernceFieldSearchResultsProvider(FormField formField)
    {
        form = formField.getForm();
        uiFieldId = new DefaultFieldId(formField.getUIComponent());
    }
    
    
    /**
     * @see nl.ixrivik.xcc.ui.forms.basic.searchfield.SearchResultsProvider#getResults(java.lang.String, java.lang.String)
     */
    @Override
    public List<ComboBoxEnumItem> getResults(String category, String pattern) throws CsiException
    {
        // A null pattern is sent to the form as an empty string.
        if ( pattern == null )
            pattern = "";

        UIMatchResult results = FormOperations.trySetMatch(form, uiFieldId, pattern, UIForm.GetMatchType.IMPLICIT);
        UIMatch[] matches;
        
        // When the form returns no match result, an empty immutable list is returned rather than
        // null.
        if ( results == null )
            return Collections.emptyList();

        // Convert the CSI result to something we can use (like a List). 
        matches = results.getMatches();
        
        if ( matches == null || matches.length == 0 )
            return Collections.emptyList();
        
        // A trailing match with an empty name is dropped; for example, three matches whose last
        // name is "" become two items. The emptiness check above guarantees the last index exists.
        if ( matches[matches.length - 1].getName().length() == 0 )
            matches = JavaCompliance.copyOf(matches, matches.length - 1);
        
        return convertMatches(matches);
    }


    /**
     * Wraps each match, in array order, in a ComboBoxEnumItem, in a list sized to the array
     * length.
     */
    private static List<ComboBoxEnumItem> convertMatches(UIMatch[] matches)
    {
        List<ComboBoxEnumItem> items = new ArrayList<ComboBoxEnumItem>(matches.length);
        
        for ( UIMatch m : matches )
        {
            items.add(new ComboBoxEnumItem(m));
        }
        
        return items;
    }
}
