/*
 * Converts simulation results into a GJaxbReport with general-parameter, article, machine and
 * stock entries, from either of two inputs. The XML path unmarshals a DOM document into a
 * GJaxbSimulationReportType through the shared SOAJAXBContext, walks its element reports by type
 * (variable, entity, activity, queue) and copies selected fields. The text path reads a whole file
 * and splits it into sections by a heading marker. cleanValue then turns each section body into
 * fixed-width rows of space-separated tokens, and columns are mapped by position. Both paths end
 * by marshalling the report back into a DOM Document, and no state is kept between calls.
 */
package fr.belmerix.gind.vsm.report.generation;

import fr.belmerix.gind.commons.utils.io.FileUtil;
import fr.belmerix.gind.commons.utils.maths.DoubleHelper;
import fr.belmerix.gind.marshaller.SOAJAXBContext;
import fr.belmerix.gind.vsm.report.generation.util.WitnessReportHelper;

import gind.structure.model.witness.simulation.reporting.GJaxbElementReportType;
import gind.structure.model.witness.simulation.reporting.GJaxbSimulationReportType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;

public class VSMReportGenerator {
	/**
	 * Holds no fields, so one instance can serve any number of conversions.
	 */
	public VSMReportGenerator() throws Exception {

	}

	public Document convertWitnessXMLReportToVSMReportFromDocument(Document source) throws Exception {

		// Exceptions from unmarshalling, converting or marshalling are not caught and propagate to
		// the caller.
		GJaxbSimulationReportType witnessReport = SOAJAXBContext.getInstance().unmarshallDocument(source,
		        GJaxbSimulationReportType.class);
		GJaxbReport vsmReport = convertWitnessXMLReportToVSMReportFromJava(witnessReport);
		Document doc = SOAJAXBContext.getInstance().marshallAnyElement(vsmReport);

		return doc;
	}

	/**
	 * Builds the report in four passes, one per element type; each output list keeps the order in
	 * which findReportByType returns the element reports.
	 */
	public GJaxbReport convertWitnessXMLReportToVSMReportFromJava(GJaxbSimulationReportType witnessReport) throws Exception {
		GJaxbReport vsmReport = new GJaxbReport();

		for (GJaxbElementReportType wgReport : WitnessReportHelper.findReportByType("variable", witnessReport)) {
			GJaxbGeneralParametersReport vgReport = new GJaxbGeneralParametersReport();
			// first variable value: average working capital, second: maximum working capital
			double i = Double.parseDouble(wgReport.getVariable().getVariableData().get(0).getValue());
			vgReport.setAverageWorkingCapital(i);
			double j = Double.parseDouble(wgReport.getVariable().getVariableData().get(1).getValue());
			vgReport.setMaximumWorkingCapital(j);
			vsmReport.getGeneralParametersReport().add(vgReport);
		}

		for (GJaxbElementReportType waReport : WitnessReportHelper.findReportByType("entity", witnessReport)) {
			GJaxbArticleReport vaReport = new GJaxbArticleReport();
			// The name is copied as is; lead time goes through the zero-decimal helper, averageWip
			// through the two-decimal one, and the remaining entity counts are copied without
			// formatting.
			vaReport.setName(waReport.getEntity().getName());
			// VSM : article.leadTime
			vaReport.setLeadTime(DoubleHelper.formatWith0Decimal(waReport.getEntity().getAvgTime()));
			// VSM : article.averageWip
			vaReport.setAverageWip(DoubleHelper.formatWith2Decimal(waReport.getEntity().getAvgNumberInSystem()));
			// VSM : article.endingWip
			vaReport.setEndingWip(waReport.getEntity().getNumberInSystem());
			// VSM : article.inputQuantity
			vaReport.setInputQuantity(waReport.getEntity().getNoEntered());
			// VSM : article.outputQuantity
			vaReport.setOutputQuantity(waReport.getEntity().getNoServed());
			// VSM : article.assembleQuantity
			vaReport.setAssembleQuantity(waReport.getEntity().getNoLost());
			vsmReport.getArticleReport().add(vaReport);
		}

		// Only the first detail entry of each activity is read, so an empty detail list makes
		// get(0) throw.
		for (GJaxbElementReportType wmReport : WitnessReportHelper.findReportByType("activity", witnessReport)) {
			GJaxbMachineReport vmReport = new GJaxbMachineReport();
			vmReport.setName(wmReport.getActivity().getName());
			// VSM : machine.busyRate
			vmReport.setBusyRate(
			        DoubleHelper.formatWith2Decimal(wmReport.getActivity().getDetail().get(0).getBusyPercent()));
			// VSM : machine.availabilityRate
			vmReport.setAvailabilityRate(
			        DoubleHelper.formatWith2Decimal(wmReport.getActivity().getDetail().get(0).getFreePercent().getValue()));
			// VSM : machine.stuckRate
			vmReport.setStuckRate(
			        DoubleHelper.formatWith2Decimal(wmReport.getActivity().getDetail().get(0).getBlockedPercent().getValue()));
			// VSM : machine.operationNumber
			vmReport.setOperationNumber(wmReport.getActivity().getDetail().get(0).getOperations());

			vsmReport.getMachineReport().add(vmReport);
		}

		// As with activities, only detail entry 0 is used; maxQuantity is the one stock value
		// stored without DoubleHelper formatting.
		for (GJaxbElementReportType wsReport : WitnessReportHelper.findReportByType("queue", witnessReport)) {
			GJaxbStockReport vsReport = new GJaxbStockReport();
			vsReport.setName(wsReport.getQueue().getName());

			// VSM : stock.averageQuantity
			vsReport.setAverageQuantity(
			        DoubleHelper.formatWith2Decimal(wsReport.getQueue().getDetail().get(0).getAvgSize()));
			// VSM : stock.waitingTime
			vsReport.setWaitingTime(DoubleHelper.formatWith2Decimal(wsReport.getQueue().getDetail().get(0).getAvgTime()));
			// VSM : stock.maxQuantity
			vsReport.setMaxQuantity(wsReport.getQueue().getDetail().get(0).getMax());
			// VSM : stock.maxTime
			vsReport.setMaxTime(DoubleHelper.formatWith2Decimal(wsReport.getQueue().getDetail().get(0).getMaxTime()));

			vsmReport.getStockReport().add(vsReport);
		}
		return vsmReport;
	}

