/*
 * Binds a variable by name and type, both free strings, with a CommonActions block whose one
 * initialize action is held as a GJaxbActionType. The nested class wraps just that one element.
 */
package gind.structure.model.witness.simulation.lanner;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "VariableType", propOrder = {
	"name",
	"type",
	"commonActions"
})
public class GJaxbVariableType extends AbstractJaxbObject {
	@XmlElement(required = true)
	protected String name;
	@XmlElement(required = true)
	protected String type;
	// Null until set, so getCommonActions().getInitialize() on a fresh variable throws
	// NullPointerException; set a CommonActions first.
	@XmlElement(required = true)
	protected GJaxbVariableType.CommonActions commonActions;

	public String getName() {
		return name;
	}

	public void setName(String value) {
		this.name = value;
	}

	public String getType() {
		return type;
	}

	public void setType(String value) {
		this.type = value;
	}

	public GJaxbVariableType.CommonActions getCommonActions() {
		return commonActions;
	}

	public void setCommonActions(GJaxbVariableType.CommonActions value) {
		this.commonActions = value;
	}

	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = {
		"initialize"
	})
	public static class CommonActions extends AbstractJaxbObject {
		// Required in the binding, yet if unset it stays null and is left out of the output.
		@XmlElement(required = true)
		protected GJaxbActionType initialize;

		public GJaxbActionType getInitialize() {
			return initialize;
		}

		public void setInitialize(GJaxbActionType value) {
			this.initialize = value;
		}
	}
}
