/*
 * These tests drive a Board, built on its own fresh Swing buttons and labels, through whole games.
 * start swaps the random deal for a fixed grid, clicks and confirm make the human's move, and
 * waitFor polls the "playing" label until the computer's delayed reply has fully landed. The
 * assertions read the move history in boards, undoIndex, the button states and the labels. The
 * tests also cover a save and load through object streams in the order the game uses, the
 * saved-game file filter, and the help page link listener.
 */
package cyritec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Cursor;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;

import game.CyritecCoreTest;

import org.junit.Test;

public class BoardTest {

  static Board newBoard() {
    return new Board(new JButton(), new JButton(), new JButton(), new JLabel(), new JLabel());
  }

  /**
   * Começa um jogo e troca o tabuleiro aleatório por um conhecido, dado por filas de 0 e 1. O
   * computador só lê o tabuleiro um segundo depois.
   */
  static Board start(int player, String... rows) {
    Board b = newBoard();
    b.newGame(rows.length, player);
    // String y is row y and character x is column x, so the grid is indexed [x][y]; ROWS[0] =
    // "011000" sets xy[1][0] and xy[2][0] to 1.
    int[][] xy = new int[rows.length][rows.length];
    for (int y = 0; y < rows.length; y++)
      for (int x = 0; x < rows.length; x++)
        xy[x][y] = rows[y].charAt(x) - '0';
    // The fixed grid also replaces history entry 0, so undoing back to the start returns to this
    // grid and not to the random one.
    b.boards.set(0, new Turn(b.cloneBoard(xy, rows.length)));
    // This has to happen within the computer's one-second delay when it moves first, or it would
    // read the random deal.
    b.intBoard = xy;
    return b;
  }

  /**
   * A jogada do computador corre na thread do Swing; espera-se que acabe toda.
   */
  static void waitFor(Board b, String label) throws Exception {
    // This polls every 50 ms, up to 100 times, about five seconds in all; a timeout is caught by
    // the assertion below.
    for (int i = 0; i < 100 && !b.playing.getText().equals(label); i++)
      Thread.sleep(50);
    // An empty task queued and awaited on the Swing thread lets every event already queued by the
    // move run before the checks.
    SwingUtilities.invokeAndWait(() -> {});
    assertEquals(label, b.playing.getText());
  }

  static void waitPastTheComputersSecond() throws Exception {
    // This waits 1200 ms, longer than the computer's one-second delay, and then flushes the Swing
    // queue, so a move that should not happen would already show.
    Thread.sleep(1200);
    SwingUtilities.invokeAndWait(() -> {});
  }

