/*
 * Applies Excel formatting and input validation to single cells of a streaming workbook, driven by
 * the metadata of a metamodel property. Each format method takes the sheet, the target cell and
 * the property. It may change the cell's style (number format, alignment, fill, lock) or set a
 * formula. It may also register, on the sheet, a data validation whose range is just that cell.
 * The workbook given to the constructor supplies the factory for the custom data formats.
 */
package fr.belmerix.gind.commons.utils.excel.helpers;

import fr.belmerix.gind.modeler.metamodel.GJaxbMetaModelPropertyType;
import fr.belmerix.gind.models.generic.modeler.MetaModelHelper;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.servlet.UnavailableException;

import org.apache.poi.hssf.util.HSSFColor;
import org.apache.poi.ss.formula.eval.FunctionEval;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CreationHelper;
import org.apache.poi.ss.usermodel.DataValidation;
import org.apache.poi.ss.usermodel.DataValidationConstraint;
import org.apache.poi.ss.usermodel.DataValidationHelper;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.util.CellRangeAddressList;
import org.apache.poi.xssf.streaming.SXSSFWorkbook;

public class FormatCellHelper {

	/**
	 * Used only to get the CreationHelper that builds data-format indexes for the date and decimal
	 * formats.
	 */
	private SXSSFWorkbook wb = null;

	public FormatCellHelper(SXSSFWorkbook wb) {
		this.wb = wb;
	}

	public void formatCheckboxCell(Sheet sheet, Cell cell, GJaxbMetaModelPropertyType prop) throws Exception {
	}

	public void formatColorCell(Sheet sheet, Cell cell, GJaxbMetaModelPropertyType prop) throws Exception {
	}

	public void formatDateCell(Sheet sheet, Cell cell, GJaxbMetaModelPropertyType prop) throws Exception {
		throw new UnavailableException("Not Implemented !!!");
	}

	public void formatDateTimeLocalCell(Sheet sheet, Cell cell, GJaxbMetaModelPropertyType prop) throws Exception {
		System.out.println("prop " + prop.getName() + " is a date");

		// DataFormat
		CreationHelper createHelper = wb.getCreationHelper();
		// This changes the CellStyle object itself, so every cell that shares this style gets the
		// same date format.
		cell.getCellStyle().setDataFormat(createHelper.createDataFormat().getFormat("YYYY-MM-dd HH:mm:ss"));

		// Validation
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		DataValidationHelper dvHelper = sheet.getDataValidationHelper();
		// The lower bound is 1900-01-01 00:00 turned into an Excel serial date number, then into a
		// String with + "". The second formula is null because GREATER_OR_EQUAL needs only one
		// bound.
		DataValidationConstraint dvConstraint = dvHelper.createDateConstraint(DataValidationConstraint.OperatorType.GREATER_OR_EQUAL, DateUtil.getExcelDate(sdf.parse("1900-01-01 00:00:00")) + "", null, "");

		// The first and last row are the same, and so are the first and last column, so the
		// validation covers only this one cell.
		CellRangeAddressList addressList = new CellRangeAddressList(cell.getRowIndex(), cell.getRowIndex(), cell.getColumnIndex(), cell.getColumnIndex());

		DataValidation validation = dvHelper.createValidation(dvConstraint, addressList);
		validation.createErrorBox("Error on date value", "Date format is: YYYY-MM-dd HH:mm:ss");
		validation.setShowErrorBox(true);
		sheet.addValidationData(validation);
	}

	public void formatEmailCell(Sheet sheet, Cell cell, GJaxbMetaModelPropertyType prop) throws Exception {
		throw new UnavailableException("Not Implemented !!!");
	}

	public void formatFileCell(Sheet sheet, Cell cell, GJaxbMetaModelPropertyType prop) throws Exception {
	}

	public void formatNumberCell(Sheet sheet, Cell cell, GJaxbMetaModelPropertyType prop) throws Exception {
		System.out.println("prop " + prop.getName() + " is a number");
		// Right alignment is set on the shared style object, like the date format above.
		cell.getCellStyle().setAlignment(HorizontalAlignment.RIGHT);

		// Whole numbers are required unless the property declares a decimal setting, which
		// switches both the validation type and the display format.
		int type = DataValidationConstraint.ValidationType.INTEGER;
		if (prop.isSetDecimal()) {
			type = DataValidationConstraint.ValidationType.DECIMAL;
		}
		DataValidationHelper dvHelper = sheet.getDataValidationHelper();

		// DataFormat
		if (prop.isSetDecimal()) {
			CreationHelper createHelper = wb.getCreationHelper();
			// The decimal value is printed with %f, and then its 0 and 1 digits become #. For
			// example, 0.01 gives "0.010000" and then "#.######". A comma decimal separator from
			// the default locale becomes a dot, so the result is an Excel pattern with six
			// optional fractional digits.
			String format = String.format("%f", Float.valueOf(prop.getDecimal())).replace("0", "#").replace("1", "#").replace(",", ".");
			System.out.println("prop.getDecimal(): " + prop.getDecimal());
			System.out.println("String.valueOf(prop.getDecimal()): " + String.valueOf(prop.getDecimal()));
			System.out.println("format: " + format);
			cell.getCellStyle().setDataFormat(createHelper.createDataFormat().getFormat(format));
		}

		// Validation
		if (prop.isSetMin() || prop.isSetMax()) {
			// Both bounds share one validation and error box when both are set, and either may be
			// set without the other.
			if (prop.isSetMin()) {
				// With a max, the constraint is BETWEEN min and max. Without one, it is
				// GREATER_OR_EQUAL min, and the second formula is null.
				DataValidationConstraint dvConstraint = dvHelper.createNumericConstraint(type, prop.isSetMax() ? DataValidationConstraint.OperatorType.BETWEEN : DataValidationConstraint.OperatorType.GREATER_OR_EQUAL, String.valueOf(prop.getMin()), prop.isSetMax() ? String.valueOf(prop.getMax()) : null);
				CellRangeAddressList addressList = new CellRangeAddressList(cell.getRowIndex(), cell.getRowIndex(), cell.getColumnIndex(), cell.getColumnIndex());

				DataValidation validation = dvHelper.createValidation(dvConstraint, addressList);
				validation.createErrorBox("Error on numerical value", prop.isSetMax() ? "Value must be between " + prop.getMin() + " and " + prop.getMax() : "Value must be greater or equal to " + prop.getMin());
				validation.setShowErrorBox(true);
				sheet.addValidationData(validation);
			}
			// The !isSetMin test keeps this branch from adding a second validation when the
			// BETWEEN case above has already handled both bounds.
			if (prop.isSetMax() && !prop.isSetMin()) {
				DataValidationConstraint dvConstraint = dvHelper.createNumericConstraint(type, DataValidationConstraint.OperatorType.LESS_OR_EQUAL, String.valueOf(prop.getMax()), null);
				CellRangeAddressList addressList = new CellRangeAddressList(cell.getRowIndex(), cell.getRowIndex(), cell.getColumnIndex(), cell.getColumnIndex());

				DataValidation validation = dvHelper.createValidation(dvConstraint, addressList);
				validation.createErrorBox("Error on numerical value", "Value must be less or equal to " + prop.getMax());
				validation.setShowErrorBox(true);
				sheet.addValidationData(validation);
			}
		}
	}

