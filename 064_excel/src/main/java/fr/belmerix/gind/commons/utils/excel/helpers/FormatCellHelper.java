/*
 * Applies Excel formatting and data validation to one cell, driven by a metamodel property. It
 * handles number alignment, decimal formats and min/max bounds, a lower date bound, drop-down
 * lists of fixed values, and an identifier formula for the "id" property. Each method takes the
 * sheet, the target cell and the property. Every validation range covers exactly that one cell, so
 * a caller must invoke the method once per cell. Style changes go to the cell's current CellStyle
 * object, and every other cell sharing that object sees the same change.
 */
package fr.belmerix.gind.commons.utils.excel.helpers;

import fr.belmerix.gind.modeler.metamodel.GJaxbMetaProperty;
import fr.belmerix.gind.models.generic.modeler.MetaModelHelper;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import org.apache.poi.hssf.util.HSSFColor.HSSFColorPredefined;
import org.apache.poi.ss.formula.eval.FunctionEval;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.CreationHelper;
import org.apache.poi.ss.usermodel.DataValidation;
import org.apache.poi.ss.usermodel.DataValidationConstraint;
import org.apache.poi.ss.usermodel.DataValidationHelper;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.util.CellRangeAddressList;
import org.apache.poi.xssf.streaming.SXSSFWorkbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FormatCellHelper {

    private static Logger LOG = LoggerFactory.getLogger(FormatCellHelper.class);

    /**
     * Used only to obtain a CreationHelper for building data formats.
     */
    private SXSSFWorkbook wb = null;

    public FormatCellHelper(SXSSFWorkbook wb) {
        this.wb = wb;
    }

    public void formatCheckboxCell(Sheet sheet, Cell cell, GJaxbMetaProperty prop) throws Exception {
    }

    public void formatColorCell(Sheet sheet, Cell cell, GJaxbMetaProperty prop) throws Exception {
    }

    public void formatDateCell(Sheet sheet, Cell cell, GJaxbMetaProperty prop) throws Exception {
        throw new Exception("Not Implemented !!!");
    }

    public void formatDateTimeLocalCell(Sheet sheet, Cell cell, GJaxbMetaProperty prop) throws Exception {
        System.out.println("prop " + prop.getName() + " is a date");
        CreationHelper createHelper = wb.getCreationHelper();
        // The format is registered in the workbook and set on the existing style object rather
        // than on a new one.
        cell.getCellStyle().setDataFormat(createHelper.createDataFormat().getFormat("YYYY-MM-dd HH:mm:ss"));

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // "Date >=" => 6.
        DataValidationHelper dvHelper = sheet.getDataValidationHelper();
        // The lower bound is Excel's serial number for the parsed 1900-01-01 timestamp, converted
        // to text because constraint bounds are formula strings. A one-bound operator needs no
        // second formula.
        DataValidationConstraint dvConstraint = dvHelper.createDateConstraint(6, DateUtil.getExcelDate(sdf.parse("1900-01-01 00:00:00")) + "", null, "");
        CellRangeAddressList addressList = new CellRangeAddressList(cell.getRowIndex(), cell.getRowIndex(), cell.getColumnIndex(), cell.getColumnIndex());
        DataValidation validation = dvHelper.createValidation(dvConstraint, addressList);
        // Without setShowErrorBox(true) on the next line, Excel would not show this message when
        // an entry is rejected.
        validation.createErrorBox("Error on date value", "Date format is: YYYY-MM-dd HH:mm:ss");
        validation.setShowErrorBox(true);
        sheet.addValidationData(validation);
    }

    public void formatEmailCell(Sheet sheet, Cell cell, GJaxbMetaProperty prop) throws Exception {
        throw new Exception("Not Implemented !!!");
    }

    public void formatFileCell(Sheet sheet, Cell cell, GJaxbMetaProperty prop) throws Exception {
    }

    public void formatNumberCell(Sheet sheet, Cell cell, GJaxbMetaProperty prop) throws Exception {
        System.out.println("prop " + prop.getName() + " is a number");
        cell.getCellStyle().setAlignment(HorizontalAlignment.RIGHT);

        // Validation defaults to whole numbers and switches to decimals only when the property
        // declares a decimal step.
        int type = DataValidationConstraint.ValidationType.INTEGER;
        if (prop.isSetDecimal())
            type = DataValidationConstraint.ValidationType.DECIMAL;

        DataValidationHelper dvHelper = sheet.getDataValidationHelper();
        if (prop.isSetDecimal()) {
            CreationHelper createHelper = wb.getCreationHelper();
            // Builds the pattern from the decimal step. The step is printed with six fraction
            // digits, each '0' and '1' becomes '#', and a locale comma becomes a dot. For example,
            // 0.01 gives "0.010000", which becomes "#.######".
            String format = String.format("%f", prop.getDecimal()).replace("0", "#").replace("1", "#").replace(",", ".");
            System.out.println("prop.getDecimal(): " + prop.getDecimal());
            System.out.println("String.valueOf(prop.getDecimal()): " + String.valueOf(prop.getDecimal()));
            System.out.println("format: " + format);
            cell.getCellStyle().setDataFormat(createHelper.createDataFormat().getFormat(format));
        }

        // Min and max each add their own single-bound validation on the same one-cell range,
        // rather than one combined between-rule.
        if (prop.isSetMin() || prop.isSetMax()) {
            if (prop.isSetMin()) {
                // The bound is passed as the text of the property's min value. The second formula
                // is null because GREATER_OR_EQUAL takes one operand.
                DataValidationConstraint dvConstraint = dvHelper.createNumericConstraint(type, DataValidationConstraint.OperatorType.GREATER_OR_EQUAL, String.valueOf(prop.getMin()),
                        null);
                CellRangeAddressList addressList = new CellRangeAddressList(cell.getRowIndex(), cell.getRowIndex(), cell.getColumnIndex(), cell.getColumnIndex());
                DataValidation validation = dvHelper.createValidation(dvConstraint, addressList);
                validation.createErrorBox("Error on numerical value", "Value must be greater or equal to " + prop.getMin());
                validation.setShowErrorBox(true);
                sheet.addValidationData(validation);
            }
            if (prop.isSetMax()) {
                DataValidationConstraint dvConstraint = dvHelper.createNumericConstraint(type, DataValidationConstraint.OperatorType.LESS_OR_EQUAL, String.valueOf(prop.getMax()), null);
                CellRangeAddressList addressList = new CellRangeAddressList(cell.getRowIndex(), cell.getRowIndex(), cell.getColumnIndex(), cell.getColumnIndex());
                DataValidation validation = dvHelper.createValidation(dvConstraint, addressList);
                validation.createErrorBox("Error on numerical value", "Value must be less or equal to " + prop.getMax());
                validation.setShowErrorBox(true);
                sheet.addValidationData(validation);
            }
        }
    }

    public void formatPasswordCell(Sheet sheet, Cell cell, GJaxbMetaProperty prop) throws Exception {
        throw new Exception("Not Implemented !!!");
    }

    public void formatRadioCell(Sheet sheet, Cell cell, GJaxbMetaProperty prop) throws Exception {
        LOG.warn("Not Implemented !!!");
    }

    public void formatTableCell(Sheet sheet, Cell cell, GJaxbMetaProperty prop) throws Exception {
        if (prop.isSetObjectModel()) {
            GJaxbMetaProperty metaUncertainlyMode = MetaModelHelper.findMetaProperty("uncertainlyMode", prop.getObjectModel().getMetaProperty());
            if (metaUncertainlyMode != null) {
                GJaxbMetaProperty metaValue = MetaModelHelper.findMetaProperty("value", prop.getObjectModel().getMetaProperty());
            }
        }
    }

    public void formatTextCell(Sheet sheet, Cell cell, GJaxbMetaProperty prop) throws Exception {
        // Only the property named "id" gets the grey, locked identifier cell and the wider
        // columns.
        if (prop.getName().equals("id")) {
            cell.getCellStyle().setFillForegroundColor(HSSFColorPredefined.GREY_40_PERCENT.getIndex());
            cell.getCellStyle().setLocked(true);
            cell.setCellType(CellType.FORMULA);
            // Row indexes are zero-based, so the cell index is shifted by one to match Excel's
            // one-based numbering. For index 4 the formula tests B5:Z5. If any cell in that span
            // holds text, the cell shows "node_excel_" followed by a UUID chosen once, when the
            // formula is written; otherwise it shows an empty string.
            cell.setCellFormula("IF(COUNTIF(B" + (cell.getRowIndex() + 1) + ":Z" + (cell.getRowIndex() + 1) + ", \"*\") > 0," + "\"node_excel_" + UUID.randomUUID().toString() + "\", "
                    + "\"\")");
            System.out.println("supp fnct: " + FunctionEval.getSupportedFunctionNames());
            System.out.println("not supp fnct: " + FunctionEval.getNotSupportedFunctionNames());
            System.out.println("f = " + cell.getCellFormula());
            System.out.println();
            // Widths are in 1/256ths of a character, so 10000 is about 39 characters. The id
            // column and the column after it both get this width.
            sheet.setColumnWidth(cell.getColumnIndex(), 10000);
            sheet.setColumnWidth(cell.getColumnIndex() + 1, 10000);
        }

        // Only properties with fixed values get a drop-down; other text cells accept any input.
        if (prop.isSetValues() && prop.getValues().isSetFixedValues()) {
            System.out.println("prop " + prop.getName() + " as fixed values: " + prop.getValues().getFixedValues().getValue());

            DataValidationHelper dvHelper = sheet.getDataValidationHelper();
            // Takes the content of each fixed value, in list order, as one drop-down entry.
            List<String> values = prop.getValues().getFixedValues().getValue().stream().map(v -> v.getContent()).collect(Collectors.toList());
            String[] array = values.toArray(new String[values.size()]);
            DataValidationConstraint dvConstraint = dvHelper.createExplicitListConstraint(array);
            CellRangeAddressList addressList = new CellRangeAddressList(cell.getRowIndex(), cell.getRowIndex(), cell.getColumnIndex(), cell.getColumnIndex());
            // Unlike the number and date rules, this validation does not call setShowErrorBox.
            DataValidation dataValidation = dvHelper.createValidation(dvConstraint, addressList);
            sheet.addValidationData(dataValidation);
        }
    }

    public void formatTextAreaCell(Sheet sheet, Cell cell, GJaxbMetaProperty prop) throws Exception {
    }

    public void formatTimeCell(Sheet sheet, Cell cell, GJaxbMetaProperty prop) throws Exception {
        throw new Exception("Not Implemented !!!");
    }
}
