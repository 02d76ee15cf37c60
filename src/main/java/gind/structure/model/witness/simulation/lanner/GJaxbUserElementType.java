/*
 * Binds one user element: a required kind from GJaxbElementType plus six optional slots for
 * module, machine, buffer, part, variable and shift content. The setters never relate type to the
 * filled slot, so any mix of slots, or none, can be set and marshalled. Slots left null are left
 * out of the output, and the rest follow the propOrder sequence.
 */
package gind.structure.model.witness.simulation.lanner;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UserElementType", propOrder = {
	"type",
	"module",
	"machine",
	"buffer",
	"part",
	"variable",
	"shift"
})
public class GJaxbUserElementType extends AbstractJaxbObject {
	@XmlElement(required = true)
	@XmlSchemaType(name = "string")
	protected GJaxbElementType type;
	// Through module, a user element can hold another GJaxbUserElementsType, so the structure can
	// nest to any depth.
	protected GJaxbModuleType module;
	protected GJaxbMachineType machine;
	protected GJaxbBufferType buffer;
	protected GJaxbPartType part;
	protected GJaxbVariableType variable;
	protected GJaxbShiftType shift;

	public GJaxbElementType getType() {
		return type;
	}

	public void setType(GJaxbElementType value) {
		this.type = value;
	}

	public GJaxbModuleType getModule() {
		return module;
	}

	public void setModule(GJaxbModuleType value) {
		this.module = value;
	}

	public GJaxbMachineType getMachine() {
		return machine;
	}

	public void setMachine(GJaxbMachineType value) {
		this.machine = value;
	}

	public GJaxbBufferType getBuffer() {
		return buffer;
	}

	public void setBuffer(GJaxbBufferType value) {
		this.buffer = value;
	}

	public GJaxbPartType getPart() {
		return part;
	}

	public void setPart(GJaxbPartType value) {
		this.part = value;
	}

	public GJaxbVariableType getVariable() {
		return variable;
	}

	public void setVariable(GJaxbVariableType value) {
		this.variable = value;
	}

	public GJaxbShiftType getShift() {
		return shift;
	}

	public void setShift(GJaxbShiftType value) {
		this.shift = value;
	}
}
