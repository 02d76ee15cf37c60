/*
 * Round-trips generic models through ExcelModelWriter and ExcelModelReader using a one-concept
 * effective meta-model built in code, and checks the cell layout and named range that
 * ExcelProjectManager gives a titled table. The reader returns models keyed by the meta-model's
 * category, which is "Sites" here. Writer and reader each get their own metaModel() instance, so
 * they agree only through the workbook bytes.
 */
package fr.belmerix.gind.commons.utils.excel;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;

import fr.belmerix.gind.commons.utils.excel.helpers.TableInfo;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.metamodel.GJaxbEffectiveMetaModel;
import fr.belmerix.gind.modeler.metamodel.GJaxbFormtypeType;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.models.generic.modeler.MetaModelHelper;

class ExcelTest {

	/**
	 * The namespace matches the meta-model's target namespace, so written nodes and read nodes
	 * carry the same type.
	 */
	private static final QName SITE = new QName("http://small", "Site");

	/** One concept, Site: a name, a capacity and a point. */
	private static GJaxbEffectiveMetaModel metaModel() {
		fr.belmerix.gind.modeler.metamodel.GJaxbNode site = new fr.belmerix.gind.modeler.metamodel.GJaxbNode();
		site.setType(SITE);
		// name is a text property and capacity a number property bounded from 0 to 1000. The nodes
		// give both as strings, and the reader returns them as strings.
		site.getProperty().add(MetaModelHelper.createProperty("name", GJaxbFormtypeType.TEXT, "Identity"));
		site.getProperty().add(MetaModelHelper.createNumberProperty("capacity", "Figures", 0f, 1000f, null));
		// The concept carries an empty point; the round trip below shows the nodes' latitude and
		// longitude surviving the sheet.
		site.setGeoLocalisation(new fr.belmerix.gind.modeler.metamodel.GJaxbNode.GeoLocalisation());
		site.getGeoLocalisation().setPoint(new fr.belmerix.gind.modeler.metamodel.GJaxbNode.GeoLocalisation.Point());
		GJaxbEffectiveMetaModel mm = new GJaxbEffectiveMetaModel();
		mm.setName("Small");
		mm.setTargetNamespace("http://small");
		// This category becomes the key of the map that read returns.
		mm.setCategory("Sites");
		mm.getNode().add(site);
		return mm;
	}

	private static GJaxbNode site(String id, String name, String capacity, float lat) {
		GJaxbNode n = new GJaxbNode();
		n.setId(id);
		n.setType(SITE);
		n.getProperty().add(GenericModelHelper.createProperty("name", name));
		n.getProperty().add(GenericModelHelper.createProperty("capacity", capacity));
		n.setGeoLocalisation(new GJaxbNode.GeoLocalisation());
		n.getGeoLocalisation().setPoint(new GJaxbNode.GeoLocalisation.Point());
		n.getGeoLocalisation().getPoint().setLatitude(lat);
		n.getGeoLocalisation().getPoint().setLongitude(2.5f);
		n.getGeoLocalisation().getPoint().setAltitude(150f);
		return n;
	}

	@Test
	void modelsWrittenToAWorkbookAreReadBack() throws Exception {
		GJaxbGenericModel model = new GJaxbGenericModel();
		model.getNode().add(site("s1", "Albi", "40", 43.9f));
		model.getNode().add(site("s2", "Toulouse", "120", 43.6f));

		byte[] xlsx = new ExcelModelWriter(metaModel()).writeInByteArray(model).toByteArray();
		Map<String, GJaxbGenericModel> read = new ExcelModelReader(metaModel()).read(new ByteArrayInputStream(xlsx));

		// the editable rows left empty below the data are not read as nodes
		List<GJaxbNode> nodes = read.get("Sites").getNode();
		// The reader's row order is not relied on: after sorting by id, s1 is first and s2 second.
		nodes.sort(Comparator.comparing(GJaxbNode::getId));
		assertEquals(2, nodes.size());
		assertEquals("s1", nodes.get(0).getId());
		assertEquals(SITE, nodes.get(0).getType());
		assertEquals("Albi", GenericModelHelper.findProperty("name", nodes.get(0).getProperty()).getValue());
		assertEquals("120", GenericModelHelper.findProperty("capacity", nodes.get(1).getProperty()).getValue());
		// Exact float equality: latitude and longitude must come back unchanged, not merely close.
		assertEquals(43.6f, nodes.get(1).getGeoLocalisation().getPoint().getLatitude());
		assertEquals(2.5f, nodes.get(1).getGeoLocalisation().getPoint().getLongitude());
	}

	@Test
	void aRowWithoutIdCellIsNotReadAsANode() throws Exception {
		GJaxbGenericModel model = new GJaxbGenericModel();
		model.getNode().add(site("s1", "Albi", "40", 43.9f));
		byte[] xlsx = new ExcelModelWriter(metaModel()).writeInByteArray(model).toByteArray();
		// a row below the table holding only a name cell, as a spreadsheet leaves after formatting
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (XSSFWorkbook wb = new XSSFWorkbook(new ByteArrayInputStream(xlsx))) {
			Sheet sh = wb.getSheetAt(0);
			// Column 0 gets no cell at all, so the added row has no id cell, only an empty cell in
			// column 1.
			sh.createRow(sh.getLastRowNum() + 1).createCell(1).setCellValue("");
			wb.write(out);
		}
		Map<String, GJaxbGenericModel> read = new ExcelModelReader(metaModel()).read(new ByteArrayInputStream(out.toByteArray()));
		// Only s1 is read; the added row is skipped.
		assertEquals(1, read.get("Sites").getNode().size());
	}

	@Test
	void tableHasTitleHeadersAndRowHeadersAndGivesItsSize() throws Exception {
		ExcelProjectManager excel = new ExcelProjectManager();
		ExcelSheet sheet = excel.addSheet("Campaign Information");
		// The table starts at row 2, column 2, with two column headers, two row headers and a 2×2
		// block of mixed values, and is named "statistics". Its width of 3 is one row-header
		// column plus two data columns, and its height of 4 is title, header row and two data
		// rows.
		TableInfo info = sheet.addTable("Statistics:").setValue(2, 2, Arrays.asList("Min", "Max"), Arrays.asList("cost", "delay"),
				new Object[][] { { 1.5, 3 }, { 2L, "n/a" } }, "statistics");
		assertEquals(3, info.getTotalWidth());
		assertEquals(4, info.getTotalHeight());

		try (XSSFWorkbook wb = new XSSFWorkbook(new ByteArrayInputStream(excel.writeInByteArray().toByteArray()))) {
			Sheet sh = wb.getSheet("Campaign Information");
			// Zero-based cells: the title is at (2,2), the column headers are on row 3 from column
			// 3 (so Max is at column 4), the row headers are in column 2 on rows 4 and 5, and the
			// data fill rows 4–5, columns 3–4.
			assertEquals("Statistics:", sh.getRow(2).getCell(2).getStringCellValue());
			assertEquals("Max", sh.getRow(3).getCell(4).getStringCellValue());
			assertEquals("delay", sh.getRow(5).getCell(2).getStringCellValue());
			// Each cell keeps the type of its value: 1.5 is numeric, while "n/a" stays text.
			assertEquals(1.5, sh.getRow(4).getCell(3).getNumericCellValue());
			assertEquals("n/a", sh.getRow(5).getCell(4).getStringCellValue());
			// C4:E6 is zero-based rows 3–5 and columns 2–4. It covers the header row and the data
			// but not the title.
			assertEquals("'Campaign Information'!$C$4:$E$6", wb.getName("statistics").getRefersToFormula());
		}
	}
}
