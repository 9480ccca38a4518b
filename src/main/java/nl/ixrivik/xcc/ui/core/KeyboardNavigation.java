/*
 * Holds the main window's keyboard accelerators as shared KeyStroke fields and registers some of
 * them. registerWindowsKeyBinding links each chosen stroke to the application action of the same
 * type through the component's input map and action map. The actions must therefore already be
 * available from ApplicationController when it runs.
 */
package nl.ixrivik.xcc.ui.core;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

/**
 * This class describes the Keyboard accelerators for various commands.
 */
public class KeyboardNavigation {
    /**
     * The strokes are public and not final, so reassigning one only affects components registered
     * afterwards. searchKey and the four tab keys are not bound by registerWindowsKeyBinding.
     */
    public static KeyStroke printKey             = KeyStroke.getKeyStroke(KeyEvent.VK_P, InputEvent.CTRL_DOWN_MASK);
    public static KeyStroke searchKey            = KeyStroke.getKeyStroke(KeyEvent.VK_L, InputEvent.CTRL_DOWN_MASK);
    public static KeyStroke previousFormKey      = KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, InputEvent.ALT_DOWN_MASK);
    public static KeyStroke nextFormKey          = KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, InputEvent.ALT_DOWN_MASK);
    public static KeyStroke homeFormKey          = KeyStroke.getKeyStroke(KeyEvent.VK_HOME, InputEvent.ALT_DOWN_MASK);
    public static KeyStroke toggleMaximizeRestorKey = KeyStroke.getKeyStroke(KeyEvent.VK_F11, 0);
    public static KeyStroke newTabKey            = KeyStroke.getKeyStroke(KeyEvent.VK_T, InputEvent.CTRL_DOWN_MASK);
    public static KeyStroke closeTabKey          = KeyStroke.getKeyStroke(KeyEvent.VK_W, InputEvent.CTRL_DOWN_MASK);
    /**
     * F5 alone refreshes and Shift+F5 reloads; KeyStroke tells them apart by modifier, so both
     * bindings coexist.
     */
    public static KeyStroke refreshKey           = KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0);
    public static KeyStroke reloadKey            = KeyStroke.getKeyStroke(KeyEvent.VK_F5, InputEvent.SHIFT_DOWN_MASK);
    public static KeyStroke nextTabKey           = KeyStroke.getKeyStroke(KeyEvent.VK_CLOSE_BRACKET, InputEvent.CTRL_DOWN_MASK);
    public static KeyStroke previousTabKey       = KeyStroke.getKeyStroke(KeyEvent.VK_OPEN_BRACKET, InputEvent.CTRL_DOWN_MASK);
    public static KeyStroke answerLineKey        = KeyStroke.getKeyStroke(KeyEvent.VK_M, InputEvent.CTRL_DOWN_MASK);

    public static void registerWindowsKeyBinding(JComponent component) {
        // WHEN_IN_FOCUSED_WINDOW makes the strokes fire while any component in this component's
        // window has focus, not only when the component itself is focused.
        InputMap input_map = component.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
        ActionMap action_map = component.getActionMap();

        bindAction(input_map, action_map, toggleMaximizeRestorKey, ApplicationActions.ActionType.MAXIMIZE_RESOTRE);

        bindAction(input_map, action_map, answerLineKey, ApplicationActions.ActionType.ANSWER_LINE);

        bindAction(input_map, action_map, previousFormKey, ApplicationActions.ActionType.PREVIOUS_FORM);
        bindAction(input_map, action_map, nextFormKey, ApplicationActions.ActionType.NEXT_FORM);

        bindAction(input_map, action_map, refreshKey, ApplicationActions.ActionType.REFRESH);
        bindAction(input_map, action_map, reloadKey, ApplicationActions.ActionType.RELOAD);
        bindAction(input_map, action_map, homeFormKey, ApplicationActions.ActionType.HOME);

        bindAction(input_map, action_map, printKey, ApplicationActions.ActionType.PRINT);

    }

    private static void bindAction(InputMap inputMap, ActionMap actionMap, final KeyStroke keyStroke, final ApplicationActions.ActionType actionType) {
        // The action id is the shared key: the input map sends the stroke to the id and the action
        // map sends the id to the action. Two action types with the same id would leave only the
        // later action bound.
        String id = actionType.actionId();
        Action action = ApplicationController.instance().getAction(actionType);
        inputMap.put(keyStroke, id);
        actionMap.put(id, action);
    }
}
