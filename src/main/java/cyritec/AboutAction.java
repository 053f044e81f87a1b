/*
 * Button action for About that shows its text as both label and tooltip and disposes the owning
 * dialog when fired.
 */
package cyritec;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class AboutAction extends AbstractAction {
	About parent;
	AboutAction(String text, Icon icon, About parent) {
		super(text, icon);
		this.putValue(SHORT_DESCRIPTION, text);
		this.parent = parent;
	}
	public void actionPerformed(ActionEvent e) {
		parent.dispose();
	}
}
