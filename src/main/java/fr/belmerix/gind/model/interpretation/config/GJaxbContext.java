package fr.belmerix.gind.model.interpretation.config;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * The context of an interpreted event: the data sources it comes from.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "dataSourcesConcerned" })
@XmlRootElement(name = "context", namespace = "http://www.gind.belmerix.fr/model/interpretation/config")
public class GJaxbContext extends AbstractJaxbObject {

	protected DataSourcesConcerned dataSourcesConcerned;

	public DataSourcesConcerned getDataSourcesConcerned() {
		return dataSourcesConcerned;
	}

	public void setDataSourcesConcerned(DataSourcesConcerned value) {
		this.dataSourcesConcerned = value;
	}

	public boolean isSetDataSourcesConcerned() {
		return (this.dataSourcesConcerned != null);
	}

	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "dataSourceId" })
	@XmlRootElement(name = "dataSourcesConcerned", namespace = "http://www.gind.belmerix.fr/model/interpretation/config")
	public static class DataSourcesConcerned extends AbstractJaxbObject {

		protected List<String> dataSourceId;

		public List<String> getDataSourceId() {
			if (dataSourceId == null) {
				dataSourceId = new ArrayList<String>();
			}
			return this.dataSourceId;
		}

		public boolean isSetDataSourceId() {
			return ((this.dataSourceId != null) && (!this.dataSourceId.isEmpty()));
		}
	}
}
