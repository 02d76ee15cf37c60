/*
 * Holds cells in rows of lists addressed from 1, growing rows and columns on demand and filling
 * gaps with null. rowNumber and colNumber track the highest row and column used. normalize pads
 * every row to colNumber so that positioning and printing can index each slot. setPositionOfCells
 * turns grid slots into cell-centred coordinates.
 */
package fr.belmerix.gind.commons.generic.process.layout;

import java.util.ArrayList;
import java.util.List;

public class Grid {

    private List<List<Cell>> grid = new ArrayList<>();
    private int rowNumber = 0;
    private int colNumber = 0;

    public void insertRow(int row) {
	// Rows at and below row move down one. For example, insertRow(3) on four rows puts an empty
	// list at index 2, and old row 3 becomes row 4.
	int newRow = row-1;
	if (newRow > this.grid.size()) {
	    for (int r=this.grid.size() ; r<newRow ; r++) {
		this.grid.add(r, new ArrayList<>());
	    }
	}
	this.grid.add(newRow, new ArrayList<>());
	this.rowNumber = this.rowNumber + 1;
    }

    public void addCell(Cell cell, int row, int col) {
	int newRow = row-1;
	int newCol = col-1;
	// For example, row 3 on an empty grid adds empty rows at indexes 0 and 1, then index 2.
	if (newRow >= this.grid.size()) {
	    for (int r=this.grid.size() ; r<newRow ; r++) {
		this.grid.add(r, new ArrayList<>());
	    }
	    this.grid.add(newRow, new ArrayList<>());
	}
	List<Cell> column = this.grid.get(newRow);
	// Pads with nulls up to the slot, e.g. column 4 in an empty row gives nulls at 0 to 2 and the
	// cell at 3.
	if (newCol > column.size()) {
	    for (int c=column.size() ; c<newCol ; c++) {
		column.add(c, null);
	    }
	}
	// An existing slot, null or not, is overwritten.
	if (newCol < column.size()) {
	    column.set(newCol, cell);
	}
	else {
	    column.add(newCol, cell);
	}
	// Both counts only grow, so they give the grid's extent for normalize.
	if (row > this.rowNumber) {
	    this.rowNumber = row;
	}
	if (col > this.colNumber) {
	    this.colNumber = col;
	}
    }

    public void normalize() {
	for(int row=0 ; row<this.rowNumber; row++) {
	    List<Cell> column = this.grid.get(row);
	    if (column.size() < (this.colNumber)) {
		for (int c=column.size() ; c<this.colNumber ; c++) {
		    column.add(c, null);
		}
	    }
	}
    }
    
    public void setPositionOfCells(float stepX, float stepY) {
    	this.normalize();
    	// Each cell is centred in its step, so column c gets x = stepX*(c-0.5); with step 200,
    	// column 1 gives 100 and column 3 gives 500.
    	float x = stepX / 2;
    	float y = stepY / 2;
    	for(int row=0 ; row<this.rowNumber; row++) {
    		List<Cell> column = this.grid.get(row);
    		x = stepX / 2;
    		for (int col=0 ; col<this.colNumber ; col++) {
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
		
		// Each slot prints as "| ", a three-character label or three spaces, and " |", with seven
		// dashes per column between rows.
		this.normalize();
		for (int col=0 ; col<this.colNumber ; col++) {
			buffer = buffer + "-------";
		}
		buffer = buffer + "\n";
		
		for(int row=0 ; row<this.rowNumber; row++) {
			List<Cell> column = this.grid.get(row);
			for (int col=0 ; col<this.colNumber ; col++) {
				buffer = buffer + "| ";
				if (column.get(col) != null) {
					buffer = buffer + column.get(col).print();
				}
				else {
					buffer = buffer + "   ";
				}
				buffer = buffer + " |";
			}
			buffer = buffer + "\n";
			for (int col=0 ; col<this.colNumber ; col++) {
				buffer = buffer + "-------";
			}
			buffer = buffer + "\n";
		}
		return buffer;
    }
    
    public Cell getCell(int i, int j) {
    	// col and row start to 1
    	i = i-1;
    	j = j-1;

    	// Out-of-range indexes return null instead of throwing, so placeInSplit can probe for free
    	// slots.
    	if (i< 0 || i>= this.grid.size()) {
    		return null;
    	}
    	List<Cell> row = this.grid.get(i);
    	if (row == null) {
    		return null;
    	}
    	if (j <0 || j>=row.size()) {
    		return null;
    	}
    	return row.get(j);
    }
}
