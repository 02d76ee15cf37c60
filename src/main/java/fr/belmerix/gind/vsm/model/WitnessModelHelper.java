package fr.belmerix.gind.vsm.model;

import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.marshaller.SOAJAXBContext;

import gind.structure.model.witness.simulation.lanner.GJaxbActionType;
import gind.structure.model.witness.simulation.lanner.GJaxbBufferType;
import gind.structure.model.witness.simulation.lanner.GJaxbElementType;
import gind.structure.model.witness.simulation.lanner.GJaxbHolidayType;
import gind.structure.model.witness.simulation.lanner.GJaxbMachineType;
import gind.structure.model.witness.simulation.lanner.GJaxbModuleType;
import gind.structure.model.witness.simulation.lanner.GJaxbPartType;
import gind.structure.model.witness.simulation.lanner.GJaxbReportingType;
import gind.structure.model.witness.simulation.lanner.GJaxbSimulationModelType;
import gind.structure.model.witness.simulation.lanner.GJaxbUserElementType;
import gind.structure.model.witness.simulation.lanner.GJaxbUserElementsType;
import gind.structure.model.witness.simulation.lanner.GJaxbVariableType;
import gind.structure.model.witness.simulation.lanner.ObjectFactory;

import jakarta.xml.bind.JAXBElement;

import java.io.InputStream;

import org.w3c.dom.Document;

/**
 * Builds simulation models (WXM): a model starts from the template (vsm/witness-template.wxm: the
 * module "Parametres" of the global variables, the module "Plannings" of the shifts), then gets one
 * module per element of the value stream. In a module, the element the rules name is the machine
 * "machine", the buffer "stock" or the part "Article" (as in "Pull from S1.stock").
 */
public class WitnessModelHelper {

	public static final String TEMPLATE = "vsm/witness-template.wxm";

	private GJaxbSimulationModelType model = null;

	public WitnessModelHelper(GJaxbSimulationModelType model) {
		this.model = model;
	}

	public GJaxbSimulationModelType getModel() {
		return model;
	}

	/**
	 * A new model from the template, named, starting at startDate, with its summer and winter
	 * holidays and its warm-up period (days); absent values stay out.
	 */
	public JAXBElement<GJaxbSimulationModelType> createWitnessSimulationModelFromTemplate(String name, String startDate, String startDateHolidaySummer,
			String endDateHolidaySummer, String startDateHolidayWinter, String endDateHolidayWinter, String warmUpPeriod) throws Exception {
		Document template;
		try (InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(TEMPLATE)) {
			template = DOMUtil.getInstance().getDocumentBuilderFactory().newDocumentBuilder().parse(in);
		}
		this.model = SOAJAXBContext.getInstance().unmarshallDocument(template, GJaxbSimulationModelType.class);
		this.model.getModel().setName(name);
		this.model.getModel().setStartDate(startDate);
		this.model.getModel().setWarmUpPeriod(warmUpPeriod);
		addHoliday("summer", startDateHolidaySummer, endDateHolidaySummer);
		addHoliday("winter", startDateHolidayWinter, endDateHolidayWinter);
		return new ObjectFactory().createSimulationModel(this.model);
	}

	private void addHoliday(String name, String startDate, String endDate) {
		if (startDate != null || endDate != null) {
			GJaxbHolidayType holiday = new GJaxbHolidayType();
			holiday.setName(name);
			holiday.setStartDate(startDate);
			holiday.setEndDate(endDate);
			this.model.getModel().getHoliday().add(holiday);
		}
	}

	/**
	 * A module of the model's top level, named, empty.
	 */
	private GJaxbUserElementType addModule(GJaxbSimulationModelType witness, String name) {
		GJaxbUserElementType elmt = new GJaxbUserElementType();
		elmt.setType(GJaxbElementType.MODULE);
		elmt.setModule(new GJaxbModuleType());
		elmt.getModule().setName(name);
		elmt.getModule().setUserElements(new GJaxbUserElementsType());
		witness.getModel().getUserElements().getUserElement().add(elmt);
		return elmt;
	}

