package fr.belmerix.gind.campaignManager.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlElement;

import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Root element "experimentalPlan". All three children are optional, written as metric types, then
 * risk management, then granularity.
 */
@XmlRootElement(name = "experimentalPlan")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "metricType", "risksManagement", "granularity", "type", "sampling", "selectedProcess", "selectedImpedances", "selectedImpedanceRangeStrategies" })
public class GJaxbExperimentalPlan extends AbstractJaxbObject {

	// Created on first access by getMetricType(); until then it stays null and produces no
	// elements.
	protected List<GJaxbMetricType> metricType;
	// No required flag, so a null risksManagement or granularity simply omits that element.
	protected GJaxbRisksManagement risksManagement;
	protected GJaxbGranularity granularity;
	protected GJaxbExecType type;
	protected GJaxbSampling sampling;
	protected List<SelectedProcess> selectedProcess;
	protected List<SelectedImpedances> selectedImpedances;
	protected List<SelectedImpedanceRangeStrategies> selectedImpedanceRangeStrategies;

	/**
	 * Gets the value of the metricType property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot.
	 * Therefore any modification you make to the returned list will be present
	 * inside the Jakarta XML Binding object. This is why there is not a
	 * <CODE>set</CODE> method for the metricType property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getMetricType().add(newItem);
	 * </pre>
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link GJaxbMetricType }
	 * 
	 * 
	 */
	public List<GJaxbMetricType> getMetricType() {
		// The getter always returns the same live list once created, so additions through it
		// persist on this object.
		if (metricType == null) {
			metricType = new ArrayList<GJaxbMetricType>();
		}
		return this.metricType;
	}

	/**
	 * Indique si la propriété metricType est définie.
	 * 
	 */
	public boolean isSetMetricType() {
		// Empty counts as unset, so clearing the list has the same effect on isSet as
		// unsetMetricType().
		return ((this.metricType != null) && (!this.metricType.isEmpty()));
	}

	/**
	 * Réinitialise la propriété metricType.
	 * 
	 */
	public void unsetMetricType() {
		this.metricType = null;
	}

	/**
	 * Gets the value of the risksManagement property.
	 * 
	 * @return possible object is {@link GJaxbRisksManagement }
	 * 
	 */
	public GJaxbRisksManagement getRisksManagement() {
		return risksManagement;
	}

	/**
	 * Sets the value of the risksManagement property.
	 * 
	 * @param value
	 *            allowed object is {@link GJaxbRisksManagement }
	 * 
	 */
	public void setRisksManagement(GJaxbRisksManagement value) {
		this.risksManagement = value;
	}

	/**
	 * Indique si la propriété risksManagement est définie.
	 * 
	 */
	public boolean isSetRisksManagement() {
		return (this.risksManagement != null);
	}

	/**
	 * Gets the value of the granularity property.
	 * 
	 * @return possible object is {@link GJaxbGranularity }
	 * 
	 */
	public GJaxbGranularity getGranularity() {
		return granularity;
	}

	/**
	 * Sets the value of the granularity property.
	 * 
	 * @param value
	 *            allowed object is {@link GJaxbGranularity }
	 * 
	 */
	public void setGranularity(GJaxbGranularity value) {
		this.granularity = value;
	}

	/**
	 * Indique si la propriété granularity est définie.
	 * 
	 */
	public boolean isSetGranularity() {
		return (this.granularity != null);
	}

	public GJaxbExecType getType() {
		return type;
	}

	public void setType(GJaxbExecType value) {
		this.type = value;
	}

	public boolean isSetType() {
		return (this.type != null);
	}

	public GJaxbSampling getSampling() {
		return sampling;
	}

	public void setSampling(GJaxbSampling value) {
		this.sampling = value;
	}

	public boolean isSetSampling() {
		return (this.sampling != null);
	}

	public List<SelectedProcess> getSelectedProcess() {
		if (selectedProcess == null) {
			selectedProcess = new ArrayList<SelectedProcess>();
		}
		return this.selectedProcess;
	}

	public boolean isSetSelectedProcess() {
		return ((this.selectedProcess != null) && (!this.selectedProcess.isEmpty()));
	}

	public void unsetSelectedProcess() {
		this.selectedProcess = null;
	}

	public List<SelectedImpedances> getSelectedImpedances() {
		if (selectedImpedances == null) {
			selectedImpedances = new ArrayList<SelectedImpedances>();
		}
		return this.selectedImpedances;
	}

	public boolean isSetSelectedImpedances() {
		return ((this.selectedImpedances != null) && (!this.selectedImpedances.isEmpty()));
	}

	public void unsetSelectedImpedances() {
		this.selectedImpedances = null;
	}

	public List<SelectedImpedanceRangeStrategies> getSelectedImpedanceRangeStrategies() {
		if (selectedImpedanceRangeStrategies == null) {
			selectedImpedanceRangeStrategies = new ArrayList<SelectedImpedanceRangeStrategies>();
		}
		return this.selectedImpedanceRangeStrategies;
	}

	public boolean isSetSelectedImpedanceRangeStrategies() {
		return ((this.selectedImpedanceRangeStrategies != null) && (!this.selectedImpedanceRangeStrategies.isEmpty()));
	}

	public void unsetSelectedImpedanceRangeStrategies() {
		this.selectedImpedanceRangeStrategies = null;
	}

	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = {"name", "selected"})
	public static class SelectedProcess extends AbstractJaxbObject {

		@XmlElement(required = true)
		protected String name;
		protected boolean selected;

		public String getName() {
			return name;
		}

		public void setName(String value) {
			this.name = value;
		}

		public boolean isSetName() {
			return (this.name != null);
		}

		public boolean isSelected() {
			return selected;
		}

		public void setSelected(boolean value) {
			this.selected = value;
		}
	}

	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = {"name", "selected"})
	public static class SelectedImpedances extends AbstractJaxbObject {

		@XmlElement(required = true)
		protected String name;
		protected boolean selected;

		public String getName() {
			return name;
		}

		public void setName(String value) {
			this.name = value;
		}

		public boolean isSetName() {
			return (this.name != null);
		}

		public boolean isSelected() {
			return selected;
		}

		public void setSelected(boolean value) {
			this.selected = value;
		}
	}

	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = {"name", "selected"})
	public static class SelectedImpedanceRangeStrategies extends AbstractJaxbObject {

		@XmlElement(required = true)
		protected String name;
		protected boolean selected;

		public String getName() {
			return name;
		}

		public void setName(String value) {
			this.name = value;
		}

		public boolean isSetName() {
			return (this.name != null);
		}

		public boolean isSelected() {
			return selected;
		}

		public void setSelected(boolean value) {
			this.selected = value;
		}
	}
}
