/*
 * Serializable snapshot of a board grid, holding the passed array itself.
 */
package cyritec;

import java.io.Serializable;

class Turn implements Serializable {
	int intBoard[][];
	
	public Turn(int board[][]) {
		this.intBoard = board;
	}
	
	public int[][] getBoard() {
		return intBoard;
	}
}
