package fr.belmerix.gind.vsm.report.generation.util;

import gind.structure.model.witness.simulation.reporting.GJaxbElementReportType;
import gind.structure.model.witness.simulation.reporting.GJaxbSimulationReportType;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the XML statistics report of a simulation.
 */
public class WitnessReportHelper {

	/**
	 * The element reports of one type (variable, entity, activity or queue), in the report's order.
	 */
	public static List<GJaxbElementReportType> findReportByType(String type, GJaxbSimulationReportType report) {
		List<GJaxbElementReportType> res = new ArrayList<GJaxbElementReportType>();
		for (GJaxbElementReportType elementReport : report.getElementReport()) {
			if (type.equals(elementReport.getType())) {
				res.add(elementReport);
			}
		}
		return res;
	}
}
