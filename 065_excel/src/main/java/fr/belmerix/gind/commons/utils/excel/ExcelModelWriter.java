/*
 * Builds an Excel workbook from metamodels and generic models, with one protected sheet per node
 * type. generate walks each metamodel's node types and skips any type already done. For each type
 * it collects the instances from all models and has createSheet and generateTable lay out a
 * two-row header over blank unlocked rows; addData then fills instance values from row 2.
 * generatHeaders supplies the column order that generateTable, addData and formatCellule each
 * walk, so a value lands under its header only while all three traverse that list the same way.
 * write and writeInByteArray run generate and then serialize the workbook held by epm.
 */
package fr.belmerix.gind.commons.utils.excel;

import fr.belmerix.gind.commons.utils.excel.helpers.FormatCellHelper;
import fr.belmerix.gind.commons.utils.excel.helpers.StyleHelper;
import fr.belmerix.gind.commons.utils.lang.UncheckedException;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.modeler.metamodel.GJaxbEffectiveMetaModel;
import fr.belmerix.gind.modeler.metamodel.GJaxbFormtypeType;
import fr.belmerix.gind.modeler.metamodel.GJaxbMetaModelPropertyType;
import fr.belmerix.gind.modeler.metamodel.GJaxbNode;
import fr.belmerix.gind.models.generic.modeler.MetaModelHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import javax.xml.namespace.QName;

