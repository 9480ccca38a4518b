/*
 * Field ids of a person form; the organisation name field has the plain id "name".
 */
package nl.ixrivik.xcc.common.forms;

public class PersonFormDefinitions
{
    public final static String commonNameFieldId = "commonName";
    public final static String photoFieldId = "photo";
    public final static String jobTitleFieldId = "jobTitle";
    public final static String organisationNameFieldId = "name";
    public final static String commentFieldId = "comment";
}