  /**
   * Grava e carrega pela mesma ordem que Cyritec.saveGame e loadGame.
   */
  static Board saveAndLoad(Board b) throws Exception {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    ObjectOutputStream oos = new ObjectOutputStream(bytes);
    // savegame runs before the writes, and gSetup and then boards are written in the same order
    // that loadGame takes them back.
    b.savegame();
    oos.writeObject(b.gSetup);
    oos.writeObject(b.boards);
    oos.close();
    ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()));
    Board loaded = newBoard();
    loaded.loadGame((GameSetup)ois.readObject(), (Vector)ois.readObject());
    return loaded;
  }

  static final String[] ROWS = {"011000", "110000", "101100", "010010", "000000", "000001"};

  @Test
  public void wholeTurnThenTheComputerAnswersWithEvenColumns() throws Exception {
    Board b = start(Board.HUMAN, ROWS);
    assertEquals("HUMANO", b.playing.getText());
    b.mouseClicked(0, 0);                       // casa vazia: nada muda
    assertFalse(b.confirmBt.isEnabled());
    b.mouseClicked(2, 2);                       // a jogada começa numa bola
    b.mouseClicked(1, 3);                       // outra fila: nada muda
    b.mouseClicked(0, 2);                       // à esquerda: nada muda
    b.mouseClicked(3, 2);
    b.mouseClicked(4, 2);
    b.mouseClicked(6, 2);                       // a margem dá o índice nCells
    assertTrue(b.confirmBt.isEnabled());
    // The row at y = 2 began as "101100"; the clicks from x = 2 to the edge turned x = 2 and 3
    // from 1 to 0 and x = 4 from 0 to 1, while x = 0 kept its 1.
    assertArrayEquals(new int[] {1, 0, 0, 0, 1, 0}, new int[] {b.intBoard[0][2], b.intBoard[1][2],
        b.intBoard[2][2], b.intBoard[3][2], b.intBoard[4][2], b.intBoard[5][2]});
    // The earlier click on row 3 left that ball in place.
    assertEquals(1, b.intBoard[1][3]);
    b.confirm();
    assertEquals("COMPUTADOR", b.playing.getText());
    assertFalse(b.myTurn);
    waitFor(b, "HUMANO");
    // The three entries are the fixed deal, the human's move and the computer's reply.
    assertEquals(3, b.boards.size());
    assertTrue(b.myTurn);
    assertTrue(b.undoBt.isEnabled());
    // The computer's reply, once transposed, has an even sum in every column, which is the same
    // property that playNim is tested for.
    assertTrue(CyritecCoreTest.allColumnsEven(b.transposeMatrix(b.intBoard, 6)));
  }

  @Test
  public void aNewGameDuringTheComputersWaitGetsNoMoveFromTheOldGame() throws Exception {
    Board b = start(Board.HUMAN, ROWS);
    b.mouseClicked(2, 2);
    b.confirm();
    b.newGame(6, Board.HUMAN);
    int[][] dealt = b.cloneBoard(b.intBoard, 6);
    waitPastTheComputersSecond();
    // The reply pending from the old game must not land: the history holds only the new deal, and
    // the board is still the one dealt.
    assertEquals(1, b.boards.size());
    assertArrayEquals(dealt, b.intBoard);
    assertEquals("HUMANO", b.playing.getText());
    assertFalse(b.undoBt.isEnabled());
  }

  @Test
  public void undoDropsAnUnconfirmedMoveThenStepsBackAndRedoStepsForward() throws Exception {
    Board b = start(Board.HUMAN, ROWS);
    b.mouseClicked(2, 2);
    b.confirm();
    waitFor(b, "HUMANO");
    int[][] afterComputer = b.cloneBoard(b.intBoard, 6);
    // Row 5, "000001", has a ball at x = 5, so this click starts a move that is never confirmed.
    b.mouseClicked(5, 5);
    b.undo();
    assertArrayEquals(afterComputer, b.intBoard);
    assertFalse(b.confirmBt.isEnabled());
    // The first undo only drops the unconfirmed move, and the index stays on the last of the three
    // entries.
    assertEquals(2, b.undoIndex);
    // The second undo steps back to the position after the human's move, where it is the
    // computer's turn.
    b.undo();
    assertEquals("COMPUTADOR", b.playing.getText());
    assertFalse(b.myTurn);
    b.undo();
    assertEquals(0, b.undoIndex);
    assertEquals("HUMANO", b.playing.getText());
    assertFalse(b.undoBt.isEnabled());
    assertTrue(b.redoBt.isEnabled());
    // Com uma jogada por confirmar não se refaz; anulá-la volta a deixar refazer.
    b.mouseClicked(1, 0);
    assertFalse(b.redoBt.isEnabled());
    b.undo();
    assertTrue(b.redoBt.isEnabled());
    b.redo();
    assertEquals("COMPUTADOR", b.playing.getText());
    b.redo();
    assertArrayEquals(afterComputer, b.intBoard);
    assertEquals("HUMANO", b.playing.getText());
    assertTrue(b.myTurn);
    assertFalse(b.redoBt.isEnabled());
  }

  @Test
  public void whoeverTakesTheLastBallWins() throws Exception {
    // There is a single ball, at x = 3 and y = 2, so the human's first move takes the last ball
    // and ends the game.
    Board b = start(Board.HUMAN, "000000", "000000", "000100", "000000", "000000", "000000");
    b.mouseClicked(3, 2);
    b.confirm();
    assertEquals("HUMANO GANHOU", b.playing.getText());
    assertFalse(b.myTurn);
    waitPastTheComputersSecond();
    // After a win the computer adds no move, so the history keeps only the deal and the winning
    // move.
    assertEquals(2, b.boards.size());
    b.undo();
    assertEquals("HUMANO", b.playing.getText());
    b.redo();
    assertEquals("HUMANO GANHOU", b.playing.getText());

    // With the computer to move first and one ball at x = 1 and y = 5, its move alone wins the
    // game.
    b = start(Board.COMPUTER, "000000", "000000", "000000", "000000", "000000", "010000");
    waitFor(b, "COMPUTADOR GANHOU");
  }

  @Test
  public void statusBarNamesTheCellAndTheCursorShowsWhereAClickCounts() {
    Board b = start(Board.HUMAN, ROWS);
    b.mouseMoved(2, 3);
    // The letter comes from x and the number is y + 1, so (2, 3) reads "C, 4"; that cell is empty
    // in "010010", so the cursor stays the default one.
    assertEquals("C, 4", b.statusBar.getText());
    assertEquals(Cursor.DEFAULT_CURSOR, b.getCursor().getType());
    b.mouseMoved(1, 3);
    assertEquals(Cursor.HAND_CURSOR, b.getCursor().getType());
    b.mouseClicked(1, 3);
    b.mouseMoved(4, 3);
    assertEquals(Cursor.HAND_CURSOR, b.getCursor().getType());
    // Once a move is open on row 3, a ball on row 2 no longer gets the hand cursor.
    b.mouseMoved(2, 2);
    assertEquals(Cursor.DEFAULT_CURSOR, b.getCursor().getType());
  }

  @Test
  public void aSavedGameLoadsBackWithTheRightSideToMove() throws Exception {
    Board b = start(Board.COMPUTER, ROWS);
    waitFor(b, "HUMANO");
    Board loaded = saveAndLoad(b);
    assertEquals(Board.COMPUTER, loaded.gSetup.getPlayer());
    // Saved right after the computer's first reply, the game loads on entry 1 with the human to
    // move.
    assertEquals(1, loaded.undoIndex);
    assertArrayEquals(b.intBoard, loaded.intBoard);
    assertEquals("HUMANO", loaded.playing.getText());
    assertTrue(loaded.myTurn);
    assertTrue(loaded.undoBt.isEnabled());
    assertFalse(loaded.redoBt.isEnabled());
    waitPastTheComputersSecond();
    // Loading does not make the computer move again, so the history stays at two entries.
    assertEquals(2, loaded.boards.size());
    assertEquals("HUMANO", loaded.playing.getText());

    // Gravado durante a espera do computador: depois de carregado, o computador joga.
    b = start(Board.HUMAN, ROWS);
    b.mouseClicked(2, 2);
    b.confirm();
    loaded = saveAndLoad(b);
    // Saved during the computer's wait, the loaded game shows the computer's turn and then plays
    // its reply.
    assertEquals("COMPUTADOR", loaded.playing.getText());
    assertFalse(loaded.myTurn);
    assertFalse(loaded.undoBt.isEnabled());
    waitFor(loaded, "HUMANO");
    assertEquals(3, loaded.boards.size());
    assertTrue(loaded.myTurn);
    assertTrue(CyritecCoreTest.allColumnsEven(loaded.transposeMatrix(loaded.intBoard, 6)));
  }

  @Test
  public void fileFilterTakesFoldersAndSavedGamesOnly() throws Exception {
    MyFileFilter ff = new MyFileFilter("cyritec", "Cyritec Saved Games (*.cyritec)");
    assertTrue(ff.accept(new File("jogo.cyritec")));
    assertFalse(ff.accept(new File("jogo")));
    assertFalse(ff.accept(new File("jogo.txt")));
    // "." names the working directory, which is accepted because it is a folder.
    assertTrue(ff.accept(new File(".")));
    assertEquals("Cyritec Saved Games (*.cyritec)", ff.getDescription());
  }

  @Test
  public void helpPageLinkIsFollowed() throws Exception {
    URL url = Help.class.getResource("/cyritec/help/index.html");
    String html = new String(url.openStream().readAllBytes(), StandardCharsets.UTF_8);
    // The first href in the help index is taken and resolved against the page URL, so a relative
    // link works.
    Matcher m = Pattern.compile("href=\"([^\"]+)\"").matcher(html);
    assertTrue(m.find());
    URL link = new URL(url, m.group(1));
    JEditorPane pane = new JEditorPane(url);
    pane.setEditable(false);
    pane.addHyperlinkListener(new MyHyperLinkListener(pane));
    pane.fireHyperlinkUpdate(new HyperlinkEvent(pane, HyperlinkEvent.EventType.ACTIVATED, link));
    assertEquals(link, pane.getPage());
  }
}
