/*
 * Binds the named XML type StorageConfiguration, which carries no root-element annotation, so JAXB
 * does not marshal it alone as a document root without a JAXBElement wrapper. Its nested static
 * classes model each part: an optional namespace context of name and prefix pairs, an optional
 * time block, and repeatable tags, fields and applied functions. Single parts are plain references
 * that stay null when absent. Repeatable parts are lists created lazily by their getters and
 * filled in place, since no list setter exists. propOrder fixes the marshalled sequence as
 * namespace context, time, tags, fields, then functions.
 */
package fr.belmerix.gind.event.event_producer_agent.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.modeler.metamodel.GJaxbMetaProperty;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * How an agent's events are stored in the time-series database: namespaces of the XPaths, time, tags, fields and functions applied.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "StorageConfiguration", propOrder = { "xpathNamespaceContext", "time", "tag", "field", "applyFunction" })
public class GJaxbStorageConfiguration extends AbstractJaxbObject {

    // Optional; when null, the whole namespace context element is left out.
    protected XpathNamespaceContext xpathNamespaceContext;
    // There is at most one time block per configuration; null when absent.
    protected Time time;
    // Repeatable, with one entry per tag element; reachable only through getTag, which creates it.
    protected List<Tag> tag;
    // Uses the top-level GJaxbFieldType binding, unlike the other lists, whose entry types are
    // nested here.
    protected List<GJaxbFieldType> field;
    // Entries keep the order of their elements in the XML, and duplicates are kept as separate
    // entries.
    protected List<ApplyFunction> applyFunction;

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

    // Lazily creates the list and returns the live instance, so getTag().add(t) is how a tag is
    // added.
    public List<Tag> getTag() {
        if (tag == null) {
            tag = new ArrayList<Tag>();
        }
        return this.tag;
    }

    // An empty list counts as unset, the same as null.
    public boolean isSetTag() {
        return ((this.tag != null) && (!this.tag.isEmpty()));
    }

    // Dropping the list omits every tag element; a later getTag call starts a new empty list.
    public void unsetTag() {
        this.tag = null;
    }

    // Follows the same lazy, live-list rule as getTag.
    public List<GJaxbFieldType> getField() {
        if (field == null) {
            field = new ArrayList<GJaxbFieldType>();
        }
        return this.field;
    }

    public boolean isSetField() {
        return ((this.field != null) && (!this.field.isEmpty()));
    }

    public void unsetField() {
        this.field = null;
    }

    // Follows the same lazy, live-list rule as getTag; the entries are ApplyFunction objects.
    public List<ApplyFunction> getApplyFunction() {
        if (applyFunction == null) {
            applyFunction = new ArrayList<ApplyFunction>();
        }
        return this.applyFunction;
    }

    public boolean isSetApplyFunction() {
        return ((this.applyFunction != null) && (!this.applyFunction.isEmpty()));
    }

    public void unsetApplyFunction() {
        this.applyFunction = null;
    }

    // Anonymous nested type that wraps a repeatable namespace child, each giving a name and a
    // prefix.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "namespace" })
    public static class XpathNamespaceContext extends AbstractJaxbObject {

        protected List<Namespace> namespace;

        // Lazily creates the list and hands back the live instance for in-place edits.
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

        // Holds one name and prefix pair. Both are independent nullable strings, and nothing here
        // stops two entries from sharing a prefix.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = { "name", "prefix" })
        public static class Namespace extends AbstractJaxbObject {

            protected String name;
            protected String prefix;

            public String getName() {
                return name;
            }

            public void setName(String value) {
                this.name = value;
            }

            public boolean isSetName() {
                return (this.name != null);
            }

            public String getPrefix() {
                return prefix;
            }

            public void setPrefix(String value) {
                this.prefix = value;
            }

            public boolean isSetPrefix() {
                return (this.prefix != null);
            }
        }
    }

    // Anonymous nested type that says where the time is read and how its text is interpreted: an
    // XPath string, an optional date formatter and an optional standard form.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "timeXpath", "dateFormatter", "standardDateTimeType" })
    public static class Time extends AbstractJaxbObject {

