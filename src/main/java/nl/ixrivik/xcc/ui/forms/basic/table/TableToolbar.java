package nl.ixrivik.xcc.ui.forms.basic.table;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.filechooser.FileFilter;

import nl.ixrivik.xcc.ui.calendar.components.ToolbarButton;
import nl.ixrivik.xcc.ui.csi.UIForm;
import nl.ixrivik.xcc.ui.csi.UITable;
import nl.ixrivik.xcc.ui.forms.action.ExportTableCsvAction;
import nl.ixrivik.xcc.ui.forms.action.ExportTableDocumentAction;
import nl.ixrivik.xcc.ui.forms.action.OpenWithSystemAction;
import nl.ixrivik.xcc.ui.forms.basic.BasicFormTable;

/**
 * Implements a set of "tool buttons" for a {@link nl.ixrivik.xcc.ui.forms.basic.BasicFormTable}.
 */
public class TableToolbar
{
   /**
    * Form table for which the tool bar is defined/used.
    */
   private BasicFormTable formTable;

   /**
    * Container for the buttons and controls in our tool bar.
    */
   private JPanel panel;

   /**
    * Initializes an instance.
    */
   public TableToolbar(BasicFormTable table)
   {
      formTable = table;
      init();
   }

   /**
    * Returns the component to display in the user interface.
    */
   public JComponent getComponent()
   {
      return (panel);
   }

   /**
    * Buttons are added left to right in this order: print, then export and open, then refresh.
    * 5-pixel rigid areas separate the groups.
    */
   private void init()
   {
      panel = new JPanel();
      panel.setOpaque(false);
      panel.setLayout(new BoxLayout(panel, BoxLayout.LINE_AXIS));

      UIForm uiForm = formTable.getForm().getUIForm();
      // Assumes the form table's UI component is a UITable; the export-documents action needs it.
      UITable uiTable = (UITable)formTable.getUIComponent();

      // create a toolbar button to print the table
      Action printAction = new AbstractAction ()
      {
         @Override
         public void actionPerformed (ActionEvent e)
         {
            formTable.print();
         }
      };
      // The two string arguments are an icon name and a tooltip key.
      panel.add (new ToolbarButton(printAction, "print", "table_print_tooltip"));

      // add some spacing between the two groups of buttons
      panel.add (Box.createRigidArea (new Dimension (5,0)));

      // create a toolbar button exporting the table as CSV
      panel.add(new ToolbarButton (new ExportTableCsvAction (formTable), "exportFile", "table_export_tooltip"));

      // create a toolbar button opening the table with the system application
      panel.add (new ToolbarButton (new OpenWithSystemAction(formTable), "excel", "table_openWithSystem_tooltip"));

      // create a toolbar button exporting the documents of the table
      if (formTable.getUIComponent().hasProperty ("exportDocumentsEnabled"))
         panel.add (new ToolbarButton (new ExportTableDocumentAction(uiForm, uiTable), "exportDocuments", "table_exportDocuments_tooltip"));

      // add some spacing between the two groups of buttons
      panel.add (Box.createRigidArea (new Dimension (5,0)));



      // create a toolbar button reloading and refreshing the table
      Action refreshAction = new AbstractAction ()
      {
         @Override
         public void actionPerformed (ActionEvent e)
         {
            formTable.refresh();
         }
      };
      panel.add (new ToolbarButton(refreshAction, "refresh", "table_refresh_tooltip"));
   }

   /**
    * Filters on the extension being a CSV file when browsing a file.
    */
   private static class CSVFileFilter extends FileFilter
   {
      public boolean accept(File f)
      {
         // Directories are accepted so the user can still navigate in a file chooser.
         if (f.isDirectory())
         {
            return true;
         }

         String extension = getExtension(f);
         // A null extension (no usable dot) compares unequal, so such files are rejected.
         // "report.CSV" is accepted.
         return "csv".equalsIgnoreCase(extension);
      }

      final static String csvExtension = "csv";

      /*
       * Get the extension of a file.
       */
      private static String getExtension (File f)
      {
         String ext = null;
         String s = f.getName ();
         int i = s.lastIndexOf ('.');

         // A dot at index 0 (".csv") or at the end ("report.") yields no extension. "a.b.csv"
         // yields "csv" from the last dot.
         if (i > 0 && i < s.length () - 1)
         {
            ext = s.substring (i + 1).toLowerCase ();
         }
         return ext;
      }

      public String getDescription ()
      {
         return "CSV";
      }
   }

}
