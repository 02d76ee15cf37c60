/*
 * Converts simulator reports into GJaxbReport in two ways: an XML document through
 * convertWitnessXMLReportToVSMReportFromDocument, whose result is unmarshalled, and plain text
 * through convertWitnessRPTReportToVSMReportFromJava, which returns the object directly.
 */
package fr.belmerix.gind.vsm.report.generation;

import static org.junit.jupiter.api.Assertions.assertEquals;

import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.marshaller.SOAJAXBContext;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;

/**
 * The simulator's XML report read into the VSM report: each kind of element report (variable,
 * entity, activity, queue) gives its section, its figures rounded.
 */
class VSMReportGeneratorTest {

	@Test
	void aSimulatorXMLReportBecomesAVSMReport() throws Exception {
		Document source = DOMUtil.getInstance().getDocumentBuilderFactory().newDocumentBuilder().parse(getClass().getResourceAsStream("/vsm/simulation-report.xml"));
		// The converter returns a DOM document, so it is unmarshalled to compare typed fields.
		GJaxbReport report = SOAJAXBContext.getInstance().unmarshallDocument(new VSMReportGenerator().convertWitnessXMLReportToVSMReportFromDocument(source), GJaxbReport.class);
		assertEquals(1, report.getGeneralParametersReport().size());
		assertEquals(2400, report.getGeneralParametersReport().get(0).getMaximumWorkingCapital());
		assertEquals("Tole", report.getArticleReport().get(0).getName());
		assertEquals(119, report.getArticleReport().get(0).getLeadTime());
		assertEquals(12.35, report.getArticleReport().get(0).getAverageWip());
		assertEquals(35.42, report.getMachineReport().get(0).getBusyRate());
		// Figures are kept to two decimals; the busy rate and the availability rate add up
		// exactly, 35.42 + 64.58 = 100.00.
		assertEquals(64.58, report.getMachineReport().get(0).getAvailabilityRate());
		assertEquals("S1", report.getStockReport().get(0).getName());
		assertEquals(141.18, report.getStockReport().get(0).getMaxTime());
	}

	@Test
	void aTextReportWithAnEmptySectionHasNoRowsThere() throws Exception {
		// A section header followed only by its dashed line and a blank line gives no rows. The
		// line "Parametres.Valeur_max_BFR 2400" in the variables section fills the maximum working
		// capital.
		GJaxbReport report = new VSMReportGenerator().convertWitnessRPTReportToVSMReportFromJava(
				"Statistiques des Articles\n----------\n\nStatistiques des Variables\n----------\nParametres.Valeur_max_BFR 2400\n");
		assertEquals(0, report.getArticleReport().size());
		assertEquals(2400, report.getGeneralParametersReport().get(0).getMaximumWorkingCapital());
	}
}
