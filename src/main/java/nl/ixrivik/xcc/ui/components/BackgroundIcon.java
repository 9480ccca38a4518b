/*
 * Declares an empty public class with no fields or methods.
 */
package nl.ixrivik.xcc.ui.components;

public class BackgroundIcon {

}
