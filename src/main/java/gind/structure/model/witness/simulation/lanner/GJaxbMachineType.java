/*
 * Describes a machine as a nested JAXB tree: a required name, optional quantity, reporting and
 * shift, an optional machineType group with single, batch and assembly settings, and a required
 * cycles group holding a list of per-cycle settings. Every nested class has an anonymous XML type,
 * so it exists only inside its parent element. propOrder fixes the order in which children are
 * written. JAXB reads and writes fields directly; only the cycle list is created lazily, and every
 * other field stays null until it is read or set.
 */
package gind.structure.model.witness.simulation.lanner;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MachineType", propOrder = {
	"name",
	"quantity",
	"reporting",
	"shift",
	"machineType",
	"cycles"
})
public class GJaxbMachineType extends AbstractJaxbObject {
	@XmlElement(required = true)
	protected String name;
	protected String quantity;
	// Declared as xs:string in a generated schema, as in GJaxbBufferType.
	@XmlSchemaType(name = "string")
	protected GJaxbReportingType reporting;
	protected String shift;
	protected GJaxbMachineType.MachineType machineType;
	// Required by the schema, yet null until set or read; unlike the cycle list, it is not created
	// for you.
	@XmlElement(required = true)
	protected GJaxbMachineType.Cycles cycles;

	public String getName() {
		return name;
	}

	public void setName(String value) {
		this.name = value;
	}

	public String getQuantity() {
		return quantity;
	}

	public void setQuantity(String value) {
		this.quantity = value;
	}

	public GJaxbReportingType getReporting() {
		return reporting;
	}

	public void setReporting(GJaxbReportingType value) {
		this.reporting = value;
	}

	public String getShift() {
		return shift;
	}

	public void setShift(String value) {
		this.shift = value;
	}

	public GJaxbMachineType.MachineType getMachineType() {
		return machineType;
	}

	public void setMachineType(GJaxbMachineType.MachineType value) {
		this.machineType = value;
	}

	public GJaxbMachineType.Cycles getCycles() {
		return cycles;
	}

	public void setCycles(GJaxbMachineType.Cycles value) {
		this.cycles = value;
	}

	// Wrapper element whose children are repeated cycle elements, kept in document order.
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = {
		"cycle"
	})
	public static class Cycles extends AbstractJaxbObject {
		protected List<GJaxbMachineType.Cycles.Cycle> cycle;

		public List<GJaxbMachineType.Cycles.Cycle> getCycle() {
			// Created on first call and never null from here; there is no setter, so callers add
			// to the returned list.
			if (cycle == null) {
				cycle = new ArrayList<>();
			}
			return this.cycle;
		}

		// Settings for one cycle; index tags it, but nothing here checks that indexes are unique
		// or match the list position.
		@XmlAccessorType(XmlAccessType.FIELD)
		@XmlType(name = "", propOrder = {
			"index",
			"cycleTime",
			"outputFrom",
			"startAction",
			"finishAction",
			"inputAction",
			"outputAction",
			"inputRule",
			"outputRule"
		})
		public static class Cycle extends AbstractJaxbObject {
			// BigInteger holds any integer the XML gives without overflow; for example, 3 reads as
			// BigInteger.valueOf(3).
			@XmlElement(required = true)
			protected BigInteger index;
			protected String cycleTime;
			protected String outputFrom;
			// The four actions wrap their text in GJaxbActionType; each is optional, so check for
			// null before calling getValue().
			protected GJaxbActionType startAction;
			protected GJaxbActionType finishAction;
			protected GJaxbActionType inputAction;
			protected GJaxbActionType outputAction;
			// The input and output rules are optional GJaxbRuleType children, written after all
			// four actions.
			protected GJaxbRuleType inputRule;
			protected GJaxbRuleType outputRule;

			public BigInteger getIndex() {
				return index;
			}

			public void setIndex(BigInteger value) {
				this.index = value;
			}

			public String getCycleTime() {
				return cycleTime;
			}

			public void setCycleTime(String value) {
				this.cycleTime = value;
			}

			public String getOutputFrom() {
				return outputFrom;
			}

			public void setOutputFrom(String value) {
				this.outputFrom = value;
			}

			public GJaxbActionType getStartAction() {
				return startAction;
			}

			public void setStartAction(GJaxbActionType value) {
				this.startAction = value;
			}

			public GJaxbActionType getFinishAction() {
				return finishAction;
			}

			public void setFinishAction(GJaxbActionType value) {
				this.finishAction = value;
			}

			public GJaxbActionType getInputAction() {
				return inputAction;
			}

			public void setInputAction(GJaxbActionType value) {
				this.inputAction = value;
			}

			public GJaxbActionType getOutputAction() {
				return outputAction;
			}

			public void setOutputAction(GJaxbActionType value) {
				this.outputAction = value;
			}

			public GJaxbRuleType getInputRule() {
				return inputRule;
			}

			public void setInputRule(GJaxbRuleType value) {
				this.inputRule = value;
			}

			public GJaxbRuleType getOutputRule() {
				return outputRule;
			}

			public void setOutputRule(GJaxbRuleType value) {
				this.outputRule = value;
			}
		}
	}

	// Has the same simple name as the enclosing class; outside it, refer to it as
	// GJaxbMachineType.MachineType.
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = {
		"type",
		"single",
		"batch",
		"assembly"
	})
	public static class MachineType extends AbstractJaxbObject {
		// Required text; nothing here checks that it agrees with which of single, batch or
		// assembly is filled.
		@XmlElement(required = true)
		protected String type;
		// single is plain text, while batch and assembly are nested groups that stay null when
		// absent.
		protected String single;
		protected GJaxbMachineType.MachineType.Batch batch;
		protected GJaxbMachineType.MachineType.Assembly assembly;

		public String getType() {
			return type;
		}

		public void setType(String value) {
			this.type = value;
		}

		public String getSingle() {
			return single;
		}

		public void setSingle(String value) {
			this.single = value;
		}

		public GJaxbMachineType.MachineType.Batch getBatch() {
			return batch;
		}

		public void setBatch(GJaxbMachineType.MachineType.Batch value) {
			this.batch = value;
		}

		public GJaxbMachineType.MachineType.Assembly getAssembly() {
			return assembly;
		}

		public void setAssembly(GJaxbMachineType.MachineType.Assembly value) {
			this.assembly = value;
		}

		@XmlAccessorType(XmlAccessType.FIELD)
		@XmlType(name = "", propOrder = {
			"assemblyQuantity"
		})
		public static class Assembly extends AbstractJaxbObject {
			// The only child of assembly, required whenever an assembly element appears.
			@XmlElement(required = true)
			protected String assemblyQuantity;

			public String getAssemblyQuantity() {
				return assemblyQuantity;
			}

			public void setAssemblyQuantity(String value) {
				this.assemblyQuantity = value;
			}
		}

		// Both bounds are required strings inside a batch element; they are not parsed, so nothing
		// checks batchMin against batchMax.
		@XmlAccessorType(XmlAccessType.FIELD)
		@XmlType(name = "", propOrder = {
			"batchMin",
			"batchMax"
		})
		public static class Batch extends AbstractJaxbObject {
			@XmlElement(required = true)
			protected String batchMin;
			@XmlElement(required = true)
			protected String batchMax;

			public String getBatchMin() {
				return batchMin;
			}

			public void setBatchMin(String value) {
				this.batchMin = value;
			}

			public String getBatchMax() {
				return batchMax;
			}

			public void setBatchMax(String value) {
				this.batchMax = value;
			}
		}
	}
}
