/*
 * Ways to fill a given text pane from a named file, each returning that same pane once its content
 * is read.
 */
package net.drarimex.wls.wlsigner.editor.load;

import java.io.IOException;

import javax.swing.JTextPane;

public interface LoadDocument
{
  public JTextPane loadText(JTextPane jTextPane, String filename) throws IOException;
  
  public JTextPane loadReader(JTextPane jTextPane, String filename) throws IOException;
  
  public JTextPane loadInputStream(JTextPane jTextPane, String filename) throws IOException;
}
