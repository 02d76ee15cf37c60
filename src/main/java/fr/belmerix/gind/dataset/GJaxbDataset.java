/*
 * JAXB binding of the dataset root element. It holds an optional topic QName, an oracle name and a
 * configuration, a required data element, a name attribute, and any other root attributes kept by
 * qualified name. The data element holds sensor events in the json_connector namespace, a raw
 * block, and any further elements. With lax any-elements, an element of a type known to the
 * JAXBContext unmarshals to that bound object, and any other element stays a DOM Element. Its
 * lists are created on first get and count as unset while empty.
 */
package fr.belmerix.gind.dataset;

import fr.belmerix.gind.json_connector.GJaxbSensorEvent;
import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAnyAttribute;
import jakarta.xml.bind.annotation.XmlAnyElement;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "topicToSubscribe", "oracleName", "datasetConfiguration", "data" })
@XmlRootElement(name = "dataset")
public class GJaxbDataset extends AbstractJaxbObject {

  protected QName topicToSubscribe;
  protected String oracleName;
  protected GJaxbDatasetConfiguration datasetConfiguration;
  // The required flag shapes only the generated schema. Unmarshalling does not fail when data is
  // missing, so getData can still return null.
  @XmlElement(required = true)
  protected Data data;
  // Bound as an attribute, so it is not listed in propOrder.
  @XmlAttribute(name = "name")
  protected String name;
  // the root's other attributes (topic="prefix:name", ...), by qualified name
  @XmlAnyAttribute
  private Map<QName, String> otherAttributes = new HashMap<QName, String>();

  public QName getTopicToSubscribe() {
    return topicToSubscribe;
  }

  public void setTopicToSubscribe(QName value) {
    this.topicToSubscribe = value;
  }

  public boolean isSetTopicToSubscribe() {
    return (this.topicToSubscribe != null);
  }

  public String getOracleName() {
    return oracleName;
  }

  public void setOracleName(String value) {
    this.oracleName = value;
  }

  public boolean isSetOracleName() {
    return (this.oracleName != null);
  }

  public GJaxbDatasetConfiguration getDatasetConfiguration() {
    return datasetConfiguration;
  }

  public void setDatasetConfiguration(GJaxbDatasetConfiguration value) {
    this.datasetConfiguration = value;
  }

  public boolean isSetDatasetConfiguration() {
    return (this.datasetConfiguration != null);
  }

  public Data getData() {
    return data;
  }

  public void setData(Data value) {
    this.data = value;
  }

  public boolean isSetData() {
    return (this.data != null);
  }

  public String getName() {
    return name;
  }

  public void setName(String value) {
    this.name = value;
  }

  public boolean isSetName() {
    return (this.name != null);
  }

  // Returns the live map, which is never null. There is no setter, so entries are added to it
  // directly to write extra attributes.
  public Map<QName, String> getOtherAttributes() {
    return otherAttributes;
  }

  @XmlAccessorType(XmlAccessType.FIELD)
  @XmlType(name = "", propOrder = { "sensorEvent", "raw", "any" })
  public static class Data extends AbstractJaxbObject {

    // Qualified with the json_connector namespace instead of the package's dataset namespace.
    @XmlElement(namespace = "http://www.gind.belmerix.fr/json_connector")
    protected List<GJaxbSensorEvent> sensorEvent;
    protected Raw raw;
    // Collects the children that match no named property, in document order.
    @XmlAnyElement(lax = true)
    protected List<Object> any;

    public List<GJaxbSensorEvent> getSensorEvent() {
      if (sensorEvent == null) {
        sensorEvent = new ArrayList<GJaxbSensorEvent>();
      }
      return this.sensorEvent;
    }

    // An empty list counts as unset, e.g. right after a bare getSensorEvent() call.
    public boolean isSetSensorEvent() {
      return ((this.sensorEvent != null) && (!this.sensorEvent.isEmpty()));
    }

    // The next getSensorEvent call creates a fresh list, and any list handed out earlier is left
    // unchanged.
    public void unsetSensorEvent() {
      this.sensorEvent = null;
    }

    public Raw getRaw() {
      return raw;
    }

    public void setRaw(Raw value) {
      this.raw = value;
    }

    public boolean isSetRaw() {
      return (this.raw != null);
    }

    public List<Object> getAny() {
      if (any == null) {
        any = new ArrayList<Object>();
      }
      return this.any;
    }

    public boolean isSetAny() {
      return ((this.any != null) && (!this.any.isEmpty()));
    }

    public void unsetAny() {
      this.any = null;
    }

    // Keeps its children as any-elements inside a separate raw element, apart from Data.any.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "any" })
    public static class Raw extends AbstractJaxbObject {

      @XmlAnyElement(lax = true)
      protected List<Object> any;

      public List<Object> getAny() {
        if (any == null) {
          any = new ArrayList<Object>();
        }
        return this.any;
      }

      // An empty list counts as unset.
      public boolean isSetAny() {
        return ((this.any != null) && (!this.any.isEmpty()));
      }

      public void unsetAny() {
        this.any = null;
      }

    }

  }

}