	private static GJaxbUserElementType newMachine() {
		GJaxbUserElementType elmt = new GJaxbUserElementType();
		elmt.setType(GJaxbElementType.MACHINE);
		elmt.setMachine(new GJaxbMachineType());
		elmt.getMachine().setName("machine");
		elmt.getMachine().setReporting(GJaxbReportingType.INDIVIDUAL);
		elmt.getMachine().setCycles(new GJaxbMachineType.Cycles());
		return elmt;
	}

	private static GJaxbUserElementType newBuffer() {
		GJaxbUserElementType elmt = new GJaxbUserElementType();
		elmt.setType(GJaxbElementType.BUFFER);
		elmt.setBuffer(new GJaxbBufferType());
		elmt.getBuffer().setName("stock");
		elmt.getBuffer().setReporting(GJaxbReportingType.INDIVIDUAL);
		return elmt;
	}

	/**
	 * A module holding the machine "machine", without cycle.
	 */
	public GJaxbUserElementType addMachine(GJaxbSimulationModelType witness, String name) {
		GJaxbUserElementType module = addModule(witness, name);
		module.getModule().getUserElements().getUserElement().add(newMachine());
		return module;
	}

	/**
	 * A module holding the buffer "stock". The machines before and after it move the parts by
	 * their own rules, so the stock keeps no link to them.
	 */
	public GJaxbUserElementType addStock(GJaxbSimulationModelType witness, String name, String previousMachine, String nextMachine) {
		GJaxbUserElementType module = addModule(witness, name);
		module.getModule().getUserElements().getUserElement().add(newBuffer());
		return module;
	}

	/**
	 * A module holding the part "Article".
	 */
	public GJaxbUserElementType addArticle(GJaxbSimulationModelType witness, String name) {
		GJaxbUserElementType module = addModule(witness, name);
		GJaxbUserElementType part = new GJaxbUserElementType();
		part.setType(GJaxbElementType.PART);
		part.setPart(new GJaxbPartType());
		part.getPart().setName("Article");
		part.getPart().setReporting(GJaxbReportingType.INDIVIDUAL);
		module.getModule().getUserElements().getUserElement().add(part);
		return module;
	}

	/**
	 * A module holding the machine "machine" with one cycle, then the buffer "stock" whose parts
	 * stay at most a given time (delay mode max): the subcontracting lead time.
	 */
	public GJaxbUserElementType addSubcontractor(GJaxbSimulationModelType witness, String name) {
		GJaxbUserElementType module = addMachine(witness, name);
		module.getModule().getUserElements().getUserElement().get(0).getMachine().getCycles().getCycle().add(new GJaxbMachineType.Cycles.Cycle());
		GJaxbUserElementType buffer = newBuffer();
		buffer.getBuffer().setDelayMode(new GJaxbBufferType.DelayMode());
		buffer.getBuffer().getDelayMode().setType("max");
		buffer.getBuffer().getDelayMode().setMax(new GJaxbBufferType.DelayMode.Max());
		module.getModule().getUserElements().getUserElement().add(buffer);
		return module;
	}

	/**
	 * A variable of a module (type "real", "integer"...), with an empty initialisation action.
	 */
	public GJaxbUserElementType addVariable(GJaxbUserElementType module, String name, String type) {
		GJaxbUserElementType elmt = new GJaxbUserElementType();
		elmt.setType(GJaxbElementType.VARIABLE);
		elmt.setVariable(new GJaxbVariableType());
		elmt.getVariable().setName(name);
		elmt.getVariable().setType(type);
		elmt.getVariable().setCommonActions(new GJaxbVariableType.CommonActions());
		elmt.getVariable().getCommonActions().setInitialize(new GJaxbActionType());
		elmt.getVariable().getCommonActions().getInitialize().setValue("");
		module.getModule().getUserElements().getUserElement().add(elmt);
		return elmt;
	}
}
