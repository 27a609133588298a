/*
 * Reads a named file into a text pane in three ways: line by line into one string, through the
 * pane's editor kit with the default charset, or through the kit with the bytes decoded as UTF-8.
 */
package net.drarimex.wls.wlsigner.editor.load;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;

import javax.swing.JTextPane;

public class LoadDocumentImpl implements LoadDocument
{
  
  public LoadDocumentImpl() {
    super();
  }

  public JTextPane loadText(JTextPane jTextPane, String filename) throws IOException {
    BufferedReader bufferedReader = new BufferedReader(new FileReader(filename));
    String line=null;
    StringBuilder stringBuilder = new StringBuilder();
    while ((line=bufferedReader.readLine()) != null ) {
      // Each line gets \n back, so CRLF endings become \n and a last line without a terminator
      // gains one.
      stringBuilder.append(line+"\n");
    }
    jTextPane.setText(stringBuilder + "");
    bufferedReader.close();
    return jTextPane;
  }
  
  public JTextPane loadReader(JTextPane jTextPane, String filename) throws IOException {
    BufferedReader bufferedReader = new BufferedReader(new FileReader(filename));
    // read replaces the pane's document with a new one built by its editor kit; null stores no
    // stream description.
    jTextPane.read(bufferedReader, null);
    bufferedReader.close();
    return jTextPane;
  }
  
  public JTextPane loadInputStream(JTextPane jTextPane, String filename) throws IOException {
    InputStreamReader reader = new InputStreamReader(
        new BufferedInputStream(new FileInputStream(filename)), "UTF-8");
    // The reader already decodes the bytes as UTF-8; the string is only kept as the document's
    // stream description.
    jTextPane.read(reader, "UTF-8");
    reader.close();
    return jTextPane;
    
  }
}
