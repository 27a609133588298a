/*
 * Text pane that registers TextPlainEditorKit under text/brute, then selects that type so the pane
 * installs the kit; registration must come first.
 */
package net.drarimex.wls.wlsigner.editor.text;

import javax.swing.JTextPane;

public class TextPlainTextPane extends JTextPane
{
  private static final long serialVersionUID = 5696489291712314943L;

  public TextPlainTextPane()
  {
    super();
    this.setEditorKitForContentType("text/brute", new TextPlainEditorKit());
    this.setContentType("text/brute");
  }
}
