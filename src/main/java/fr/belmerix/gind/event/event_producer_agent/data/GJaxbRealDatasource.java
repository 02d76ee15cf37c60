/*
 * Describes one data source, by id and name in a nested DataSource type, together with a list of
 * dataset info entries. Unlike the request classes it has no root element, so it is marshalled
 * only as the content of another element that uses the RealDatasource type.
 */
package fr.belmerix.gind.event.event_producer_agent.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * The datasets of one data source.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RealDatasource", propOrder = { "dataSource", "datasetInfo" })
public class GJaxbRealDatasource extends AbstractJaxbObject {

    protected DataSource dataSource;
    protected List<GJaxbDatasetInfo> datasetInfo;

    public DataSource getDataSource() {
        return dataSource;
    }

    public void setDataSource(DataSource value) {
        this.dataSource = value;
    }

    public boolean isSetDataSource() {
        return (this.dataSource != null);
    }

    // Creates the list lazily and returns it live; entries are added through it, since there is no
    // setter.
    public List<GJaxbDatasetInfo> getDatasetInfo() {
        if (datasetInfo == null) {
            datasetInfo = new ArrayList<GJaxbDatasetInfo>();
        }
        return this.datasetInfo;
    }

    public boolean isSetDatasetInfo() {
        return ((this.datasetInfo != null) && (!this.datasetInfo.isEmpty()));
    }

    public void unsetDatasetInfo() {
        this.datasetInfo = null;
    }

    // Nested so that the data source's id and name appear as child elements of a dataSource
    // element, with id first.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "id", "name" })
    public static class DataSource extends AbstractJaxbObject {

        protected String id;
        protected String name;

        public String getId() {
            return id;
        }

        public void setId(String value) {
            this.id = value;
        }

        // Only a null test, so an empty id counts as set.
        public boolean isSetId() {
            return (this.id != null);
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
