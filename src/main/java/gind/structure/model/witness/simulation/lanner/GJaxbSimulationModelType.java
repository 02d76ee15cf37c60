/*
 * Root content of a simulation model document, holding one model;
 * ObjectFactory.createSimulationModel wraps it as the simulationModel element for marshalling.
 */
package gind.structure.model.witness.simulation.lanner;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SimulationModelType", propOrder = {
	"model"
})
public class GJaxbSimulationModelType extends AbstractJaxbObject {
	// Required in the binding, but nothing here stops it from being null.
	@XmlElement(required = true)
	protected GJaxbModelType model;

	public GJaxbModelType getModel() {
		return model;
	}

	public void setModel(GJaxbModelType value) {
		this.model = value;
	}
}
