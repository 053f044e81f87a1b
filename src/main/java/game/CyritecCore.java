package game;

import java.util.Random;

/**
 * Tabuleiro quadrado de 0 e 1, indexado [linha][coluna]. A estratégia procura deixar todas as
 * colunas com soma par.
 */
public class CyritecCore {
  
  private static final int N_COLUNAS = 8;
  
  
  /**
   * O método recebe uma matriz correspondente ao tabuleiro de jogo do Cyritec e devolve
   * uma jogada válida no tabuleiro.
   * @param board tabuleiro (matriz quadrada)
   * @param size tamanho da matriz quadrada, devendo coincidir com o tamanho das linhas
   */
  public static int[][] playNim(int[][] board, int size) {
    
    // -1 significa que não foi encontrada nenhuma coluna.
    int column = -1, line = -1;
    int[][] newBoard = null;
    
    // procura a coluna mais à esquerda com soma ímpar:
    column = findLeftHeavyColumn(board, size);
    
    // se nenhuma coluna for ímpar, jogar aleatoriamente:
    if(column == -1) {
      // Todas as colunas já têm soma par, por isso não existe jogada leve e joga-se uma jogada
      // válida ao acaso.
      newBoard = giveMeARandomHeavyPlay(board, size);
      return newBoard;
    }
    
    // caso tenha encontrado realizar o jogo leve:
    line = findVictimLine(board, size, column);
    // Exemplo: somas das colunas 2,3,1. A coluna pesada é a 1 e a linha escolhida tem 1 nessa
    // coluna. Invertem-se as posições 1 e 2 dessa linha e todas as somas ficam pares. A bola da
    // coluna 1 passa a 0, o que torna a jogada válida.
    newBoard = makeItLight(board, size, column, line);
    
    // devolve o tabuleiro resultado da estratégia vencedora
    return newBoard;
  } // playNim
  
  /**
   * Gerar um cenário aleatório que será o tabuleiro do jogo
   */
  public static int[][] giveARandomBoard(int size) {
    int[][] newBoard = new int[size][size];
    Random r = new Random();
    
    for(int i=0; i<size; i++) {
      for(int j=0; j<size; j++) {
        newBoard[i][j] = r.nextInt(2);
      }
    }
    return newBoard;
  } // giveARandomBoard
  
  /**
   * Método que faz uma jogada aleatória: retira uma bola de uma coluna não vazia
   * e preenche aleatoriamente as posições seguintes da mesma linha.
   */
  private static int[][] giveMeARandomHeavyPlay(int[][] board, int size) {
    int column = -1, line = -1, a = 0, b = 0;
    int[][] newBoard;
    Random r = new Random();
    
    // procurar coluna com soma não nula:
    while(a == 0) {
      column = r.nextInt(size);
      a = columnSum(board, size, column);
    }
    
    // procurar numa linha aleatória uma bola 1 (ainda) viva:
    while(b == 0) {
      line = r.nextInt(size);
      b = board[line][column];
    }
    
    // apenas para depuração..
    System.out.println("linha: "+line);
    System.out.println("coluna: "+column);
    
    // gerar um tabuleiro novo com um 0 nessa posição e valores aleatórios
    // nas posições seguintes da mesma linha
    newBoard = new int[size][size];
    
    // copiar as restantes linhas
    for(int i=0; i<size; i++) {                       // i: linha (line)
      if(i != line) {
        for(int j=0; j<size; j++) {                   // j: coluna (column)
          newBoard[i][j] = board[i][j];
        }
      }
    }
    
    // As posições antes da coluna ficam iguais. Uma jogada só altera a coluna escolhida e as
    // posições à sua direita.
    for(int k=0; k<column; k++) {
      newBoard[line][k] = board[line][k];
    }
    
    // colocar um 0 nessa posição
    newBoard[line][column] = 0;
    
    // gerar números aleatórios nas posições seguintes da mesma linha
    for(int k=column+1; k<size; k++) {
      newBoard[line][k] = r.nextInt(2);
    }
    
    return newBoard;
  } // giveMeARandomHeavyPlay
  
