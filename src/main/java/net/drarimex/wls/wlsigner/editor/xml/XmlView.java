/*
 * Adds nothing to PlainView; it only gives callers a named view built over one document element.
 */
package net.drarimex.wls.wlsigner.editor.xml;

import javax.swing.text.Element;
import javax.swing.text.PlainView;

/**
 * Draws the XML text lines with the component's single font and colour, with no wrapping.
 */
public class XmlView extends PlainView
{
  public XmlView(Element elem)
  {
    super(elem);
  }
}
