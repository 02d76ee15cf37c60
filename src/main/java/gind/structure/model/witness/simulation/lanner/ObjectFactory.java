/*
 * Registry of no-argument factory methods for this package's bound classes, including nested ones
 * such as ShiftPeriods.ShiftPeriod and the inner classes of the machine and buffer types. A JAXB
 * context built from the package finds it through @XmlRegistry. createSimulationModel is the only
 * method here that names a root element.
 */
package gind.structure.model.witness.simulation.lanner;

import fr.belmerix.gind.marshaller.AbstractJaxbObjectFactory;
import javax.xml.namespace.QName;
import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlElementDecl;
import jakarta.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory extends AbstractJaxbObjectFactory {
	/**
	 * This QName supplies the element name that is actually written, so it has to keep matching
	 * the namespace and name in the declaration below.
	 */
	private static final QName _SimulationModel_QNAME = new QName("urn:lanner.simulation.witness.model.structure", "simulationModel");

	/**
	 * Public no-argument constructor that JAXB uses to instantiate the registry.
	 */
	public ObjectFactory() {
	}

	/**
	 * Each create method returns a new empty instance, and lists inside it stay null until their
	 * getters are first called.
	 */
	public GJaxbShiftType createGJaxbShiftType() {
		return new GJaxbShiftType();
	}

	public GJaxbShiftType.ShiftPeriods createGJaxbShiftTypeShiftPeriods() {
		return new GJaxbShiftType.ShiftPeriods();
	}

	public GJaxbVariableType createGJaxbVariableType() {
		return new GJaxbVariableType();
	}

	public GJaxbBufferType createGJaxbBufferType() {
		return new GJaxbBufferType();
	}

	public GJaxbBufferType.DelayMode createGJaxbBufferTypeDelayMode() {
		return new GJaxbBufferType.DelayMode();
	}

	public GJaxbMachineType createGJaxbMachineType() {
		return new GJaxbMachineType();
	}

	public GJaxbMachineType.Cycles createGJaxbMachineTypeCycles() {
		return new GJaxbMachineType.Cycles();
	}

	public GJaxbMachineType.MachineType createGJaxbMachineTypeMachineType() {
		return new GJaxbMachineType.MachineType();
	}

	public GJaxbSimulationModelType createGJaxbSimulationModelType() {
		return new GJaxbSimulationModelType();
	}

	public GJaxbModelType createGJaxbModelType() {
		return new GJaxbModelType();
	}

	public GJaxbHolidayType createGJaxbHolidayType() {
		return new GJaxbHolidayType();
	}

	public GJaxbUserElementsType createGJaxbUserElementsType() {
		return new GJaxbUserElementsType();
	}

	public GJaxbUserElementType createGJaxbUserElementType() {
		return new GJaxbUserElementType();
	}

	public GJaxbActionType createGJaxbActionType() {
		return new GJaxbActionType();
	}

	public GJaxbRuleType createGJaxbRuleType() {
		return new GJaxbRuleType();
	}

	public GJaxbModuleType createGJaxbModuleType() {
		return new GJaxbModuleType();
	}

	public GJaxbPartType createGJaxbPartType() {
		return new GJaxbPartType();
	}

	/**
	 * Nested classes are named by joining their outer names, so ShiftPeriod inside ShiftPeriods
	 * inside GJaxbShiftType becomes createGJaxbShiftTypeShiftPeriodsShiftPeriod.
	 */
	public GJaxbShiftType.ShiftPeriods.ShiftPeriod createGJaxbShiftTypeShiftPeriodsShiftPeriod() {
		return new GJaxbShiftType.ShiftPeriods.ShiftPeriod();
	}

	public GJaxbVariableType.CommonActions createGJaxbVariableTypeCommonActions() {
		return new GJaxbVariableType.CommonActions();
	}

	public GJaxbBufferType.Input createGJaxbBufferTypeInput() {
		return new GJaxbBufferType.Input();
	}

	public GJaxbBufferType.Output createGJaxbBufferTypeOutput() {
		return new GJaxbBufferType.Output();
	}

	public GJaxbBufferType.DelayMode.Min createGJaxbBufferTypeDelayModeMin() {
		return new GJaxbBufferType.DelayMode.Min();
	}

	public GJaxbBufferType.DelayMode.Max createGJaxbBufferTypeDelayModeMax() {
		return new GJaxbBufferType.DelayMode.Max();
	}

	public GJaxbMachineType.Cycles.Cycle createGJaxbMachineTypeCyclesCycle() {
		return new GJaxbMachineType.Cycles.Cycle();
	}

	public GJaxbMachineType.MachineType.Batch createGJaxbMachineTypeMachineTypeBatch() {
		return new GJaxbMachineType.MachineType.Batch();
	}

	public GJaxbMachineType.MachineType.Assembly createGJaxbMachineTypeMachineTypeAssembly() {
		return new GJaxbMachineType.MachineType.Assembly();
	}

	@XmlElementDecl(namespace = "urn:lanner.simulation.witness.model.structure", name = "simulationModel")
	public JAXBElement<GJaxbSimulationModelType> createSimulationModel(GJaxbSimulationModelType value) {
		return new JAXBElement<>(_SimulationModel_QNAME, GJaxbSimulationModelType.class, null, value);
	}
}
