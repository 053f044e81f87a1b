/*
 * Dialog that asks who plays first and the board size, then starts the game on the parent's board.
 * The slider offers 6 to 16 cells, default 8, and the checkbox starts ticked for the human. Ok
 * calls startGame, which starts the new game and then disposes the dialog. Cancelar only disposes
 * it. Cyritec opens the dialog modally, so control returns there after either button.
 */
package cyritec;

import java.awt.Color;
import java.awt.Font;

import javax.swing.ImageIcon;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.SwingConstants;

class NewGame extends JDialog {
	Cyritec parent;
	JPanel backGround;
	
	JLabel gameName = new JLabel("Cyritec");
	JLabel gameVersion = new JLabel("v1.0 beta");
	JCheckBox first = new JCheckBox("Jogar Primeiro?", true);
	JSlider nCells;
	JLabel[] lbls = new JLabel[2];
	
	NewGameAction acOk, acCancel;
	JButton okBt, cancelBt;
	ImageIcon okIc, cancelIc;
	
	public NewGame(JApplet app) {
		// The applet passed in must be a Cyritec, or this cast throws ClassCastException.
		parent = (Cyritec)app;
		
		setResizable(false);
		setSize(300, 350);
		setTitle("Novo Jogo");
		
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		backGround = (JPanel)getContentPane();
		backGround.setLayout(null);
		
		okIc = new ImageIcon(Cyritec.class.getResource("images/confirm.png"));
		cancelIc = new ImageIcon(Cyritec.class.getResource("images/cancel.png"));
		acOk = new NewGameAction("Ok", okIc, this);
		acCancel = new NewGameAction("Cancelar", cancelIc, this);
		
		gameName.setFont(new Font("Serif", Font.BOLD, 18));
		gameName.setForeground(new Color(55, 30, 55));
		gameName.setBounds(0, 20, 145, 30);
		gameVersion.setBounds(155, 22, 150, 30);
		gameName.setHorizontalAlignment(SwingConstants.RIGHT);
		gameVersion.setHorizontalAlignment(SwingConstants.LEFT);
		
		// Range 6 to 16 with 8 preselected. Snapping to ticks spaced 1 apart keeps the value a
		// whole cell count.
		nCells = new JSlider(6, 16, 8);
		nCells.setBounds(40, 170, 220, 50);
		nCells.setPaintTicks(true);
		nCells.setSnapToTicks(true);
		nCells.setMajorTickSpacing(1);
		nCells.setPaintLabels(true);
		nCells.setLabelTable(nCells.getLabelTable());
		
		first.setBounds(90, 90, 120, 20);
		
		lbls[0] = new JLabel("Escolha quem começa:");
		lbls[1] = new JLabel("Escolha a dimensão do tabuleiro:");
		lbls[0].setBounds(80, 60, 150, 20);
		lbls[1].setBounds(30, 140, 200, 20);
		
		okBt = new JButton(acOk);
		okBt.setBounds(10, 250, 130, 30);
		// Makes Enter trigger Ok.
		getRootPane().setDefaultButton(okBt);
		cancelBt = new JButton(acCancel);
		cancelBt.setBounds(150, 250, 130, 30);
		
		backGround.add(gameName);
		backGround.add(gameVersion);
		backGround.add(nCells);
		backGround.add(first);
		backGround.add(lbls[0]);
		backGround.add(lbls[1]);
		backGround.add(okBt);
		backGround.add(cancelBt);

	}
	
	void startGame() {
		// A ticked box means the human moves first, otherwise the computer does.
		parent.board.newGame(nCells.getValue(), first.isSelected() ? Board.HUMAN : Board.COMPUTER);
		exit();
	}
	
	void exit() {
		dispose();
	}
}
