/*
 * Names the keys of a progress bar form: its minimum, maximum, current amount and title.
 */
package nl.ixrivik.xcc.common.forms;

public interface ProgressBarFormDefinitions
{
    public final static String minValue = "minValue";
    public final static String maxValue = "maxValue";
    public final static String currentAmount = "currentAmount";
    public final static String titleProgress = "titleProgress";
}
