/*
 * Holds the payload of one sensor reading as XML-bound data, split into five optional branches.
 * These are a float measurement, a boolean flag, a social branch wrapping a message, a media
 * branch pairing a media type with a message, and an others branch whose knowledge value carries
 * node and edge change events. Each branch is a nested class with its own getters, setters and
 * isSet checks. Nothing here requires that only one branch is filled: any combination, including
 * none, is marshalled as set, in the element order given by propOrder.
 */
package fr.belmerix.gind.json_connector;

import fr.belmerix.gind.eventtype.GJaxbAddEdgeEvent;
import fr.belmerix.gind.eventtype.GJaxbAddNodeEvent;
import fr.belmerix.gind.eventtype.GJaxbRemoveEdgeEvent;
import fr.belmerix.gind.eventtype.GJaxbRemoveNodeEvent;
import fr.belmerix.gind.eventtype.GJaxbUpdateEdgeEvent;
import fr.belmerix.gind.eventtype.GJaxbUpdateNodeEvent;
import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.message.GJaxbMessageObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "quantitative", "dedicated", "social", "media", "others" })
@XmlRootElement(name = "data")
public class GJaxbData extends AbstractJaxbObject {

  // Each branch field is null until set, and an absent element in the input leaves it null. The
  // matching isSet method reports exactly whether the field is non-null.
  protected Quantitative quantitative;
  protected Dedicated dedicated;
  protected Social social;
  protected Media media;
  protected Others others;

  public Quantitative getQuantitative() {
    return quantitative;
  }

  public void setQuantitative(Quantitative value) {
    this.quantitative = value;
  }

  public boolean isSetQuantitative() {
    return (this.quantitative != null);
  }

  public Dedicated getDedicated() {
    return dedicated;
  }

  public void setDedicated(Dedicated value) {
    this.dedicated = value;
  }

  public boolean isSetDedicated() {
    return (this.dedicated != null);
  }

  public Social getSocial() {
    return social;
  }

  public void setSocial(Social value) {
    this.social = value;
  }

  public boolean isSetSocial() {
    return (this.social != null);
  }

  public Media getMedia() {
    return media;
  }

  public void setMedia(Media value) {
    this.media = value;
  }

  public boolean isSetMedia() {
    return (this.media != null);
  }

  public Others getOthers() {
    return others;
  }

  public void setOthers(Others value) {
    this.others = value;
  }

  public boolean isSetOthers() {
    return (this.others != null);
  }

  @XmlAccessorType(XmlAccessType.FIELD)
  @XmlType(name = "", propOrder = { "value" })
  public static class Dedicated extends AbstractJaxbObject {

    // A primitive boolean cannot be absent. If the element is missing on input, the field stays
    // false, which looks the same as an explicit false. For the same reason, isSetValue returns
    // true unconditionally.
    protected boolean value;

    public boolean isValue() {
      return value;
    }

    public void setValue(boolean value) {
      this.value = value;
    }

    public boolean isSetValue() {
      return true;
    }

  }

  @XmlAccessorType(XmlAccessType.FIELD)
  @XmlType(name = "", propOrder = { "value" })
  public static class Media extends AbstractJaxbObject {

    // The required flag matters only for a generated schema. JAXB does not reject input without
    // this element, so getValue can return null.
    @XmlElement(required = true)
    protected Value value;

    public Value getValue() {
      return value;
    }

    public void setValue(Value value) {
      this.value = value;
    }

    public boolean isSetValue() {
      return (this.value != null);
    }

    // This Value is Media's own nested class. Social and Knowledge each declare a different class
    // also named Value, so code outside these classes must qualify the name.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "type", "message" })
    public static class Value extends AbstractJaxbObject {

      // The enum is written as its constant text, typed xs:string in a generated schema.
      @XmlSchemaType(name = "string")
      protected GJaxbMediaType type;
      // The message element belongs to a namespace other than the one for this class's elements.
      // Input must qualify it with that namespace, or JAXB skips it and the field stays null.
      @XmlElement(namespace = "http://www.gind.belmerix.fr/message")
      protected GJaxbMessageObject message;

      public GJaxbMediaType getType() {
        return type;
      }

      public void setType(GJaxbMediaType value) {
        this.type = value;
      }

      public boolean isSetType() {
        return (this.type != null);
      }

      public GJaxbMessageObject getMessage() {
        return message;
      }

      public void setMessage(GJaxbMessageObject value) {
        this.message = value;
      }

      public boolean isSetMessage() {
        return (this.message != null);
      }

    }

  }

  // The events sit three levels down: Others holds Knowledge, Knowledge holds a required Value,
  // and that Value holds the events. Reading one means checking each level for null, as in
  // getOthers().getKnowledge().getValue().getAddNodeEvent().
  @XmlAccessorType(XmlAccessType.FIELD)
  @XmlType(name = "", propOrder = { "knowledge" })
  public static class Others extends AbstractJaxbObject {

    protected Knowledge knowledge;

    public Knowledge getKnowledge() {
      return knowledge;
    }

    public void setKnowledge(Knowledge value) {
      this.knowledge = value;
    }

    public boolean isSetKnowledge() {
      return (this.knowledge != null);
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "value" })
    public static class Knowledge extends AbstractJaxbObject {

