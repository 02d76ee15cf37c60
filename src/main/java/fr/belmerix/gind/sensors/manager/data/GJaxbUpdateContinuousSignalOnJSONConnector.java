/*
 * Carries an update request as a list of continuous signal inputs, each written as one
 * continuousSignalInput element under an updateContinuousSignalOnJSONConnector root element.
 */
package fr.belmerix.gind.sensors.manager.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "continuousSignalInput" })
@XmlRootElement(name = "updateContinuousSignalOnJSONConnector")
public class GJaxbUpdateContinuousSignalOnJSONConnector extends AbstractJaxbObject {

  protected List<GJaxbContinuousSignalInput> continuousSignalInput;

  // Creates the list on first use and returns the same list afterwards; there is no setter, so
  // inputs are added to it in place.
  public List<GJaxbContinuousSignalInput> getContinuousSignalInput() {
    if (continuousSignalInput == null) {
      continuousSignalInput = new ArrayList<GJaxbContinuousSignalInput>();
    }
    return this.continuousSignalInput;
  }

  public boolean isSetContinuousSignalInput() {
    return ((this.continuousSignalInput != null) && (!this.continuousSignalInput.isEmpty()));
  }

  // Resets the list to null, so isSet becomes false and the next get returns a new empty list.
  public void unsetContinuousSignalInput() {
    this.continuousSignalInput = null;
  }

}
