package cyritec;

import java.io.IOException;

import javax.swing.JEditorPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

class MyHyperLinkListener implements HyperlinkListener {
	JEditorPane pane;
	MyHyperLinkListener(JEditorPane pane) {
		this.pane = pane;
	}
	public void hyperlinkUpdate(HyperlinkEvent e) {
		// Só a ativação segue a ligação, mostrando a página no mesmo painel.
		if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
			try {
				pane.setPage(e.getURL());
			}
			catch (IOException ioe) {}
		}
	}
}
