/*
 * Builds a fixed-size, non-resizable dialog that shows the game title passed in, a version label
 * and credit lines, with one button that closes it. Every child is placed by absolute bounds on
 * the content pane, so moving or adding a label means editing its coordinates by hand.
 */
package cyritec;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

class About extends JDialog {
	ImageIcon closeIc = new ImageIcon();
	JPanel jPanel1;
	JLabel game = new JLabel();
	JLabel version = new JLabel("v1.0 beta");
	JLabel text = new JLabel("Made for Example Lab by:");
	JLabel name1 = new JLabel("Alex Example");
        JLabel name2 = new JLabel("Sam Sample");
	JLabel text2 = new JLabel("Coordinated by:");
	JLabel name3 = new JLabel("Jamie Placeholder");
	AboutAction aa;
	JButton closeBt;
	public About(Frame frame, String game) {
		super(frame);
		setSize(300, 255);
		setResizable(false);
		setTitle("About");
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		// O recurso é procurado relativamente à classe Cyritec, dentro do pacote cyritec.
		closeIc = new ImageIcon(Cyritec.class.getResource("images/cancel.png"));
		// The action gives the button its text, icon and tooltip, and disposes this dialog when
		// fired.
		aa = new AboutAction("Close", closeIc, this);
		closeBt = new JButton(aa);
		jPanel1 = (JPanel)getContentPane();
		// With a null layout the setBounds calls below are the only thing that positions
		// components.
		jPanel1.setLayout(null);
		this.game.setText(game);
		this.game.setFont(new Font("Serif", Font.BOLD, 18));
		this.game.setForeground(new Color(0, 0, 145));
		this.game.setHorizontalAlignment(SwingConstants.RIGHT);
		// Right-aligned within the first 145 pixels so the title ends just before the version
		// label, which starts at x 155.
		this.game.setBounds(0, 20, 145, 30);
		version.setBounds(155, 22, 145, 30);
		text.setFont(new Font("Dialog", Font.BOLD, 11));
		text.setBounds(20, 80, 130, 30);
		name1.setBounds(40, 110, 80, 20);
                name2.setBounds(40, 130, 80, 20);
		closeBt.setBounds(180, 175, 100, 35);
		text2.setFont(new Font("Dialog", Font.BOLD, 11));
		text2.setBounds(20, 160, 130, 30);
		name3.setBounds(40, 190, 120, 20);
		jPanel1.add(this.game);
		jPanel1.add(version);
		jPanel1.add(name1);
                jPanel1.add(name2);
		jPanel1.add(text);
		jPanel1.add(text2);
		jPanel1.add(name3);
		jPanel1.add(closeBt);
	}
}
