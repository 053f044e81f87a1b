/*
 * A single action class shared by buttons and menu items, choosing which Cyritec method to call by
 * comparing its tooltip text, taken from the constructor's text, with fixed labels.
 */
package cyritec;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class MyAction extends AbstractAction {
	Cyritec parent;
	MyAction(String text, Icon icon, Cyritec parent) {
		super(text, icon);
		this.putValue(SHORT_DESCRIPTION, text);
		this.parent = parent;
	}
	public void actionPerformed(ActionEvent e) {
		// Labels must match exactly, including case and language; text that matches none of them
		// makes the action do nothing.
		if (this.getValue(SHORT_DESCRIPTION).equals("Novo Jogo")) parent.newGame();
		else if (this.getValue(SHORT_DESCRIPTION).equals("Save Game")) parent.saveGame();
		else if (this.getValue(SHORT_DESCRIPTION).equals("Load Game")) parent.loadGame();
		else if (this.getValue(SHORT_DESCRIPTION).equals("Exit")) parent.exit();
		else if (this.getValue(SHORT_DESCRIPTION).equals("Ajuda")) parent.help();
		else if (this.getValue(SHORT_DESCRIPTION).equals("About")) parent.about();
		else if (this.getValue(SHORT_DESCRIPTION).equals("Confirmar")) parent.confirm();
		else if (this.getValue(SHORT_DESCRIPTION).equals("Voltar Atrás")) parent.undo();
		else if (this.getValue(SHORT_DESCRIPTION).equals("Voltar a Fazer")) parent.redo();
	}
}
