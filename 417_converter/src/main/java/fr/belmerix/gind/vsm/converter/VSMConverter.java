/*
 * Converts a generic model of nodes and edges into a Witness simulation model built from a
 * template, returned either as a JAXB element or as a DOM document. The document entry point
 * unmarshals the input, runs the Java conversion, marshals the result and then rewrites the XML
 * text so that the structure namespace becomes the default one. The Java conversion first reads
 * global properties and the template's planning shifts. It then walks the node list and, for
 * machine, stock, supplier, customer and subcontractor nodes, adds modules through the shared
 * WitnessModelHelper and fills in cycles, rules, actions and variables from each node's
 * properties. Neighbour names are found by scanning the edges and are kept in instance fields that
 * carry their values from node to node and from call to call.
 */
package fr.belmerix.gind.vsm.converter;

import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.marshaller.SOAJAXBContext;
import fr.belmerix.gind.modeler.genericmodel.GJaxbEdge;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.vsm.model.WitnessModelHelper;

import gind.structure.model.witness.simulation.lanner.GJaxbActionType;
import gind.structure.model.witness.simulation.lanner.GJaxbBufferType;
import gind.structure.model.witness.simulation.lanner.GJaxbElementType;
import gind.structure.model.witness.simulation.lanner.GJaxbMachineType;
import gind.structure.model.witness.simulation.lanner.GJaxbReportingType;
import gind.structure.model.witness.simulation.lanner.GJaxbRuleType;
import gind.structure.model.witness.simulation.lanner.GJaxbShiftType;
import gind.structure.model.witness.simulation.lanner.GJaxbSimulationModelType;
import gind.structure.model.witness.simulation.lanner.GJaxbUserElementType;

import java.io.ByteArrayInputStream;
import java.math.BigInteger;

import jakarta.xml.bind.JAXBElement;

import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Document;

public class VSMConverter {

	/**
	 * Both constants are null, and each stock node passes them to helper.addStock as its previous
	 * and next machine arguments.
	 */
	private static final String Next_Machine = null;
	private static final String Previous_Machine = null;
	/**
	 * This field is public, and the conversion methods use whatever helper is stored here when
	 * they run.
	 */
	public WitnessModelHelper helper = null;
	/**
	 * The noeud_ fields hold the id and the Name of the node found at the other end of an edge
	 * during the most recent scan. The edge loops write them and nothing clears them, so a node
	 * with no matching edge reuses the name left by an earlier node or an earlier call.
	 */
	private Object noeud_aval;
	private String Id_noeud_aval;
	private String Id_noeud_amont;
	private String noeud_amont;

	/**
	 * Casting null to GJaxbSimulationModelType selects that WitnessModelHelper constructor
	 * overload. Every later helper call receives, as an argument, the model or element it should
	 * change.
	 */
	public VSMConverter() throws Exception {
		this.helper = new WitnessModelHelper((GJaxbSimulationModelType) null);
	}

	/**
	 * The DOM source is unmarshalled into a GJaxbGenericModel, converted, and marshalled back to
	 * DOM. The namespace rewrite then returns a newly parsed Document, not the marshaller's
	 * output.
	 */
	public Document convertGenericModelToWitnessFromDocument(Document source) throws Exception {
		GJaxbGenericModel gem = SOAJAXBContext.getInstance()
				.unmarshallDocument(source, GJaxbGenericModel.class);

		JAXBElement<GJaxbSimulationModelType> witness = this.convertGenericModelToWitnessFromJava(gem);
		Document doc = SOAJAXBContext.getInstance().marshallAnyElement(witness);
		doc = patchToFixDefaultNamespace(doc);
		return doc;
	}

	/**
	 * This method works on text rather than on the DOM: it pretty-prints the document to a string,
	 * edits that string with searches and replacements, and parses it again. It expects
	 * urn:lanner.simulation.witness.model.structure to be declared under a short prefix. It
	 * removes an existing default namespace, makes that prefix the default and strips the prefix
	 * from qualified names.
	 */
	public static Document patchToFixDefaultNamespace(Document doc) throws Exception {
		String buffer = XMLPrettyPrinter.print(doc);

		// default namespace check
		if (buffer.indexOf("xmlns=\"") > 0) {
			// Cuts the text from the first xmlns=" up to and including its closing quote, for
			// example xmlns="urn:x". The replace call then deletes every identical copy of that
			// declaration from the text.
			String defaultNs = buffer.substring(buffer.indexOf("xmlns=\""), buffer.indexOf("\"", buffer.indexOf("xmlns=\"") + "xmlns=\"".length() ) + "\"".length());
			System.out.println("defaulttNs = " + defaultNs);
			buffer = buffer.replace(defaultNs, "");
		}

		// change the prefix
		String nsFound = buffer.substring(buffer.indexOf("urn:lanner.simulation.witness.model.structure") - 11,
				buffer.indexOf("urn:lanner.simulation.witness.model.structure")).trim();
		// The prefix is recovered from a fixed-width slice just before the namespace URI. Eleven
		// characters, once trimmed, cover prefixes of up to three letters: xmlns:ns2=" gives ns2.
		// If that slice does not start with xmlns, twelve characters are tried, which fits a
		// four-letter prefix such as ns10, and then thirteen.
		if (nsFound.startsWith("xmlns")) {
			nsFound = nsFound.replace("xmlns:", "").replace("=\"", "");
		} else {
			nsFound = buffer.substring(buffer.indexOf("urn:lanner.simulation.witness.model.structure") - 12,
					buffer.indexOf("urn:lanner.simulation.witness.model.structure")).trim();
			if (nsFound.startsWith("xmlns")) {
				nsFound = nsFound.replace("xmlns:", "").replace("=\"", "");
			} else {
				nsFound = buffer.substring(buffer.indexOf("urn:lanner.simulation.witness.model.structure") - 13,
						buffer.indexOf("urn:lanner.simulation.witness.model.structure")).trim();
				nsFound = nsFound.replace("xmlns:", "").replace("=\"", "");
			}
		}

		// Turns the prefixed declaration into the default declaration and then deletes each
		// occurrence of the prefix followed by a colon. For example, <ns2:model xmlns:ns2="…">
		// becomes <model xmlns="…">.
		buffer = buffer.replace("xmlns:" + nsFound + "=\"", "xmlns=\"");
		buffer = buffer.replace(nsFound + ":", "");

		System.out.println("buffer: \n" + buffer);

		// The edited string is encoded as UTF-8 and parsed into a new Document, which replaces the
		// reference passed in. Text that is not well formed after the edits makes parse throw.
		doc = DOMUtil.getInstance().getDocumentBuilderFactory().newDocumentBuilder()
				.parse(new ByteArrayInputStream(buffer.getBytes("UTF-8")));

		return doc;
	}

