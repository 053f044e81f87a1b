package cyritec;

import game.CyritecCore;

import javax.swing.SwingUtilities;

class AIThread extends Thread {
  Board b;
  GameSetup gSetup;
  
  AIThread(Board b) {
    this.b = b;
    this.gSetup = b.gSetup;
  }
  
  public void run() {
    try {
      // O computador espera um segundo antes de jogar. Uma interrupção apenas encurta a espera.
      sleep(1000);
    }
    catch (InterruptedException ie) {}
    // A jogada é feita na thread do Swing. Um jogo novo ou carregado durante a espera troca gSetup,
    // e então esta jogada já não lhe pertence.
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        if (b.gSetup != gSetup)
          return;
        // O núcleo usa [linha][coluna] e intBoard usa [x][y], por isso transpõe-se à entrada e à
        // saída.
        b.intBoard = b.transposeMatrix(CyritecCore.playNim(b.transposeMatrix(b.intBoard, b.gSetup.getNCells()), b.gSetup.getNCells()), b.gSetup.getNCells());
        b.paintBoard();
        b.confirmed = true;
        b.myTurn = true;
        b.confirm();
        if (b.verifyVictory(Board.COMPUTER))
          return;
        b.playing.setText("HUMANO");
        b.undoBt.setEnabled(true);
      }
    });
  }
}
