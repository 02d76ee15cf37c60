/*
 * Reads an .xlsx workbook into generic models grouped by category, using a merged metamodel to
 * interpret each sheet. A sheet named "Category - Concept" adds nodes to the model stored under
 * Category, and is matched to the meta node whose type local part equals Concept. The sheet's
 * second row is turned by getOrderingProperties into an ordered list of meta properties, and each
 * later row becomes one node whose cells are matched to that list by position. The id, latitude,
 * longitude and altitude columns set the node id or its geolocalisation, other columns become text
 * properties through readCell, and rows without an id are dropped.
 */
package fr.belmerix.gind.commons.utils.excel;

import fr.belmerix.gind.commons.utils.lang.UncheckedException;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.modeler.metamodel.GJaxbEffectiveMetaModel;
import fr.belmerix.gind.modeler.metamodel.GJaxbFormtypeType;
import fr.belmerix.gind.modeler.metamodel.GJaxbMetaModelPropertyType;
import fr.belmerix.gind.modeler.metamodel.GJaxbNode;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.models.generic.modeler.MetaModelHelper;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.CellValue;
import org.apache.poi.ss.usermodel.FormulaEvaluator;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class ExcelModelReader {
    /**
     * Merged metamodel built once in the constructor; findMetaNode is its only reader.
     */
    private GJaxbEffectiveMetaModel mm = null;

    public ExcelModelReader(GJaxbEffectiveMetaModel... mms) {
        // Merging all given metamodels lets a sheet's concept be found in any of them through a
        // single lookup.
        this.mm = MetaModelHelper.mergeEffectiveMetaModel(Arrays.asList(mms));
    }

    public Map<String, GJaxbGenericModel> read(File f) throws Exception {
        return read(f.toURI().toURL().openStream());
    }

    public Map<String, GJaxbGenericModel> read(InputStream excelFile) throws Exception {
        Map<String, GJaxbGenericModel> res = new HashMap<>();
        // The result map is shared across all sheets, so two sheets with the same category add
        // nodes to the same model; try-with-resources closes the workbook after the last sheet.
        try (XSSFWorkbook workbook = new XSSFWorkbook(excelFile)) {
            for (int i = 0; i < workbook.getNumberOfSheets(); i++) {
                readSheet(workbook.getSheetAt(i), res);
            }
        }
        return res;
    }

    private void readSheet(Sheet sheet, Map<String, GJaxbGenericModel> res) {
        // The name must contain " - " or the index 1 split below throws; for "Assets - Tank"
        // category is "Assets" and conceptName is "Tank", while in "A - B - C" the part "C" is
        // ignored.
        String category = sheet.getSheetName().split(" - ")[0].trim();
        String conceptName = sheet.getSheetName().split(" - ")[1].trim();
        // The evaluator is created once per sheet and only used to compute formula id cells.
        FormulaEvaluator evaluator = sheet.getWorkbook().getCreationHelper().createFormulaEvaluator();
        // The category model is created before the meta node lookup, so a sheet whose concept is
        // unknown still leaves an empty model under its category.
        if(res.get(category) == null){
            res.put(category,new GJaxbGenericModel());
        }

        Optional<GJaxbNode> metaNode = findMetaNode(conceptName);
        if (metaNode.isPresent()) {
            // iterate the row of the header (second row)
            List<GJaxbMetaModelPropertyType> orderingMetaProps = getOrderingProperties(sheet, metaNode.get());
            System.out.println();
            // iterate the data part
            Iterator<Row> iterator = sheet.iterator();
            while (iterator.hasNext()) {
                Row currentRow = iterator.next();
                // Row numbers are zero-based: row 0 is skipped and row 1 is the header, so data
                // starts at the third sheet row.
                if (currentRow.getRowNum() > 1) {
                    // col advances once per header entry, so the value for the i-th header is
                    // always read from column i of the data row.
                    int col = 0;
                    fr.belmerix.gind.modeler.genericmodel.GJaxbNode node = new fr.belmerix.gind.modeler.genericmodel.GJaxbNode();
                    // The new node takes the meta node's type and all of its roles before any cell
                    // is read.
                    node.setType(metaNode.get().getType());
                    node.getRole().addAll(metaNode.get().getRole());
                    // for each cell of the data build the data of the node
                    boolean emptyLine = false;
                    for (GJaxbMetaModelPropertyType metaProp : orderingMetaProps) {
                        Cell currentCell = currentRow.getCell(col);
                        // The id column is matched without regard to case, so "ID" or "Id" also
                        // works, just as in getOrderingProperties.
                        if (metaProp.getName().toLowerCase().equals("id")) {
                            String id = null;
                            // A formula id is evaluated; a string result is used as is, and any
                            // other result goes through formatAsString, so a blank result marks
                            // the row empty.
                            if (currentCell != null && currentCell.getCellType() == CellType.FORMULA) {
                                CellValue cellValue = evaluator.evaluate(currentCell);
                                String value = cellValue.getCellType() == CellType.STRING ? cellValue.getStringValue() : cellValue.formatAsString();
                                if (value.trim().isEmpty()) {
                                    emptyLine = true;
                                    break;
                                }
                                id = value;
                            } else {
                                // Without a formula, readCell gives "" for a missing cell, which
                                // counts as an empty row; a numeric id 12 becomes "12.0" through
                                // Double.toString.
                                id = readCell(currentCell).toString();
                                if (id == null || id.trim().isEmpty()) {
                                    emptyLine = true;
                                    break;
                                }
                            }
                            node.setId(id);
                        } else if (metaProp.getName().toLowerCase().equals("latitude")) {
                            // The numeric cell value is cast to float, and the target depends on
                            // the meta node: a point if it declares one, else a predefined shape,
                            // else an exception.
                            if (metaNode.get().getGeoLocalisation().isSetPoint()) {
                                // The create-or-get helpers let latitude, longitude and altitude
                                // columns arrive in any order and still fill the same object.
                                createOrGetPoint(createOrGetGeolocalisation(node)).setLatitude((float) currentCell.getNumericCellValue());
                            } else if (metaNode.get().getGeoLocalisation().isSetPredefinedShape()) {
                                createOrGetPredefinedShape(createOrGetGeolocalisation(node)).setLatitude((float) currentCell.getNumericCellValue());
                            } else {
                                throw new UncheckedException("Not implemented !!!");
                            }
                        } else if (metaProp.getName().toLowerCase().equals("longitude")) {
                            if (metaNode.get().getGeoLocalisation().isSetPoint()) {
                                createOrGetPoint(createOrGetGeolocalisation(node)).setLongitude((float) currentCell.getNumericCellValue());
                            } else if (metaNode.get().getGeoLocalisation().isSetPredefinedShape()) {
                                createOrGetPredefinedShape(createOrGetGeolocalisation(node)).setLongitude((float) currentCell.getNumericCellValue());
                            } else {
                                throw new UncheckedException("Not implemented !!!");
                            }
                        } else if (metaProp.getName().toLowerCase().equals("altitude")) {
                            if (metaNode.get().getGeoLocalisation().isSetPoint()) {
                                createOrGetPoint(createOrGetGeolocalisation(node)).setAltitude((float) currentCell.getNumericCellValue());
                            } else if (metaNode.get().getGeoLocalisation().isSetPredefinedShape()) {
                                createOrGetPredefinedShape(createOrGetGeolocalisation(node)).setAltitude((float) currentCell.getNumericCellValue());
                            } else {
                                throw new UncheckedException("Not implemented !!!");
                            }
                        } else {
                            // Every other column, including radius, is stored as a property
                            // holding the cell's text.
                            GJaxbProperty prop = createPropertyFromMetaProperty(metaProp, currentCell);
                            node.getProperty().add(prop);
                        }
                        col++;
                    }
                    // Only rows with a non-empty id reach the category model.
                    if (!emptyLine) {
                        res.get(category).getNode().add(node);
                    }
                }
            }
        }
    }

    /**
     * Returns "" for a missing cell, a Double for numeric cells, the formula text without
     * evaluating it for formula cells, and getStringCellValue for any other type.
     */
    private Object readCell(Cell currentCell) {
        System.out.println("currentCell = " + currentCell);
        if (currentCell == null) {
            return "";
        }
        System.out.println("currentCell.getCellType() = " + currentCell.getCellType());

        if (currentCell.getCellType() == CellType.NUMERIC) {
            return currentCell.getNumericCellValue();
        } else if(currentCell.getCellType() == CellType.FORMULA){
            System.out.println("currentCell.getCellFormula() = " + currentCell.getCellFormula());
            return currentCell.getCellFormula();
        } else {
            return currentCell.getStringCellValue();
        }
    }

    private GJaxbProperty createPropertyFromMetaProperty(GJaxbMetaModelPropertyType metaProp, Cell currentCell) {
        // The property starts with no value and then gets the string form of readCell, so a
        // numeric cell 3 is stored as "3.0".
        GJaxbProperty prop = GenericModelHelper.createProperty(metaProp.getName(), null);
        prop.setValue( readCell(currentCell).toString());
        return prop;
    }

    /**
     * Adds a geolocalisation to the node only the first time, so later coordinate columns reuse
     * it.
     */
    private fr.belmerix.gind.modeler.genericmodel.GJaxbNode.GeoLocalisation createOrGetGeolocalisation(fr.belmerix.gind.modeler.genericmodel.GJaxbNode node) {
        if (!node.isSetGeoLocalisation()) {
            node.setGeoLocalisation(new fr.belmerix.gind.modeler.genericmodel.GJaxbNode.GeoLocalisation());
        }
        return node.getGeoLocalisation();
    }

    /**
     * Same create-once pattern for the point inside the geolocalisation.
     */
    private fr.belmerix.gind.modeler.genericmodel.GJaxbNode.GeoLocalisation.Point createOrGetPoint(fr.belmerix.gind.modeler.genericmodel.GJaxbNode.GeoLocalisation geo) {
        if (!geo.isSetPoint()) {
            geo.setPoint(new fr.belmerix.gind.modeler.genericmodel.GJaxbNode.GeoLocalisation.Point());
        }
        return geo.getPoint();
    }

    /**
     * Same create-once pattern for the predefined shape used by circle meta nodes.
     */
    private fr.belmerix.gind.modeler.genericmodel.GJaxbNode.GeoLocalisation.PredefinedShape createOrGetPredefinedShape(fr.belmerix.gind.modeler.genericmodel.GJaxbNode.GeoLocalisation geo) {
        if (!geo.isSetPredefinedShape()) {
            geo.setPredefinedShape(new fr.belmerix.gind.modeler.genericmodel.GJaxbNode.GeoLocalisation.PredefinedShape());
        }
        return geo.getPredefinedShape();
    }

    /**
     * Builds one entry per header cell in column order, reading each cell as a string; the
     * returned list decides how readSheet interprets every data column.
     */
    private List<GJaxbMetaModelPropertyType> getOrderingProperties(Sheet sheet, GJaxbNode metaNode) {
        List<GJaxbMetaModelPropertyType> orderingMetaProps = new ArrayList<>();
        int row = 1;
        Row currentRow = sheet.getRow(row);
        Iterator<Cell> cellIterator = currentRow.iterator();
        while (cellIterator.hasNext()) {
            Cell currentCell = cellIterator.next();
            String propName = currentCell.getStringCellValue();
            System.out.println("prop name: " + propName);
            if (propName.toLowerCase().equals("id")) {
                // The synthetic id property exists only so that the data loop can recognise this
                // column by its name.
                orderingMetaProps.add(MetaModelHelper.createProperty("id", GJaxbFormtypeType.TEXT, "Node"));
            } else {
                // get the meta prop corresponding
                Optional<GJaxbMetaModelPropertyType> metaProp = findMetaProperty(propName, metaNode);
                // Declared meta properties win over the geolocalisation names below, since names
                // are checked against the meta node first.
                if (metaProp.isPresent()) {
                    orderingMetaProps.add(metaProp.get());
                } else {
                    // special prop latitude longitude
                    if (metaNode.isSetGeoLocalisation()) {
                        // Point shapes accept latitude, longitude and altitude; circle shapes also
                        // accept radius. Any other unmatched name adds a text property of that
                        // name, so later columns keep their place, and a meta node without
                        // geolocalisation throws.
                        if (metaNode.getGeoLocalisation().isSetPoint()) {
                            if (propName.toLowerCase().equals("latitude")) {
                                // Coordinate columns not declared on the meta node get a generated
                                // number property named for the coordinate.
                                orderingMetaProps.add(MetaModelHelper.createNumberProperty("latitude", "geolocalization", Float.valueOf(0), Float.valueOf(0), Float.valueOf(0.00001f)));
                            } else if (propName.toLowerCase().equals("longitude")) {
                                orderingMetaProps.add(MetaModelHelper.createNumberProperty("longitude", "geolocalization", Float.valueOf(0), Float.valueOf(0), Float.valueOf(0.00001f)));
                            } else if (propName.toLowerCase().equals("altitude")) {
                                orderingMetaProps.add(MetaModelHelper.createNumberProperty("altitude", "geolocalization", Float.valueOf(0), Float.valueOf(0), Float.valueOf(0.00001f)));
                            } else {
                                orderingMetaProps.add(MetaModelHelper.createProperty(propName, GJaxbFormtypeType.TEXT, "Node"));
                            }
                        } else if (metaNode.getGeoLocalisation().isSetPredefinedShape()
                                && metaNode.getGeoLocalisation().getPredefinedShape().isSetCircle()) {
                            if (propName.toLowerCase().equals("radius")) {
                                orderingMetaProps.add(MetaModelHelper.createNumberProperty("radius", "geolocalization", Float.valueOf(0), Float.valueOf(0), Float.valueOf(0.00001f)));
                            } else if (propName.toLowerCase().equals("latitude")) {
                                orderingMetaProps.add(MetaModelHelper.createNumberProperty("latitude", "geolocalization", Float.valueOf(0), Float.valueOf(0), Float.valueOf(0.00001f)));
                            } else if (propName.toLowerCase().equals("longitude")) {
                                orderingMetaProps.add(MetaModelHelper.createNumberProperty("longitude", "geolocalization", Float.valueOf(0), Float.valueOf(0), Float.valueOf(0.00001f)));
                            } else if (propName.toLowerCase().equals("altitude")) {
                                orderingMetaProps.add(MetaModelHelper.createNumberProperty("altitude", "geolocalization", Float.valueOf(0), Float.valueOf(0), Float.valueOf(0.00001f)));
                            } else {
                                orderingMetaProps.add(MetaModelHelper.createProperty(propName, GJaxbFormtypeType.TEXT, "Node"));
                            }
                        } else {
                            throw new UncheckedException("Not implemented !!!");
                        }
                    } else {
                        throw new UncheckedException("Not implemented !!!");
                    }
                }
            }
        }
        return orderingMetaProps;
    }

    /**
     * The match is exact and case-sensitive, unlike the id check; findFirst keeps encounter order
     * even on a parallel stream.
     */
    private Optional<GJaxbMetaModelPropertyType> findMetaProperty(String propName, GJaxbNode metaNode) {
        return metaNode.getProperty().parallelStream().filter(p -> p.getName().equals(propName)).findFirst();
    }

    private Optional<GJaxbNode> findMetaNode(String sheetName) {
        // Only the local part of the type name is compared, so types differing just by namespace
        // match the same sheet, and the first one in the merged list wins.
        return mm.getNode().parallelStream().filter(n -> n.getType().getLocalPart().equals(sheetName)).findFirst();
    }


}
