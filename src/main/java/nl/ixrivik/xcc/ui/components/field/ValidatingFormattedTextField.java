/*
 * Formatted text field that shows its text in another foreground color while the last commit has
 * failed. A commit first lets the optional TextCompletor rewrite the text, then parses it with the
 * installed formatter. On failure it calls invalidEdit and switches to the invalid color, and the
 * next insertion or removal in the document switches the color back. Losing focus commits, and a
 * flag set while the focus loss is handled keeps document events raised during that handling from
 * restoring the valid color.
 */
package nl.ixrivik.xcc.ui.components.field;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.FocusEvent;
import java.text.Format;
import java.text.ParseException;

import javax.swing.JFormattedTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * JFormattedTextField with support for different text color if the currently
 * typed value is valid or not (conform to the AbstractFormatter being used).
 */
public class ValidatingFormattedTextField extends JFormattedTextField
{
  private Color invalidForegroundColor, validForegroundColor;
  protected boolean objectValueValid = true;
  protected TextCompletor textCompletor;
  protected boolean processingFocusLost;

  public ValidatingFormattedTextField()
  {
    init();
  }

  public ValidatingFormattedTextField(Object value)
  {
    super(value);
    init();
  }

  public ValidatingFormattedTextField(Format format)
  {
    super(format);
    init();
  }

  public ValidatingFormattedTextField(AbstractFormatter formatter)
  {
    super(formatter);
    init();
  }

  public ValidatingFormattedTextField(AbstractFormatterFactory factory)
  {
    super(factory);
    init();
  }

  public ValidatingFormattedTextField(AbstractFormatterFactory factory, Object currentValue)
  {
    super(factory, currentValue);
    init();
  }

  protected void init()
  {
    // The foreground at construction time is kept as the valid color and restored after a failed
    // commit.
    validForegroundColor = getForeground();
    invalidForegroundColor = Color.red;
    getDocument().addDocumentListener(new DocumentHandler());
    // Losing focus commits the edit, which runs the completion in commitEdit.
    setFocusLostBehavior(JFormattedTextField.COMMIT);
  }

  public Color getInvalidForegroundColor()
  {
    return invalidForegroundColor;
  }

  public void setInvalidForegroundColor(Color color)
  {
    invalidForegroundColor = color;
  }

  public TextCompletor getTextCompletor()
  {
    return textCompletor;
  }

  public void setTextCompletor(TextCompletor completor)
  {
    this.textCompletor = completor;
  }

  public boolean isObjectValueValid()
  {
    return objectValueValid;
  }

  /**
   * Only a change of state recolors the text. An invalid result calls invalidEdit every time to
   * give feedback, while a valid result during focus loss is ignored so that a failed commit stays
   * marked.
   */
  protected void setObjectValueValid(boolean valid)
  {
    if (valid)
    {
      if (!objectValueValid && !processingFocusLost)
      {
        setForeground(validForegroundColor);
        objectValueValid = true;
      }
    }
    else
    {
      super.invalidEdit();
      if (objectValueValid)
      {
        setForeground(invalidForegroundColor);
      }
      objectValueValid = false;
    }
  }

  /**
   * Limit the maximum height to the preferred height
   */
  public Dimension getMaximumSize()
  {
    return new Dimension(super.getMaximumSize().width, getPreferredSize().height);
  }

  public void commitEdit() throws ParseException
  {
    try
    {
      if (textCompletor != null)
      {
        String text = getText();
        if (text != null)
        {
          // The completed text replaces the document text before the parent parses it, so the
          // formatter sees the completed form; setText fires document events, which by themselves
          // mark the field valid.
          String s = textCompletor.complete(text);
          if (!text.equals(s))
          {
            setText(s);
          }
        }
      }
      super.commitEdit();
      setObjectValueValid(true);
    }
    catch (ParseException e)
    {
      // Both a completor error and a formatter parse error end here, and the exception is passed
      // on to the caller.
      setObjectValueValid(false);
      throw e;
    }
  }

  protected void processFocusEvent(FocusEvent e)
  {
    if (e.getID() == FocusEvent.FOCUS_LOST)
    {
      // The flag is set only while the parent handles the event, which includes the commit on
      // focus loss.
      processingFocusLost = true;
    }
    super.processFocusEvent(e);
    processingFocusLost = false;
  }

  protected class DocumentHandler implements DocumentListener
  {
    public void insertUpdate(DocumentEvent e)
    {
      // Any typing clears the invalid state until the next commit.
      setObjectValueValid(true);
    }

    public void removeUpdate(DocumentEvent e)
    {
      setObjectValueValid(true);
    }

    public void changedUpdate(DocumentEvent e)
    {
    }
  }
}
