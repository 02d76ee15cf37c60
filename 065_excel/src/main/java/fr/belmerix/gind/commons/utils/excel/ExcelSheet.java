/*
 * Wraps one POI sheet together with its streaming workbook and writes cells into it. addCell
 * fetches or creates the row, creates the cell, stores a String, Double, Integer or Long value and
 * can apply a style. The ranged variant fills a block with one style, puts the value in its
 * top-left cell and merges the block.
 */
package fr.belmerix.gind.commons.utils.excel;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import org.apache.poi.hssf.util.HSSFColor.HSSFColorPredefined;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.xssf.streaming.SXSSFWorkbook;

public class ExcelSheet {

    private Sheet sh = null;
    private SXSSFWorkbook wb = null;
    public static List<HSSFColorPredefined> LIGHT_COLORS = Arrays.asList(HSSFColorPredefined.LIGHT_BLUE, HSSFColorPredefined.LIGHT_CORNFLOWER_BLUE, HSSFColorPredefined.LIGHT_GREEN,
            HSSFColorPredefined.LIGHT_ORANGE, HSSFColorPredefined.LIGHT_TURQUOISE, HSSFColorPredefined.LIGHT_YELLOW);

    public static HSSFColorPredefined getRandomLightColor() {
	// The upper bound is exclusive, so each of the six listed colors can be picked.
	int randomNum = ThreadLocalRandom.current().nextInt(0, LIGHT_COLORS.size());
	return LIGHT_COLORS.get(randomNum);
    }

    public ExcelSheet(SXSSFWorkbook wb, Sheet sh) {
	this.sh = sh;
	this.wb = wb;
    }

    public SXSSFWorkbook getWb() {
	return wb;
    }

    public Sheet getSh() {
	return sh;
    }

    public ExcelTable addTable(String name) {
	return new ExcelTable(wb, sh, name);
    }

    public Cell addCell(Object value, int row, int col) throws Exception {
	Row nextRow = getRow(row);
	// createCell replaces any cell already at this column, dropping its previous value and style.
	Cell cell = nextRow.createCell(col);
	insertValueIntoCell(sh, cell, value, col);
	return cell;
    }

    public Cell addCell(Object value, int row, int col, CellStyle style) throws Exception {
	Cell cell = addCell(value, row, col);
	cell.setCellStyle(style);
	return cell;
    }

    /**
     * width counts rows and height counts columns: (row 0, col 3, 1, 4) styles row 0, columns 3 to
     * 6, and merges that range. Returns the top-left cell, or null when either size is zero or
     * less.
     */
    public Cell addCell(Object value, int row, int col, int width, int height, CellStyle style) throws Exception {
	Cell firstCell = null;
	for (int i = row; i < row + width; i++) {
	    for (int j = col; j < (col + height); j++) {
		Cell cell = addCell("", i, j);
		cell.setCellStyle(style);
		if (i == row && j == col) {
		    insertValueIntoCell(sh, cell, value, j);
		    firstCell = cell;
		}
	    }
	}
	// A merge is added only for blocks of at least two cells.
	if (width > 1 || height > 1) {
	    sh.addMergedRegion(new CellRangeAddress(row, row + (width - 1), col, col + (height - 1)));
	}
	return firstCell;
    }

    public Row getRow(int row) {
	// Rows are created on demand, so callers can write to any row without creating it first.
	Row nextRow = sh.getRow(row);
	if (nextRow == null) {
	    nextRow = sh.createRow(row);
	}
	return nextRow;
    }

    public static void insertValueIntoCell(Sheet sheet, Cell cell, Object value, int currentCol) throws Exception {
	// A null value leaves the cell blank; an unsupported type throws a checked exception.
	if (value != null) {
	    if (value instanceof String) {
		cell.setCellValue((String) value);
	    } else if (value instanceof Double) {
		cell.setCellValue((double) value);
	    } else if (value instanceof Integer) {
		cell.setCellValue((int) value);
	    } else if (value instanceof Long) {
		cell.setCellValue((long) value);
	    } else {
		throw new Exception("Impossible to insert this type of value: " + value.getClass());
	    }
	}
    }

}
