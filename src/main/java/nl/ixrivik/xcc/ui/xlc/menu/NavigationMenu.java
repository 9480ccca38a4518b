/*
 * Holds an ordered list of NavigationMenuOption entries, lays their labels out in a single-column
 * panel and tracks which one is selected. Clicking an enabled option sends its ActionEvent to the
 * inner handler, which calls setSelection. That method swaps the selected look between the old and
 * new option and then notifies NavigationMenuListeners. The panel is built lazily on the first
 * getComponent call and rebuilt on every later addMenuOption, so options added before that call
 * cost no layout work.
 */
package nl.ixrivik.xcc.ui.xlc.menu;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;

import nl.ixrivik.xcc.ui.components.EmptyIcon;
import nl.ixrivik.xcc.ui.util.ListenerList;

public class NavigationMenu
{
    private JPanel panel;
    private List<NavigationMenuOption> menuOptions;
    private NavigationMenuOption selection;
    /**
     * One shared handler is registered on every enabled option and turns each of their actions
     * into a selection change.
     */
    private MenuOptionsHandler actionHandler = new MenuOptionsHandler();
    /**
     * Stays null until selectDefaultMenuOption first runs, then keeps the first option from that
     * moment.
     */
    private NavigationMenuOption defaultOption;
    private ListenerList<NavigationMenuListener> listeners;

    public NavigationMenu(List<NavigationMenuOption> options)
    {
        menuOptions = new ArrayList<NavigationMenuOption>();
        listeners = new ListenerList<NavigationMenuListener>(NavigationMenuListener[].class);
        if (options != null)
        {
            for (NavigationMenuOption o : options)
            {
                addMenuOption(o);
            }
        }
    }

    public JComponent getComponent()
    {
        if (panel == null)
        {
            build();
        }
        return panel;
    }

    public NavigationMenuOption getSelectedOption()
    {
        return selection;
    }

    public int getSelectedIndex()
    {
        if (selection != null)
        {
            // Compares by identity, so it finds the exact selected instance; the method returns -1
            // when nothing is selected.
            for (int i = 0; i < menuOptions.size(); i++)
            {
                if (menuOptions.get(i) == selection)
                {
                    return i;
                }
            }
        }
        return -1;
    }

    public int size()
    {
        return menuOptions.size();
    }

    public NavigationMenuOption getMenuOption(int index)
    {
        return menuOptions.get(index);
    }

    public NavigationMenuOption[] getMenuOptions()
    {
        // Returns a new array, so changing it does not change the menu's list.
        return menuOptions.toArray(new NavigationMenuOption[menuOptions.size()]);
    }

    public void addMenuOption(NavigationMenuOption option)
    {
        addMenuOption(option, -1);
    }

    public void addMenuOption(NavigationMenuOption option, int index)
    {
        // Any index outside 0..size-1 appends at the end, including the -1 from the one-argument
        // overload and an index equal to size.
        if ((index < menuOptions.size()) && (index >= 0))
        {
            menuOptions.add(index, option);
        }
        else
        {
            menuOptions.add(option);
        }
        // Disabled options get no handler, so clicks never select them, but setSelectedIndex still
        // can.
        if (option.isEnabled())
        {
            option.addActionListener(actionHandler);
        }
        if (panel != null)
        {
            build();
        }
    }

    public void selectDefaultMenuOption()
    {
        // With no options, defaultOption stays null and setSelection(null) returns at once because
        // nothing can be selected yet.
        if ((defaultOption == null) && (menuOptions.size() > 0))
        {
            defaultOption = menuOptions.get(0);
        }
        setSelection(defaultOption);
    }

    public void setSelectedIndex(int selectedIndex)
    {
        // An index outside the list throws IndexOutOfBoundsException from List.get.
        setSelection(menuOptions.get(selectedIndex));
    }

    protected void setSelection(NavigationMenuOption newSelection)
    {
        // Reselecting the current option, or passing null when nothing is selected, does nothing
        // and fires no event.
        if (newSelection == selection)
        {
            return;
        }
        NavigationMenuOption oldSelection = selection;

        if (selection != null)
        {
            selection.setSelected(false);
        }
        if (newSelection != null)
        {
            newSelection.setSelected(true);
        }

        selection = newSelection;

        // Listeners run after selection is updated, so getSelectedOption already returns the new
        // option inside the callback.
        fireSelectionChanged(oldSelection);
    }

    public void addMenuListener(NavigationMenuListener listener)
    {
        listeners.add(listener);
    }

    public void removeMenuListener(NavigationMenuListener listener)
    {
        listeners.remove(listener);
    }

    private void fireSelectionChanged(NavigationMenuOption oldSelection)
    {
        NavigationMenuEvent event = new NavigationMenuEvent(this, oldSelection, selection);
        for (NavigationMenuListener listener : listeners.getListeners())
        {
            listener.selectionChanged(event);
        }
    }

    private void build()
    {
        if (panel == null)
        {
            panel = new JPanel();
            panel.setOpaque(false);
        }
        else
        {
            panel.removeAll();
        }
        // The widest width and tallest height are taken separately; for icons of 16x12 and 12x16,
        // the result is 16x16.
        Dimension d = new Dimension();
        for (NavigationMenuOption option : menuOptions)
        {
            Icon icon = option.getIcon();
            if (icon != null)
            {
                d.width = Math.max(d.width, icon.getIconWidth());
                d.height = Math.max(d.height, icon.getIconHeight());
            }
        }
        if ((d.width > 0) && (d.height > 0))
        {
            for (NavigationMenuOption option : menuOptions)
            {
                // Options without an icon get a blank icon of that size so all texts line up; on
                // later rebuilds these blanks count as icons too.
                if (option.getIcon() == null)
                {
                    option.setIcon(new EmptyIcon(d.width, d.height));
                }
            }
        }
        panel.setLayout(new GridLayout(menuOptions.size(), 1));
        for (NavigationMenuOption option : menuOptions)
        {
            panel.add(option.getLabel());
        }
        panel.revalidate();
        panel.repaint();
    }

    private class MenuOptionsHandler implements ActionListener
    {
        @Override
        public void actionPerformed(ActionEvent e)
        {
            // The cast holds because NavigationMenuOption fires its events with itself as the
            // source.
            NavigationMenuOption option = (NavigationMenuOption) e.getSource();
            setSelection(option);
        }
    }
}
