/*
 * PlainView subclass that adds nothing, so it draws lines exactly as PlainView does.
 */
package net.drarimex.wls.wlsigner.editor.text;

import javax.swing.text.Element;
import javax.swing.text.PlainView;

public class TextPlainView extends PlainView
{
  public TextPlainView(Element elem)
  {
    super(elem);
  }
}
