package fr.belmerix.gind.commons.utils.excel.helpers;

import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.xssf.streaming.SXSSFWorkbook;

public class FontHelper {
	/**
	 * Adds a font to the workbook: the colour is a palette index (HSSFColorPredefined.X.getIndex()).
	 */
	public static Font createFont(SXSSFWorkbook wb, String name, short size, boolean bold, boolean italic, short color) {
		Font font = wb.createFont();
		font.setFontName(name);
		font.setFontHeightInPoints(size);
		font.setBold(bold);
		font.setItalic(italic);
		font.setColor(color);
		return font;
	}
}
