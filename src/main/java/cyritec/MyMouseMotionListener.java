/*
 * Turns mouse moves into board cell coordinates and passes them to the board only when the cell
 * changes.
 */
package cyritec;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

class MyMouseMotionListener implements MouseMotionListener {
	Board b;
	int lastX, lastY;
	
	public MyMouseMotionListener(Board b) {
		this.b = b;
	}
	public void mouseMoved(MouseEvent e) {
		if(e.getX() < b.gap || e.getY() < b.gap)
			return;
		// E.g. gap 10, cellWidth 40, x 95 gives cell (95-10)/40 = 2.
		int x = (e.getX() - b.gap)/b.cellWidth;
		int y = (e.getY() - b.gap)/b.cellHeight;
		if(lastX == x && lastY == y)
			return;
		lastX = x;
		lastY = y;
		b.mouseMoved(x, y);
	}
	public void mouseDragged(MouseEvent e) {
		
	}
}
