/*
 * Subclasses the Swing RTF editor kit without adding or changing any behaviour.
 */
package nl.ixrivik.xcc.ui.xlc.forms.chat;

import javax.swing.text.rtf.RTFEditorKit;

public class ChatEditorKit extends RTFEditorKit
{
}
