/*
 * Describes one sensor event as an XML-bound record. It carries identifiers for the event and the
 * sensor, the sensor type and nature, a timestamp, a position, the payload held in GJaxbData, and
 * the collaboration and knowledge space names. Optional fields hold the simulation scenario and
 * phase, a stack index, a time scale and a color. SensorNature nests five enum-valued slots, one
 * per nature family. Fields are bound directly, and propOrder fixes the fifteen child elements in
 * the order they are written.
 */
package fr.belmerix.gind.json_connector;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "eventId", "sensorId", "sensorType", "sensorNature", "date", "sensorEventIndex", "simulationScenarioId", "simulationPhase", "sensorEventStackIndex", "position", "data", "timeScale", "sensorColor", "collaborationName", "knowledgeSpaceName" })
@XmlRootElement(name = "sensorEvent")
public class GJaxbSensorEvent extends AbstractJaxbObject {

  // Fields marked required are mandatory only in a generated schema. JAXB does not check them on
  // unmarshal without validation, so any of them may still be null and its isSet method should be
  // checked first.
  @XmlElement(required = true)
  protected String eventId;
  @XmlElement(required = true)
  protected String sensorId;
  // The sensor type is an enum written as its constant text, and XmlSchemaType maps it to
  // xs:string in a generated schema.
  @XmlElement(required = true)
  @XmlSchemaType(name = "string")
  protected GJaxbSensorType sensorType;
  @XmlElement(required = true)
  protected SensorNature sensorNature;
  // Held as an XMLGregorianCalendar so the xs:dateTime text, including any timezone offset,
  // round-trips as given. Use toGregorianCalendar for java.util time arithmetic.
  @XmlElement(required = true)
  @XmlSchemaType(name = "dateTime")
  protected XMLGregorianCalendar date;
  // A primitive int: absent input reads as 0 and isSetSensorEventIndex always returns true, so
  // index 0 and a missing index look the same.
  protected int sensorEventIndex;
  protected String simulationScenarioId;
  protected String simulationPhase;
  // Boxed so that absence shows as null. The getter returns the field as it is and does not
  // substitute the declared default of 0, so callers wanting 0 must apply it themselves.
  @XmlElement(defaultValue = "0")
  protected Integer sensorEventStackIndex;
  @XmlElement(required = true)
  protected GJaxbPosition position;
  // The getter returns the GJaxbData object stored here by reference, so changes made through it
  // alter this event.
  @XmlElement(required = true)
  protected GJaxbData data;
  // An optional boxed double that is null when absent, unlike the primitive index above.
  protected Double timeScale;
  protected String sensorColor;
  @XmlElement(required = true)
  protected String collaborationName;
  @XmlElement(required = true)
  protected String knowledgeSpaceName;

  public String getEventId() {
    return eventId;
  }

  public void setEventId(String value) {
    this.eventId = value;
  }

  public boolean isSetEventId() {
    return (this.eventId != null);
  }

  public String getSensorId() {
    return sensorId;
  }

  public void setSensorId(String value) {
    this.sensorId = value;
  }

  public boolean isSetSensorId() {
    return (this.sensorId != null);
  }

  public GJaxbSensorType getSensorType() {
    return sensorType;
  }

  public void setSensorType(GJaxbSensorType value) {
    this.sensorType = value;
  }

  public boolean isSetSensorType() {
    return (this.sensorType != null);
  }

  public SensorNature getSensorNature() {
    return sensorNature;
  }

  public void setSensorNature(SensorNature value) {
    this.sensorNature = value;
  }

  public boolean isSetSensorNature() {
    return (this.sensorNature != null);
  }

  public XMLGregorianCalendar getDate() {
    return date;
  }

  public void setDate(XMLGregorianCalendar value) {
    this.date = value;
  }

  public boolean isSetDate() {
    return (this.date != null);
  }

  public int getSensorEventIndex() {
    return sensorEventIndex;
  }

  public void setSensorEventIndex(int value) {
    this.sensorEventIndex = value;
  }

  public boolean isSetSensorEventIndex() {
    return true;
  }

  public String getSimulationScenarioId() {
    return simulationScenarioId;
  }

  public void setSimulationScenarioId(String value) {
    this.simulationScenarioId = value;
  }

  public boolean isSetSimulationScenarioId() {
    return (this.simulationScenarioId != null);
  }

  public String getSimulationPhase() {
    return simulationPhase;
  }

