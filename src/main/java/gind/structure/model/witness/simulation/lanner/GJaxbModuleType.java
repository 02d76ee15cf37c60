/*
 * Pairs a module name with its own container of user elements, the same container type the model
 * uses, so a module can hold further user elements inside one model.
 */
package gind.structure.model.witness.simulation.lanner;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ModuleType", propOrder = {
	"name",
	"userElements"
})
public class GJaxbModuleType extends AbstractJaxbObject {
	// Marked required in the binding, but setName still accepts null without any check.
	@XmlElement(required = true)
	protected String name;
	@XmlElement(required = true)
	protected GJaxbUserElementsType userElements;

	public String getName() {
		return name;
	}

	public void setName(String value) {
		this.name = value;
	}

	public GJaxbUserElementsType getUserElements() {
		return userElements;
	}

	public void setUserElements(GJaxbUserElementsType value) {
		this.userElements = value;
	}
}
