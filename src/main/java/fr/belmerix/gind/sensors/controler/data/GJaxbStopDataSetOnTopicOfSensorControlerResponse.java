/*
 * Answer to the single-controller stop request: one status value inside the
 * stopDataSetOnTopicOfSensorControlerResponse root element, with a getter, a setter and a null
 * test.
 */
package fr.belmerix.gind.sensors.controler.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "status" })
@XmlRootElement(name = "stopDataSetOnTopicOfSensorControlerResponse")
public class GJaxbStopDataSetOnTopicOfSensorControlerResponse extends AbstractJaxbObject {

  // Declares the status as xsd:string in the schema, whatever Java type holds it. A null status is
  // simply omitted from the XML.
  @XmlSchemaType(name = "string")
  protected GJaxbDatasetStatusType status;

  public GJaxbDatasetStatusType getStatus() {
    return status;
  }

  public void setStatus(GJaxbDatasetStatusType value) {
    this.status = value;
  }

  public boolean isSetStatus() {
    return (this.status != null);
  }

}
