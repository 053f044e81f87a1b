/*
 * Opens a window that shows the bundled HTML help page in a read-only editor pane, with link
 * clicks passed to MyHyperLinkListener and a close button below.
 */
package cyritec;

import java.awt.BorderLayout;
import java.io.IOException;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

class Help extends JFrame {
  JPanel contentPane;
  JScrollPane scrollpane = new JScrollPane();
  JEditorPane editorPane;
  ImageIcon closeIc = new ImageIcon(Cyritec.class.getResource("images/cancel.png"));
  JButton closeBt;
  public Help() {
    contentPane = (JPanel)this.getContentPane();
    this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    this.setTitle("Ajuda");
    URL url = null;
    try {
      // O caminho absoluto procura a página no pacote cyritec/help.
      url = getClass().getResource("/cyritec/help/index.html");
      editorPane = new JEditorPane(url);
      editorPane.addHyperlinkListener(new MyHyperLinkListener(editorPane));
      // A JEditorPane fires hyperlink events only while not editable, so the listener above
      // depends on this.
      editorPane.setEditable(false);
      scrollpane.getViewport().add(editorPane);
      contentPane.add(scrollpane, BorderLayout.CENTER);
    }
    catch (IOException ioe) {
      // If the page cannot be read the constructor returns early, leaving the window without the
      // page and without the close button.
      return;
    }
    closeBt = new JButton(new HelpAction("Sair", closeIc, this));
    contentPane.add(closeBt, BorderLayout.SOUTH);
  }
}
