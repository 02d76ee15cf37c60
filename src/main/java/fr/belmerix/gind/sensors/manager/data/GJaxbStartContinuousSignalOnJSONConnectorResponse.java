/*
 * Returns a list of continuous signal outputs as repeated continuousSignalOutput elements under a
 * startContinuousSignalOnJSONConnectorResponse root element. The getter creates the list lazily
 * and is the only way to add entries.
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
@XmlType(name = "", propOrder = { "continuousSignalOutput" })
@XmlRootElement(name = "startContinuousSignalOnJSONConnectorResponse")
public class GJaxbStartContinuousSignalOnJSONConnectorResponse extends AbstractJaxbObject {

  protected List<GJaxbContinuousSignalOutput> continuousSignalOutput;

  public List<GJaxbContinuousSignalOutput> getContinuousSignalOutput() {
    if (continuousSignalOutput == null) {
      continuousSignalOutput = new ArrayList<GJaxbContinuousSignalOutput>();
    }
    return this.continuousSignalOutput;
  }

  // A null list and an empty list both count as unset, so a response with zero outputs reads the
  // same as one whose list was never touched.
  public boolean isSetContinuousSignalOutput() {
    return ((this.continuousSignalOutput != null) && (!this.continuousSignalOutput.isEmpty()));
  }

  public void unsetContinuousSignalOutput() {
    this.continuousSignalOutput = null;
  }

}
