package fr.belmerix.gind.commons.utils.excel;

import fr.belmerix.gind.commons.utils.excel.helpers.FontHelper;
import fr.belmerix.gind.commons.utils.excel.helpers.StyleHelper;
import fr.belmerix.gind.commons.utils.excel.helpers.TableInfo;

import java.util.List;

import org.apache.poi.hssf.util.HSSFColor.HSSFColorPredefined;
import org.apache.poi.ss.usermodel.BorderStyle;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.Name;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.xssf.streaming.SXSSFWorkbook;

/**
 * A titled table on a sheet: the title on the first row, the column headers on the second, then
 * one row per line of values, each led by its row header when row headers are given.
 */
public class ExcelTable {

	private SXSSFWorkbook wb = null;
	private Sheet sh = null;
	private String name = null;

	public ExcelTable(SXSSFWorkbook wb, Sheet sh, String name) {
		this.wb = wb;
		this.sh = sh;
		this.name = name;
	}

	/**
	 * Writes the table with its top-left corner at (row, col). headerRows may be null or empty (no
	 * row header column). A rangeName names the headers and values area in the workbook. Returns
	 * the table's width in columns and height in rows, title included.
	 */
	public TableInfo setValue(int row, int col, List<String> headerCols, List<String> headerRows, Object[][] values, String rangeName) throws Exception {
		ExcelSheet sheet = new ExcelSheet(wb, sh);
		CellStyle titleStyle = StyleHelper.createCellStyle(wb, FontHelper.createFont(wb, "Calibri", (short) 12, true, false, HSSFColorPredefined.BLACK.getIndex()), null, null);
		CellStyle headerStyle = StyleHelper.createCellStyle(wb, null, HorizontalAlignment.CENTER, HSSFColorPredefined.GREY_25_PERCENT.getIndex(), BorderStyle.MEDIUM, BorderStyle.MEDIUM,
				BorderStyle.MEDIUM, BorderStyle.MEDIUM);
		CellStyle valueStyle = StyleHelper.createCellStyle(wb, null, null, null, BorderStyle.THIN, BorderStyle.THIN, BorderStyle.THIN, BorderStyle.THIN);

		boolean withRowHeaders = headerRows != null && !headerRows.isEmpty();
		int firstValueCol = withRowHeaders ? col + 1 : col;

		sheet.addCell(name, row, col, titleStyle);

		int width = headerCols != null ? headerCols.size() : 0;
		if (headerCols != null) {
			for (int j = 0; j < headerCols.size(); j++) {
				sheet.addCell(headerCols.get(j), row + 1, firstValueCol + j, headerStyle);
			}
		}
		for (int i = 0; i < values.length; i++) {
			if (withRowHeaders && i < headerRows.size()) {
				sheet.addCell(headerRows.get(i), row + 2 + i, col, headerStyle);
			}
			for (int j = 0; j < values[i].length; j++) {
				sheet.addCell(values[i][j], row + 2 + i, firstValueCol + j, valueStyle);
			}
			width = Math.max(width, values[i].length);
		}
		int totalWidth = width + (withRowHeaders ? 1 : 0);
		int totalHeight = values.length + 2;

		if (rangeName != null && totalWidth > 0) {
			Name range = wb.createName();
			range.setNameName(rangeName);
			range.setRefersToFormula(new CellRangeAddress(row + 1, row + totalHeight - 1, col, col + totalWidth - 1).formatAsString(sh.getSheetName(), true));
		}
		return new TableInfo(totalWidth, totalHeight);
	}
}
