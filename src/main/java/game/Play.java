package game;

// A classe Play é uma representação da jogada, constituida pelo índice da linha vítima
// e pela representação da nova configuração da linha.

public class Play {
  
  private static final int N_COLUNAS = 3;
  /**
   * Os campos são de pacote e são lidos diretamente pelas classes de game.
   */
  int n_linha_vitima;
  String nova_config_linha;
  
}
