/*
 * Carries one recorded variable value as a string in a child value element, unlike GJaxbRuleType,
 * whose string is the element's own text.
 */
package gind.structure.model.witness.simulation.reporting;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "VariableDataType", propOrder = {
	"value"
})
public class GJaxbVariableDataType extends AbstractJaxbObject {
	@XmlElement(required = true)
	protected String value;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
