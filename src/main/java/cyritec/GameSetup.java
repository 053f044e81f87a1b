/*
 * Serializable record of grid size, which side started and the shown history index, read back by
 * Board when a game is loaded.
 */
package cyritec;

import java.io.Serializable;

class GameSetup implements Serializable {
	int nCells;
	int player;
	int undoIndex;
	GameSetup(int nCells, int player) {
		this.nCells = nCells;
		this.player = player;
	}
	public int getNCells() {
		return nCells;
	}
	public int getPlayer() {
		return player;
	}
	public int getUndoIndex() {
		return undoIndex;
	}
	public void setUndoIndex(int undoIndex) {
		this.undoIndex = undoIndex;
	}
}
