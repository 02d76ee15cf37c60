/*
 * Registry of factory methods that JAXB looks up when a context is built from this package name.
 * Each method returns a new instance from the no-argument constructor with no fields set.
 */
package fr.belmerix.gind.dataset;

import jakarta.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory extends fr.belmerix.gind.marshaller.AbstractJaxbObjectFactory {

  /**
   * There is no state to set up. The public no-argument constructor lets JAXB and callers create
   * the registry.
   */
  public ObjectFactory() {
  }

  public GJaxbDatasetConfiguration createGJaxbDatasetConfiguration() {
    return new GJaxbDatasetConfiguration();
  }

  public GJaxbDataset createGJaxbDataset() {
    return new GJaxbDataset();
  }

  public GJaxbDataset.Data createGJaxbDatasetData() {
    return new GJaxbDataset.Data();
  }

  public GJaxbDatasetConfiguration.Emissions createGJaxbDatasetConfigurationEmissions() {
    return new GJaxbDatasetConfiguration.Emissions();
  }

  public GJaxbOracleConfig createGJaxbOracleConfig() {
    return new GJaxbOracleConfig();
  }

  public GJaxbDataset.Data.Raw createGJaxbDatasetDataRaw() {
    return new GJaxbDataset.Data.Raw();
  }

  public GJaxbDatasetConfiguration.Emissions.Frequency createGJaxbDatasetConfigurationEmissionsFrequency() {
    return new GJaxbDatasetConfiguration.Emissions.Frequency();
  }

  public GJaxbDatasetConfiguration.Emissions.Breakpoint createGJaxbDatasetConfigurationEmissionsBreakpoint() {
    return new GJaxbDatasetConfiguration.Emissions.Breakpoint();
  }

}