	/**
	 * Builds the whole Witness model in one pass over gem.getNode(), adding modules in node order.
	 * Each node's rules name their neighbours by their Name property, not by object reference. As
	 * findGlobalProperty's null check shows, findProperty can return null, so a node that lacks a
	 * property read here makes the chained getValue() throw.
	 */
	public JAXBElement<GJaxbSimulationModelType> convertGenericModelToWitnessFromJava(GJaxbGenericModel gem)
			throws Exception {
		// Find global properties
		String startDate = findGlobalProperty(gem, "startDate");
		String startDateHolidaySummer = findGlobalProperty(gem, "startDateHolidaySummer");
		String endDateHolidaySummer = findGlobalProperty(gem, "endDateHolidaySummer");
		String startDateHolidayWinter = findGlobalProperty(gem, "startDateHolidayWinter");
		String endDateHolidayWinter = findGlobalProperty(gem, "endDateHolidayWinter");
		String warmUpPeriod = findGlobalProperty(gem, "warmUpPeriod");

		// Absent global values are null and are passed to the template factory as they are. The
		// returned JAXBElement is both the result of this method and the object that every later
		// step changes through jelmt.getValue().
		JAXBElement<GJaxbSimulationModelType> jelmt = this.helper.createWitnessSimulationModelFromTemplate(gem.getName(),
				startDate, startDateHolidaySummer, endDateHolidaySummer, startDateHolidayWinter, endDateHolidayWinter, warmUpPeriod);

		GJaxbSimulationModelType witness = jelmt.getValue();

		// Find shifts
		GJaxbShiftType Trois_Huit = null;
		GJaxbShiftType Deux_Huit_SD = null;
		GJaxbShiftType Un_Huit = null;
		GJaxbShiftType Deux_Huit = null;
		GJaxbShiftType Trois_huit_SD = null;

		// Searches the template's top-level user elements for the module named Plannings and keeps
		// its SHIFT elements whose names equal one of five exact, case-sensitive strings. A shift
		// that is not found leaves its variable null.
		for (GJaxbUserElementType uelmt : witness.getModel().getUserElements().getUserElement()) {
			if (uelmt.getType() == GJaxbElementType.MODULE && uelmt.getModule().getName().equals("Plannings")) {
				for (GJaxbUserElementType uelmtInModule : uelmt.getModule().getUserElements().getUserElement()) {

					if (uelmtInModule.getType() == GJaxbElementType.SHIFT) {
						if (uelmtInModule.getShift().getName().equals("Trois_huit")) {
							Trois_Huit = uelmtInModule.getShift();
						} else if (uelmtInModule.getShift().getName().equals("Deux_Huit_SD")) {
							Deux_Huit_SD = uelmtInModule.getShift();
						} else if (uelmtInModule.getShift().getName().equals("Un_Huit")) {
							Un_Huit = uelmtInModule.getShift();
						} else if (uelmtInModule.getShift().getName().equals("Deux_Huit")) {
							Deux_Huit = uelmtInModule.getShift();
						} else if (uelmtInModule.getShift().getName().equals("Trois_huit_SD")) {
							Trois_huit_SD = uelmtInModule.getShift();
						}
					}
				}
			}
		}

		// Add elements
		for (GJaxbNode node : gem.getNode()) {
			// For machine nodes, the code treats the first user element of the new module as the
			// machine. That module then receives a per-machine shift, one cycle with its rules,
			// and four variables derived from the node's properties.
			if (node.getType().getLocalPart().trim().equals("machine")) {
				GJaxbUserElementType machine = helper.addMachine(witness,
						GenericModelHelper.findProperty("Name", node.getProperty()).getValue());

				// Get properties
				final String machineTypeProp = GenericModelHelper.findProperty("Machine Type", node.getProperty())
						.getValue();
				// Input law and Output law are read for every machine. The inputLaw and outputLaw
				// defaults of Simple change only when the law names are parsed further down.
				final String inputLawProp = GenericModelHelper.findProperty("Input law", node.getProperty()).getValue();
				String inputLaw = "Simple";
				String outputLaw = "Simple";
				final String outputLawProp = GenericModelHelper.findProperty("Output law", node.getProperty()).getValue();

				// Machine types parameters
				// Global
				String mType = "single";
				// These defaults apply when Machine Type has no ':' part: mType stays single, and
				// the batch and assembly parameters stay empty strings.
				String lotSizeMin = "";
				String lotSizeMax = "";
				String outputArticleName = "";
				String rule = "";
				String sumQuantitystring = "";

				// Get the value of machine type
				if (machineTypeProp.indexOf(":") > 0) {

					// Machine Type has the form type:json and is split at the first colon. For
					// example, batch:{'lotSizeMin':'2','lotSizeMax':'10'} gives mType batch and
					// the JSON text after the colon. Because the test is > 0, a value that starts
					// with ':' is handled like one without a colon.
					mType = machineTypeProp.substring(0, machineTypeProp.indexOf(":"));

					// Get json
					String machineTypePropJson = machineTypeProp.substring(machineTypeProp.indexOf(":") + 1,
							machineTypeProp.length());
					// Single quotes are turned into double quotes before parsing, so the property
					// can be stored as single-quoted JSON; any quote inside a name is converted as
					// well.
					JSONObject json = new JSONObject(machineTypePropJson.replace("'", "\""));
					System.out.println("json = " + machineTypePropJson);

					if (mType.contains("batch")) {
						lotSizeMin = json.getString("lotSizeMin");
						lotSizeMax = json.getString("lotSizeMax");

					} else if (mType.contains("assembly")) {
						outputArticleName = json.getString("outputArticleName");
						System.out.println("outputArticleName = " + outputArticleName);

						// Get array of stocks
						JSONArray stocks = json.getJSONArray("stocks");

						// Builds the assembly input rule from the stocks array. For example,
						// [{'Name':'A','quantity':'2'},{'Name':'B','quantity':'3'}] yields
						// Sequence /Wait From A.stock # 2, From B.stock # 3 and a total of 5. With
						// an empty array, rule and sumQuantitystring both stay empty. A quantity
						// that is not an integer makes Integer.parseInt throw.
						if (stocks.length() > 0) {
							rule = "Sequence /Wait ";
							int sumQuantity = 0; // Sum of quantity
							for (int i = 0; i < stocks.length(); ++i) {

								JSONObject stock = stocks.getJSONObject(i);

								// Get each element
								String name = stock.getString("Name");
								String quantity = stock.getString("quantity");

								rule += "From " + name + ".stock # " + quantity + ", ";
								System.out.println("name = " + name + " -  quantity = " + quantity);

								// Sum quantity
								sumQuantity += Integer.parseInt(quantity);
								// Rewritten on every pass, so after the loop it holds the running
								// total of all quantities as text.
								sumQuantitystring = Integer.toString(sumQuantity);

							}
							// Removes the separator appended by the last iteration. This runs only
							// after at least one stock was added, so the cut never reaches into
							// the prefix.
							rule = rule.substring(0, rule.length() - ", ".length());
						}
						System.out.println("rule: \n" + rule);
						System.out.println("\n\n");

					}
				}

				// Sets the quantity of every machine node's machine to 1.
				machine.getModule().getUserElements().getUserElement().get(0).getMachine()
						.setQuantity("1");

				GJaxbMachineType.MachineType machineType = new GJaxbMachineType.MachineType();
				machine.getModule().getUserElements().getUserElement().get(0).getMachine()
						.setMachineType(machineType);

				// The type string is stored as given, but the sub-element is chosen with contains
				// in the order single, batch, assembly. A type containing more than one keyword
				// takes the first match, and an unrecognised type sets no sub-element.
				machineType.setType(mType);
				if (mType.contains("single")) {
					machine.getModule().getUserElements().getUserElement().get(0).getMachine()
							.getMachineType().setSingle("");

				} else if (mType.contains("batch")) {
					GJaxbMachineType.MachineType.Batch batch = new GJaxbMachineType.MachineType.Batch();
					machine.getModule().getUserElements().getUserElement().get(0).getMachine()
							.getMachineType().setBatch(batch);
					// The lot sizes are copied as strings from the JSON, and they are empty when
					// Machine Type had no JSON part.
					batch.setBatchMin(lotSizeMin);
					batch.setBatchMax(lotSizeMax);
				} else if (mType.contains("assembly")) {

					GJaxbMachineType.MachineType.Assembly assembly = new GJaxbMachineType.MachineType.Assembly();
					machine.getModule().getUserElements().getUserElement().get(0).getMachine()
							.getMachineType().setAssembly(assembly);
					// The assembly quantity is the summed stock quantity, for example 5 for
					// quantities 2 and 3. It stays empty when the stocks array was empty.
					assembly.setAssemblyQuantity(sumQuantitystring);
					// When the assembly names an output article, a new article element is added to
					// the model with its own Prix_unitaire variable initialised to 0. The output
					// action further down changes ALL parts to that article.
					if (!outputArticleName.isEmpty()) {
						GJaxbUserElementType new_part_assembly = helper.addArticle(witness, outputArticleName);
						GJaxbUserElementType variable = helper.addVariable(new_part_assembly, "Prix_unitaire", "real");
						variable.getVariable().getCommonActions().getInitialize().setValue("Prix_unitaire = 0");
					}
				}

				// Create shift according to the planning + set working/rest time depending on
				// OEE and dedicated rate (derived)
				final String currentPlanning = GenericModelHelper.findProperty("Planning", node.getProperty())
						.getValue();
				// The Planning property selects one template shift, which is cloned rather than
				// edited in place and renamed with a short code: Un_Huit → U, Deux_Huit → D,
				// Deux_Huit_SD → DSD, Trois_Huit → T, Trois_Huit_SD → TSD. Any other value leaves
				// currentPlanningModel null.
				GJaxbShiftType currentPlanningModel = null;
				if ("Un_Huit".equals(currentPlanning)) {
					currentPlanningModel = (GJaxbShiftType) Un_Huit.clone();
					currentPlanningModel.setName("U");
				} else if ("Deux_Huit".equals(currentPlanning)) {
					currentPlanningModel = (GJaxbShiftType) Deux_Huit.clone();
					currentPlanningModel.setName("D");
				} else if ("Deux_Huit_SD".equals(currentPlanning)) {
					currentPlanningModel = (GJaxbShiftType) Deux_Huit_SD.clone();
					currentPlanningModel.setName("DSD");
				} else if ("Trois_Huit".equals(currentPlanning)) {
					currentPlanningModel = (GJaxbShiftType) Trois_Huit.clone();
					currentPlanningModel.setName("T");
				} else if ("Trois_Huit_SD".equals(currentPlanning)) {
					currentPlanningModel = (GJaxbShiftType) Trois_huit_SD.clone();
					currentPlanningModel.setName("TSD");
				}

				assert currentPlanningModel != null;
				// OEE and dedicated rate are percentages parsed as doubles; a value that is not
				// numeric makes Double.parseDouble throw NumberFormatException.
				double oee = Double
						.parseDouble(GenericModelHelper.findProperty("OEE (%)", node.getProperty()).getValue());
				double dedicatedRate = Double
						.parseDouble(GenericModelHelper.findProperty("Dedicated rate (%)", node.getProperty()).getValue());
				// Working time is scaled by both percentages, and the time removed is added to
				// rest, so each period keeps the same total length. The old working time is
				// captured first because the rest update reads the new value back. For example,
				// working 480, rest 0, OEE 85 and rate 50 give working 480*0.85*0.5 = 204.0 and
				// rest 0+480-204 = 276.0.
				currentPlanningModel.getShiftPeriods().getShiftPeriod().forEach(shiftPeriod -> {
					double lastWorkingTime = Double.parseDouble(shiftPeriod.getWorkingTime());
					shiftPeriod.setWorkingTime(String.valueOf(lastWorkingTime * (oee / 100) * (dedicatedRate / 100)));
					shiftPeriod.setRestTime(String.valueOf(Double.parseDouble(shiftPeriod.getRestTime())
							+ lastWorkingTime - Double.parseDouble(shiftPeriod.getWorkingTime())));
				});
				// The suffix makes the shift name unique per machine: D plus a module named Press1
				// gives D_Press1. The shift is added as a SHIFT element inside the machine module,
				// and the machine refers to it by that name.
				currentPlanningModel.setName(currentPlanningModel.getName() + "_" + machine.getModule().getName());
				GJaxbUserElementType planningUElmt = new GJaxbUserElementType();
				planningUElmt.setType(GJaxbElementType.SHIFT);
				planningUElmt.setShift(currentPlanningModel);
				machine.getModule().getUserElements().getUserElement().add(planningUElmt);
				machine.getModule().getUserElements().getUserElement().get(0).getMachine()
						.setShift(currentPlanningModel.getName());

				GJaxbMachineType.Cycles.Cycle cycle = new GJaxbMachineType.Cycles.Cycle();
				machine.getModule().getUserElements().getUserElement().get(0).getMachine()
						.getCycles().getCycle().add(cycle);

				// Appends one cycle with index 1. Its cycle time is the text Temps_cycle, the name
				// of a variable added to this module at the end of the branch. The start and
				// finish actions are empty.
				cycle.setIndex(new BigInteger("1"));
				cycle.setCycleTime("Temps_cycle");
				cycle.setOutputFrom("front");

				cycle.setStartAction(new GJaxbActionType());
				cycle.getStartAction().setValue("");

				cycle.setFinishAction(new GJaxbActionType());
				cycle.getFinishAction().setValue("");

				// Modify cycle
				if (mType.contains("single")) {
					// Action on input
					cycle.setInputAction(new GJaxbActionType());
					// Single machines add Cout_produit to Parametres.BFR on input and set
					// Temps_cycle from the Cycle time (min) property. On output they remove it
					// again and add Temps_cycle/60*Cout_horaire to the cost; for example, 30
					// minutes at 40 per hour adds 20.
					cycle.getInputAction().setValue(
							"Parametres.BFR=Parametres.BFR+Parametres.Cout_produit\n" + "Temps_cycle="
									+ GenericModelHelper.findProperty("Cycle time (min)", node.getProperty()).getValue());

					// Action on output
					cycle.setOutputAction(new GJaxbActionType());
					cycle.getOutputAction()
							.setValue("Parametres.BFR=Parametres.BFR-Parametres.Cout_produit\n"
									+ "Parametres.Cout_produit=Parametres.Cout_produit+(Temps_cycle/60*Cout_horaire)");

				} else if (mType.contains("batch")) {
					cycle.setInputAction(new GJaxbActionType());
					cycle.getInputAction().setValue(
							"Parametres.BFR=Parametres.BFR+Parametres.Cout_produit\n" + "Temps_cycle="
									+ GenericModelHelper.findProperty("Cycle time (min)", node.getProperty()).getValue());

					cycle.setOutputAction(new GJaxbActionType());
					// Batch machines spread the same hourly cost over lotSizeMax parts; for
					// example, lot size 10 and 30 minutes at 40 per hour add 2 per part.
					// lotSizeMax is inserted into the expression as text.
					cycle.getOutputAction()
							.setValue("Parametres.BFR=Parametres.BFR-Parametres.Cout_produit\n"
									+ "Parametres.Cout_produit=Parametres.Cout_produit+((Temps_cycle/60*Cout_horaire)/"
									+ lotSizeMax + ")");
				} else if (mType.contains("assembly")) {
					// Assembly machines accumulate incoming costs in a local Prix_assembly
					// variable that starts at 0. The output action moves that total into BFR and
					// Cout_produit and then resets Prix_assembly to 0.
					GJaxbUserElementType assembly_price = helper.addVariable(machine, "Prix_assembly", "real");
					assembly_price.getVariable().getCommonActions().getInitialize()
							.setValue("Prix_assembly = 0");

					cycle.setInputAction(new GJaxbActionType());
					cycle.getInputAction().setValue("Parametres.BFR=Parametres.BFR+Parametres.Cout_produit\n"
							+ "Prix_assembly = Prix_assembly + Parametres.Cout_produit\n" + "Temps_cycle="
							+ GenericModelHelper.findProperty("Cycle time (min)", node.getProperty()).getValue());

					// Without an output article, the parts keep their type. With one, the output
					// action also contains Change ALL to <name>.Article, which names the article
					// added earlier for this machine.
					if (outputArticleName.isEmpty()) {

						cycle.setOutputAction(new GJaxbActionType());
						cycle.getOutputAction().setValue("Parametres.BFR=Parametres.BFR-Prix_assembly\n"
								+ "Parametres.Cout_produit=Prix_assembly+(Temps_cycle/60*Cout_horaire)\n"
								+ "Prix_assembly=0");
					} else {
						cycle.setOutputAction(new GJaxbActionType());
						cycle.getOutputAction().setValue(new StringBuilder()
								.append("Parametres.BFR=Parametres.BFR-Prix_assembly\nChange ALL to ")
								.append(outputArticleName).append(".Article").append("\n")
								.append("Parametres.Cout_produit=Prix_assembly+(Temps_cycle/60*Cout_horaire)")
								.append("\n").append("Prix_assembly=0").toString());
					}
				}

				// Modify rules

				if (!inputLawProp.equals("Simple") && !mType.contains("assembly")) {
					// A law property is either the word Simple or law:json, and only the part
					// before the first colon is kept. The input law of assembly machines is not
					// read, because their input rule comes from Machine Type. A non-Simple value
					// without a colon makes substring throw.
					inputLaw = (inputLawProp.substring(0, inputLawProp.indexOf(":")));
				}
				if (!outputLawProp.equals("Simple")) {
					outputLaw = (outputLawProp.substring(0, outputLawProp.indexOf(":")));
				}

				System.out.println("json input law = " + inputLaw);
				System.out.println("json output law = " + outputLaw);

				// The assembly input rule is the Sequence /Wait text built earlier. Output laws
				// are matched with contains, so a law name may carry extra text around percent or
				// association.
				if (mType.contains("assembly")) {
					cycle.setInputRule(new GJaxbRuleType());
					cycle.getInputRule().setValue(rule);

					if (outputLaw.contains("Simple")) {
						// Looks at every edge that leaves this node and takes the Name of each
						// target. The break only stops the inner node search, so with several
						// outgoing edges the last one in edge order wins; with none, noeud_aval
						// keeps its earlier value.
						for (GJaxbEdge edge : gem.getEdge()) {
							if (edge.getSource().getId().equals(node.getId())) {
								Id_noeud_aval = edge.getTarget().getId();
								for (GJaxbNode noeud : gem.getNode()) {
									if (noeud.getId().equals(Id_noeud_aval)) {
										noeud_aval = GenericModelHelper.findProperty("Name", noeud.getProperty())
												.getValue();
										break;
									}
								}
							}
						}

						assert noeud_aval != null;
						cycle.setOutputRule(new GJaxbRuleType());
						cycle.getOutputRule().setValue("Push to " + noeud_aval + ".stock");
					} else if (outputLaw.contains("percent")) {

						// Get the value of Output law
						final String outputLawPropJson = outputLawProp.substring(outputLawProp.indexOf(":") + 1,
								outputLawProp.length());
						System.out.println("outputLAW en Json = " + outputLawPropJson);

						JSONObject json = new JSONObject(outputLawPropJson.replace("'", "\""));

						// Get array of stocks
						JSONArray stocks = (JSONArray) json.get("stocks");

						// Builds a percent rule: S1 with percent 60 and S2 with 40 give Percent
						// S1.stock 60, S2.stock 40. With an empty array, rule keeps the value it
						// had before this branch.
						if (stocks.length() > 0) {
							rule = "Percent ";
							for (int i = 0; i < stocks.length(); ++i) {

								JSONObject stock = stocks.getJSONObject(i);

								// Get each element
								String name = stock.getString("Name");
								String percent = stock.getString("percent");

								rule += name + ".stock " + percent + ", ";

								System.out.println("name = " + name + " -  percent = " + percent);
							}
							rule = rule.substring(0, rule.length() - ", ".length());
						}
						cycle.setOutputRule(new GJaxbRuleType());
						cycle.getOutputRule().setValue(rule);
					} else if (outputLaw.contains("association")) {

						// Get the value of Output law
						final String outputLawPropJson = outputLawProp.substring(outputLawProp.indexOf(":") + 1,
								outputLawProp.length());
						System.out.println("outputLAW en Json = " + outputLawPropJson);

						JSONObject json = new JSONObject(outputLawPropJson.replace("'", "\""));

						// Get array of stocks
						JSONArray stocks = (JSONArray) json.get("stocks");

						// Pairs each article with a stock: P1 to S1 and P2 to S2 give Push
						// P1.article to S1.stock , P2.article to S2.stock . The space before each
						// separator remains in the result.
						if (stocks.length() > 0) {
							rule = "Push ";
							for (int i = 0; i < stocks.length(); ++i) {

								JSONObject stock = stocks.getJSONObject(i);

								// Get each element
								String name = stock.getString("Name");
								String article = stock.getString("article");

								rule += article + ".article" + " to " + name + ".stock " + ", ";

								System.out.println("name = " + name + " -  percent = " + article);
							}
							rule = rule.substring(0, rule.length() - ", ".length());
						}
						cycle.setOutputRule(new GJaxbRuleType());
						cycle.getOutputRule().setValue(rule);
					}

				} else if (mType.contains("single") || mType.contains("batch")) {

					// Input law
					if (inputLaw.contains("Simple")) {
						// Simple input runs the same search over incoming edges. The Name of the
						// last source found becomes noeud_amont, and the rule is Pull from
						// <name>.stock.
						for (GJaxbEdge edge : gem.getEdge()) {
							if (edge.getTarget().getId().equals(node.getId())) {
								Id_noeud_amont = edge.getSource().getId();
								for (GJaxbNode noeud : gem.getNode()) {
									if (noeud.getId().equals(Id_noeud_amont)) {
										noeud_amont = GenericModelHelper.findProperty("Name", noeud.getProperty())
												.getValue();
										break;
									}
								}
							}
						}

						assert noeud_amont != null;
						cycle.setInputRule(new GJaxbRuleType());
						cycle.getInputRule().setValue("Pull from " + noeud_amont + ".stock");

					} else if (inputLaw.contains("percent")) {
						// Get the value of Input law
						final String inputLawPropJson = inputLawProp.substring(inputLawProp.indexOf(":") + 1,
								inputLawProp.length());
						System.out.println("inputlawpropjson = " + inputLawPropJson);
						JSONObject json = new JSONObject(inputLawPropJson.replace("'", "\""));

						// Get array of stocks
						JSONArray stocks = json.getJSONArray("stocks");

						// Builds the input percent rule in the same format as the output one, for
						// example Percent S1.stock 60, S2.stock 40.
						if (stocks.length() > 0) {
							rule = "Percent ";
							for (int i = 0; i < stocks.length(); ++i) {

								JSONObject stock = stocks.getJSONObject(i);

								// Get each element
								String name = stock.getString("Name");
								String percent = stock.getString("percent");

								rule += name + ".stock " + percent + ", ";

								System.out.println("name = " + name + " -  percent = " + percent);
							}
							rule = rule.substring(0, rule.length() - ", ".length());
						}
						cycle.setInputRule(new GJaxbRuleType());
						cycle.getInputRule().setValue(rule);
					} else if (inputLaw.contains("priority")) {
						// Get the value of Input law
						final String inputLawPropJson = inputLawProp.substring(inputLawProp.indexOf(":") + 1,
								inputLawProp.length());
						System.out.println("inputlawpropjson = " + inputLawPropJson);
						JSONObject json = new JSONObject(inputLawPropJson.replace("'", "\""));

						// Get array of stocks
						JSONArray stocks = json.getJSONArray("stocks");

						// Lists stocks by increasing priority. nombre_boucle runs from 0 to the
						// number of stocks inclusive, and each pass appends every stock whose
						// priority equals it. For example, A with priority 2 and B with priority 1
						// give passes 0, 1 and 2 and the rule Pull from B.stock ,A.stock.
						// Priorities outside that range are not included.
						int nombre_boucle = 0;
						if (stocks.length() > 0) {
							rule = "Pull from ";
							int numberStock = stocks.length();
							while (nombre_boucle <= numberStock) {

								for (int i = 0; i < stocks.length(); ++i) {
									JSONObject stock = stocks.getJSONObject(i);

									// Get each element
									String priority = stock.getString("priority");

									if (Integer.parseInt(priority) == nombre_boucle) {
										String name = stock.getString("Name");

										rule += name + ".stock ,";
										System.out.println("name = " + name);
									}

								}
								nombre_boucle++;
							}
							// Each entry ends with " ,", which is as long as ", ", so this cut
							// removes the last " ,".
							rule = rule.substring(0, rule.length() - ", ".length());

						}
						cycle.setInputRule(new GJaxbRuleType());
						cycle.getInputRule().setValue(rule);
					} else if (inputLaw.contains("sequence")) {
						// Get the value of Input law
						final String inputLawPropJson = inputLawProp.substring(inputLawProp.indexOf(":") + 1,
								inputLawProp.length());
						System.out.println("inputlawpropjson = " + inputLawPropJson);
						JSONObject json = new JSONObject(inputLawPropJson.replace("'", "\""));

						// Get array of stocks
						JSONArray stocks = json.getJSONArray("stocks");

						// Builds a sequence rule: A with quantity 2 and B with 3 give
						// Sequence/Next A.stock #2, B.stock #3.
						if (stocks.length() > 0) {
							rule = "Sequence/Next ";
							for (int i = 0; i < stocks.length(); ++i) {

								JSONObject stock = stocks.getJSONObject(i);

								// Get each element
								String name = stock.getString("Name");
								String quantity = stock.getString("quantity");

								rule += name + ".stock " + "#" + quantity + ", ";

								System.out.println("name = " + name + " -  quantity = " + quantity);
							}
							rule = rule.substring(0, rule.length() - ", ".length());
						}
						cycle.setInputRule(new GJaxbRuleType());
						cycle.getInputRule().setValue(rule);
					}

					// Output law
					if (outputLaw.contains("Simple")) {
						// Works as in the assembly branch: the target of the last outgoing edge
						// gives Push to <name>.stock.
						for (GJaxbEdge edge : gem.getEdge()) {
							if (edge.getSource().getId().equals(node.getId())) {
								Id_noeud_aval = edge.getTarget().getId();
								for (GJaxbNode noeud : gem.getNode()) {
									if (noeud.getId().equals(Id_noeud_aval)) {
										noeud_aval = GenericModelHelper.findProperty("Name", noeud.getProperty())
												.getValue();
										break;
									}
								}
							}
						}
						assert noeud_aval != null;
						cycle.setOutputRule(new GJaxbRuleType());
						cycle.getOutputRule().setValue("Push to " + noeud_aval + ".stock");
					} else if (outputLaw.contains("percent")) {

						// Get the value of Output law
						final String outputLawPropJson = outputLawProp.substring(outputLawProp.indexOf(":") + 1,
								outputLawProp.length());
						System.out.println("outputLAW en Json = " + outputLawPropJson);

						JSONObject json = new JSONObject(outputLawPropJson.replace("'", "\""));

						// Get array of stocks
						JSONArray stocks = json.getJSONArray("stocks");

						if (stocks.length() > 0) {
							rule = "Percent ";
							for (int i = 0; i < stocks.length(); ++i) {

								JSONObject stock = stocks.getJSONObject(i);

								// Get each element
								String name = stock.getString("Name");
								String percent = stock.getString("percent");

								rule += name + ".stock " + percent + ", ";

								System.out.println("name = " + name + " -  percent = " + percent);
							}
							rule = rule.substring(0, rule.length() - ", ".length());
						}
						cycle.setOutputRule(new GJaxbRuleType());
						cycle.getOutputRule().setValue(rule);
					} else if (outputLaw.contains("association")) {

						// Get the value of Output law
						final String outputLawPropJson = outputLawProp.substring(outputLawProp.indexOf(":") + 1,
								outputLawProp.length());
						System.out.println("outputLAW en Json = " + outputLawPropJson);

						JSONObject json = new JSONObject(outputLawPropJson.replace("'", "\""));

						// Get array of stocks
						JSONArray stocks = json.getJSONArray("stocks");

						if (stocks.length() > 0) {
							rule = "Push ";
							for (int i = 0; i < stocks.length(); ++i) {

								JSONObject stock = stocks.getJSONObject(i);

								// Get each element
								String name = stock.getString("Name");
								String article = stock.getString("article");

								rule += article + ".article" + " to " + name + ".stock " + ", ";

								System.out.println("name = " + name + " -  percent = " + article);
							}
							rule = rule.substring(0, rule.length() - ", ".length());
						}
						cycle.setOutputRule(new GJaxbRuleType());
						cycle.getOutputRule().setValue(rule);
					}

				}

				// Add variables
				// H1 - Cout_horaire
				GJaxbUserElementType variable = helper.addVariable(machine, "Cout_horaire", "real");
				// Four real variables are added to each machine module and initialised with
				// property text; for example, an Hourly cost (euro) of 40 gives Cout_horaire=40.
				// Temps_cycle is the variable that the cycle time refers to by name.
				variable.getVariable().getCommonActions().getInitialize()
						.setValue("Cout_horaire="
								+ GenericModelHelper.findProperty("Hourly cost (euro)", node.getProperty()).getValue());

				// H2 - Temps_cycle
				GJaxbUserElementType variable2 = helper.addVariable(machine, "Temps_cycle", "real");
				variable2.getVariable().getCommonActions().getInitialize()
						.setValue("Temps_cycle="
								+ GenericModelHelper.findProperty("Cycle time (min)", node.getProperty()).getValue());

				// H3 - TRS
				GJaxbUserElementType variable3 = helper.addVariable(machine, "TRS", "real");
				variable3.getVariable().getCommonActions().getInitialize()
						.setValue("TRS=" + GenericModelHelper.findProperty("OEE (%)", node.getProperty()).getValue());

				// H4 - Taux_allocation
				GJaxbUserElementType variable4 = helper.addVariable(machine, "Taux_allocation", "real");
				variable4.getVariable().getCommonActions().getInitialize().setValue("Taux_allocation=" +
						GenericModelHelper.findProperty("Dedicated rate (%)", node.getProperty()).getValue());
			}

			// Stock nodes become modules whose first user element is treated as the buffer.
			// Capacity must parse as an int, or Integer.parseInt throws.
			if (node.getType().getLocalPart().trim().equals("stock")) {
				GJaxbUserElementType stock = helper.addStock(witness,
						GenericModelHelper.findProperty("Name", node.getProperty()).getValue(),
						VSMConverter.Previous_Machine, VSMConverter.Next_Machine);

				// Get properties
				int capacity = Integer
						.parseInt(GenericModelHelper.findProperty("Capacity", node.getProperty()).getValue());

				// Adding buffer parameters
				stock.getModule().getUserElements().getUserElement().get(0).getBuffer().setCapacity(capacity);

				stock.getModule().getUserElements().getUserElement().get(0).getBuffer().setQuantity(
						GenericModelHelper.findProperty("Quantity", node.getProperty()).getValue());

				// Sets the delay mode to type min, with minTime from Minimum waiting time (min),
				// shift Undefined and allowance 0.
				GJaxbBufferType.DelayMode delayMode = new GJaxbBufferType.DelayMode();
				stock.getModule().getUserElements().getUserElement().get(0).getBuffer().setDelayMode(delayMode);
				delayMode.setType("min");
				GJaxbBufferType.DelayMode.Min min = new GJaxbBufferType.DelayMode.Min();
				delayMode.setMin(min);
				min.setMinTime(GenericModelHelper.findProperty("Minimum waiting time (min)", node.getProperty()).getValue());
				min.setShift("Undefined");
				min.setAllowance("0");

				// Adding input action
				GJaxbBufferType.Input input = new GJaxbBufferType.Input();
				// Parts enter at the rear. The input action adds the product cost to BFR and
				// stores TIME in Parametres.Date_entree, which the output action reads.
				input.setType("rear");
				input.setRear("");
				input.setActionOnInput(new GJaxbActionType());
				input.getActionOnInput()
						.setValue("Parametres.BFR=Parametres.BFR+Parametres.Cout_produit\n Parametres.Date_entree=TIME");
				stock.getModule().getUserElements().getUserElement().get(0).getBuffer().setInput(input);

				// Adding output action
				GJaxbBufferType.Output output = new GJaxbBufferType.Output();
				// Output takes the first part, searching from the front. The action removes the
				// cost from BFR, computes Temps_passe from Date_sortie and Date_entree, and scales
				// Cout_produit by 1+Temps_passe/60/24*Holding_cost; for example, Temps_passe 2880
				// gives 2 times Holding_cost.
				output.setType("first");
				output.setSearchFrom("front");
				output.setAny("");
				output.setActionOnOutput(new GJaxbActionType());
				output.getActionOnOutput().setValue("Parametres.BFR=Parametres.BFR-Parametres.Cout_produit\n" +
						"Parametres.Date_sortie=TIME\n" +
						"Parametres.Temps_passe=Parametres.Date_sortie-Parametres.Date_entree\n" +
						"Parametres.Cout_produit=Parametres.Cout_produit*(1+Parametres.Temps_passe/60/24*Holding_cost)");
				stock.getModule().getUserElements().getUserElement().get(0).getBuffer().setOutput(output);

				// Add local variables
				// H1 - Holding_cost
				GJaxbUserElementType variable = helper.addVariable(stock, "Holding_cost", "real");
				// Holding_cost is written as an expression for the simulation and is not computed
				// here. A Yearly holding cost (%) of 5 gives
				// Holding_cost=(((5/100)+1)**(1/365))-1, about 0.000134, the rate that compounds
				// to 5% over 365 steps.
				variable.getVariable().getCommonActions().getInitialize()
						.setValue("Holding_cost=(((" +
								GenericModelHelper.findProperty("Yearly holding cost (%)", node.getProperty()).getValue() +
								"/100)+1)**(1/365))-1");
			}

			// Suppliers are machines with reporting off whose batch minimum and maximum both equal
			// Quantity delivery. They pull their article out of world and push it to the stock
			// found downstream.
			if (node.getType().getLocalPart().trim().equals("supplier")) {
				GJaxbUserElementType supplier = helper.addMachine(witness,
						GenericModelHelper.findProperty("Name", node.getProperty()).getValue());

				supplier.getModule().getUserElements().getUserElement().get(0).getMachine()
						.setReporting(GJaxbReportingType.NONE);

				GJaxbMachineType.MachineType machineType = new GJaxbMachineType.MachineType();
				machineType.setType("batch");
				supplier.getModule().getUserElements().getUserElement().get(0).getMachine()
						.setMachineType(machineType);

				GJaxbMachineType.MachineType.Batch batch = new GJaxbMachineType.MachineType.Batch();
				supplier.getModule().getUserElements().getUserElement().get(0).getMachine()
						.getMachineType().setBatch(batch);
				batch.setBatchMin(GenericModelHelper.findProperty("Quantity delivery", node.getProperty()).getValue());
				batch.setBatchMax(GenericModelHelper.findProperty("Quantity delivery", node.getProperty()).getValue());

				GJaxbMachineType.Cycles.Cycle cycle = new GJaxbMachineType.Cycles.Cycle();
				supplier.getModule().getUserElements().getUserElement().get(0).getMachine()
						.getCycles().getCycle().add(cycle);

				cycle.setIndex(new BigInteger("1"));
				// The cycle time is the property text with *60 appended, for example 4*60, and is
				// left for the simulation to evaluate.
				cycle.setCycleTime(
						GenericModelHelper.findProperty("Delivery Frequency (hr)", node.getProperty()).getValue() + "*60");
				cycle.setOutputFrom("front");

				cycle.setStartAction(new GJaxbActionType());
				cycle.getStartAction().setValue("");

				cycle.setFinishAction(new GJaxbActionType());
				cycle.getFinishAction().setValue("");

				cycle.setInputAction(new GJaxbActionType());
				cycle.getInputAction().setValue("");

				cycle.setInputRule(new GJaxbRuleType());
				// The input rule for Article reference P1 is Pull P1.Article out of world. The
				// same reference names the article element added below.
				cycle.getInputRule()
						.setValue("Pull " + GenericModelHelper.findProperty("Article reference", node.getProperty()).getValue()
						+ ".Article" + " out of world");

				cycle.setOutputAction(new GJaxbActionType());
				cycle.getOutputAction().setValue("");

				// Identify destination
				for (GJaxbEdge edge : gem.getEdge()) {
					// Uses the Name of the target of the last outgoing edge. With no outgoing
					// edge, noeud_aval keeps whatever an earlier node left there.
					if (edge.getSource().getId().equals(node.getId())) {
						Id_noeud_aval = edge.getTarget().getId();
						for (GJaxbNode noeud : gem.getNode()) {
							if (noeud.getId().equals(Id_noeud_aval)) {
								noeud_aval = GenericModelHelper.findProperty("Name", noeud.getProperty()).getValue();
							}
						}
					}
				}

				cycle.setOutputRule(new GJaxbRuleType());
				cycle.getOutputRule().setValue("Push to " + noeud_aval + ".stock");

				// Each supplier adds its own article, so two suppliers with the same Article
				// reference call addArticle twice. Prix_unitaire starts at the Purchased cost
				// (euro) value.
				GJaxbUserElementType part = helper.addArticle(witness,
						GenericModelHelper.findProperty("Article reference", node.getProperty()).getValue());

				// Add local variable
				// H1 - Prix_unitaire
				GJaxbUserElementType variable = helper.addVariable(part, "Prix_unitaire", "real");
				variable.getVariable().getCommonActions().getInitialize()
						.setValue("Prix_unitaire="
								+ GenericModelHelper.findProperty("Purchased cost (euro)", node.getProperty()).getValue());
			}

			// Customers are machines with reporting off that take a batch of Quantity delivery
			// parts per cycle. They pull their article from the upstream stock and push it to
			// Ship, adding the cost to BFR on input and removing it on output.
			if (node.getType().getLocalPart().trim().equals("customer")) {
				GJaxbUserElementType customer = helper.addMachine(witness,
						GenericModelHelper.findProperty("Name", node.getProperty()).getValue());

				customer.getModule().getUserElements().getUserElement().get(0).getMachine()
						.setReporting(GJaxbReportingType.NONE);

				GJaxbMachineType.MachineType machineType = new GJaxbMachineType.MachineType();
				machineType.setType("batch");
				customer.getModule().getUserElements().getUserElement().get(0).getMachine()
						.setMachineType(machineType);

				GJaxbMachineType.MachineType.Batch batch = new GJaxbMachineType.MachineType.Batch();
				customer.getModule().getUserElements().getUserElement().get(0).getMachine()
						.getMachineType().setBatch(batch);
				batch.setBatchMin(GenericModelHelper.findProperty("Quantity delivery", node.getProperty()).getValue());
				batch.setBatchMax(GenericModelHelper.findProperty("Quantity delivery", node.getProperty()).getValue());

				GJaxbMachineType.Cycles.Cycle cycle = new GJaxbMachineType.Cycles.Cycle();
				customer.getModule().getUserElements().getUserElement().get(0).getMachine()
						.getCycles().getCycle().add(cycle);

				cycle.setIndex(new BigInteger("1"));
				cycle.setCycleTime(
						GenericModelHelper.findProperty("Delivery Frequency (hr)", node.getProperty()).getValue() + "*60");
				cycle.setOutputFrom("front");

				cycle.setStartAction(new GJaxbActionType());
				cycle.getStartAction().setValue("");

				cycle.setFinishAction(new GJaxbActionType());
				cycle.getFinishAction().setValue("");

				cycle.setInputAction(new GJaxbActionType());
				cycle.getInputAction().setValue("Parametres.BFR=Parametres.BFR+Parametres.Cout_produit");

				cycle.setOutputAction(new GJaxbActionType());
				cycle.getOutputAction().setValue("Parametres.BFR=Parametres.BFR-Parametres.Cout_produit");

				// Identify source
				for (GJaxbEdge edge : gem.getEdge()) {
					// Takes the source of the last incoming edge. With none, noeud_amont keeps the
					// name left by an earlier node, and that name goes into the Pull rule.
					if (edge.getTarget().getId().equals(node.getId())) {
						Id_noeud_amont = edge.getSource().getId();
						for (GJaxbNode noeud : gem.getNode()) {
							if (noeud.getId().equals(Id_noeud_amont)) {
								noeud_amont = GenericModelHelper.findProperty("Name", noeud.getProperty()).getValue();
							}
						}
					}
				}

				cycle.setInputRule(new GJaxbRuleType());
				cycle.getInputRule()
						.setValue("Pull " + GenericModelHelper.findProperty("Article reference", node.getProperty()).getValue()
						+ ".Article from " + noeud_amont + ".stock");

				cycle.setOutputRule(new GJaxbRuleType());
				// Push To Ship is fixed text; the customer's Name property only names the module.
				cycle.getOutputRule().setValue("Push To Ship");
			}

			// Subcontractors use the module built by helper.addSubcontractor: user element 0 is
			// used as a machine that already has a cycle at index 0, and element 1 as a buffer
			// whose delay mode already has a max part. The machine adds Forfait_sous_traitance to
			// the cost. The buffer holds parts for Lead Time (days) and its exit rule follows the
			// output law.
			if (node.getType().getLocalPart().trim().equals("subcontractor")) {
				GJaxbUserElementType subcontractor = helper.addSubcontractor(witness,
						GenericModelHelper.findProperty("Name", node.getProperty()).getValue());

				// Get properties
				final String inputLawProp = GenericModelHelper.findProperty("Input law", node.getProperty()).getValue();
				String inputLaw = "Simple";
				String outputLaw = "Simple";
				final String outputLawProp = GenericModelHelper.findProperty("Output law", node.getProperty()).getValue();

				// Parameters
				String mType = "single";
				String rule = "";

				subcontractor.getModule().getUserElements().getUserElement().get(0)
						.getMachine().setQuantity("1");

				subcontractor.getModule().getUserElements().getUserElement().get(0)
						.getMachine().setReporting(GJaxbReportingType.NONE);

				GJaxbMachineType.MachineType machineType = new GJaxbMachineType.MachineType();
				machineType.setType("single");
				subcontractor.getModule().getUserElements().getUserElement().get(0)
						.getMachine().setMachineType(machineType);

				machineType.setSingle("");

				new GJaxbMachineType.Cycles.Cycle();

				// This is the cycle already present in the module, so get(0) requires
				// addSubcontractor to have created one; its cycle time is set to 0.
				subcontractor.getModule().getUserElements().getUserElement().get(0).getMachine().getCycles().getCycle().get(0).setCycleTime("0");

				subcontractor.getModule().getUserElements().getUserElement().get(0).getMachine().getCycles().getCycle().get(0).setIndex(new BigInteger("1"));
				subcontractor.getModule().getUserElements().getUserElement().get(0).getMachine().getCycles().getCycle().get(0).setOutputAction(new GJaxbActionType());
				subcontractor.getModule().getUserElements().getUserElement().get(0).getMachine().getCycles().getCycle().get(0).getOutputAction().setValue("Parametres.Cout_produit=Parametres.Cout_produit + Forfait_sous_traitance");

				// The machine's own output rule is the fixed Push to stock; routing to other nodes
				// comes from the buffer exit rule set below.
				subcontractor.getModule().getUserElements().getUserElement().get(0).getMachine().getCycles().getCycle().get(0).setOutputRule(new GJaxbRuleType());
				subcontractor.getModule().getUserElements().getUserElement().get(0).getMachine().getCycles().getCycle().get(0).getOutputRule().setValue("Push to stock");

				// Get the law of input/output
				if (!inputLawProp.equals("Simple")) {
					// Unlike machines, subcontractors read the input law in every case, with the
					// same Simple-or-law:json format.
					inputLaw = (inputLawProp.substring(0, inputLawProp.indexOf(":")));
				}
				if (!outputLawProp.equals("Simple")) {
					outputLaw = (outputLawProp.substring(0, outputLawProp.indexOf(":")));
				}

				System.out.println("json input law = " + inputLaw);
				System.out.println("json output law = " + outputLaw);

				// The input rules use the same formats as for single and batch machines but are
				// written to the existing cycle at index 0.
				if (inputLaw.contains("Simple")) {
					for (GJaxbEdge edge : gem.getEdge()) {
						if (edge.getTarget().getId().equals(node.getId())) {
							Id_noeud_amont = edge.getSource().getId();
							for (GJaxbNode noeud : gem.getNode()) {
								if (noeud.getId().equals(Id_noeud_amont)) {
									noeud_amont = GenericModelHelper.findProperty("Name", noeud.getProperty()).getValue();
									break;
								}
							}
						}
					}

					assert noeud_amont != null;
					subcontractor.getModule().getUserElements().getUserElement().get(0).getMachine().getCycles().getCycle().get(0).setInputRule(new GJaxbRuleType());
					subcontractor.getModule().getUserElements().getUserElement().get(0).getMachine().getCycles().getCycle().get(0).getInputRule().setValue("Pull from " + noeud_amont + ".stock");
				} else if (inputLaw.contains("percent")) {
					// Get the value of Input law
					final String inputLawPropJson = inputLawProp.substring(inputLawProp.indexOf(":") + 1,
							inputLawProp.length());
					System.out.println("inputlawpropjson = " + inputLawPropJson);
					JSONObject json = new JSONObject(inputLawPropJson.replace("'", "\""));

					// Get array of stocks
					JSONArray stocks = json.getJSONArray("stocks");

					if (stocks.length() > 0) {
						rule = "Percent ";
						for (int i = 0; i < stocks.length(); ++i) {

							JSONObject stock = stocks.getJSONObject(i);

							// Get each element
							String name = stock.getString("Name");
							String percent = stock.getString("percent");

							rule += name + ".stock " + percent + ", ";

							System.out.println("name = " + name + " -  percent = " + percent);
						}
						rule = rule.substring(0, rule.length() - ", ".length());
					}
					subcontractor.getModule().getUserElements().getUserElement().get(0).getMachine().getCycles().getCycle().get(0).setInputRule(new GJaxbRuleType());
					subcontractor.getModule().getUserElements().getUserElement().get(0).getMachine().getCycles().getCycle().get(0).getInputRule().setValue(rule);
				} else if (inputLaw.contains("priority")) {
					// Get the value of Input law
					final String inputLawPropJson = inputLawProp.substring(inputLawProp.indexOf(":") + 1,
							inputLawProp.length());
					System.out.println("inputlawpropjson = " + inputLawPropJson);
					JSONObject json = new JSONObject(inputLawPropJson.replace("'", "\""));

					// Get array of stocks
					JSONArray stocks = json.getJSONArray("stocks");

					int nombre_boucle = 0;
					if (stocks.length() > 0) {
						rule = "Pull from ";
						int numberStock = stocks.length();
						while (nombre_boucle <= numberStock) {

							for (int i = 0; i < stocks.length(); ++i) {
								JSONObject stock = stocks.getJSONObject(i);

								// Get each element
								String priority = stock.getString("priority");

								if (Integer.parseInt(priority) == nombre_boucle) {
									String name = stock.getString("Name");

									rule += name + ".stock ,";
									System.out.println("name = " + name);
								}

							}
							nombre_boucle++;
						}
						rule = rule.substring(0, rule.length() - ", ".length());

					}
					subcontractor.getModule().getUserElements().getUserElement().get(0).getMachine().getCycles().getCycle().get(0).setInputRule(new GJaxbRuleType());
					subcontractor.getModule().getUserElements().getUserElement().get(0).getMachine().getCycles().getCycle().get(0).getInputRule().setValue(rule);
				} else if (inputLaw.contains("sequence")) {
					// Get the value of Input law
					final String inputLawPropJson = inputLawProp.substring(inputLawProp.indexOf(":") + 1,
							inputLawProp.length());
					System.out.println("inputlawpropjson = " + inputLawPropJson);
					JSONObject json = new JSONObject(inputLawPropJson.replace("'", "\""));

					// Get array of stocks
					JSONArray stocks = json.getJSONArray("stocks");

					if (stocks.length() > 0) {
						rule = "Sequence/Next ";
						for (int i = 0; i < stocks.length(); ++i) {

							JSONObject stock = stocks.getJSONObject(i);

							// Get each element
							String name = stock.getString("Name");
							String quantity = stock.getString("quantity");

							rule += name + ".stock " + "#" + quantity + ", ";

							System.out.println("name = " + name + " -  quantity = " + quantity);
						}
						rule = rule.substring(0, rule.length() - ", ".length());
					}
					subcontractor.getModule().getUserElements().getUserElement().get(0).getMachine().getCycles().getCycle().get(0).setInputRule(new GJaxbRuleType());
					subcontractor.getModule().getUserElements().getUserElement().get(0).getMachine().getCycles().getCycle().get(0).getInputRule().setValue(rule);

				}

				// Output
				if (outputLaw.contains("Simple")) {
					for (GJaxbEdge edge : gem.getEdge()) {
						if (edge.getSource().getId().equals(node.getId())) {
							Id_noeud_aval = edge.getTarget().getId();
							for (GJaxbNode noeud : gem.getNode()) {
								if (noeud.getId().equals(Id_noeud_aval)) {
									noeud_aval = GenericModelHelper.findProperty("Name", noeud.getProperty()).getValue();
									break;
								}
							}
						}
					}

					assert noeud_aval != null;

					GJaxbRuleType exitRule = new GJaxbRuleType();
					exitRule.setValue("Push to " + noeud_aval + ".stock");
					// Simple output becomes the exit rule of the buffer's max delay mode rather
					// than a cycle output rule, for example Push to S3.stock.
					subcontractor.getModule().getUserElements().getUserElement().get(1).getBuffer().getDelayMode().getMax().setExitRule(exitRule);
				} else if (outputLaw.contains("percent")) {

					// Get the value of Output law
					final String outputLawPropJson = outputLawProp.substring(outputLawProp.indexOf(":") + 1,
							outputLawProp.length());
					System.out.println("outputLAW en Json = " + outputLawPropJson);

					JSONObject json = new JSONObject(outputLawPropJson.replace("'", "\""));

					// Get array of stocks
					JSONArray stocks = json.getJSONArray("stocks");

					if (stocks.length() > 0) {
						rule = "Percent ";
						for (int i = 0; i < stocks.length(); ++i) {

							JSONObject stock = stocks.getJSONObject(i);

							// Get each element
							String name = stock.getString("Name");
							String percent = stock.getString("percent");

							rule += name + ".stock " + percent + ", ";

							System.out.println("name = " + name + " -  percent = " + percent);
						}
						rule = rule.substring(0, rule.length() - ", ".length());
					}
					subcontractor.getModule().getUserElements().getUserElement().get(1).getBuffer().getDelayMode().getMax().setExitRule(new GJaxbRuleType());
					subcontractor.getModule().getUserElements().getUserElement().get(1).getBuffer().getDelayMode().getMax().getExitRule().setValue(rule);
				} else if (outputLaw.contains("association")) {

					// Get the value of Output law
					final String outputLawPropJson = outputLawProp.substring(outputLawProp.indexOf(":") + 1,
							outputLawProp.length());
					System.out.println("outputLAW en Json = " + outputLawPropJson);

					JSONObject json = new JSONObject(outputLawPropJson.replace("'", "\""));

					// Get array of stocks
					JSONArray stocks = json.getJSONArray("stocks");

					if (stocks.length() > 0) {
						rule = "Push ";
						for (int i = 0; i < stocks.length(); ++i) {

							JSONObject stock = stocks.getJSONObject(i);

							// Get each element
							String name = stock.getString("Name");
							String article = stock.getString("article");

							rule += article + ".article" + " to " + name + ".stock " + ", ";

							System.out.println("name = " + name + " -  percent = " + article);
						}
						rule = rule.substring(0, rule.length() - ", ".length());
					}
					subcontractor.getModule().getUserElements().getUserElement().get(1).getBuffer().getDelayMode().getMax().setExitRule(new GJaxbRuleType());
					subcontractor.getModule().getUserElements().getUserElement().get(1).getBuffer().getDelayMode().getMax().getExitRule().setValue(rule);
				}

				// The buffer holds up to 1000 parts, starts with quantity 1 and has reporting off.
				// Its input and output actions match those of stock buffers.
				subcontractor.getModule().getUserElements().getUserElement().get(1).getBuffer().setCapacity(1000);
				subcontractor.getModule().getUserElements().getUserElement().get(1).getBuffer().setQuantity("1");
				subcontractor.getModule().getUserElements().getUserElement().get(1).getBuffer().setReporting(GJaxbReportingType.NONE);

				GJaxbBufferType.Input input = new GJaxbBufferType.Input();
				input.setType("rear");
				input.setRear("");
				input.setActionOnInput(new GJaxbActionType());

				input.getActionOnInput().setValue("Parametres.BFR=Parametres.BFR+Parametres.Cout_produit\n Parametres.Date_entree=TIME");

				subcontractor.getModule().getUserElements().getUserElement().get(1).getBuffer().setInput(input);

				GJaxbBufferType.Output output = new GJaxbBufferType.Output();
				output.setType("first");
				output.setSearchFrom("front");
				output.setAny("");
				output.setActionOnOutput(new GJaxbActionType());
				output.getActionOnOutput().setValue("Parametres.BFR=Parametres.BFR-Parametres.Cout_produit\n" + "Parametres.Date_sortie=TIME\n" + "Parametres.Temps_passe=Parametres.Date_sortie-Parametres.Date_entree\n" + "Parametres.Cout_produit=Parametres.Cout_produit*(1+Parametres.Temps_passe/60/24*Holding_cost)");

				subcontractor.getModule().getUserElements().getUserElement().get(1).getBuffer().setOutput(output);

				// The max time is the property text with *60*24 appended, for example 3 *60*24.
				subcontractor.getModule().getUserElements().getUserElement().get(1).getBuffer().getDelayMode().getMax().setMaxTime(GenericModelHelper.findProperty("Lead Time (days)", node.getProperty()).getValue() + " *60*24");

				// add local variables
				GJaxbUserElementType variable = helper.addVariable(subcontractor, "Forfait_sous_traitance", "real");
				// Both variables belong to the subcontractor module. Forfait_sous_traitance feeds
				// the cycle output action, and Holding_cost feeds the buffer output action using
				// the same expression as for stocks.
				variable.getVariable().getCommonActions().getInitialize().setValue("Forfait_sous_traitance=" +
						GenericModelHelper.findProperty("Subcontracting cost (euro)", node.getProperty()).getValue());

				GJaxbUserElementType variable2 = helper.addVariable(subcontractor, "Holding_cost", "real");

				variable2.getVariable().getCommonActions().getInitialize().setValue("Holding_cost=(((" +
						GenericModelHelper.findProperty("Yearly holding cost (%)", node.getProperty()).getValue() + "/100)+1)**(1/365))-1");
			}

		}
		// Return simulation model
		return jelmt;
	}

	/**
	 * Returns the value of the named global property, or null when findProperty finds none. The
	 * lookup runs twice, and gem.getGlobalProperties() must not be null.
	 */
	private String findGlobalProperty(GJaxbGenericModel gem, String name) {
		return (GenericModelHelper.findProperty(name, gem.getGlobalProperties().getProperty()) != null)
				? GenericModelHelper.findProperty(name, gem.getGlobalProperties().getProperty()).getValue()
				: null;
	}
}
