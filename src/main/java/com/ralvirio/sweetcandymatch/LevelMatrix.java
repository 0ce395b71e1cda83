package com.ralvirio.sweetcandymatch;

import static com.ralvirio.sweetcandymatch.GamePlay.alChocolate;
import static com.ralvirio.sweetcandymatch.GamePlay.alDoubleLayer;
import static com.ralvirio.sweetcandymatch.GamePlay.alPetCurrent;
import static com.ralvirio.sweetcandymatch.GamePlay.alPetDisplay;
import static com.ralvirio.sweetcandymatch.GamePlay.alPetHowMany;
import static com.ralvirio.sweetcandymatch.GamePlay.alPetTarget;

/**
 * The levels, in the order of the map's buttons: two of each level type 0 to 7.
 */
public class LevelMatrix {

	/**
	 * One level a line: type, target score, moves, seconds, the candy kinds to collect as kind:count
	 * ("-" for none), then the board from its top row: 0 no cell, 1 a candy, 2 a goal cell (chocolate,
	 * tile, ice box or cage, by type), 3 a goal cell with two layers.
	 */
	public static final String[] LEVELS = {
		"0 1500 15 0 - 1111111/1111111/1111111/1111111/1111111/1111111/1111111",
		"1 300 20 0 - 1111111/1111111/1112111/1122211/1112111/1111111/1111111",
		"2 800 0 60 - 1111111/1111111/1111111/1111111/1111111/1111111/1111111",
		"3 0 20 0 1:12,4:12 1111111/1111111/1111111/1111111/1111111/1111111/1111111",
		"4 0 22 0 - 1111111/1111111/1123211/1133311/1123211/1111111/1111111",
		"5 0 20 0 - 1111111/1111111/1122211/1122211/1122211/1111111/1111111",
		"6 0 22 0 - 1111111/1111111/1131311/1111111/1131311/1111111/1111111",
		"7 0 20 0 2:4 1111111/1111111/1211121/1111111/1211121/1111111/1111111",
		"0 2200 18 0 - 0111110/1111111/1111111/1111111/1111111/1111111/0111110",
		"1 500 22 0 - 1111111/1222221/1111111/1111111/1111111/1222221/1111111",
		"2 1200 0 90 - 1110111/1111111/1111111/0111110/1111111/1111111/1110111",
		"3 0 25 0 1:15,3:15,5:15 1111111/1111111/1111111/1111111/1111111/1111111/1111111",
		"4 0 25 0 - 1111111/1232321/1111111/1111111/1111111/1232321/1111111",
		"5 0 22 0 - 1111111/1222221/1211121/1211121/1211121/1222221/1111111",
		"6 0 25 0 - 1111111/1311131/1111111/1113111/1111111/1311131/1111111",
		"7 0 22 0 5:6 1111111/1211121/1111111/1211121/1111111/1211121/1111111",
	};

	/**
	 * Sets the level's type, goal, moves, time and board, and fills the goal lists: alChocolate with
	 * the goal cells (row * col + column), alDoubleLayer with those of two layers.
	 */
	public static void getLevel(int level) {
		String[] field = LEVELS[level].split(" ");
		SweetCandyParadise.levelType = Integer.parseInt(field[0]);
		SweetCandyParadise.targetScore = Integer.parseInt(field[1]);
		SweetCandyParadise.totalMoves = SweetCandyParadise.moves = Integer.parseInt(field[2]);
		SweetCandyParadise.totalTime = SweetCandyParadise.timeLeft = Integer.parseInt(field[3]);
		alChocolate.clear();
		alDoubleLayer.clear();
		alPetHowMany.clear();
		alPetTarget.clear();
		alPetCurrent.clear();
		alPetDisplay.clear();
		if (!field[4].equals("-")) {
			for (String pet : field[4].split(",")) {
				alPetHowMany.add(Integer.parseInt(pet.split(":")[0]));
				alPetTarget.add(Integer.parseInt(pet.split(":")[1]));
				alPetCurrent.add(0);
				alPetDisplay.add(0);
			}
		}
		String board = field[5].replace("/", "");
		int row = SweetCandyParadise.row, col = SweetCandyParadise.col;
		for (int r = 0; r < row; r++) {
			for (int c = 0; c < col; c++) {
				int cell = board.charAt((row - 1 - r) * col + c) - '0';
				SweetCandyParadise.matrix[r][c] = cell;
				if (cell >= 2) {
					alChocolate.add(r * col + c);
				}
				if (cell == 3) {
					alDoubleLayer.add(r * col + c);
				}
			}
		}
	}
}
