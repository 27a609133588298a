/*
 * Styled editor kit for text/xml whose single XmlViewFactory builds the view for each element;
 * XmlTextPane registers it under text/xml.
 */
package net.drarimex.wls.wlsigner.editor.xml;

import javax.swing.text.StyledEditorKit;
import javax.swing.text.ViewFactory;

public class XmlEditorKit extends StyledEditorKit
{

  private static final long serialVersionUID = -4344571738604191986L;

  transient private ViewFactory xmlViewFactory = new XmlViewFactory();

  @Override
  public ViewFactory getViewFactory()
  {
    return this.xmlViewFactory;
  }

  @Override
  public String getContentType()
  {
    return "text/xml";
  }
}
