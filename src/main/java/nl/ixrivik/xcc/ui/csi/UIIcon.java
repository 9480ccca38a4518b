package nl.ixrivik.xcc.ui.csi;

import javax.swing.Icon;

import nl.ixrivik.xcc.common.IconIdFormat;

/**
 * To get rid some CORBA calls all icon names provided receive from the UI-Handler will be constructed
 * using this format:
 * [Icon ID]:[Size]:[Type]:[Format]
 */
public interface UIIcon
{
    /**
     * @return A name that translate to a path.
     */
    public String getName();

    /**
     * One of the 4 different sizes: SIZE_16, SIZE_24, SIZE_32, SIZE_48.
     * All sizes must have a match to the size of the toolbar-icons.
     * For containers the SIZE_16 is used.
     * @return enum with the size.
     */
    public IconIdFormat.IconSize getSize();

    /**
     * One of the 6 different types: DEFAULT, TOOLBAR, CLASSNAME, STATIC,
     * EXTERNAL, UNKNOWN.
     *
     * The STATIC icon is very useful when the image is on the client and only
     * needs to change on releases.
     *
     * @return enum with the icon type.
     */
    public IconIdFormat.IconType getType();

    /**
     * The icon image.
     * @return an Icon.
     */
    public Icon getIcon();

    /**
     * The object did not have suppport for the specific format or the specific icon
     * can not be found, the actual format used to retrieve/construct the icon is returned.
     * @return The format.
     */
    public String getFormat();
}
