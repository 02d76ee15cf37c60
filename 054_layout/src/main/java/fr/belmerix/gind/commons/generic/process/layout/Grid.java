/*
 * Holds cells in rows addressed by 1-based row and column, padding with empty rows and null slots
 * as cells are added, and tracking the largest row and column used. normalize drops empty or
 * all-null rows and pads the rest to full width. setPositionOfCells and print call it before
 * walking the rows top to bottom.
 */
package fr.belmerix.gind.commons.generic.process.layout;

import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;

import java.util.ArrayList;
import java.util.List;

public class Grid {
	// By convention: [row][column] -> [number of rows][number of columns]
	private List<List<Cell>> grid = new ArrayList<List<Cell>>();
	private int rowNumber = 0;
	private int colNumber = 0;

	public void insertRow(int row) {
		// Callers pass a 1-based row, so the new empty row goes in at index row-1 and pushes the
		// row already there down; e.g. insertRow(3) inserts at index 2.
		row--;
		// When the index lies past the end, empty rows fill the gap first so the insert does not
		// throw.
		if (row > grid.size()) {
			for (int r = grid.size(); r < row; r++) {
				grid.add(r, new ArrayList<Cell>());
				this.rowNumber++;
			}
		}
		grid.add(row, new ArrayList<Cell>());
		this.rowNumber++;
	}

	public void addCell(Cell cell, int row, int col) {
		int newRow = row - 1;
		int newCol = col - 1;
		// Add empty rows if necessary
		if (newRow >= grid.size()) {
			for (int r = grid.size(); r < newRow; r++) {
				grid.add(r, new ArrayList<Cell>());
			}
			grid.add(newRow, new ArrayList<Cell>());
		}

		// Add empty cells if necessary
		List<Cell> column = grid.get(newRow);
		// Slots before the target column are filled with null; e.g. a row of size 1 and col 4
		// (index 3) gets nulls at indexes 1 and 2, then the cell is appended at 3.
		if (newCol > column.size()) {
			for (int c = column.size(); c < newCol; c++) {
				column.add(c, null);
			}
		}

		// Add the cell to the row.
		if (newCol < column.size()) {
			// An existing slot, null or not, is overwritten rather than shifted right.
			column.set(newCol, cell);
		} else {
			column.add(newCol, cell);
		}

		// The counters keep the largest 1-based row and column passed in, not the list sizes.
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
		// After empty rows are dropped, each remaining row is padded with null up to colNumber so
		// later loops can index every column.
		for (int row = 0; row < rowNumber; row++) {
			List<Cell> column = grid.get(row);
			if (column.size() < colNumber) {
				for (int c = column.size(); c < colNumber; c++) {
					column.add(c, null);
				}
			}
		}
	}

	public void setPositionOfCells(float stepX, float stepY) {
		normalize();

		// Cells sit at column centers: the first column at stepX/2 and each next one stepX
		// further, e.g. stepX 200 gives x of 100, 300, 500.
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
				x += stepX;
			}
			y += stepY;
		}

	}

	public String print() {
		String buffer = "";
		normalize();

		for (int col = 0; col < colNumber; col++) {
			buffer += "-------";
		}
		buffer += "\n";
		for (int row = 0; row < rowNumber; row++) {
			List<Cell> column = grid.get(row);
			for (int col = 0; col < colNumber; col++) {
				buffer += "| ";
				if (column.get(col) != null) {
					buffer += column.get(col).print();
				} else {
					buffer += "   ";
				}
				buffer += " |";
			}
			buffer += "\n";
			for (int col = 0; col < colNumber; col++) {
				buffer += "-------";
			}
			buffer += "\n";
		}

		return buffer;
	}

	public Cell getCell(int i, int j) {
		// Both indexes are 1-based; any out-of-range pair yields null instead of throwing.
		i--;
		j--;
		if (i >= 0 && i < grid.size()) {
			List<Cell> row = grid.get(i);
			if (row != null && j >= 0 && j < row.size()) {
				return row.get(j);
			}
		}
		return null;
	}

	private void removeEmptyLines() {
		List<List<Cell>> emptyLines = new ArrayList<List<Cell>>();
		for (List<Cell> row : grid) {
			if (row.isEmpty() || allIsNull(row)) {
				emptyLines.add(row);
			}
		}
		// Only rowNumber is reduced; colNumber keeps its largest value.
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

	public int getColumnIndex(Cell cell) {
		for (int row = 0; row < rowNumber; row++) {
			List<Cell> column = grid.get(row);
			for (int col = 0; col < colNumber; col++) {
				if (col < column.size() && column.get(col) == cell) {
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
				if (col < column.size() && column.get(col) == cell) {
					return row;
				}
			}
		}
		return -1;
	}

}