  public void setSimulationPhase(String value) {
    this.simulationPhase = value;
  }

  public boolean isSetSimulationPhase() {
    return (this.simulationPhase != null);
  }

  public Integer getSensorEventStackIndex() {
    return sensorEventStackIndex;
  }

  public void setSensorEventStackIndex(Integer value) {
    this.sensorEventStackIndex = value;
  }

  public boolean isSetSensorEventStackIndex() {
    return (this.sensorEventStackIndex != null);
  }

  public GJaxbPosition getPosition() {
    return position;
  }

  public void setPosition(GJaxbPosition value) {
    this.position = value;
  }

  public boolean isSetPosition() {
    return (this.position != null);
  }

  public GJaxbData getData() {
    return data;
  }

  public void setData(GJaxbData value) {
    this.data = value;
  }

  public boolean isSetData() {
    return (this.data != null);
  }

  public Double getTimeScale() {
    return timeScale;
  }

  public void setTimeScale(Double value) {
    this.timeScale = value;
  }

  public boolean isSetTimeScale() {
    return (this.timeScale != null);
  }

  public String getSensorColor() {
    return sensorColor;
  }

  public void setSensorColor(String value) {
    this.sensorColor = value;
  }

  public boolean isSetSensorColor() {
    return (this.sensorColor != null);
  }

  public String getCollaborationName() {
    return collaborationName;
  }

  public void setCollaborationName(String value) {
    this.collaborationName = value;
  }

  public boolean isSetCollaborationName() {
    return (this.collaborationName != null);
  }

  public String getKnowledgeSpaceName() {
    return knowledgeSpaceName;
  }

  public void setKnowledgeSpaceName(String value) {
    this.knowledgeSpaceName = value;
  }

  public boolean isSetKnowledgeSpaceName() {
    return (this.knowledgeSpaceName != null);
  }

  // Any subset of the five nature slots may be set at once. Nothing here limits them to one, so
  // callers test each isSet method to find which are present.
  @XmlAccessorType(XmlAccessType.FIELD)
  @XmlType(name = "", propOrder = { "quantitativeNature", "socialNature", "dedicatedNature", "mediaNature", "othersNature" })
  public static class SensorNature extends AbstractJaxbObject {

    // Each nature enum is written as plain string text holding its constant name.
    @XmlSchemaType(name = "string")
    protected GJaxbSensorNatureQuantitativeType quantitativeNature;
    @XmlSchemaType(name = "string")
    protected GJaxbSensorNatureSocialType socialNature;
    @XmlSchemaType(name = "string")
    protected GJaxbSensorNatureDedicatedType dedicatedNature;
    @XmlSchemaType(name = "string")
    protected GJaxbSensorNatureMediaType mediaNature;
    @XmlSchemaType(name = "string")
    protected GJaxbSensorNatureOthersType othersNature;

    public GJaxbSensorNatureQuantitativeType getQuantitativeNature() {
      return quantitativeNature;
    }

    public void setQuantitativeNature(GJaxbSensorNatureQuantitativeType value) {
      this.quantitativeNature = value;
    }

    public boolean isSetQuantitativeNature() {
      return (this.quantitativeNature != null);
    }

    public GJaxbSensorNatureSocialType getSocialNature() {
      return socialNature;
    }

    public void setSocialNature(GJaxbSensorNatureSocialType value) {
      this.socialNature = value;
    }

    public boolean isSetSocialNature() {
      return (this.socialNature != null);
    }

    public GJaxbSensorNatureDedicatedType getDedicatedNature() {
      return dedicatedNature;
    }

    public void setDedicatedNature(GJaxbSensorNatureDedicatedType value) {
      this.dedicatedNature = value;
    }

    public boolean isSetDedicatedNature() {
      return (this.dedicatedNature != null);
    }

    public GJaxbSensorNatureMediaType getMediaNature() {
      return mediaNature;
    }

    public void setMediaNature(GJaxbSensorNatureMediaType value) {
      this.mediaNature = value;
    }

    public boolean isSetMediaNature() {
      return (this.mediaNature != null);
    }

    public GJaxbSensorNatureOthersType getOthersNature() {
      return othersNature;
    }

    public void setOthersNature(GJaxbSensorNatureOthersType value) {
      this.othersNature = value;
    }

    public boolean isSetOthersNature() {
      return (this.othersNature != null);
    }

  }

}
