/*
 * Builds the game screen as an applet. On the left is a 400x400 board panel. On the right is a
 * 200-wide info panel with the confirm, undo and redo buttons, a player label and a status label,
 * and a menu bar and tool bar sit above both. The Board is built with those buttons and labels,
 * and the public command methods either open a dialog or forward to it. Saving writes the board's
 * gSetup and then its boards list with Java object serialization, and loading reads them back in
 * that same order. main hosts the applet in a frame.
 */
package cyritec;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;

public class Cyritec extends JApplet {
	JPanel contentPane;
	JPanel backBoard = new JPanel(null);
	JPanel infoPanel = new JPanel(null);
	/**
	 * Besides playing, board holds the two objects that save and load move to and from files:
	 * gSetup and the boards list of turns.
	 */
	Board board;
	JLabel info = new JLabel("Jogador:");
	JLabel playing = new JLabel();
	JMenuBar menuBar = new JMenuBar();
	JMenu menuBarFile = new JMenu("Ficheiro");
	JMenu menuBarHelp = new JMenu("Ajuda");
	JMenuItem menuBarFileNewGame, menuBarFileSaveGame, menuBarFileLoadGame,
			menuBarFileExit, menuBarHelpHelp, menuBarHelpAbout;
	JToolBar toolBar = new JToolBar();
	
	JButton confirmBt, undoBt, redoBt;
	/**
	 * One action object can back several components: newGame and help appear in both a menu and
	 * the tool bar.
	 */
	MyAction newGame, saveGame, loadGame, exit, help, about, confirm, undo, redo;
	ImageIcon newGameIc, saveGameIc, loadGameIc, exitIc, helpIc,
			aboutIc, confirmIc, undoIc, redoIc;
	JLabel statusBar = new JLabel();
	
	public Cyritec() {
		// contentPane must be set before createBars, which adds the tool bar to it.
		contentPane = (JPanel)getContentPane();
		contentPane.setLayout(new BorderLayout());
		createBars();
		
		// These buttons are built after createBars because the confirm, undo and redo actions are
		// created there; swapping the order would hand the buttons null actions.
		confirmBt = new JButton(confirm);
		undoBt = new JButton (undo);
		redoBt = new JButton(redo);
		confirmBt.setBounds(10, 130, 180, 30);
		undoBt.setBounds(10, 200, 180, 30);
		redoBt.setBounds(10, 240, 180, 30);
		confirmBt.setEnabled(false);
		undoBt.setEnabled(false);
		redoBt.setEnabled(false);
		
		info.setFont(new Font("Serif", Font.BOLD, 18));
		info.setForeground(new Color(55, 28, 55));
		info.setBounds(10, 40, 180, 30);
		playing.setFont(new Font("Serif", Font.PLAIN, 16));
		playing.setText("Começar um jogo novo");
		playing.setBounds(0, 70, 200, 30);
		playing.setHorizontalAlignment(SwingConstants.CENTER);
		
		// Coordinates are inside infoPanel, so the status label sits in its lower right,
		// right-aligned in a 50-pixel box.
		statusBar.setBounds(145, 380, 50, 20);
		statusBar.setHorizontalAlignment(SwingConstants.RIGHT);
		
		infoPanel.add(confirmBt);
		infoPanel.add(undoBt);
		infoPanel.add(redoBt);		
		infoPanel.add(info);
		infoPanel.add(playing);
		infoPanel.add(statusBar);
		// The board gets the three buttons and the two labels at construction, so they must be
		// built first.
		board = new Board(confirmBt, undoBt, redoBt, playing, statusBar);
		board.setBorder(BorderFactory.createEtchedBorder());
		board.setBounds(0, 0, 400, 400);
		infoPanel.setBorder(BorderFactory.createEtchedBorder());
		infoPanel.setBounds(400, 0, 200, 400);
		
		// backBoard has a null layout, so children are placed only by setBounds: board spans x 0
		// to 400, infoPanel 400 to 600.
		backBoard.setSize(600, 800);
		board.setBackground(Color.BLACK);
		backBoard.add(board);
		backBoard.add(infoPanel);
		
		contentPane.add(backBoard, BorderLayout.CENTER);
	}

