/*
 * Holds cells as a list of rows, where rows may contain nulls, and lays them out on a regular
 * lattice. addCell, insertRow and getCell take 1-based positions, while getRowIndex,
 * getColumnIndex and removeColmun use 0-based ones. rowNumber and colNumber are tracked apart from
 * the lists, so rows can be shorter than colNumber until normalize reshapes them.
 * setPositionOfCells and print both call normalize, so either call reshapes the grid.
 */
package fr.belmerix.gind.commons.generic.process.layout;

import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Grid {
    private static Logger LOG = LoggerFactory.getLogger(Grid.class);

    // A grid is a list of rows, and a row is a list of cells.
    private List<List<Cell>> grid = new ArrayList<List<Cell>>();

    // the number of rows.
    private int rowNumber = 0;

    // the largest number of columns of any row.
    private int colNumber = 0;

    public Grid() {
    }

    public void insertRow(int row) {
        // Converts to 0-based and pads with empty rows when the index lies past the end; e.g.
        // insertRow(4) on a two-row grid adds an empty row at index 2 and the new one at 3, while
        // an index inside the grid shifts later rows down.
        row = row - 1;
        if (row > grid.size()) {
            for (int r = grid.size(); r < row; r++) {
                grid.add(r, new ArrayList<Cell>());
                rowNumber++;
            }
        }
        grid.add(row, new ArrayList<Cell>());
        rowNumber++;
    }

    public void addCell(Cell cell, int row, int col) {
        // E.g. addCell(c, 3, 2) on an empty grid creates rows 0 to 2, pads row 2 with one null,
        // stores c at index 1, and sets rowNumber to 3 and colNumber to 2.
        row--;
        col--;
        if (row >= grid.size()) {
            for (int r = grid.size(); r < row; r++) {
                grid.add(r, new ArrayList<Cell>());
            }
            grid.add(row, new ArrayList<Cell>());
        }
        List<Cell> c = grid.get(row);
        if (col > c.size()) {
            for (int r = c.size(); r < col; r++) {
                c.add(r, null);
            }
        }
        if (col < c.size()) { // there is already an entry at this position.
            c.set(col, cell);
        } else {
            c.add(col, cell);
        }
        // The extents only grow here, to cover the position just written.
        if (row + 1 > rowNumber) {
            rowNumber = row + 1;
        }
        if (col + 1 > colNumber) {
            colNumber = col + 1;
        }
    }

    public int getRowNumber() {
        return rowNumber;
    }

    public int getColNumber() {
        return colNumber;
    }

    public void normalize() {
        // Empty rows go first so rowNumber matches the stored rows; padding then gives every row
        // colNumber entries, which setPositionOfCells and print rely on when calling get(col).
        removeEmptyLines();
        for (int row = 0; row < rowNumber; row++) {
            List<Cell> c = grid.get(row);
            if ((c.size() < colNumber)) {
                for (int col = c.size(); col < colNumber; col++) {
                    c.add(col, null); // creating a default cell.
                }
            }
        }
        removeEmptyColumns();
    }

    public void removeEmptyColumns() {
        for (int j = 1; j <= getColNumber(); j++) {
            boolean empty = true;
            for (int i = 1; i <= getRowNumber(); i++) {
                // A column counts as empty when no cell in it holds a node, so columns of cells
                // with a null node are dropped too.
                if (getCell(i, j) != null && getCell(i, j).getNode() != null) {
                    empty = false;
                    break;
                }
            }
            if (empty) {
                LOG.debug("removing column " + (j - 1));
                removeColmun(j - 1);
                // the next column has shifted into this position.
                j--;
            }
        }
    }

    public void setPositionOfCells(float stepX, float stepY) {
        normalize();
        // Cells sit at the centre of their slot; e.g. with stepX 100 and stepY 80, the cell at
        // 0-based row 1, column 2 gets x 250 and y 120.
        float x = stepX / 2;
        float y = stepY / 2;
        for (int row = 0; row < rowNumber; row++) {
            List<Cell> c = grid.get(row);
            x = stepX / 2;
            for (int col = 0; col < colNumber; col++) {
                Cell cell = c.get(col);
                if (cell != null) {
                    cell.setPosition(x, y);
                }
                x += stepX;
            }
            y += stepY;
        }
    }

    public String print() {
        String str = "";
        normalize();
        // Each cell renders as 7 characters ("| ", a 3-character label or spaces, " |"), so
        // borders use 7 dashes per column.
        for (int col = 0; col < colNumber; col++) {
            str += "-------";
        }
        str += "\n";

        for (int row = 0; row < rowNumber; row++) {
            List<Cell> c = grid.get(row);
            for (int col = 0; col < colNumber; col++) {
                str += "| ";
                if (c.get(col) != null) {
                    str += c.get(col).print();
                } else {
                    str += "   ";
                }
                str += " |";
            }
            str += "\n";
            for (int col = 0; col < colNumber; col++) {
                str += "-------";
            }
            str += "\n";
        }
        return str;
    }

    public Cell getCell(int i, int j) {
        // Anything outside the stored lists yields null rather than an exception.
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
        // Rows are collected first because removing while iterating the grid would throw
        // ConcurrentModificationException.
        List<List<Cell>> emptyLines = new ArrayList<List<Cell>>();
        // looking for empty lines.
        for (List<Cell> l : grid) {
            if (l.isEmpty() || allIsNull(l)) {
                emptyLines.add(l);
            }
        }
        rowNumber -= emptyLines.size();
        for (List<Cell> l : emptyLines) {
            // removing empty lines.
            grid.remove(l);
        }
    }

    private boolean allIsNull(List<Cell> cells) {
        for (Cell c : cells) {
            if (c != null)
                return false;
        }
        return true;
    }

    public Cell findCellContaining(GJaxbNode endEvent) {
        for (int row = 0; row < rowNumber; row++) {
            List<Cell> c = grid.get(row);
            for (Cell cell : c) {
                // Matches the node by identity, not by equality.
                if (cell != null && cell.getNode() == endEvent) {
                    return cell;
                }
            }
        }
        return null;
    }

    public int getColumnIndex(Cell cell) {
        for (int row = 0; row < rowNumber; row++) {
            List<Cell> c = grid.get(row);
            for (int col = 0; col < colNumber; col++) {
                // The size check covers rows not yet padded by normalize; the first match in
                // row-major order wins, and -1 means absent.
                if ((col < c.size()) && (c.get(col) == cell)) {
                    return col;
                }
            }
        }
        return -1;
    }

    public int getRowIndex(Cell cell) {
        for (int row = 0; row < rowNumber; row++) {
            List<Cell> c = grid.get(row);
            for (int col = 0; col < colNumber; col++) {
                if ((col < c.size()) && (c.get(col) == cell)) {
                    return row;
                }
            }
        }
        return -1;
    }

    public List<List<Cell>> getGrid() {
        return grid;
    }


    /**
     * Shifts columns after j one step left. Row lengths stay the same and only colNumber shrinks,
     * so the last slot is cleared and drops out of range.
     */
    public void removeColmun(int j) {
        for (int i = 0; i < getGrid().size(); i++) {
            List<Cell> currentRow = getGrid().get(i);
            // j is 0-based, so removeEmptyColumns passes its 1-based index minus one.
            for (int jj = j; jj < getColNumber() - 1; jj++) {
                Cell shift = currentRow.get(jj + 1);
                currentRow.set(jj, shift);
            }
            if (currentRow.size() >= getColNumber()) {
                currentRow.set(getColNumber() - 1, null);
            }
        }
        colNumber--;
    }


}
