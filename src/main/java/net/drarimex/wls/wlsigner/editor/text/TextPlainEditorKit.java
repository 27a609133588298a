/*
 * Styled editor kit whose view factory gives every element a TextPlainView, so content under this
 * kit is drawn as plain lines; it reports its type as text/plain.
 */
package net.drarimex.wls.wlsigner.editor.text;

import javax.swing.text.StyledEditorKit;
import javax.swing.text.ViewFactory;

public class TextPlainEditorKit extends StyledEditorKit
{
  private static final long serialVersionUID = 8338430190391775836L;

  transient private ViewFactory textPlainViewFactory = new TextPlainViewFactory();

  @Override
  public ViewFactory getViewFactory()
  {
    return this.textPlainViewFactory;
  }

  @Override
  public String getContentType()
  {
    return "text/plain";
  }
}
