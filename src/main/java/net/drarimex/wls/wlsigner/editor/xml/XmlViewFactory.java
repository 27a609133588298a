/*
 * Makes a new XmlView for every element, whatever its kind; XmlEditorKit returns it as its view
 * factory.
 */
package net.drarimex.wls.wlsigner.editor.xml;

import javax.swing.text.Element;
import javax.swing.text.View;
import javax.swing.text.ViewFactory;

public class XmlViewFactory implements ViewFactory
{
  public XmlViewFactory()
  {
    super();
  }

  public View create(Element element)
  {
    return new XmlView(element);
  }

}
