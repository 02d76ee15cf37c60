/*
 * Wraps a streaming workbook and one of its sheets so callers can write values into cells by
 * zero-based row and column index. Every addCell variant goes through getRow, which reuses or
 * creates the row, and then through insertValueIntoCell, which accepts only String, Double,
 * Integer or Long. The block variant also styles a rectangle of cells and merges it. addTable
 * passes the same workbook and sheet to ExcelTable.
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

    /**
     * nextInt has an exclusive upper bound, so with the six listed colours the index runs from 0
     * to 5.
     */
    public static HSSFColorPredefined getRandomLightColor() {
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

    /**
     * createCell on a column that already holds a cell replaces it. A null value leaves the new
     * cell blank.
     */
    public Cell addCell(Object value, int row, int col) throws Exception {
        Row nextRow = getRow(row);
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
     * width counts rows and height counts columns. For example, row=2, col=1, width=2, height=3
     * fills rows 2–3 and columns 1–3 and merges that range. Every cell gets the style, but only
     * the top-left cell gets the value. With width or height at zero or below the loops never run,
     * and the method returns null.
     */
    public Cell addCell(Object value, int row, int col, int width, int height, CellStyle style) throws Exception {
        Cell firstCell = null;

        for (int i = row; i < row + width; i++) {
            for (int j = col; j < col + height; j++) {
                Cell cell = addCell("", i, j);
                cell.setCellStyle(style);

                if (i == row && j == col) {
                    insertValueIntoCell(sh, cell, value, j);
                    firstCell = cell;
                }
            }
        }

        // A single cell is not merged, because a merged region needs at least two cells.
        if (width > 1 || height > 1)
            sh.addMergedRegion(new CellRangeAddress(row, row + (width - 1), col, col + (height - 1)));

        return firstCell;
    }

    public Row getRow(int row) {
        Row nextRow = sh.getRow(row);
        if (nextRow == null) {
            nextRow = sh.createRow(row);
        }
        return nextRow;
    }

    /**
     * Integer and Long are unboxed and widened to double by setCellValue, so they are stored as
     * numeric cells. Any other non-null type throws, and the message names its class.
     */
    public static void insertValueIntoCell(Sheet sheet, Cell cell, Object value, int currentCol) throws Exception {
        if (value != null) {
            if (value instanceof String)
                cell.setCellValue((String) value);
            else if (value instanceof Double)
                cell.setCellValue((Double) value);
            else if (value instanceof Integer)
                cell.setCellValue((Integer) value);
            else if (value instanceof Long)
                cell.setCellValue((Long) value);
            else
                throw new Exception("Impossible to insert this type of value: " + value.getClass());

        }
    }
}
