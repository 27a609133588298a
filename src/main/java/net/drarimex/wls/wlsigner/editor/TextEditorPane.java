/*
 * Shows a file read-only in a scroll pane, either as plain text or in the XML pane. Each load
 * method builds a fresh pane, makes it non-editable, fills it through LoadDocumentImpl, puts the
 * caret at the start and swaps it into the viewport, replacing any earlier pane. The font setter
 * acts on whichever pane the last load installed.
 */
package net.drarimex.wls.wlsigner.editor;

import java.awt.Font;
import java.io.IOException;
import java.net.URL;

import javax.swing.JScrollPane;
import javax.swing.JTextPane;

import net.drarimex.wls.wlsigner.editor.load.LoadDocumentImpl;
import net.drarimex.wls.wlsigner.editor.text.TextPlainTextPane;
import net.drarimex.wls.wlsigner.editor.xml.XmlTextPane;

public class TextEditorPane extends JScrollPane
{

  private static final long serialVersionUID = 8312777116883251784L;

  private JTextPane textPane;

  public TextEditorPane() {
    super();
    this.setAutoscrolls(true);
    this.setDoubleBuffered(true);
    this.setVerticalScrollBarPolicy(VERTICAL_SCROLLBAR_AS_NEEDED);
    this.setHorizontalScrollBarPolicy(HORIZONTAL_SCROLLBAR_AS_NEEDED);
    // Each scroll step moves 100 pixels, in both directions.
    this.getVerticalScrollBar().setUnitIncrement(100);
    this.getHorizontalScrollBar().setUnitIncrement(100);
  }

  public void loadDocumentTextPlain(URL urlFile) throws IOException
  {
    this.textPane = new TextPlainTextPane();
    this.textPane = initTextPane(textPane);
    this.textPane = loadFile(textPane, urlFile);
    // Putting the caret at offset 0 keeps the view at the top of the loaded text.
    this.textPane.setCaretPosition(0);
    this.setViewportView(this.textPane);
  }
  
  public void loadDocumentTextXml(URL urlFile) throws IOException
  {
    this.textPane = new XmlTextPane();
    this.textPane = initTextPane(textPane);
    this.textPane = loadFile(textPane, urlFile);
    this.textPane.setCaretPosition(0);
    this.setViewportView(this.textPane);
  }

  private JTextPane initTextPane(JTextPane jTextPane)
  {
    jTextPane.setEditable(false);
    jTextPane.setAutoscrolls(true);
    jTextPane.setDoubleBuffered(true);
    return jTextPane;
  }
  
  private JTextPane loadFile(final JTextPane jTextPane, final URL urlFile) throws IOException
  {
    LoadDocumentImpl loadDocument = new LoadDocumentImpl();
    // Only the path part of the URL is used, and it is opened as a local file name.
    return loadDocument.loadInputStream(jTextPane, urlFile.getFile());
  }

  public void setTextFont(Font font)
  {
    // textPane stays null until a load method has run, so call this only after one has.
    textPane.setFont(font);
  }

}
