package cyritec;

import game.CyritecCore;

class AIThread extends Thread {
  Board b;
  
  AIThread(Board b) {
    this.b = b;
  }
  
  public void run() {
    try {
      // O computador espera um segundo antes de jogar. Uma interrupção apenas encurta a espera.
      sleep(1000);
    }
    catch (InterruptedException ie) {}
    // O núcleo usa [linha][coluna] e intBoard usa [x][y], por isso transpõe-se à entrada e à
    // saída.
    b.intBoard = b.transposeMatrix(CyritecCore.playNim(b.transposeMatrix(b.intBoard, b.gSetup.getNCells()), b.gSetup.getNCells()), b.gSetup.getNCells());
      b.paintBoard();
      b.confirmed = true;
      b.myTurn = true;
      b.confirm();
    if (b.verifyVictory(1))
      return;
    b.playing.setText("HUMANO");
    b.undoBt.setEnabled(true);
  }
}
