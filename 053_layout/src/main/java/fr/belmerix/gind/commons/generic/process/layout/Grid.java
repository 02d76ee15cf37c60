/*
 * Stores cells as a list of rows and keeps rowNumber and colNumber as the layout's extent, apart
 * from the lists' own sizes. addCell and insertRow grow the rows, padding with empty rows and null
 * slots. normalize drops all-null rows, pads every row to colNumber and removes columns holding no
 * node; setPositionOfCells and print normalize first, then walk the rowNumber by colNumber
 * rectangle. getCell, addCell and insertRow take 1-based numbers, while getColumnIndex,
 * getRowIndex and removeColmun use 0-based indices.
 */
package fr.belmerix.gind.commons.generic.process.layout;

import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;

import java.util.ArrayList;
import java.util.List;

public class Grid {

	private List<List<Cell>> grid = new ArrayList<>();

	private int rowNumber = 0;

	private int colNumber = 0;


	public void insertRow(int row) {

		int newRow = row - 1;
		// Past the end, empty rows fill the gap first: with 2 rows, insertRow(5) adds rows at
		// indices 2 and 3, then the new one at 4.
		if (newRow > grid.size()) {
			for (int r = grid.size(); r < newRow; r++) {
				grid.add(r, new ArrayList<Cell>());
			}
		}
		grid.add(newRow, new ArrayList<Cell>());

		// Grows by one, or up to the inserted row when padding rows were added.
		rowNumber = Math.max(rowNumber + 1, row);

	}

	public void addCell(Cell cell, int row, int col) {
		int newRow = row - 1;
		int newCol = col - 1;

		if (newRow >= grid.size()) {
			for (int r = grid.size(); r < newRow; r++) {
				grid.add(r, new ArrayList<Cell>());
			}
			grid.add(newRow, new ArrayList<Cell>());
		}

		List<Cell> column = grid.get(newRow);

		// Nulls pad the row up to the column: a 1-slot row given col 4 gets nulls at indices 1 and
		// 2, then the cell is appended at 3.
		if (newCol > column.size()) {
			for (int c = column.size(); c < newCol; c++) {
				column.add(c, null);
			}
		}

		// An occupied slot is overwritten, so the cell already there leaves the grid.
		if (newCol < column.size()) {
			column.set(newCol, cell);
		} else {
			column.add(newCol, cell);
		}

		if (row > rowNumber) {
			rowNumber = row;
		}
		if (col > colNumber) {
			colNumber = col;
		}
	}

	public int getRowNumber() {
		return rowNumber;
	}

	public int getColNumber() {
		return colNumber;
	}

	public void normalize() {
		removeEmptyLines();
		// Runs after removeEmptyLines so rowNumber already matches the remaining rows; the padding
		// lets later loops call get(col) for every col below colNumber.
		for (int row = 0; row < rowNumber; row++) {
			List<Cell> column = grid.get(row);

			if (column.size() < colNumber) {
				for (int c = column.size(); c < colNumber; c++) {
					column.add(c, null);
				}
			}
		}
		removeEmptyColumns();
	}

	public void removeEmptyColumns() {
		for (int j = 1; j <= this.getColNumber(); j++) {
			boolean empty = true;
			for (int i = 1; i <= this.getRowNumber(); i++) {
				// A cell whose node was cleared counts as empty.
				if (this.getCell(i, j) != null && this.getCell(i, j).getNode() != null) {
					empty = false;
					break;
				}
			}
			if (empty) {
				System.out.println("removing column " + (j - 1));
				this.removeColmun(j - 1);
				// The next column has shifted into j, so it is checked again; the loop bound
				// follows the shrinking colNumber.
				j--;
			}
		}
	}

