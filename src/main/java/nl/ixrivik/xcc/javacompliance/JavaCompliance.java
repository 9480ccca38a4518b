/*
 * Wraps JDK calls that differ between Java 5 and later releases, choosing a branch at run time
 * from JVMVersion.get(). On java5 it falls back to older constructors or skips the call. Other
 * versions use the ModalityType constructors, the cause-taking IOException, Window.setIconImage
 * and JTabbedPane.setTabComponentAt. A generic array copy helper that needs no version check sits
 * alongside.
 */
package nl.ixrivik.xcc.javacompliance;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.io.IOException;
import java.lang.reflect.Array;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JTabbedPane;

/**
 * Since the code is compiled at java1.6. The code does not compile at different versions of Java because some methods Java 5 doesn't have. Therefore the method is assumed 
 * not to have the method and does not compile. This class to make the code compile under java5 and java6.
 * 
 */
public class JavaCompliance {

    // ----------------------------------------------------------------------------
    // Java 1.6 alternatives for Java 5.
    // ----------------------------------------------------------------------------

    public static JDialog getModalDialog(Frame owner, String title) {
        // Java 5 only has the boolean modal flag. Later versions get document modality, which
        // blocks only windows sharing the dialog's top-level owner.
        if (JVMVersion.get() == JVMVersion.JavaVersion.java5)
            return new JDialog(owner, title, true);
        return new JDialog(owner, title, Dialog.ModalityType.DOCUMENT_MODAL);
    }

    public static JDialog getModalDialog(Window owner, String title) {
        if (JVMVersion.get() == JVMVersion.JavaVersion.java5) {
            // On Java 5 a Frame owner reuses the modal Frame overload. A Dialog owner goes to the
            // two-argument constructor, which creates a modeless dialog. Any other owner is
            // replaced by a null Frame.
            if (owner instanceof Frame)
                return getModalDialog((Frame) owner, title);
            if (owner instanceof Dialog)
                return new JDialog((Dialog) owner, title);
            return new JDialog((Frame) null, title);
        }
        return new JDialog(owner, title, Dialog.ModalityType.DOCUMENT_MODAL);
    }

    public static JDialog getModelessDialog(String title) {
        if (JVMVersion.get() == JVMVersion.JavaVersion.java5)
            return new JDialog((Frame) null, title, false);
        // The Window cast selects the constructor that takes a ModalityType; a null owner gives a
        // dialog with no owner window.
        return new JDialog((Window) null, title, Dialog.ModalityType.MODELESS);
    }

    /**
     * Copies into an array with the same runtime type as original. A String[3] copied with
     * newLength 5 gives a String[5] whose last two slots are null; newLength 2 keeps the first two
     * elements.
     */
    @SuppressWarnings("unchecked")
    public static <T> T[] copyOf(T[] original, int newLength) {
        return (T[]) copyOf(original, newLength, original.getClass());
    }

    @SuppressWarnings("unchecked")
    public static <T, U> T[] copyOf(U[] original, int newLength, Class<? extends T[]> newType) {
        // Object[] targets are created directly, and any other target is created through
        // reflection from its component type. Only min(original.length, newLength) elements are
        // copied, and arraycopy throws ArrayStoreException if an element does not fit the new
        // component type.
        T[] copy = ((Object) newType == (Object) Object[].class) ? (T[]) new Object[newLength]
                : (T[]) Array.newInstance(newType.getComponentType(), newLength);
        System.arraycopy(original, 0, copy, 0, Math.min(original.length, newLength));
        return copy;
    }

    /**
     * The Java 5 IOException has no cause constructor, so the cause is dropped there.
     */
    public static IOException ioException(String message, Throwable e) {
        if (JVMVersion.get() == JVMVersion.JavaVersion.java5) {
            return new IOException(message);
        }
        return new IOException(message, e);
    }

    /**
     * The icon must be an ImageIcon, or the cast throws ClassCastException. On Java 5 the dialog
     * keeps its default icon.
     */
    public static void setDialogIcon(JDialog dialog, Icon icon) {
        if (JVMVersion.get() != JVMVersion.JavaVersion.java5)
            dialog.setIconImage(((ImageIcon) icon).getImage());
    }

    /**
     * On Java 5 no custom title component is installed, and the tab keeps its plain title.
     */
    public static void setTabComponentAt(JTabbedPane tabbedPane, int index, JComponent titleComponent) {
        if (JVMVersion.get() != JVMVersion.JavaVersion.java5)
            tabbedPane.setTabComponentAt(index, titleComponent);
    }

}
