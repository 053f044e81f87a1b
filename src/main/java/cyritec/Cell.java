/*
 * Panel that paints its icon stretched to its current size after the normal panel painting,
 * reading the size at every paint; a null icon leaves it blank.
 */
package cyritec;

import java.awt.Graphics;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

class Cell extends JPanel {
	ImageIcon image = null;
	int width;
	int height;
	public Cell() {
		super();
	}
	public void paint(Graphics g) {
		super.paint(g);
		width = (int)this.getSize().getWidth();
		height = (int)this.getSize().getHeight();
		if (image != null)
			g.drawImage(image.getImage(), 0, 0, width, height, this);
	}
	ImageIcon getImage() {
		return image;
	}
	void setImage(ImageIcon image) {
		this.image = image;
		this.repaint();
	}
}
