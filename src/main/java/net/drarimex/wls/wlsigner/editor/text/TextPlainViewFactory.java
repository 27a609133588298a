/*
 * Creates a new TextPlainView for every element it is given, whatever its kind; TextPlainEditorKit
 * returns it as its view factory.
 */
package net.drarimex.wls.wlsigner.editor.text;

import javax.swing.text.Element;
import javax.swing.text.View;
import javax.swing.text.ViewFactory;

public class TextPlainViewFactory implements ViewFactory
{
  public TextPlainViewFactory()
  {
    super();
  }

  /* (non-Javadoc)
   * @see javax.swing.text.ViewFactory#create(javax.swing.text.Element)
   */
  public View create(Element element)
  {
    return new TextPlainView(element);
  }
}