	public void setPositionOfCells(float stepX, float stepY) {
		normalize();
		// Nodes sit at slot centres: with steps 200 and 100, 0-based row 1, column 2 gets (500,
		// 150).
		float x = stepX / 2;
		float y = stepY / 2;
		for (int row = 0; row < rowNumber; row++) {
			List<Cell> column = grid.get(row);
			x = stepX / 2;
			for (int col = 0; col < colNumber; col++) {
				Cell c = column.get(col);
				if (c != null) {
					c.setPosition(x, y);
				}
				x = x + stepX;
			}
			y = y + stepY;
		}
	}

	public String print() {
		String buffer = "";
		normalize();

		for (int col = 0; col < colNumber; col++) {
			buffer = buffer + "-------";
		}
		buffer = buffer + "\n";

		for (int row = 0; row < rowNumber; row++) {
			List<Cell> column = grid.get(row);
			for (int col = 0; col < colNumber; col++) {
				buffer = buffer + "| ";
				if (column.get(col) != null) {
					buffer = buffer + column.get(col).print();
				} else {
					buffer = buffer + "   ";
				}
				buffer = buffer + " |";
			}
			buffer = buffer + "\n";
			for (int col = 0; col < colNumber; col++) {
				buffer = buffer + "-------";
			}
			buffer = buffer + "\n";
		}

		return buffer;
	}

	public Cell getCell(int i, int j) {

		// Converts to 0-based; anything out of range returns null, the same as an empty slot.
		i--;
		j--;

		if (i >= 0 && i < grid.size()) {
			List<Cell> row = grid.get(i);
			if (row != null) {
				if (j >= 0 && j < row.size()) {
					return row.get(j);
				}
			}
		}

		return null;
	}

	private void removeEmptyLines() {
		List<List<Cell>> emptyLines = new ArrayList<>();
		for (List<Cell> row : grid) {
			if (row.isEmpty() || allIsNull(row)) {
				emptyLines.add(row);
			}
		}

		rowNumber = rowNumber - emptyLines.size();

		for (List<Cell> emptyLine : emptyLines) {
			grid.remove(emptyLine);
		}
	}

	private boolean allIsNull(List<Cell> row) {
		for (Cell col : row) {
			if (col != null) {
				return false;
			}
		}
		return true;
	}

	public Cell findCellContaining(GJaxbNode endEvent) {

		for (int row = 0; row < rowNumber; row++) {
			List<Cell> column = grid.get(row);
			for (Cell cell : column) {
				if (cell != null && cell.getNode() == endEvent) {
					return cell;
				}
			}
		}
		return null;
	}

	/**
	 * Returns a 0-based index from the first match, comparing by identity; a null argument matches
	 * the first null slot.
	 */
	public int getColumnIndex(Cell cell) {
		for (int row = 0; row < rowNumber; row++) {
			List<Cell> column = grid.get(row);
			for (int col = 0; col < colNumber; col++) {
				if ((col < column.size()) && (column.get(col) == cell)) {
					return col;
				}
			}
		}
		return -1;
	}

	public int getRowIndex(Cell cell) {
		for (int row = 0; row < rowNumber; row++) {
			List<Cell> column = grid.get(row);
			for (int col = 0; col < colNumber; col++) {
				if ((col < column.size()) && (column.get(col) == cell)) {
					return row;
				}
			}
		}
		return -1;
	}

	/**
	 * The live list, not a copy; callers change cells through it.
	 */
	public List<List<Cell>> getGrid() {
		return grid;
	}

	/**
	 * Shifts every row left from j. The last slot is cleared and colNumber shrinks, so each row
	 * must be at least colNumber long.
	 */
	public void removeColmun(int j) {
		for (int i = 0; i < this.getGrid().size(); i++) {
			List<Cell> currentRow = this.getGrid().get(i);
			for (int jj = j; jj < this.getColNumber() - 1; jj++) {
				Cell shift = currentRow.get(jj + 1);
				currentRow.set(jj, shift);
			}
			if (currentRow.size() >= this.getColNumber()) {
				currentRow.set(this.getColNumber() - 1, null);
			}
		}

		colNumber--;
	}

}
