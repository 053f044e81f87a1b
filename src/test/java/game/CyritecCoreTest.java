/*
 * These tests check CyritecCore's computer move, playNim, on 4 by 4 grids of 0 and 1, and they
 * check its main printout. assertLegalMove and allColumnsEven hold the two rules that each result
 * of playNim must meet. Each playNim test runs 20 times on the same board, and every result has to
 * pass.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class CyritecCoreTest {

  /**
   * Uma jogada legal muda uma só linha: a primeira casa mudada passa de 1 a 0 e as anteriores
   * ficam iguais.
   */
  static void assertLegalMove(int[][] before, int[][] after) {
    int changedLines = 0;
    for (int i = 0; i < before.length; i++) {
      int k = 0;
      // k stops at the first cell where line i differs; cells after k are not checked and may
      // change either way.
      while (k < before.length && before[i][k] == after[i][k])
        k++;
      if (k < before.length) {
        changedLines++;
        assertEquals(1, before[i][k]);
        assertEquals(0, after[i][k]);
      }
    }
    // A result identical to the board it was given fails, because it changes no line.
    assertEquals(1, changedLines);
  }

  public static boolean allColumnsEven(int[][] board) {
    for (int j = 0; j < board.length; j++) {
      int sum = 0;
      for (int i = 0; i < board.length; i++)
        sum += board[i][j];
      if (sum % 2 != 0)
        return false;
    }
    return true;
  }

  @Test
  public void playNimLeavesEveryColumnEvenWhenOneIsOdd() {
    // The column sums are 2, 3, 3 and 1, so three columns are odd.
    int[][] board = {{0,1,1,0},{1,1,0,0},{1,0,1,1},{0,1,1,0}};
    for (int t = 0; t < 20; t++) {
      int[][] after = CyritecCore.playNim(board, 4);
      assertLegalMove(board, after);
      assertTrue(allColumnsEven(after));
    }
  }

  @Test
  public void playNimMakesALegalMoveWhenAllColumnsAreEven() {
    // The column sums are 2, 2, 2 and 0, all even, so only legality is checked.
    int[][] board = {{0,1,1,0},{0,1,0,0},{1,0,1,0},{1,0,0,0}};
    for (int t = 0; t < 20; t++)
      assertLegalMove(board, CyritecCore.playNim(board, 4));
  }

  @Test
  public void mainPrintsARandomEightByEightBoard() {
    PrintStream out = System.out;
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    // Standard output is captured with autoflush, and the finally block puts it back even if main
    // throws.
    System.setOut(new PrintStream(buf, true));
    try {
      CyritecCore.main(new String[0]);
    }
    finally {
      System.setOut(out);
    }
    // The regex \R splits on any line break, so the check works on every platform.
    String[] lines = buf.toString().trim().split("\\R");
    assertEquals(8, lines.length);
    for (String line : lines)
      assertTrue(line, line.matches("[01]{8}"));
  }
}
