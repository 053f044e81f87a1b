package cyritec;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

class MyMouseListener implements MouseListener {
	Board b;
	public MyMouseListener (Board b) {
		this.b = b;
	}
	public void mouseClicked (MouseEvent e) {
		// Converte pixels em índices de célula. Na margem esquerda ou superior o clique é ignorado;
		// na direita ou inferior o índice pode ser nCells, que Board ignora.
		if (e.getX() < b.gap || e.getY() < b.gap)
			return;
		int x = (e.getX() - b.gap) / b.cellWidth;
		int y = (e.getY() - b.gap) / b.cellHeight;
		b.mouseClicked(x, y);
	}
	public void mousePressed (MouseEvent e) {}
	public void mouseReleased (MouseEvent e) {}
    public void mouseEntered (MouseEvent e)	{}
    public void mouseExited (MouseEvent e) {}
}
