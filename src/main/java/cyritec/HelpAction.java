/*
 * Action for the help window's close button; firing it disposes the Help frame it was given.
 */
package cyritec;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class HelpAction extends AbstractAction {
  Help parent;
  HelpAction(String option, Icon icon, Help parent) {
    super(option, icon);
    this.parent = parent;
  }
  public void actionPerformed(ActionEvent e) {
    parent.dispose();
  }
}
