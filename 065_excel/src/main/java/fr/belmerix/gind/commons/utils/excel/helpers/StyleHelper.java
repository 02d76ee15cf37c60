/*
 * Builds Apache POI cell styles for a streaming workbook. It sets font, horizontal alignment,
 * solid background fill and the four borders only where the matching argument is non-null, so any
 * unset property keeps the new style's default.
 */
package fr.belmerix.gind.commons.utils.excel.helpers;

import org.apache.poi.ss.usermodel.BorderStyle;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.xssf.streaming.SXSSFWorkbook;

public class StyleHelper {
	/**
	 * Each call adds a new style to the workbook rather than reusing an existing one.
	 */
	public static CellStyle createCellStyle(SXSSFWorkbook wb, Font font, HorizontalAlignment alignement,
			Short backgroundColor) {
		CellStyle style = wb.createCellStyle();
		if (font != null)
			style.setFont(font);
		if (alignement != null)
			style.setAlignment(alignement);

		if (backgroundColor != null) {
			// A foreground colour shows only under a fill pattern, so the solid pattern is set
			// alongside it.
			style.setFillPattern(FillPatternType.SOLID_FOREGROUND);
			style.setFillForegroundColor(backgroundColor);
		}
		return style;
	}

	public static CellStyle createCellStyle(SXSSFWorkbook wb, Font font, HorizontalAlignment alignement,
			Short backgroundColor, BorderStyle left, BorderStyle right, BorderStyle top, BorderStyle bottom) {
		CellStyle style = wb.createCellStyle();
		if (font != null)
			style.setFont(font);
		if (alignement != null)
			style.setAlignment(alignement);

		if (backgroundColor != null) {
			style.setFillPattern(FillPatternType.SOLID_FOREGROUND);
			style.setFillForegroundColor(backgroundColor);
		}
		// Same steps as the shorter overload, then the borders.
		addBorderToStyle(style, left, right, top, bottom);
		return style;
	}

	/**
	 * Changes the given style in place; a null side is left as it was, so four nulls change
	 * nothing.
	 */
	public static void addBorderToStyle(CellStyle style, BorderStyle left, BorderStyle right, BorderStyle top,
			BorderStyle bottom) {
		if (left != null)
			style.setBorderLeft(left);
		if (right != null)
			style.setBorderRight(right);
		if (top != null)
			style.setBorderTop(top);
		if (bottom != null)
			style.setBorderBottom(bottom);
	}
}