        protected String timeXpath;
        protected DateFormatter dateFormatter;
        // This and dateFormatter may both be set at once; nothing in this class chooses between
        // them.
        protected GJaxbStandardizationDateTimeType standardDateTimeType;

        public String getTimeXpath() {
            return timeXpath;
        }

        public void setTimeXpath(String value) {
            this.timeXpath = value;
        }

        // Tests only for null, so an empty XPath still counts as set.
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

        // Holds a format pattern and a locale as plain strings. Neither is parsed or checked here,
        // so a bad pattern or locale goes unnoticed until other code uses it.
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

    // Anonymous nested type that pairs a tag XPath string with a GJaxbMetaProperty from the
    // modeler metamodel package.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "tagXpath", "metaProperty" })
    public static class Tag extends AbstractJaxbObject {

        protected String tagXpath;
        // The annotation places this element in its own metamodel namespace, so on unmarshal only
        // an element qualified with that namespace binds to this field.
        @XmlElement(namespace = "http://www.gind.belmerix.fr/modeler/metaModel")
        protected GJaxbMetaProperty metaProperty;

        public String getTagXpath() {
            return tagXpath;
        }

        public void setTagXpath(String value) {
            this.tagXpath = value;
        }

        public boolean isSetTagXpath() {
            return (this.tagXpath != null);
        }

        public GJaxbMetaProperty getMetaProperty() {
            return metaProperty;
        }

        public void setMetaProperty(GJaxbMetaProperty value) {
            this.metaProperty = value;
        }

        // True for any meta property object, even one with none of its own fields set.
        public boolean isSetMetaProperty() {
            return (this.metaProperty != null);
        }
    }

    // Anonymous nested type for one function entry: a name, a GJaxbFunctionType, an activation
    // flag and a repeatable list of parameters.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "functionName", "functionType", "activate", "param" })
    public static class ApplyFunction extends AbstractJaxbObject {

        protected String functionName;
        protected GJaxbFunctionType functionType;
        // Boxed so that a missing activate element stays null rather than false.
        protected Boolean activate;
        protected List<Param> param;

        public String getFunctionName() {
            return functionName;
        }

        public void setFunctionName(String value) {
            this.functionName = value;
        }

        public boolean isSetFunctionName() {
            return (this.functionName != null);
        }

        public GJaxbFunctionType getFunctionType() {
            return functionType;
        }

        public void setFunctionType(GJaxbFunctionType value) {
            this.functionType = value;
        }

        public boolean isSetFunctionType() {
            return (this.functionType != null);
        }

        // Null reads as false, so a function whose activate element is omitted reports itself as
        // inactive here.
        public boolean isActivate() {
            return ((activate != null) && activate);
        }

        // Autoboxes the value, so after any call isSetActivate is true and no method here clears
        // it.
        public void setActivate(boolean value) {
            this.activate = value;
        }

        public boolean isSetActivate() {
            return (this.activate != null);
        }

        // Follows the same lazy, live-list rule as the outer lists; params are added through the
        // returned list.
        public List<Param> getParam() {
            if (param == null) {
                param = new ArrayList<Param>();
            }
            return this.param;
        }

        public boolean isSetParam() {
            return ((this.param != null) && (!this.param.isEmpty()));
        }

        public void unsetParam() {
            this.param = null;
        }

        // Anonymous nested type for one parameter: a name and an xpathValue string, both nullable
        // and unchecked here.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = { "name", "xpathValue" })
        public static class Param extends AbstractJaxbObject {

            protected String name;
            protected String xpathValue;

            public String getName() {
                return name;
            }

            public void setName(String value) {
                this.name = value;
            }

            public boolean isSetName() {
                return (this.name != null);
            }

            public String getXpathValue() {
                return xpathValue;
            }

            public void setXpathValue(String value) {
                this.xpathValue = value;
            }

            // Tests only for null, so an empty xpathValue still counts as set.
            public boolean isSetXpathValue() {
                return (this.xpathValue != null);
            }
        }
    }
}
