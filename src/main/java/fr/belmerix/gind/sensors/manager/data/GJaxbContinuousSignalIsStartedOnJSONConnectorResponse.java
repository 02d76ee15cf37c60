/*
 * JAXB binding for the continuousSignalIsStartedOnJSONConnectorResponse root element: a list of
 * ContinuousSignalStatus entries, each pairing an isStarted flag with a
 * GJaxbContinuousSignalOutput.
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
@XmlType(name = "", propOrder = { "continuousSignalStatus" })
@XmlRootElement(name = "continuousSignalIsStartedOnJSONConnectorResponse")
public class GJaxbContinuousSignalIsStartedOnJSONConnectorResponse extends AbstractJaxbObject {

  protected List<ContinuousSignalStatus> continuousSignalStatus;

  // Created on first read, so callers can iterate the result without a null check; an answer with
  // no entries gives an empty list.
  public List<ContinuousSignalStatus> getContinuousSignalStatus() {
    if (continuousSignalStatus == null) {
      continuousSignalStatus = new ArrayList<ContinuousSignalStatus>();
    }
    return this.continuousSignalStatus;
  }

  public boolean isSetContinuousSignalStatus() {
    return ((this.continuousSignalStatus != null) && (!this.continuousSignalStatus.isEmpty()));
  }

  public void unsetContinuousSignalStatus() {
    this.continuousSignalStatus = null;
  }

  // Anonymous nested type, given an empty XmlType name, used only inside this response; its fields
  // are bound directly.
  @XmlAccessorType(XmlAccessType.FIELD)
  @XmlType(name = "", propOrder = { "isStarted", "continuousSignalOutput" })
  public static class ContinuousSignalStatus extends AbstractJaxbObject {

    // Primitive flag: it stays false when absent from the XML, so a missing value reads the same
    // as not started.
    protected boolean isStarted;
    protected GJaxbContinuousSignalOutput continuousSignalOutput;

    public boolean isIsStarted() {
      return isStarted;
    }

    public void setIsStarted(boolean value) {
      this.isStarted = value;
    }

    // Always true, since the primitive flag cannot be unset.
    public boolean isSetIsStarted() {
      return true;
    }

    public GJaxbContinuousSignalOutput getContinuousSignalOutput() {
      return continuousSignalOutput;
    }

    public void setContinuousSignalOutput(GJaxbContinuousSignalOutput value) {
      this.continuousSignalOutput = value;
    }

    public boolean isSetContinuousSignalOutput() {
      return (this.continuousSignalOutput != null);
    }

  }

}
