/*
 * Holds, as the StorageConfiguration XML type, a table of namespace prefixes, a time setting, a
 * list of tags, a list of fields and a store-payload flag. The nested static classes are anonymous
 * types, so they appear only as children of this element. Time nests DateFormatter and
 * XpathNamespaceContext nests Namespace, which gives a tree three levels deep whose elements JAXB
 * writes in each class's propOrder. Every list follows one rule: it is created on first get,
 * changed in place, and counted as unset when null or empty.
 */
package fr.belmerix.gind.sensors.model;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.modeler.metamodel.GJaxbMetaModelPropertyType;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "StorageConfiguration", propOrder = { "xpathNamespaceContext", "time", "tag", "field", "storePayload" })
public class GJaxbStorageConfiguration extends AbstractJaxbObject {

  // Null leaves the whole xpathNamespaceContext element out; the prefixes are held only as data,
  // and nothing in this class resolves them.
  protected XpathNamespaceContext xpathNamespaceContext;
  protected Time time;
  // Tags keep the order in which they appear in the XML, since a list keeps that order through
  // unmarshal and marshal.
  protected List<Tag> tag;
  protected List<GJaxbFieldType> field;
  // Defaults to false and, as a primitive, is written in every marshalled configuration.
  protected boolean storePayload;

  public XpathNamespaceContext getXpathNamespaceContext() {
    return xpathNamespaceContext;
  }

  public void setXpathNamespaceContext(XpathNamespaceContext value) {
    this.xpathNamespaceContext = value;
  }

  public boolean isSetXpathNamespaceContext() {
    return (this.xpathNamespaceContext != null);
  }

  public Time getTime() {
    return time;
  }

  public void setTime(Time value) {
    this.time = value;
  }

  public boolean isSetTime() {
    return (this.time != null);
  }

  // Returns the field itself and creates it when null, so getTag().add(tag) is how a tag is added;
  // there is no setter.
  public List<Tag> getTag() {
    if (tag == null) {
      tag = new ArrayList<Tag>();
    }
    return this.tag;
  }

  public boolean isSetTag() {
    return ((this.tag != null) && (!this.tag.isEmpty()));
  }

  // Sets the list to null; a list a caller obtained earlier stays with that caller but is no
  // longer marshalled.
  public void unsetTag() {
    this.tag = null;
  }

  public List<GJaxbFieldType> getField() {
    if (field == null) {
      field = new ArrayList<GJaxbFieldType>();
    }
    return this.field;
  }

  // True only when the list exists and holds at least one field; a list that getField created but
  // left empty reads as unset.
  public boolean isSetField() {
    return ((this.field != null) && (!this.field.isEmpty()));
  }

  public void unsetField() {
    this.field = null;
  }

  public boolean isStorePayload() {
    return storePayload;
  }

  public void setStorePayload(boolean value) {
    this.storePayload = value;
  }

  // Returns true for every instance, because a boolean field cannot be absent.
  public boolean isSetStorePayload() {
    return true;
  }

  // Anonymous type holding the prefix and namespace pairs; its single list is lazy like the outer
  // ones.
  @XmlAccessorType(XmlAccessType.FIELD)
  @XmlType(name = "", propOrder = { "namespace" })
  public static class XpathNamespaceContext extends AbstractJaxbObject {

    // A repeated prefix is kept as a separate entry, since nothing here checks for duplicates.
    protected List<Namespace> namespace;

    public List<Namespace> getNamespace() {
      if (namespace == null) {
        namespace = new ArrayList<Namespace>();
      }
      return this.namespace;
    }

    public boolean isSetNamespace() {
      return ((this.namespace != null) && (!this.namespace.isEmpty()));
    }

    public void unsetNamespace() {
      this.namespace = null;
    }

    // One pair, written as prefix then name; either one may be null, which leaves its element out.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "prefix", "name" })
    public static class Namespace extends AbstractJaxbObject {

      protected String prefix;
      protected String name;

      public String getPrefix() {
        return prefix;
      }

      public void setPrefix(String value) {
        this.prefix = value;
      }

      public boolean isSetPrefix() {
        return (this.prefix != null);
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

    }

  }

  // Groups the time xpath string, an optional date formatter and a standard date-time type,
  // written in that order.
  @XmlAccessorType(XmlAccessType.FIELD)
  @XmlType(name = "", propOrder = { "timeXpath", "dateFormatter", "standardDateTimeType" })
  public static class Time extends AbstractJaxbObject {

    protected String timeXpath;
    protected DateFormatter dateFormatter;
    // Written as the enum constant's name; ISO_8601 is the only value this element can hold, apart
    // from being absent.
    @XmlSchemaType(name = "string")
    protected GJaxbStandardizationDateTimeType standardDateTimeType;

    public String getTimeXpath() {
      return timeXpath;
    }

    public void setTimeXpath(String value) {
      this.timeXpath = value;
    }

    public boolean isSetTimeXpath() {
      return (this.timeXpath != null);
    }

    public DateFormatter getDateFormatter() {
      return dateFormatter;
    }

    public void setDateFormatter(DateFormatter value) {
      this.dateFormatter = value;
    }

    public boolean isSetDateFormatter() {
      return (this.dateFormatter != null);
    }

    public GJaxbStandardizationDateTimeType getStandardDateTimeType() {
      return standardDateTimeType;
    }

    public void setStandardDateTimeType(GJaxbStandardizationDateTimeType value) {
      this.standardDateTimeType = value;
    }

    public boolean isSetStandardDateTimeType() {
      return (this.standardDateTimeType != null);
    }

    // Holds a format string and a locale string as plain text; this class neither parses nor
    // checks them.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "format", "locale" })
    public static class DateFormatter extends AbstractJaxbObject {

      protected String format;
      protected String locale;

      public String getFormat() {
        return format;
      }

      public void setFormat(String value) {
        this.format = value;
      }

      public boolean isSetFormat() {
        return (this.format != null);
      }

      public String getLocale() {
        return locale;
      }

      public void setLocale(String value) {
        this.locale = value;
      }

      public boolean isSetLocale() {
        return (this.locale != null);
      }

    }

  }

  // Pairs a tag xpath string with a property type from the metamodel package, written in that
  // order.
  @XmlAccessorType(XmlAccessType.FIELD)
  @XmlType(name = "", propOrder = { "tagXpath", "metaProperty" })
  public static class Tag extends AbstractJaxbObject {

    protected String tagXpath;
    protected GJaxbMetaModelPropertyType metaProperty;

    public String getTagXpath() {
      return tagXpath;
    }

    public void setTagXpath(String value) {
      this.tagXpath = value;
    }

    public boolean isSetTagXpath() {
      return (this.tagXpath != null);
    }

    public GJaxbMetaModelPropertyType getMetaProperty() {
      return metaProperty;
    }

    public void setMetaProperty(GJaxbMetaModelPropertyType value) {
      this.metaProperty = value;
    }

    public boolean isSetMetaProperty() {
      return (this.metaProperty != null);
    }

  }

}