      @XmlElement(required = true)
      protected Value value;

      public Value getValue() {
        return value;
      }

      public void setValue(Value value) {
        this.value = value;
      }

      public boolean isSetValue() {
        return (this.value != null);
      }

      // There are six independent event slots, one for each kind of node or edge change, and each
      // is qualified by the event-type namespace. Several slots may be set together, and they are
      // written in the propOrder sequence.
      @XmlAccessorType(XmlAccessType.FIELD)
      @XmlType(name = "", propOrder = { "addNodeEvent", "updateNodeEvent", "removeNodeEvent", "addEdgeEvent", "updateEdgeEvent", "removeEdgeEvent" })
      public static class Value extends AbstractJaxbObject {

        @XmlElement(namespace = "http://www.gind.belmerix.fr/EventType")
        protected GJaxbAddNodeEvent addNodeEvent;
        @XmlElement(namespace = "http://www.gind.belmerix.fr/EventType")
        protected GJaxbUpdateNodeEvent updateNodeEvent;
        @XmlElement(namespace = "http://www.gind.belmerix.fr/EventType")
        protected GJaxbRemoveNodeEvent removeNodeEvent;
        @XmlElement(namespace = "http://www.gind.belmerix.fr/EventType")
        protected GJaxbAddEdgeEvent addEdgeEvent;
        @XmlElement(namespace = "http://www.gind.belmerix.fr/EventType")
        protected GJaxbUpdateEdgeEvent updateEdgeEvent;
        @XmlElement(namespace = "http://www.gind.belmerix.fr/EventType")
        protected GJaxbRemoveEdgeEvent removeEdgeEvent;

        public GJaxbAddNodeEvent getAddNodeEvent() {
          return addNodeEvent;
        }

        public void setAddNodeEvent(GJaxbAddNodeEvent value) {
          this.addNodeEvent = value;
        }

        public boolean isSetAddNodeEvent() {
          return (this.addNodeEvent != null);
        }

        public GJaxbUpdateNodeEvent getUpdateNodeEvent() {
          return updateNodeEvent;
        }

        public void setUpdateNodeEvent(GJaxbUpdateNodeEvent value) {
          this.updateNodeEvent = value;
        }

        public boolean isSetUpdateNodeEvent() {
          return (this.updateNodeEvent != null);
        }

        public GJaxbRemoveNodeEvent getRemoveNodeEvent() {
          return removeNodeEvent;
        }

        public void setRemoveNodeEvent(GJaxbRemoveNodeEvent value) {
          this.removeNodeEvent = value;
        }

        public boolean isSetRemoveNodeEvent() {
          return (this.removeNodeEvent != null);
        }

        public GJaxbAddEdgeEvent getAddEdgeEvent() {
          return addEdgeEvent;
        }

        public void setAddEdgeEvent(GJaxbAddEdgeEvent value) {
          this.addEdgeEvent = value;
        }

        public boolean isSetAddEdgeEvent() {
          return (this.addEdgeEvent != null);
        }

        public GJaxbUpdateEdgeEvent getUpdateEdgeEvent() {
          return updateEdgeEvent;
        }

        public void setUpdateEdgeEvent(GJaxbUpdateEdgeEvent value) {
          this.updateEdgeEvent = value;
        }

        public boolean isSetUpdateEdgeEvent() {
          return (this.updateEdgeEvent != null);
        }

        public GJaxbRemoveEdgeEvent getRemoveEdgeEvent() {
          return removeEdgeEvent;
        }

        public void setRemoveEdgeEvent(GJaxbRemoveEdgeEvent value) {
          this.removeEdgeEvent = value;
        }

        public boolean isSetRemoveEdgeEvent() {
          return (this.removeEdgeEvent != null);
        }

      }

    }

  }

  @XmlAccessorType(XmlAccessType.FIELD)
  @XmlType(name = "", propOrder = { "value" })
  public static class Quantitative extends AbstractJaxbObject {

    // A float keeps 24 bits of mantissa, so 16777217 is stored as 16777216.0. As with Dedicated, a
    // missing element reads as 0 and isSetValue still returns true.
    protected float value;

    public float getValue() {
      return value;
    }

    public void setValue(float value) {
      this.value = value;
    }

    public boolean isSetValue() {
      return true;
    }

  }

  @XmlAccessorType(XmlAccessType.FIELD)
  @XmlType(name = "", propOrder = { "value" })
  public static class Social extends AbstractJaxbObject {

    @XmlElement(required = true)
    protected Value value;

    public Value getValue() {
      return value;
    }

    public void setValue(Value value) {
      this.value = value;
    }

    public boolean isSetValue() {
      return (this.value != null);
    }

    // Unlike Media's Value, this Value holds only a message and has no media type.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "message" })
    public static class Value extends AbstractJaxbObject {

      // The same namespace rule applies as for the media message: an unqualified message element
      // is not bound to this field.
      @XmlElement(namespace = "http://www.gind.belmerix.fr/message")
      protected GJaxbMessageObject message;

      public GJaxbMessageObject getMessage() {
        return message;
      }

      public void setMessage(GJaxbMessageObject value) {
        this.message = value;
      }

      public boolean isSetMessage() {
        return (this.message != null);
      }

    }

  }

}
