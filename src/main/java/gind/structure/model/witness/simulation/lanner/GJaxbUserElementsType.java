/*
 * Container for the user elements of a model or a module, kept as one ordered list.
 */
package gind.structure.model.witness.simulation.lanner;

import java.util.ArrayList;
import java.util.List;
import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UserElementsType", propOrder = {
	"userElement"
})
public class GJaxbUserElementsType extends AbstractJaxbObject {
	protected List<GJaxbUserElementType> userElement;

	public List<GJaxbUserElementType> getUserElement() {
		// Created on first read so callers can add to it directly; an empty container returns an
		// empty list, never null.
		if (userElement == null) {
			userElement = new ArrayList<>();
		}
		return this.userElement;
	}
}
