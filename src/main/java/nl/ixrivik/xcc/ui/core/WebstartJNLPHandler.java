/*
 * Lets JNLPHandler serve as the Web Start single-instance listener.
 */
package nl.ixrivik.xcc.ui.core;

import javax.jnlp.SingleInstanceListener;

public class WebstartJNLPHandler extends JNLPHandler implements
		SingleInstanceListener
{
}
