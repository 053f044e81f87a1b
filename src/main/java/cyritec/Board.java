/*
 * Holds the game state for a square grid of pawns and mirrors it into a grid of Cell panels.
 * intBoard is the model, indexed [column][row] to match where each cell is placed on screen, and
 * it is transposed on the way to and from CyritecCore, which works in [row][column]. A human turn
 * removes one pawn, may toggle cells to its right in the same row, and ends with confirm; the
 * computer's turn runs through AIThread. Each confirmed position is appended to boards, and
 * undoIndex marks the one shown, so undo and redo move along that list.
 */
package cyritec;

import game.CyritecCore;

import java.awt.Cursor;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class Board extends JPanel {
	
  static final int EMPTY = 0;
  static final int PAWN = 1;
  static final int HUMAN = 0;
  static final int COMPUTER = 1;
  
  /**
   * Column letters for the status bar; mouseMoved can label at most 16 columns.
   */
  char[] chars = {'A','B','C','D','E','F','G','H','I','J','K','L','M','N','O','P'};
  
  boolean mouseAdded = false;
  boolean myTurn;
  boolean confirmed;
  boolean clicked;
  int lastX;
  int lastY;
  int gap;
  int cellWidth;
  int cellHeight;
  /**
   * History of positions as Turn objects; entry 0 is the starting board and each later entry
   * follows one player's move, alternating.
   */
  Vector boards = new Vector();
  int undoIndex;

  GameSetup gSetup;
  Cell[][] board;
  int[][] intBoard;
  ImageIcon[] myImages = new ImageIcon[3];

  JButton confirmBt;
  JButton undoBt;
  JButton redoBt;
  JLabel playing;
  JLabel statusBar;

  public Board(JButton confirmBt, JButton undoBt, JButton redoBt, JLabel playing, JLabel statusBar) {
    setLayout(null);
    this.confirmBt = confirmBt;
    this.undoBt = undoBt;
    this.redoBt = redoBt;
    this.playing = playing;
    this.statusBar = statusBar;
    myImages[EMPTY] = new ImageIcon(Cyritec.class.getResource("images/empty.png"));
    myImages[PAWN] = new ImageIcon(Cyritec.class.getResource("images/white.png"));
    setSize(400, 400);
    board = new Cell[8][8];
    // With the 400-pixel width from setSize, 400 % 8 = 0 gives no gap and 50-pixel cells; this
    // empty 8x8 grid is shown only until newGame rebuilds it.
    this.gap = this.getWidth() % 8 / 2;
    cellWidth = (this.getWidth() - this.gap * 2) / 8;
    cellHeight = (this.getHeight() - this.gap * 2) / 8;
    for (int i = 0; i < 8; i++)
      for (int j = 0; j < 8; j++) {
        board[i][j] = new Cell();
        this.board[i][j].setImage(myImages[EMPTY]);
        board[i][j].setBounds(i * cellWidth + this.gap, j * cellHeight + this.gap, cellWidth, cellHeight);
        this.add(board[i][j]);
      }
  }
  
  void newGame(int nCells, int player) {
    confirmBt.setEnabled(false);
    undoBt.setEnabled(false);
    redoBt.setEnabled(false);
    // Listeners are attached once; without the flag each newGame would add another pair and every
    // click would be handled again.
    if (!mouseAdded) {
      this.addMouseListener(new MyMouseListener(this));
      this.addMouseMotionListener(new MyMouseMotionListener(this));
      mouseAdded = true;
    }

    gSetup = new GameSetup(nCells, player);
    myTurn = player == HUMAN;
    if (myTurn)
      playing.setText("HUMANO");
    else
      playing.setText("COMPUTADOR");
    // confirmed set to true means no move is in progress, so the next click on a pawn starts one.
    confirmed = true;
    clicked = false;
    board = new Cell[nCells][nCells];
    intBoard = new int[nCells][nCells];
    removeAll();
    repaint();
    // Example: for nCells 6, gap = 400 % 6 / 2 = 2 and cellWidth = (400 - 4) / 6 = 66, so cells
    // span pixels 2 to 398.
    this.gap = this.getWidth() % gSetup.getNCells() / 2;
    cellWidth = (this.getWidth() - this.gap * 2) / gSetup.getNCells();
    cellHeight = (this.getHeight() - this.gap * 2) / gSetup.getNCells();
    for (int i = 0; i < nCells; i++)
      for (int j = 0; j < nCells; j++) {
        board[i][j] = new Cell();
        board[i][j].setBounds(i * cellWidth + this.gap, j * cellHeight + this.gap, cellWidth, cellHeight);
        this.add(board[i][j]);
      }
    // The core returns [row][column], so it is transposed into this [column][row] layout.
    intBoard = transposeMatrix(CyritecCore.giveARandomBoard(nCells), nCells);
    boards.clear();
    // A copy is stored so later edits of intBoard cannot change history entry 0.
    boards.addElement(new Turn(cloneBoard(intBoard, nCells)));
    undoIndex = 0;
    this.validate();
    paintBoard();
    if (!myTurn)
      playAI();
  }

  void paintBoard() {
    int n = gSetup.getNCells();
    for (int i = 0; i < n; i++)
      for (int j = 0; j < n; j++) {
        this.board[i][j].setImage(myImages[intBoard[i][j]]);
      }
  }

  void mouseClicked(int x, int y) {
    // An index equal to nCells comes from the right or bottom margin and is ignored.
    if (x == gSetup.getNCells() || y == gSetup.getNCells())
      return;
    if (myTurn) {
      if (confirmed) {
        // Only a pawn can start a move; it is removed and its position kept, and Confirm is
        // enabled since removing it is already a full move.
        if (intBoard[x][y] == PAWN) {
          lastX = x;
          lastY = y;
          confirmed = false;
          clicked = true;
          confirmBt.setEnabled(true);
          undoBt.setEnabled(true);
          redoBt.setEnabled(false);
          intBoard[x][y] = EMPTY;
        }
      }
      else {
        if (clicked) {
          // During a move only cells in the same row and strictly right of the removed pawn
          // change, each click flipping between empty and pawn.
          if (y == lastY) {
            if (x > lastX) {
              intBoard[x][y] = (intBoard[x][y] + 1) % 2;
            }
          }
        }
      }
    }
    paintBoard();
  }
  
  public void mouseMoved (int x, int y) {
    if (x == gSetup.getNCells() || y == gSetup.getNCells())
      return;
    // Shows column letter and 1-based row, for example x 2 and y 0 give "C, 1".
    statusBar.setText(chars[x] + ", " + (y+1));
    this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    if (myTurn) {
      if (confirmed) {
        if (intBoard[x][y] == PAWN)
          this.setCursor(new Cursor(Cursor.HAND_CURSOR));
        else
          this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
      }
      else {
        if (clicked) {
          if (y == lastY && x > lastX)
            this.setCursor(new Cursor(Cursor.HAND_CURSOR));
          else
            this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
      }
    }
  }
  
  /**
   * Reports the given player as winner when no pawn is left; otherwise returns false and leaves
   * the label alone.
   */
  boolean verifyVictory(int player) {
    int n = gSetup.getNCells();
    for (int i = 0; i < n; i++)
      for (int j = 0; j < n; j++)
        if (intBoard[i][j] != EMPTY)
          return false;
    if (player == HUMAN)
      playing.setText("HUMANO GANHOU");
    else
      playing.setText("COMPUTADOR GANHOU");
    return true;
  }

  void playAI() {
    playing.setText("COMPUTADOR");
    new AIThread(this).start();
  }

  /**
   * Called by the Confirm button and by AIThread after its move. A human move arrives with
   * confirmed false, which hands the turn to the computer; AIThread sets confirmed true first, so
   * no further computer move starts.
   */
  void confirm() {
    if (undoIndex < boards.size() -1) {
      // Entries after the shown one are dropped: with 5 entries and undoIndex 2, entries 0 to 2
      // stay and the new position becomes entry 3.
      boards = new Vector(boards.subList(0, undoIndex + 1));
    }
    boards.add(new Turn(cloneBoard(intBoard, gSetup.getNCells())));
    undoIndex++;
    clicked = false;
    confirmBt.setEnabled(false);
    redoBt.setEnabled(false);
    undoBt.setEnabled(true);
    if (verifyVictory(HUMAN)) {
      confirmed = true;
      myTurn = false;
      return;
    }
    if (!confirmed) {
      undoBt.setEnabled(false);
      myTurn = false;
      playAI();
    }
  }

  void undo() {
    // Undo during an unconfirmed move only restores the last stored position without moving
    // undoIndex.
    if (!confirmed) {
      confirmed = true;
      clicked = false;
      confirmBt.setEnabled(false);
      if (undoIndex < boards.size() - 1)
        redoBt.setEnabled(true);
    }
    else {
      undoIndex--;
      redoBt.setEnabled(true);
    }
    intBoard = cloneBoard(((Turn)boards.elementAt(undoIndex)).getBoard(), gSetup.getNCells());
    if (undoIndex == 0)
      undoBt.setEnabled(false);
    // The turn follows from parity: if the human started, even entries are the human's turn; if
    // the computer started, odd ones are. Example: computer started and undoIndex 1 means the
    // human plays.
    if (gSetup.getPlayer() == HUMAN && undoIndex % 2 == 0 || gSetup.getPlayer() == COMPUTER && undoIndex % 2 == 1) {
      myTurn = true;
      playing.setText("HUMANO");
    }
    else {
      myTurn = false;
      playing.setText("COMPUTADOR");
    }
    paintBoard();
  }
  
  void redo() {
    undoIndex++;
    intBoard = cloneBoard(((Turn)boards.elementAt(undoIndex)).getBoard(), gSetup.getNCells());
    undoBt.setEnabled(true);
    if (undoIndex == boards.size() -1)
      redoBt.setEnabled(false);
    paintBoard();
    if (gSetup.getPlayer() == HUMAN && undoIndex % 2 == 0 || gSetup.getPlayer() == COMPUTER && undoIndex % 2 == 1) {
      myTurn = true;
      playing.setText("HUMANO");
      // The side to move facing an empty board has lost, so the other side is reported as winner.
      if (verifyVictory(COMPUTER)) return;
    }
    else {
      myTurn = false;
      playing.setText("COMPUTADOR");
      if (verifyVictory(HUMAN)) return;
    }
  }

  /**
   * Returns a new n by n array with rows and columns swapped, leaving the input unchanged.
   */
  int[][] transposeMatrix(int[][] m, int n) {
    int[][] temp = new int[n][n];
    for (int i = 0; i < n; i++)
      for (int j = 0; j < n; j++)
        temp[i][j] = m[j][i];
    return temp;
  }

  /**
   * Copies into a fresh array so intBoard and history entries never share rows.
   */
  int[][] cloneBoard(int[][] m, int n) {
    int[][] temp = new int[n][n];
    for (int i = 0; i < n; i++)
      for (int j = 0; j < n; j++)
        temp[i][j] = m[i][j];
    return temp;
  }

  void savegame() {
    // Records the shown history index in the setup so a saved setup reopens at the same entry.
    gSetup.setUndoIndex(undoIndex);
  }

  void loadGame(GameSetup gSetup, Vector boards) {
    // newGame refaz as células e depois o histórico carregado substitui o tabuleiro aleatório. É
    // chamado com HUMAN para não lançar uma jogada do computador sobre o tabuleiro aleatório; a vez
    // vem de undoIndex.
    newGame(gSetup.getNCells(), HUMAN);
    // The loaded history and setup replace those newGame just built.
    this.boards = boards;
    this.gSetup = gSetup;
    undoIndex = this.gSetup.getUndoIndex();
    intBoard = cloneBoard(((Turn)this.boards.elementAt(undoIndex)).getBoard(), this.gSetup.getNCells());
    if (undoIndex > 0)
      undoBt.setEnabled(true);
    if (undoIndex < this.boards.size() -1)
      redoBt.setEnabled(true);
    if (this.gSetup.getPlayer() == HUMAN && undoIndex % 2 == 0 || this.gSetup.getPlayer() == COMPUTER && undoIndex % 2 == 1) {
      // On the human's turn the computer moved last, so an empty board means the computer won.
      verifyVictory(COMPUTER);
    }
    else {
      myTurn = false;
      playing.setText("COMPUTADOR");
      // É a vez do computador e não há jogada a refazer: joga como depois de Confirmar.
      if (!verifyVictory(HUMAN) && undoIndex == this.boards.size() - 1) {
        undoBt.setEnabled(false);
        playAI();
      }
    }
    paintBoard();
  }
}
