/*
 * Dialog button action that chooses what to do by comparing its tooltip text, set to the name,
 * with "Ok" or "Cancelar". Any other name does nothing.
 */
package cyritec;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class NewGameAction extends AbstractAction {
	NewGame parent;
	
	NewGameAction(String name, Icon icon, NewGame parent) {
		super(name, icon);
		putValue(SHORT_DESCRIPTION, name);
		this.parent = parent;
	}
	
	public void actionPerformed(ActionEvent e) {
		if(getValue(SHORT_DESCRIPTION).equals("Ok"))
			parent.startGame();
		else if(getValue(SHORT_DESCRIPTION).equals("Cancelar"))
			parent.exit();
	}
}