import org.apache.poi.hssf.util.HSSFColor;
import org.apache.poi.ss.usermodel.BorderStyle;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.xssf.streaming.SXSSFSheet;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ExcelModelWriter {

    private static Logger LOG = LoggerFactory.getLogger(ExcelModelWriter.class);

    private GJaxbEffectiveMetaModel mm = null;

    private List<GJaxbEffectiveMetaModel> mms = null;

    private ExcelProjectManager epm = null;

    /**
     * Blank editable rows added below the instances, so a sheet for a type with no instances still
     * gets 30 rows to fill in.
     */
    private static int DEFAULT_ROW_SIZE = 30;

    private FormatCellHelper fch = null;

    /*
     * Constructor
     */
    public ExcelModelWriter(GJaxbEffectiveMetaModel... mms) {
	// Keeps the metamodels in the given order; generate visits them in this order, so the first
	// metamodel declaring a node type supplies the category used in that sheet's name.
	this.mms = Arrays.asList(mms);
	this.mm = MetaModelHelper.mergeEffectiveMetaModel(this.mms);
	this.epm = new ExcelProjectManager();
	// The helper is bound to the same workbook the sheets are added to, so the formats it builds
	// belong to that workbook.
	this.fch = new FormatCellHelper(this.epm.getWb());
    }

    /*
     * Generation
     */
    private void generate(GJaxbGenericModel... models) throws Exception {
	// Node types already turned into a sheet, compared by QName, so a type declared in several
	// metamodels gets a single sheet.
	List<QName> nodesAlreadyDone = new ArrayList<>();
	for (GJaxbEffectiveMetaModel effM : mms) {
	    effM.getNode().stream().forEach(n -> {
		try {
		    // To avoid double display
		    if (!nodesAlreadyDone.contains(n.getType())) {
			List<fr.belmerix.gind.modeler.genericmodel.GJaxbNode> instances = findAllInstance(n, Arrays.asList(models));
			// Row count is instances plus DEFAULT_ROW_SIZE; for example, 5 instances give 35
			// editable rows, enough for addData to write every instance.
			ExcelSheet sheet = createSheet(effM.getCategory(), n, instances.size() + DEFAULT_ROW_SIZE);
			// Data starts at row 2, under the category row 0 and the property-name row 1 written
			// by generateTable.
			addData(sheet, 2, instances, n);
			nodesAlreadyDone.add(n.getType());
		    }
		} catch (Exception e) {
		    // forEach lambdas cannot throw checked exceptions, so a failure is wrapped and ends
		    // the whole generation.
		    throw new RuntimeException(e);
		}
	    });
	}
    }

    private void addData(ExcelSheet sheet, int rowIndex, List<fr.belmerix.gind.modeler.genericmodel.GJaxbNode> instances, GJaxbNode n) {
	// Rebuilds the column order generateTable used, because each value's column is found only by
	// walking this list in step.
	List<Entry<String, List<GJaxbMetaModelPropertyType>>> orderingCat = generatHeaders(n);
	int row = rowIndex;
	int col = 0;
	for (fr.belmerix.gind.modeler.genericmodel.GJaxbNode node : instances) {
	    // Column resets per instance and advances for each metamodel property even when the
	    // instance lacks it, leaving that cell empty but keeping later values under their headers.
	    col = 0;
	    for (Entry<String, List<GJaxbMetaModelPropertyType>> entry : orderingCat) {
		for (GJaxbMetaModelPropertyType metaProp : entry.getValue()) {
		    if (!metaProp.getName().equals("id")) {
			for (GJaxbProperty prop : node.getProperty()) {
			    // Only the first instance property with a matching name is written, and it is
			    // written as a string value.
			    if (prop.getName().equals(metaProp.getName())) {
				// TODO : for now only string data can be done
				System.out.println("set prop '" + metaProp.getName() + "' on col: " + col);
				// getRow and getCell are not null-checked; they rely on generateTable having
				// created every cell of rows 2 to 2 + numberOfRows - 1 across all header columns.
				sheet.getSh().getRow(row).getCell(col).setCellValue(prop.getValue());
				break;
			    }
			}
		    } else {
			// The synthetic id column takes the instance id rather than a property value, written
			// as a string cell.
			sheet.getSh().getRow(row).getCell(col).setCellFormula(null);
			sheet.getSh().getRow(row).getCell(col).setCellType(CellType.STRING);
			sheet.getSh().getRow(row).getCell(col).setCellValue(node.getId());
		    }
		    // This works on the streaming sheet only because generateTable tracked this column for
		    // auto-sizing; autoSizeColumn throws for an untracked column.
		    sheet.getSh().autoSizeColumn(col);
		    col++;
		}
	    }
	    // adding geoloc
	    if (node.isSetGeoLocalisation()) {
		if (node.getGeoLocalisation().isSetPoint()) {
		    sheet.getSh().getRow(row).getCell(col).setCellValue(node.getGeoLocalisation().getPoint().getLatitude());
		    sheet.getSh().autoSizeColumn(col);
		    col++;
		    sheet.getSh().getRow(row).getCell(col).setCellValue(node.getGeoLocalisation().getPoint().getLongitude());
		    sheet.getSh().autoSizeColumn(col);
		    col++;
		    sheet.getSh().getRow(row).getCell(col).setCellValue(node.getGeoLocalisation().getPoint().getAltitude());
		    sheet.getSh().autoSizeColumn(col);
		    col++;
		} else if (node.getGeoLocalisation().isSetPredefinedShape()) {
		    if (node.getGeoLocalisation().getPredefinedShape().isSetCircle()) {
			sheet.getSh().getRow(row).getCell(col).setCellValue(node.getGeoLocalisation().getPredefinedShape().getCircle().getRadius());
			sheet.getSh().autoSizeColumn(col);
			col++;
			sheet.getSh().getRow(row).getCell(col).setCellValue(node.getGeoLocalisation().getPredefinedShape().getLatitude());
			sheet.getSh().autoSizeColumn(col);
			col++;
			sheet.getSh().getRow(row).getCell(col).setCellValue(node.getGeoLocalisation().getPredefinedShape().getLongitude());
			sheet.getSh().autoSizeColumn(col);
			col++;
			sheet.getSh().getRow(row).getCell(col).setCellValue(node.getGeoLocalisation().getPredefinedShape().getAltitude());
			sheet.getSh().autoSizeColumn(col);
			col++;
		    } else {
			throw new UncheckedException("Not Implemented !!!");
		    }
		} else {
		    // An instance geolocation that is neither a point nor a circle aborts the export.
		    throw new UncheckedException("Not Implemented !!!");
		}
	    }
	    row++;
	}
    }

    /**
     * Instances are keyed by id, so an id present in several models yields one node, the one from
     * the last model. Row order follows HashMap iteration, not model order.
     */
    private List<fr.belmerix.gind.modeler.genericmodel.GJaxbNode> findAllInstance(GJaxbNode n, List<GJaxbGenericModel> models) {
	Map<String, fr.belmerix.gind.modeler.genericmodel.GJaxbNode> mapInstances = new HashMap<>();
	for (GJaxbGenericModel model : models) {
	    for (fr.belmerix.gind.modeler.genericmodel.GJaxbNode node : model.getNode()) {
		if (node.getType().equals(n.getType())) {
		    mapInstances.put(node.getId(), node);
		}
	    }
	}
	return new ArrayList<>(mapInstances.values());
    }

    /**
     * The sheet is protected before the table is built; generateTable then leaves only the
     * editable rows open through unlocked cell styles.
     */
    private ExcelSheet createSheet(String category, GJaxbNode n, int numberOfRows) throws Exception {
	// The sheet name is category, " - ", and the node type's local part.
	ExcelSheet sheet = epm.addSheet(category + " - " + n.getType().getLocalPart());
	sheet.getSh().protectSheet("");
	generateTable(n, sheet, numberOfRows);
	return sheet;
    }

    /**
     * Lays out row 0 with category titles over their property columns and row 1 with property and
     * geolocation names. It then adds numberOfRows blank unlocked rows and a bottom-border row,
     * applies per-type cell formats, and freezes the header rows.
     */
    private void generateTable(GJaxbNode n, ExcelSheet sheet, int numberOfRows) throws Exception {
	int row = 0;
	int col = 0;

	CellStyle categoryHeaderStyle = StyleHelper.createCellStyle(epm.getWb(), null, HorizontalAlignment.CENTER, HSSFColor.HSSFColorPredefined.AQUA.getIndex(),
		BorderStyle.MEDIUM, BorderStyle.MEDIUM, BorderStyle.MEDIUM, BorderStyle.MEDIUM);
	CellStyle propertyHeaderStyle = StyleHelper.createCellStyle(epm.getWb(), null, HorizontalAlignment.CENTER, HSSFColor.HSSFColorPredefined.GREY_25_PERCENT.getIndex(),
		BorderStyle.MEDIUM, BorderStyle.MEDIUM, BorderStyle.MEDIUM, BorderStyle.MEDIUM);

	List<Entry<String, List<GJaxbMetaModelPropertyType>>> orderingCat = generatHeaders(n);

	// Adding categories
	for (Entry<String, List<GJaxbMetaModelPropertyType>> entry : orderingCat) {
	    // A one-property category gets a single cell, since merging needs at least two cells; a
	    // category of 3 properties starting at col 1 merges row 0, columns 1 to 3.
	    if (entry.getValue().size() > 1) {
		sheet.addCell(entry.getKey(), row, col, 1, entry.getValue().size(), categoryHeaderStyle);
	    } else {
		sheet.addCell(entry.getKey(), row, col, categoryHeaderStyle);
	    }
	    col += entry.getValue().size();
	}
	// Adding geolocalization
	if (n.isSetGeoLocalisation()) {
	    // The geolocation title spans 3 columns for a point and 4 for a circle. Any other kind
	    // only logs a warning here, but the row 1 code below throws for it.
	    if (n.getGeoLocalisation().isSetPoint()) {
		sheet.addCell("Geolocalization", row, col, 1, 3, categoryHeaderStyle);
		col += 3;
	    } else if (n.getGeoLocalisation().isSetPredefinedShape()) {
		if (n.getGeoLocalisation().getPredefinedShape().isSetCircle()) {
		    sheet.addCell("Geolocalization", row, col, 1, 4, categoryHeaderStyle);
		    col += 3;
		} else {
		    LOG.warn("This kind of geolocalization is not defined !!!");
		}
	    } else {
		LOG.warn("This kind of geolocalization is not defined !!!");
	    }
	}

	row++;
	col = 0;

	// Adding header
	for (Entry<String, List<GJaxbMetaModelPropertyType>> entry : orderingCat) {
	    for (GJaxbMetaModelPropertyType prop : entry.getValue()) {
		sheet.addCell(prop.getName(), row, col, propertyHeaderStyle);
		((SXSSFSheet) sheet.getSh()).trackColumnForAutoSizing(col);
		sheet.getSh().autoSizeColumn(col);
		col++;
	    }
	}

	// Adding geolocalization
	if (n.isSetGeoLocalisation()) {
	    if (n.getGeoLocalisation().isSetPoint()) {
		sheet.addCell("Latitude", row, col, propertyHeaderStyle);
		((SXSSFSheet) sheet.getSh()).trackColumnForAutoSizing(col);
		sheet.getSh().autoSizeColumn(col);
		col++;
		sheet.addCell("Longitude", row, col, propertyHeaderStyle);
		((SXSSFSheet) sheet.getSh()).trackColumnForAutoSizing(col);
		sheet.getSh().autoSizeColumn(col);
		col++;
		sheet.addCell("Altitude", row, col, propertyHeaderStyle);
		((SXSSFSheet) sheet.getSh()).trackColumnForAutoSizing(col);
		sheet.getSh().autoSizeColumn(col);
		col++;
	    } else if (n.getGeoLocalisation().isSetPredefinedShape()) {
		if (n.getGeoLocalisation().getPredefinedShape().isSetCircle()) {
		    sheet.addCell("Radius", row, col, propertyHeaderStyle);
		    ((SXSSFSheet) sheet.getSh()).trackColumnForAutoSizing(col);
		    sheet.getSh().autoSizeColumn(col);
		    col++;
		    sheet.addCell("Latitude", row, col, propertyHeaderStyle);
		    ((SXSSFSheet) sheet.getSh()).trackColumnForAutoSizing(col);
		    sheet.getSh().autoSizeColumn(col);
		    col++;
		    sheet.addCell("Longitude", row, col, propertyHeaderStyle);
		    ((SXSSFSheet) sheet.getSh()).trackColumnForAutoSizing(col);
		    sheet.getSh().autoSizeColumn(col);
		    col++;
		    sheet.addCell("Altitude", row, col, propertyHeaderStyle);
		    ((SXSSFSheet) sheet.getSh()).trackColumnForAutoSizing(col);
		    sheet.getSh().autoSizeColumn(col);
		    col++;
		} else {
		    throw new UncheckedException("This kind of geolocalization is not defined !!!");
		}
	    } else {
		throw new UncheckedException("This kind of geolocalization is not defined !!!");
	    }
	}

	// colSize counts every header column, property and geolocation alike, and bounds the editable
	// rows and the border row.
	int colSize = col;
	int rowAfterHeader = row + 1;
	// Each column gets its own unlocked style object, shared by that column's editable cells,
	// because the sheet is protected. Only these rows stay editable.
	CellStyle[] editableStyles = new CellStyle[colSize];
	for (int j = 0; j < colSize; j++) {
	    // Each call builds a new style, so unlocking it leaves the header styles locked.
	    editableStyles[j] = getAndCloneFineBorderStyle();
	    editableStyles[j].setLocked(false);
	}
	for (int i = rowAfterHeader; i < rowAfterHeader + numberOfRows; i++) {
	    for (int j = 0; j < colSize; j++) {
		sheet.addCell(null, i, j, editableStyles[j]);
	    }
	}

	// Add bottom border row below the editable rows
	CellStyle bottomBorderHeaderStyle = StyleHelper.createCellStyle(epm.getWb(), null, HorizontalAlignment.LEFT, HSSFColor.HSSFColorPredefined.WHITE.getIndex(),
		BorderStyle.NONE, BorderStyle.NONE, BorderStyle.MEDIUM, BorderStyle.NONE);
	for (int j = 0; j < colSize; j++) {
	    // The border row sits right after the last editable row: 5 instances give 35 rows starting
	    // at 2, so the border lands on row 37.
	    sheet.addCell(null, (rowAfterHeader + numberOfRows), j, bottomBorderHeaderStyle);
	}

	// Format cells according to property types
	formatCellule(n, sheet, orderingCat, rowAfterHeader, numberOfRows);

	// The later call sets the split, leaving rows 0 and 1 frozen while scrolling.
	sheet.getSh().createFreezePane(0, 1);
	sheet.getSh().createFreezePane(0, 2);

    }

    /**
     * Groups the node's properties by category, using "Default Information" when none is set. The
     * returned column order starts with the synthetic Node/id column, then the category holding a
     * property named "name" in any case, then the other categories in HashMap order. Callers that
     * need matching columns each rebuild this list from the same node.
     */
    private List<Entry<String, List<GJaxbMetaModelPropertyType>>> generatHeaders(GJaxbNode n) {
	String categoryWithName = null;
	// Sort property type
	Map<String, List<GJaxbMetaModelPropertyType>> mapCat = new HashMap<>();
	for (GJaxbMetaModelPropertyType prop : n.getProperty()) {
	    String category = prop.isSetCategory() ? prop.getCategory() : "Default Information";
	    if (mapCat.get(category) == null) {
		mapCat.put(category, new ArrayList<>());
	    }
	    if (prop.getName().toLowerCase().equals("name")) {
		// A name property goes to the front of its category; if several match, the last one seen
		// ends up first and its category becomes the leading one.
		mapCat.get(category).add(0, prop);
		categoryWithName = category;
	    } else {
		mapCat.get(category).add(prop);
	    }
	}
	// keep category with name first
	List<Map.Entry<String, List<GJaxbMetaModelPropertyType>>> orderingCat = new ArrayList<>();
	if (categoryWithName != null) {
	    List<GJaxbMetaModelPropertyType> firstProperties = mapCat.remove(categoryWithName);
	    orderingCat.add(0, new AbstractMap.SimpleEntry<String, List<GJaxbMetaModelPropertyType>>(categoryWithName, firstProperties));
	}
	mapCat.forEach((key, value) -> {
	    orderingCat.add(new AbstractMap.SimpleEntry<String, List<GJaxbMetaModelPropertyType>>(key, value));
	});

	// Inserted last at index 0 so the id column precedes every category, including the one holding
	// name.
	orderingCat.add(0, new AbstractMap.SimpleEntry<String, List<GJaxbMetaModelPropertyType>>("Node",
		Arrays.asList(MetaModelHelper.createProperty("id", GJaxbFormtypeType.TEXT, "Node"))));

	return orderingCat;
    }

    /**
     * Walks each editable row in generatHeaders column order, formatting each cell by its property
     * type, then formats the geolocation columns as number properties.
     */
    private void formatCellule(GJaxbNode n, ExcelSheet sheet, List<Entry<String, List<GJaxbMetaModelPropertyType>>> orderingCat, int rowStart, int numberOfRows)
	    throws Exception {
	for (int i = rowStart; i < (rowStart + numberOfRows); i++) {
	    int col = 0;
	    for (Entry<String, List<GJaxbMetaModelPropertyType>> entry : orderingCat) {
		for (GJaxbMetaModelPropertyType prop : entry.getValue()) {
		    Cell cell = sheet.getRow(i).getCell(col);
		    formatCell(sheet, prop, cell);
		    col++;
		}
	    }
	    if (n.isSetGeoLocalisation()) {
		if (n.getGeoLocalisation().isSetPoint()) {
		    Cell cellLat = sheet.getRow(i).getCell(col);
		    formatCell(sheet, MetaModelHelper.createNumberProperty("latitude", "geolocalization", 0f, 0f, 0.00001f), cellLat);
		    col++;
		    Cell cellLng = sheet.getRow(i).getCell(col);
		    formatCell(sheet, MetaModelHelper.createNumberProperty("longitude", "geolocalization", 0f, 0f, 0.00001f), cellLng);
		    col++;
		    Cell cellAlt = sheet.getRow(i).getCell(col);
		    formatCell(sheet, MetaModelHelper.createNumberProperty("altitude", "geolocalization", 0f, 0f, 0.00001f), cellAlt);
		    col++;
		} else if (n.getGeoLocalisation().isSetPredefinedShape()) {
		    if (n.getGeoLocalisation().getPredefinedShape().isSetCircle()) {
			Cell cellRadius = sheet.getRow(i).getCell(col);
			formatCell(sheet, MetaModelHelper.createNumberProperty("radius", "geolocalization", 0f, 0f, 0.00001f), cellRadius);
			col++;
			Cell cellLat = sheet.getRow(i).getCell(col);
			formatCell(sheet, MetaModelHelper.createNumberProperty("latitude", "geolocalization", 0f, 0f, 0.00001f), cellLat);
			col++;
			Cell cellLng = sheet.getRow(i).getCell(col);
			formatCell(sheet, MetaModelHelper.createNumberProperty("longitude", "geolocalization", 0f, 0f, 0.00001f), cellLng);
			col++;
			Cell cellAlt = sheet.getRow(i).getCell(col);
			formatCell(sheet, MetaModelHelper.createNumberProperty("altitude", "geolocalization", 0f, 0f, 0.00001f), cellAlt);
		    } else {
			throw new UncheckedException("This kind of geolocalization is not defined !!!");
		    }
		} else {
		    throw new UncheckedException("This kind of geolocalization is not defined !!!");
		}
	    }
	}
    }

    /**
     * Returns a fresh style on each call rather than a shared one, which lets generateTable unlock
     * each column's style on its own.
     */
    private CellStyle getAndCloneFineBorderStyle() {
	CellStyle fineBorderHeaderStyle = StyleHelper.createCellStyle(epm.getWb(), null, HorizontalAlignment.LEFT, HSSFColor.HSSFColorPredefined.WHITE.getIndex(),
		BorderStyle.MEDIUM, BorderStyle.MEDIUM, BorderStyle.NONE, BorderStyle.NONE);
	return fineBorderHeaderStyle;
    }

    private void formatCell(ExcelSheet sheet, GJaxbMetaModelPropertyType prop, Cell cell) throws Exception {
	// Chooses the FormatCellHelper routine by form type; a type with no branch, null included,
	// leaves the cell unformatted.
	if (GJaxbFormtypeType.CHECKBOX.equals(prop.getType())) {
	    fch.formatCheckboxCell(sheet.getSh(), cell, prop);
	} else if (GJaxbFormtypeType.COLOR.equals(prop.getType())) {
	    fch.formatColorCell(sheet.getSh(), cell, prop);
	} else if (GJaxbFormtypeType.DATE.equals(prop.getType())) {
	    fch.formatDateCell(sheet.getSh(), cell, prop);
	} else if (GJaxbFormtypeType.DATETIME_LOCAL.equals(prop.getType())) {
	    fch.formatDateTimeLocalCell(sheet.getSh(), cell, prop);
	} else if (GJaxbFormtypeType.EMAIL.equals(prop.getType())) {
	    fch.formatEmailCell(sheet.getSh(), cell, prop);
	} else if (GJaxbFormtypeType.FILE.equals(prop.getType())) {
	    fch.formatFileCell(sheet.getSh(), cell, prop);
	} else if (GJaxbFormtypeType.NUMBER.equals(prop.getType())) {
	    fch.formatNumberCell(sheet.getSh(), cell, prop);
	} else if (GJaxbFormtypeType.PASSWORD.equals(prop.getType())) {
	    fch.formatPasswordCell(sheet.getSh(), cell, prop);
	} else if (GJaxbFormtypeType.RADIO.equals(prop.getType())) {
	    fch.formatRadioCell(sheet.getSh(), cell, prop);
	} else if (GJaxbFormtypeType.TABLE.equals(prop.getType())) {
	    fch.formatTableCell(sheet.getSh(), cell, prop);
	} else if (GJaxbFormtypeType.TEXT.equals(prop.getType())) {
	    fch.formatTextCell(sheet.getSh(), cell, prop);
	} else if (GJaxbFormtypeType.TEXTAREA.equals(prop.getType())) {
	    fch.formatTextAreaCell(sheet.getSh(), cell, prop);
	} else if (GJaxbFormtypeType.TIME.equals(prop.getType())) {
	    fch.formatTimeCell(sheet.getSh(), cell, prop);
	}
    }

    public ByteArrayOutputStream writeInByteArray(GJaxbGenericModel... models) throws Exception {
	// generate adds sheets to the workbook epm holds, which the constructor creates once; that
	// workbook is then returned as bytes.
	generate(models);
	return epm.writeInByteArray();
    }

    public void write(File outputFile, GJaxbGenericModel... models) throws Exception {
	// Same generation as writeInByteArray, but the workbook is written to the given file.
	generate(models);
	epm.write(outputFile);
    }
}
