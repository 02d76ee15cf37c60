package fr.belmerix.gind.dataset;

import fr.belmerix.gind.marshaller.AbstractJaxbObjectFactory;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * JAXB reads this registry when a context is built from the package; each create method exposes
 * one bound type, nested ones included.
 */
@XmlRegistry
public class ObjectFactory extends AbstractJaxbObjectFactory {

	/**
	 * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: fr.belmerix.gind.dataset
	 * 
	 */
	public ObjectFactory() {
		// Nothing to do...
	}

	/**
	 * Create an instance of {@link GJaxbDataset }
	 * 
	 */
	public GJaxbDataset createGJaxbDataset() {
		// Every method here returns a new, empty instance with no fields filled in, and callers
		// own the result.
		return new GJaxbDataset();
	}

	/**
	 * Create an instance of {@link GJaxbDatasetConfiguration }
	 * 
	 */
	public GJaxbDatasetConfiguration createGJaxbDatasetConfiguration() {
		return new GJaxbDatasetConfiguration();
	}

	/**
	 * Create an instance of {@link GJaxbChartConfig }
	 * 
	 */
	public GJaxbChartConfig createGJaxbChartConfig() {
		return new GJaxbChartConfig();
	}

	/**
	 * Create an instance of {@link GJaxbChartConfig.LineChart }
	 * 
	 */
	public GJaxbChartConfig.LineChart createGJaxbChartConfigLineChart() {
		// Nested types get their own methods, named by joining the enclosing class names. For
		// example, GJaxbChartConfig.LineChart.AxisY becomes createGJaxbChartConfigLineChartAxisY.
		return new GJaxbChartConfig.LineChart();
	}

	/**
	 * Create an instance of {@link GJaxbChartConfig.LineChart.AxisY }
	 * 
	 */
	public GJaxbChartConfig.LineChart.AxisY createGJaxbChartConfigLineChartAxisY() {
		return new GJaxbChartConfig.LineChart.AxisY();
	}

	/**
	 * Create an instance of {@link GJaxbChartConfig.Map }
	 * 
	 */
	public GJaxbChartConfig.Map createGJaxbChartConfigMap() {
		return new GJaxbChartConfig.Map();
	}

	/**
	 * Create an instance of {@link GJaxbChartConfig.Map.MapEvent }
	 * 
	 */
	public GJaxbChartConfig.Map.MapEvent createGJaxbChartConfigMapMapEvent() {
		return new GJaxbChartConfig.Map.MapEvent();
	}

	/**
	 * Create an instance of {@link GJaxbDatasetConfiguration.Emissions }
	 * 
	 */
	public GJaxbDatasetConfiguration.Emissions createGJaxbDatasetConfigurationEmissions() {
		return new GJaxbDatasetConfiguration.Emissions();
	}

	/**
	 * Create an instance of {@link GJaxbDataset.Data }
	 * 
	 */
	public GJaxbDataset.Data createGJaxbDatasetData() {
		return new GJaxbDataset.Data();
	}

	/**
	 * Create an instance of {@link GJaxbOracleConfig }
	 * 
	 */
	public GJaxbOracleConfig createGJaxbOracleConfig() {
		// The new instance has a null mappingDateTimeEvent, so isSetMappingDateTimeEvent stays
		// false until a QName is set.
		return new GJaxbOracleConfig();
	}

	/**
	 * Create an instance of {@link GJaxbChartConfig.LineChart.AxisX }
	 * 
	 */
	public GJaxbChartConfig.LineChart.AxisX createGJaxbChartConfigLineChartAxisX() {
		return new GJaxbChartConfig.LineChart.AxisX();
	}

	/**
	 * Create an instance of {@link GJaxbChartConfig.LineChart.AxisY.ReferenceLine }
	 * 
	 */
	public GJaxbChartConfig.LineChart.AxisY.ReferenceLine createGJaxbChartConfigLineChartAxisYReferenceLine() {
		return new GJaxbChartConfig.LineChart.AxisY.ReferenceLine();
	}

	/**
	 * Create an instance of {@link GJaxbChartConfig.Map.MapEvent.Polyline}
	 * 
	 */
	public GJaxbChartConfig.Map.MapEvent.Polyline createGJaxbChartConfigMapMapEventPolyline() {
		return new GJaxbChartConfig.Map.MapEvent.Polyline();
	}

	/**
	 * Create an instance of {@link GJaxbDatasetConfiguration.Emissions.Frequency }
	 * 
	 */
	public GJaxbDatasetConfiguration.Emissions.Frequency createGJaxbDatasetConfigurationEmissionsFrequency() {
		return new GJaxbDatasetConfiguration.Emissions.Frequency();
	}

}
