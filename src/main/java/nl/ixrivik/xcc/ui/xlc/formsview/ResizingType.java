/*
 * Names which edges of a frame may be dragged to resize it, as a mask of Side bits, and derives
 * the choice from a form's "resizable" property.
 */
package nl.ixrivik.xcc.ui.xlc.formsview;

import nl.ixrivik.xcc.ui.csi.UIForm;
import nl.ixrivik.xcc.ui.forms.Form;

public enum ResizingType {
  ALL(Side.TOP, Side.LEFT, Side.BOTTOM, Side.RIGHT),
  HORIZONTAL(Side.LEFT, Side.RIGHT),
  VERTICAL(Side.TOP, Side.BOTTOM);

  private int sidesMask;

  /**
   * Each constant ORs its sides' bits: ALL is 0xF, HORIZONTAL 0xA, VERTICAL 0x5.
   */
  ResizingType(Side ... sides) {
    for (Side side : sides) {
      sidesMask |= side.bit();
    }
  }

  public int sides() {
    return sidesMask;
  }

  /**
   * Null when there is no form, no UI form or no "resizable" property, which FormsView treats as
   * move-only; "width" and "height" pick one axis and any other value allows all sides.
   */
  public static ResizingType fromForm(Form form) {
    if (form != null) {
      UIForm uiForm = form.getUIForm();
      if (uiForm != null && uiForm.hasProperty("resizable")) {
         String v = uiForm.getProperty("resizable");
         if ("width".equals(v)) {
            return HORIZONTAL;
         }
         if ("height".equals(v)) {
            return VERTICAL;
         }
         return ALL;
      }
    }
    return null;
  }
}