	/**
	 * Loads the icons from an images folder next to the class and creates every action with a
	 * reference to this applet. It then fills the File and Help menus and a non-floating tool bar.
	 */
	void createBars() {
		newGameIc = new ImageIcon(Cyritec.class.getResource("images/newGame.png"));
		saveGameIc = new ImageIcon(Cyritec.class.getResource("images/saveGame.png"));
		loadGameIc = new ImageIcon(Cyritec.class.getResource("images/loadGame.png"));
		exitIc = new ImageIcon(Cyritec.class.getResource("images/exit.png"));
		helpIc = new ImageIcon(Cyritec.class.getResource("images/help.png"));
		aboutIc = new ImageIcon(Cyritec.class.getResource("images/about.png"));
		confirmIc = new ImageIcon(Cyritec.class.getResource("images/confirm.png"));
		undoIc = new ImageIcon(Cyritec.class.getResource("images/undo.png"));
		redoIc = new ImageIcon(Cyritec.class.getResource("images/redo.png"));
		newGame = new MyAction("Novo Jogo", newGameIc, this);
		saveGame = new MyAction("Save Game", saveGameIc, this);
		loadGame = new MyAction("Load Game", loadGameIc, this);
		exit = new MyAction("Exit", exitIc, this);
		help = new MyAction("Ajuda", helpIc, this);
		about = new MyAction("About", aboutIc, this);
		confirm = new MyAction("Confirmar", confirmIc, this);
		undo = new MyAction("Voltar Atrás", undoIc, this);
		redo = new MyAction("Voltar a Fazer", redoIc, this);
		menuBarFileNewGame = new JMenuItem(newGame);
		menuBarFileSaveGame = new JMenuItem(saveGame);
		menuBarFileLoadGame = new JMenuItem(loadGame);
		menuBarFileExit = new JMenuItem(exit);
		menuBarHelpHelp = new JMenuItem(help);
		menuBarHelpAbout = new JMenuItem(about);
		menuBar.add(menuBarFile);
		menuBar.add(menuBarHelp);
		menuBarFile.add(menuBarFileNewGame);
		menuBarFile.add(menuBarFileSaveGame);
		menuBarFile.add(menuBarFileLoadGame);
		menuBarFile.add(menuBarFileExit);
		menuBarHelp.add(menuBarHelpHelp);
		menuBarHelp.add(menuBarHelpAbout);
		setJMenuBar(menuBar);
		
		toolBar.setFloatable(false);
		toolBar.add(newGame);
		toolBar.addSeparator();
		toolBar.add(help);
		contentPane.add(toolBar, BorderLayout.NORTH);
	}
	
	public void newGame() {
		NewGame ng = new NewGame(this);
		
		Dimension dNewGame = ng.getSize();
		Dimension dPrincipal = getSize();
		Point pPrincipal = getLocation ();  
		// Centres the dialog over the applet; e.g. a 600x400 applet at (0,0) and the 300x350
		// dialog give (150, 25).
		ng.setLocation(((dPrincipal.width - dNewGame.width) / 2) + pPrincipal.x, ((dPrincipal.height - dNewGame.height) / 2) + pPrincipal.y);
		
		// Modal, so show blocks until the dialog is disposed.
		ng.setModal(true);
		ng.show ();
	}
	