	public void formatPasswordCell(Sheet sheet, Cell cell, GJaxbMetaModelPropertyType prop) throws Exception {
		throw new UnavailableException("Not Implemented !!!");
	}

	public void formatRadioCell(Sheet sheet, Cell cell, GJaxbMetaModelPropertyType prop) throws Exception {
		throw new UnavailableException("Not Implemented !!!");
	}

	public void formatTableCell(Sheet sheet, Cell cell, GJaxbMetaModelPropertyType prop) throws Exception {
		// TODO
		if (prop.isSetObjectModel() && MetaModelHelper.findProperty("uncertainlyMode", prop.getObjectModel().getProperty()) != null && MetaModelHelper.findProperty("value", prop.getObjectModel().getProperty()) != null) {
		}
	}

	public void formatTextCell(Sheet sheet, Cell cell, GJaxbMetaModelPropertyType prop) throws Exception {
		// Only the property named "id" gets the grey, locked, formula-driven treatment.
		if (prop.getName().equals("id")) {
			// Example of formula
			cell.getCellStyle().setFillForegroundColor(HSSFColor.HSSFColorPredefined.GREY_40_PERCENT.getIndex());
			cell.getCellStyle().setLocked(true);
			// Excel rows are 1-based, so row index 4 yields B5:Z5. COUNTIF with "*" counts the
			// text cells in columns B to Z of this row. If there is at least one, the formula
			// shows "node_excel_" plus a UUID. The UUID is fixed into the formula text when the
			// cell is written, so it differs for each row.
			cell.setCellFormula("IF(COUNTIF(B" + (cell.getRowIndex() + 1) + ":Z" + (cell.getRowIndex() + 1) + ", \"*\") > 0,\"node_excel_" + UUID.randomUUID().toString() + "\", \"\")");

			System.out.println("supp fnct: " + FunctionEval.getSupportedFunctionNames());
			System.out.println("not supp fnct: " + FunctionEval.getNotSupportedFunctionNames());
			System.out.println("f = " + cell.getCellFormula());
			System.out.println();

			// POI widths are in 1/256 of a character, so 10000 is about 39 characters. The next
			// column is widened too.
			sheet.setColumnWidth(cell.getColumnIndex(), 10000);
			sheet.setColumnWidth(cell.getColumnIndex() + 1, 10000);
		}

		if (prop.isSetValues() && prop.getValues().isSetFixedValues()) {
			System.out.println("prop " + prop.getName() + " as fixed values: " + prop.getValues().getFixedValues().getValue());

			// Validation
			DataValidationHelper dvHelper = sheet.getDataValidationHelper();

			// Only the content of each fixed value is kept, in list order, to become the entries
			// of the cell's dropdown list.
			List<String> values = prop.getValues().getFixedValues().getValue().stream().map(v -> v.getContent()).collect(Collectors.toList());
			String[] array = values.toArray(new String[values.size()]);

			// An explicit list constraint makes Excel offer these strings as a dropdown and limits
			// the cell to them. No error box text is set here, unlike the numeric and date
			// validations.
			DataValidationConstraint dvConstraint = dvHelper.createExplicitListConstraint(array);
			CellRangeAddressList addressList = new CellRangeAddressList(cell.getRowIndex(), cell.getRowIndex(), cell.getColumnIndex(), cell.getColumnIndex());

			DataValidation dataValidation = dvHelper.createValidation(dvConstraint, addressList);
			sheet.addValidationData(dataValidation);
		}
	}

	public void formatTextAreaCell(Sheet sheet, Cell cell, GJaxbMetaModelPropertyType prop) throws Exception {
	}

	public void formatTimeCell(Sheet sheet, Cell cell, GJaxbMetaModelPropertyType prop) throws Exception {
		throw new UnavailableException("Not Implemented !!!");
	}
}