	public Document convertWitnessRPTReportToVSMReportFromFile(File source) throws Exception {

		// Reads the whole file into one string before parsing; errors from FileUtil propagate.
		String witnessReport = FileUtil.getContents(source);
		GJaxbReport vsmReport = convertWitnessRPTReportToVSMReportFromJava(witnessReport);
		Document doc = SOAJAXBContext.getInstance().marshallAnyElement(vsmReport);

		return doc;
	}

	public GJaxbReport convertWitnessRPTReportToVSMReportFromJava(String witnessReport) throws Exception {
		GJaxbReport vsmReport = new GJaxbReport();
		// Each chunk after the split starts with its section heading word, which the branches
		// below test with startsWith; text before the first marker and chunks with other headings
		// are ignored unless they start with one of those words.
		String[] arrayVal = witnessReport.split("Statistiques des ");
		for (int i = 0; i < arrayVal.length; i++) {
			if (arrayVal[i].startsWith("Articles")) {
				// Keeps only the text after the last run of five dashes in the section, so the
				// header lines above it are not tokenised.
				String vals = arrayVal[i].substring(arrayVal[i].lastIndexOf("-----") + "-----".length()).trim();
				// Article rows are 10 tokens wide; the columns used are 0 name, 1 input, 2 output,
				// 4 assemble quantity, 6 ending WIP, 7 average WIP and 8 lead time.
				List<List<String>> table = cleanValue(vals, 10);
				System.out.println("table: \n" + table);
				for (List<String> row : table) {
					GJaxbArticleReport vaReport = new GJaxbArticleReport();
					// replace removes every occurrence of .Article, not only a suffix; for
					// example, a row starting P1.Article 12 10 0 2 gives name P1, input 12, output
					// 10 and assemble quantity 2.
					vaReport.setName(row.get(0).replace(".Article", ""));
					// Every cell used must parse as a double, and a short final row from
					// cleanValue makes get throw IndexOutOfBoundsException.
					vaReport.setLeadTime(DoubleHelper.formatWith2Decimal(Double.parseDouble(row.get(8))));
					vaReport.setAverageWip(DoubleHelper.formatWith2Decimal(Double.parseDouble(row.get(7))));
					vaReport.setEndingWip(DoubleHelper.formatWith2Decimal(Double.parseDouble(row.get(6))));
					vaReport.setInputQuantity(DoubleHelper.formatWith2Decimal(Double.parseDouble(row.get(1))));
					vaReport.setOutputQuantity(DoubleHelper.formatWith2Decimal(Double.parseDouble(row.get(2))));
					vaReport.setAssembleQuantity(DoubleHelper.formatWith2Decimal(Double.parseDouble(row.get(4))));
					vsmReport.getArticleReport().add(vaReport);
				}
			}

			else if (arrayVal[i].startsWith("Stocks")) {
				String vals = arrayVal[i].substring(arrayVal[i].lastIndexOf("-----") + "-----".length()).trim();
				// Stock rows are 12 tokens wide: 0 name, 4 max quantity, 6 average quantity, 7
				// waiting time, 11 max time; .stock is removed from the name.
				List<List<String>> table = cleanValue(vals, 12);
				System.out.println("table: \n" + table);
				for (List<String> row : table) {
					GJaxbStockReport vaReport = new GJaxbStockReport();
					vaReport.setName(row.get(0).replace(".stock", ""));
					vaReport.setAverageQuantity(
					        DoubleHelper.formatWith2Decimal(Double.parseDouble(row.get(6))));
					vaReport.setWaitingTime(
					        DoubleHelper.formatWith2Decimal(Double.parseDouble(row.get(7))));
					vaReport.setMaxQuantity(
					        DoubleHelper.formatWith2Decimal(Double.parseDouble(row.get(4))));
					vaReport.setMaxTime(DoubleHelper.formatWith2Decimal(Double.parseDouble(row.get(11))));
					vsmReport.getStockReport().add(vaReport);
				}
			}

			else if (arrayVal[i].startsWith("Machines")) {
				String vals = arrayVal[i].substring(arrayVal[i].lastIndexOf("-----") + "-----".length()).trim();
				// Colons become spaces before tokenising, so a value written with colons counts as
				// several tokens toward the 17-column width.
				String vals2 = vals.replace(":", " ");
				System.out.println("VALS2 : \n" + vals2);
				List<List<String>> table = cleanValue(vals2, 17);
				System.out.println("table: \n" + table);
				for (List<String> row : table) {
					GJaxbMachineReport vaReport = new GJaxbMachineReport();
					// Machine columns used: 0 name, 1 operation number, 2 availability rate, 4
					// busy rate, 6 stuck rate; .machine is removed from the name.
					vaReport.setName(row.get(0).replace(".machine", ""));
					vaReport.setBusyRate(DoubleHelper.formatWith2Decimal(Double.parseDouble(row.get(4))));
					vaReport.setAvailabilityRate(DoubleHelper.formatWith2Decimal(Double.parseDouble(row.get(2))));
					vaReport.setStuckRate(DoubleHelper.formatWith2Decimal(Double.parseDouble(row.get(6))));
					vaReport.setOperationNumber(
					        DoubleHelper.formatWith2Decimal(Double.parseDouble(row.get(1))));
					vsmReport.getMachineReport().add(vaReport);
				}
			}

			else if (arrayVal[i].startsWith("Variables")) {
				String vals = arrayVal[i].substring(arrayVal[i].lastIndexOf("-----") + "-----".length()).trim();
				// Variable rows are name/value pairs; only two names are recognised, and a later
				// matching row overwrites an earlier one.
				List<List<String>> table = cleanValue(vals, 2);
				System.out.println("table: \n" + table);
				// Exactly one general-parameters entry is added per Variables section, even if
				// neither name appears; it is added before the loop and filled afterwards through
				// the same reference.
				GJaxbGeneralParametersReport vaReport = new GJaxbGeneralParametersReport();
				vsmReport.getGeneralParametersReport().add(vaReport);
				for (List<String> row : table) {
					if (row.get(0).equals("Parametres.Valeur_moyenne_BFR")) {
						vaReport.setAverageWorkingCapital(
						        DoubleHelper
						                .formatWith2Decimal(Double.parseDouble(row.get(1))));
					} else if (row.get(0).equals("Parametres.Valeur_max_BFR")) {
						vaReport.setMaximumWorkingCapital(
						        DoubleHelper.formatWith2Decimal(Double.parseDouble(row.get(1))));
					}
				}
			}
		}
		return vsmReport;
	}