  /**
   * Método que torna leve o jogo, alterando a linha escolhida a partir da
   * coluna pesada de forma a que todas as colunas fiquem com soma par.
   * @see findVictimLine
   * @see findLeftHeavyColumn
   */
  private static int[][] makeItLight(int[][] board, int size, int column, int line) {
    int[][] newBoard = new int[size][size];
    
    // copiar as restantes linhas
    for(int i=0; i<size; i++) {                       // i: linha (line)
      if(i != line) {
        for(int j=0; j<size; j++) {                   // j: coluna (column)
          newBoard[i][j] = board[i][j];
        }
      }
    }
    
    // preencher até à coluna pesada
    for(int k=0; k<column; k++) {
      System.out.println("Deixa ficar até à coluna pesada");
      newBoard[line][k] = board[line][k];
    }
    
    // preencher a linha a partir da coluna pesada,
    // invertendo as posições cujas colunas tenham soma ímpar
    for(int p=column; p<size; p++) {
      // A paridade é lida no tabuleiro original. Como só esta linha muda, inverter a sua posição
      // em cada coluna ímpar torna essa coluna par.
      if(columnSum(board, size, p)%2 != 0) {
        // O segundo if lê board e não newBoard, por isso um 0 passado a 1 não volta a ser
        // invertido.
        if(board[line][p] == 0) {
          newBoard[line][p] = 1;
        } if(board[line][p] == 1) {
          newBoard[line][p] = 0;
        }
      } else {
        newBoard[line][p] = board[line][p];
      }
    }
    
    return newBoard;
  } // makeItLight
  
  /**
   * Método que escolhe aleatoriamente uma linha que tenha uma bola
   * na coluna dada.
   * @see findLeftHeavyColumn
   */
  private static int findVictimLine(int[][] board, int size, int column) {
    // result começa a 0 para entrar no ciclo. A coluna tem soma ímpar, logo tem um 1 e o ciclo
    // termina.
    int result = 0, line = -1;
    Random r = new Random();
    
    // a linha tem de ter uma bola na coluna:
    while(result == 0) {
      line = r.nextInt(size);
      result = board[line][column]; // if result == 1 ok
    }
    
    return line;
  }
  
  /**
   * Método que procura e devolve uma coluna cuja soma seja ímpar.
   * Permite encontrar logo a 1ª.
   */
  private static int findLeftHeavyColumn(int[][] board, int size) {
    int column = -1;
    
    // Devolve a primeira coluna ímpar, a mais à esquerda. Se não houver nenhuma, devolve -1.
    for(int i=0; i<size; i++) {
      if(columnSum(board,size,i)%2 != 0) {
        column = i; break;
      }
    }
    
    return column;
  }
  
  /**
   * Método que permite realizar a soma de uma coluna dada num tabuleiro e devolver tal.
   */
  private static int columnSum(int[][] board, int size, int column) {
    int columnSum = 0;
    
    // somar cada uma das ocorrências da coluna...
    try {
      for(int j=0; j<size; j++) {
        columnSum = columnSum + board[j][column];
      }
    } catch(Exception e) {
      System.out.println("Erro no método columnSum.");
      e.printStackTrace();
      return 0;
    }
    
    return columnSum;
  } // columnSum
  
  
  /**
   * Main
   */
  public static void main(String[] args) {
    
    int size = 8, matrixEx0[][] = null;
    int matrixEx1[][] = {{0,0,0,0,1,0,0,0},{0,0,1,0,0,0,0,0},{0,0,0,1,0,0,0,0},{1,0,0,0,0,0,0,0},
        {0,0,0,0,0,0,1,0},{0,0,0,0,1,0,0,0},{0,1,0,0,0,0,0,0},{0,0,1,0,0,0,0,0}};
    
    // Imprime um tabuleiro aleatório de 8x8, uma linha por fila.
    int[][] randomBoard = giveARandomBoard(size);
    
    for(int a=0; a<size; a++) {
      for(int b=0; b<size; b++) {
        System.out.print(randomBoard[a][b]);
      }
      System.out.println("");
    }
    System.out.println("\n");
    
  } // main
  
}
