package net.drarimex.wls.wlsigner.editor.xml;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;

/**
 * XML text pane where Enter copies the current line's leading whitespace onto the new line.
 */
public class XmlTextPane extends JTextPane
{
  
  private static final long serialVersionUID = -2609877912075946082L;

  public XmlTextPane()
  {
    super();
    // The kit must be registered before setContentType so the type resolves to it.
    this.setEditorKitForContentType("text/xml", new XmlEditorKit());
    this.setContentType("text/xml");
    this.addKeyListener(new IndentKeyListener());
  }

  /**
   * Enter is handled in two steps. keyPressed consumes it so the default newline is not inserted,
   * and keyReleased inserts the indented one.
   */
  private class IndentKeyListener implements KeyListener
  {
    private boolean enterFlag;
    final private Character newLine = '\n';

    public void keyPressed(KeyEvent event)
    {
      // Only Enter with no modifiers and no selection is taken over. With a selection, the default
      // action still replaces it.
      enterFlag = false;
      if(event.getKeyCode() == KeyEvent.VK_ENTER && event.getModifiers() == 0 
        && XmlTextPane.this.getSelectionStart() == XmlTextPane.this.getSelectionEnd())
      {
        enterFlag = true;
        event.consume();
      }
    }

    public void keyReleased(KeyEvent event)
    {
      if(event.getKeyCode() == KeyEvent.VK_ENTER && event.getModifiers() == 0 )
      {
        // Set only by a matching keyPressed, so a release without one does nothing.
        if(enterFlag)
        {
          event.consume();
          String text = XmlTextPane.this.getText();
          //On place le curseur à l'emplacement ou on a poussé sur entrée
          int caretPos = XmlTextPane.this.getCaretPosition();
         
          /*
           * Mais si on est a la fin d'une ligne/debut de la suivante, reculer
           * le curseur d'une position
           */         
          try
          {
            // A caret sitting on a newline would make lastIndexOf find that newline and pick the
            // next line. Stepping back finds the caret's own line. A caret at the end throws and
            // keeps its value.
            if(text.charAt(caretPos) == newLine)
            {
              caretPos--;
            }
          }
          catch(IndexOutOfBoundsException e)
          {
            //Curseur à la fin
          }
          
          //on cherche le debut de la ligne en cours
          int startIndex = text.lastIndexOf(newLine,caretPos)+1;
          // Example: text "ab\n  cd" with the caret at 7 gives start 3 and stop 5, so "\n  " is
          // inserted at 7.
          int stopIndex = startIndex;
          //en depilant la ligne cour on compte les espaces
          try
          {
            // An empty line gets a plain newline. A start past the end throws and gets one in the
            // catch below.
            if(text.charAt(startIndex) != newLine)
            {
              // Copies any leading whitespace, tabs included, but never crosses a newline.
              for(stopIndex=startIndex; stopIndex < text.length()
                  && Character.isWhitespace(text.charAt(stopIndex))
                  && text.charAt(stopIndex) != newLine; stopIndex++);
              // Inserts at the real caret. caretPos was adjusted only to locate the line.
              if(stopIndex > startIndex)
              {
                //Ici on a du trouver l'endroit ou la ligne n'est plus blanche
                //on insere un retour à la ligne dans le document en lui 
                //donnant les memes indentations que la ligne précedente
                XmlTextPane.this.getDocument().insertString(
                XmlTextPane.this.getCaretPosition(), newLine+text.substring(startIndex,stopIndex), null);
              }
              else
              {
                //La ligne n'est pas indentée -> on ecrit simplement newline
                XmlTextPane.this.getDocument().insertString(
                XmlTextPane.this.getCaretPosition(), newLine+"", null);
              }
            }
            else
            {
              //On a trouvé newline immediatement de startIndex -> on ecrit simplement newline
              XmlTextPane.this.getDocument().insertString(
                  XmlTextPane.this.getCaretPosition(), newLine.toString(), null);
            }           
          }
          catch (IndexOutOfBoundsException e)
          {
            //Debut de ligne au-dela de la fin du texte -> on ecrit simplement newline
            try
            {
              XmlTextPane.this.getDocument().insertString(
              XmlTextPane.this.getCaretPosition(), newLine.toString(), null);
            }
            catch (BadLocationException e1)
            {
            }
            
          }
          catch (BadLocationException e)
          {
            //Il n'y a pas de BAD location on est normalement dans le doc
          }
        }
      }
    }

    public void keyTyped(KeyEvent e)
    {

    }
  }
}
