/*
 * JAXB root element that describes where an interpretation rule runs and what it listens to. Its
 * four children marshal in this order: collaboration name, knowledge space name, required
 * subscriptions, concerned data sources. Each of them may be absent. The data sources sit in a
 * nested DataSourcesConcerned wrapper whose id list is created lazily, so a caller builds the
 * wrapper, sets it here, then adds ids through its getter.
 */
package fr.belmerix.gind.model.interpretation.config;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * The context of an interpretation rule: its collaboration and knowledge space, the subscriptions it needs and the data sources (sensors) it concerns.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"collaborationName", "knowledgeSpaceName", "subscriptionsRequired", "dataSourcesConcerned"})
@XmlRootElement(name = "context")
public class GJaxbContext extends AbstractJaxbObject {

    // These are plain strings with no format check, and the isSet methods test only for null, so
    // an empty name counts as set.
    protected String collaborationName;
    protected String knowledgeSpaceName;
    protected GJaxbSubscriptionsRequired subscriptionsRequired;
    // A wrapper rather than a bare list, so an empty wrapper can be told apart from no wrapper:
    // isSetDataSourcesConcerned is then true while the inner isSetDataSourceId is false.
    protected DataSourcesConcerned dataSourcesConcerned;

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

    public GJaxbSubscriptionsRequired getSubscriptionsRequired() {
        return subscriptionsRequired;
    }

    public void setSubscriptionsRequired(GJaxbSubscriptionsRequired value) {
        this.subscriptionsRequired = value;
    }

    public boolean isSetSubscriptionsRequired() {
        return (this.subscriptionsRequired != null);
    }

    public DataSourcesConcerned getDataSourcesConcerned() {
        return dataSourcesConcerned;
    }

    public void setDataSourcesConcerned(DataSourcesConcerned value) {
        this.dataSourcesConcerned = value;
    }

    public boolean isSetDataSourcesConcerned() {
        return (this.dataSourcesConcerned != null);
    }

    // Also annotated as a root element, so it can be marshalled on its own as well as nested
    // inside context.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"dataSourceId"})
    @XmlRootElement(name = "dataSourcesConcerned")
    public static class DataSourcesConcerned extends AbstractJaxbObject {

        protected List<String> dataSourceId;

        // For example, after two add calls on the returned list, it holds two ids, which marshal
        // as two dataSourceId elements in insertion order.
        public List<String> getDataSourceId() {
            if (dataSourceId == null) {
                dataSourceId = new ArrayList<String>();
            }
            return this.dataSourceId;
        }

        public boolean isSetDataSourceId() {
            return ((this.dataSourceId != null) && (!this.dataSourceId.isEmpty()));
        }

        public void unsetDataSourceId() {
            this.dataSourceId = null;
        }
    }
}