	public void saveGame() {
		// With fewer than two entries in boards there is nothing to save, and the method returns
		// without opening a dialog.
		if(board.boards.size() < 2)
			return;
		
		JFileChooser jfc = new JFileChooser(".");
		// Only the .cyritec filter is offered, so the chooser lists only those files.
		jfc.setAcceptAllFileFilterUsed(false);
		MyFileFilter ff = new MyFileFilter("cyritec", "Cyritec Saved Games (*.cyritec)");
		jfc.setDialogTitle("Save a Cyritec Game");
		jfc.setFileFilter(ff);
		int ret = jfc.showSaveDialog(this);
		if(ret != JFileChooser.APPROVE_OPTION)
			return;
		File file = jfc.getSelectedFile();
		// If the filter rejects the chosen file, the extension is appended, e.g. "game" is saved
		// as "game.cyritec".
		if(!ff.accept(file))
			file = new File(file + ".cyritec");
		
		// Os ficheiros fecham-se também quando a escrita falha, e a falha é mostrada.
		try (FileOutputStream fos = new FileOutputStream(file);
				ObjectOutputStream oos = new ObjectOutputStream(fos))
		{
			// board.savegame() runs before anything is written. The setup then goes first and the
			// turn list second, and loadGame depends on that order.
			board.savegame();
			oos.writeObject(board.gSetup);
			oos.writeObject(board.boards);
			oos.flush();
		}
		catch(IOException e)
		{
			JOptionPane.showMessageDialog(this, "The game could not be saved: " + e.getMessage(), "Save Game", JOptionPane.ERROR_MESSAGE);
		}
	}
	
	public void loadGame() {
		JFileChooser jfc = new JFileChooser(".");
		jfc.setAcceptAllFileFilterUsed(false);
		MyFileFilter ff = new MyFileFilter("cyritec", "Cyritec Saved Games (*.cyritec)");
		jfc.setDialogTitle("Load a Cyritec Game");
		jfc.setFileFilter(ff);
		int ret = jfc.showOpenDialog(this);
		if(ret != JFileChooser.APPROVE_OPTION)
			return;
		File file = jfc.getSelectedFile();
		// The extension is added as when saving, so typing the bare name finds the file written
		// under it.
		if(!ff.accept(file))
			file = new File(file + ".cyritec");
		
		// Os ficheiros fecham-se também quando a leitura falha, e a falha é mostrada.
		try (FileInputStream fis = new FileInputStream (file);
				ObjectInputStream ois = new ObjectInputStream(fis))
		{
			// Reads the objects in the order saveGame wrote them: setup first, then the Vector of
			// turns.
			board.loadGame((GameSetup)ois.readObject(), (Vector<Turn>)ois.readObject());
		}
		catch(IOException | ClassNotFoundException e)
		{
			JOptionPane.showMessageDialog(this, "The game could not be loaded: " + e.getMessage(), "Load Game", JOptionPane.ERROR_MESSAGE);
		}
	}

	public void exit() {
		// Ends the whole JVM, not just the window.
		System.exit(0);
	}
	
	public void help() {
		Help h = new Help();
		// Giving the help window the applet's own size makes both centring offsets zero, so it
		// opens at the applet's location.
		h.setSize(this.getSize());
		
		Dimension d1 = h.getSize();
		Dimension d2 = this.getSize();
		Point p = this.getLocation();
		h.setLocation(((d2.width - d1.width) / 2) + p.x, ((d2.height - d1.height) / 2) + p.y);
		h.show();
	}
	
	public void about() {
		// The dialog is owned by the frame that holds the applet and is centred with the same
		// arithmetic as newGame.
		About a = new About(JOptionPane.getFrameForComponent(this), "Cyritec");
		a.setLocation(((getWidth() - a.getWidth()) / 2) + getX(), ((getHeight() - a.getHeight()) / 2) + getY());
		a.setModal(true);
		a.show();
	}
	
	/**
	 * Confirm, undo and redo only forward to the board.
	 */
	public void confirm() {
		board.confirm();
	}
	
	public void undo() {
		board.undo();
	}
	
	public void redo() {
		board.redo();
	}
	
	/**
	 * Faz a parte de um visualizador de applets: uma janela com o applet, que termina o programa ao
	 * fechar.
	 */
	public static void main(String[] args) {
		JFrame frame = new JFrame("Cyritec");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		Cyritec applet = new Cyritec();
		// Gives pack a 600x400 size to work from, matching the board plus the info panel.
		applet.backBoard.setPreferredSize(new Dimension(600, 400));
		frame.getContentPane().add(applet);
		frame.pack();
		frame.setVisible(true);
	}
}