	/**
	 * Flattens the text into single-space tokens and groups them into rows of colMax in reading
	 * order. Names and values therefore cannot contain spaces. If the token count is not a
	 * multiple of colMax, the last row is shorter. Input that is empty after trimming yields no
	 * rows.
	 */
	private List<List<String>> cleanValue(String vals, int colMax) {
		System.out.println("vals: \n" + vals);
		// All three line-ending styles become spaces, with \r\n replaced first so that it yields
		// one space rather than two.
		vals = vals.replace("\r\n", " ").replace("\r", " ").replace("\n", " ").trim();
		// Whitespace-only input returns here, before split would turn it into a single empty
		// token.
		if (vals.isEmpty()) {
			return new ArrayList<>();
		}
		// Each pass shortens runs of spaces, for example five spaces become three, then two, then
		// one; testing > 0 is enough because the trimmed string cannot start with a space.
		while (vals.indexOf("  ") > 0) {
			vals = vals.replace("  ", " ");
		}
		String[] array = vals.split(" ");
		System.out.println("apres vals: \n" + vals);
		int nb_rows = (array.length / colMax);
		int col = 0;
		boolean start_row = true;
		List<List<String>> table = new ArrayList<>();
		List<String> l = null;
		// A new row is opened only when the next token arrives, so 4 tokens with colMax 2 give
		// [[a,b],[c,d]] with no empty trailing row, while 5 tokens add a third row [e].
		for (int i = 0; i < array.length; i++) {
			if (start_row) {
				l = new ArrayList<>();
				table.add(l);
				start_row = false;
			}
			l.add(array[i]);
			col++;
			if (col == colMax) {
				col = 0;
				start_row = true;
			}
		}
		System.out.println("apres l: \n" + l);
		return table;
	}

}
