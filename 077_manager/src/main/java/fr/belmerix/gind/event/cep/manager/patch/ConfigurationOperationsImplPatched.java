/*
 * Wraps an Esper ConfigurationOperations and forwards each call to it unchanged, except the
 * registration of an XML DOM event type. When the wrapped object rejects that registration with a
 * ConfigurationException, XSDSchemaMapperPatched loads and maps the schema instead. The type is
 * then registered directly on the event adapter service, which is read from the wrapped object's
 * private field eventAdapterService. The wrapped instance is fixed at construction and holds all
 * configuration state; this class keeps none of its own.
 */
package fr.belmerix.gind.event.cep.manager.patch;

import com.espertech.esper.client.ConfigurationEventTypeLegacy;
import com.espertech.esper.client.ConfigurationEventTypeMap;
import com.espertech.esper.client.ConfigurationEventTypeObjectArray;
import com.espertech.esper.client.ConfigurationEventTypeXMLDOM;
import com.espertech.esper.client.ConfigurationException;
import com.espertech.esper.client.ConfigurationOperations;
import com.espertech.esper.client.ConfigurationPlugInAggregationMultiFunction;
import com.espertech.esper.client.ConfigurationPlugInSingleRowFunction;
import com.espertech.esper.client.ConfigurationRevisionEventType;
import com.espertech.esper.client.ConfigurationVariantStream;
import com.espertech.esper.client.EventType;
import com.espertech.esper.event.EventAdapterException;
import com.espertech.esper.event.EventAdapterService;
import com.espertech.esper.event.xml.SchemaModel;

import fr.belmerix.gind.commons.utils.lang.reflect.ReflectionHelper;

import java.io.Serializable;
import java.net.URI;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.logging.Logger;

public class ConfigurationOperationsImplPatched implements ConfigurationOperations {

	static private Logger LOG = Logger.getLogger(ConfigurationOperationsImplPatched.class.getName());

	/**
	 * Every call is forwarded here, so a null argument to the constructor makes every method fail
	 * with a NullPointerException.
	 */
	private ConfigurationOperations defaultConf = null;

	public ConfigurationOperationsImplPatched(ConfigurationOperations defaultConf) {
		this.defaultConf = defaultConf;
	}

	/**
	 * From here on, each method passes its arguments to the same method of the wrapped
	 * configuration, so results, exceptions and defaults are those of the wrapped object; only the
	 * XML DOM addEventType behaves differently.
	 */
	@Override
	public void addEventTypeAutoName(String packageName) {
		defaultConf.addEventTypeAutoName(packageName);
	}

	@Override
	public void addPlugInAggregationMultiFunction(ConfigurationPlugInAggregationMultiFunction config) throws ConfigurationException {
		defaultConf.addPlugInAggregationMultiFunction(config);
	}

	@Override
	public void addPlugInAggregationFunctionFactory(String functionName, String aggregationFactoryClassName) throws ConfigurationException {
		defaultConf.addPlugInAggregationFunctionFactory(functionName, aggregationFactoryClassName);
	}

	/**
	 * The interface still declares this deprecated method, so the wrapper must implement it; it
	 * forwards like the others.
	 */
	@Deprecated
	@Override
	public void addPlugInAggregationFunction(String functionName, String aggregationClassName) throws ConfigurationException {
		defaultConf.addPlugInAggregationFunction(functionName, aggregationClassName);
	}

	@Override
	public void addPlugInSingleRowFunction(String functionName, String className, String methodName,
			ConfigurationPlugInSingleRowFunction.ValueCache valueCache) throws ConfigurationException {
		defaultConf.addPlugInSingleRowFunction(functionName, className, methodName, valueCache);
	}

	@Override
	public void addPlugInSingleRowFunction(String functionName, String className, String methodName,
			ConfigurationPlugInSingleRowFunction.FilterOptimizable filterOptimizable) throws ConfigurationException {
		defaultConf.addPlugInSingleRowFunction(functionName, className, methodName, filterOptimizable);
	}

	/**
	 * Each overload of addPlugInSingleRowFunction goes to the matching overload, so options left
	 * out here, such as value caching or filter optimisation, get whatever defaults the wrapped
	 * configuration applies.
	 */
	@Override
	public void addPlugInSingleRowFunction(String functionName, String className, String methodName)
			throws ConfigurationException {
		defaultConf.addPlugInSingleRowFunction(functionName, className, methodName);
	}

	@Override
	public void addPlugInSingleRowFunction(String functionName, String className, String methodName,
			ConfigurationPlugInSingleRowFunction.ValueCache valueCache,
			ConfigurationPlugInSingleRowFunction.FilterOptimizable filterOptimizable, boolean rethrowExceptions)
			throws ConfigurationException {
		// All six arguments are passed through as given, including rethrowExceptions.
		defaultConf.addPlugInSingleRowFunction(functionName, className, methodName, valueCache, filterOptimizable,
				rethrowExceptions);
	}

	@Override
	public void addImport(String importName) throws ConfigurationException {
		// Imports by name and by class are both delegated; a bad import is reported by the wrapped
		// object.
		defaultConf.addImport(importName);
	}

	@Override
	public void addImport(Class importClass) throws ConfigurationException {
		defaultConf.addImport(importClass);
	}

	@Override
	public boolean isEventTypeExists(String eventTypeName) {
		// Existence checks go straight to the wrapped object; nothing is cached here.
		return defaultConf.isEventTypeExists(eventTypeName);
	}

	@Override
	public void addEventType(String eventTypeName, String eventClassName) throws ConfigurationException {
		// Only the XML DOM overload of addEventType has a fallback; class, Properties, Map and
		// object-array registrations throw whatever the wrapped configuration throws.
		defaultConf.addEventType(eventTypeName, eventClassName);
	}

	@Override
	public void addEventType(String eventTypeName, Class eventClass) throws ConfigurationException {
		defaultConf.addEventType(eventTypeName, eventClass);
	}

	@Override
	public void addEventType(Class eventClass) {
		defaultConf.addEventType(eventClass);
	}

	@Override
	public void addEventType(String eventTypeName, Properties typeMap) throws ConfigurationException {
		defaultConf.addEventType(eventTypeName, typeMap);
	}

	@Override
	public void addEventType(String eventTypeName, String[] propertyNames, Object[] propertyTypes)
			throws ConfigurationException {
		defaultConf.addEventType(eventTypeName, propertyNames, propertyTypes);
	}

	@Override
	public void addEventType(String eventTypeName, String[] propertyNames, Object[] propertyTypes,
			ConfigurationEventTypeObjectArray optionalConfiguration) throws ConfigurationException {
		defaultConf.addEventType(eventTypeName, propertyNames, propertyTypes, optionalConfiguration);
	}

	@Override
	public void addEventType(String eventTypeName, Map<String, Object> typeMap) throws ConfigurationException {
		defaultConf.addEventType(eventTypeName, typeMap);
	}

	@Override
	public void addEventType(String eventTypeName, Map<String, Object> typeMap, String[] superTypes)
			throws ConfigurationException {
		defaultConf.addEventType(eventTypeName, typeMap, superTypes);
	}

	@Override
	public void addEventType(String eventTypeName, Map<String, Object> typeMap, ConfigurationEventTypeMap mapConfig)
			throws ConfigurationException {
		defaultConf.addEventType(eventTypeName, typeMap, mapConfig);
	}

	@Override
	public void addEventType(String eventTypeName, ConfigurationEventTypeXMLDOM xmlDOMEventTypeDesc)
			throws ConfigurationException {
		try {
			// The wrapped configuration is tried first, and the fallback runs only when it throws
			// ConfigurationException; that first exception is then dropped, so callers see only
			// failures of the fallback.
			defaultConf.addEventType(eventTypeName, xmlDOMEventTypeDesc);
		} catch (ConfigurationException e) {
			// The warning marks each registration that needed the fallback.
			LOG.warning("Patch activated");
			SchemaModel schemaModel = null;
			try {
				// Both the schema resource location and the inline schema text from the descriptor
				// are passed on as given. Any failure while loading or mapping becomes a
				// ConfigurationException carrying its message and cause.
				schemaModel = XSDSchemaMapperPatched.loadAndMap(xmlDOMEventTypeDesc.getSchemaResource(),
						xmlDOMEventTypeDesc.getSchemaText(), 2);
			} catch (Exception ex) {
				throw new ConfigurationException(ex.getMessage(), ex);
			}
			try {
				// The event adapter service is not reachable through ConfigurationOperations, so
				// it is read by reflection, by name, from the wrapped object's runtime class.
				EventAdapterService eventAdapterService = (EventAdapterService) ReflectionHelper.getPrivateFieldValue(
						this.defaultConf.getClass(), this.defaultConf, "eventAdapterService");
				System.out.println("eventAdapterService = " + eventAdapterService);
				// The type is registered with the schema model mapped above, and an
				// EventAdapterException from the service is rethrown as a ConfigurationException
				// with its message and cause.
				eventAdapterService.addXMLDOMType(eventTypeName, xmlDOMEventTypeDesc, schemaModel, false);
			} catch (EventAdapterException t) {
				throw new ConfigurationException(t.getMessage(), t);
			}
		}
	}

	@Override
	public void addVariable(String variableName, Class type, Object initializationValue)
			throws ConfigurationException {
		defaultConf.addVariable(variableName, type, initializationValue);
	}

	@Override
	public void addVariable(String variableName, String type, Object initializationValue)
			throws ConfigurationException {
		defaultConf.addVariable(variableName, type, initializationValue);
	}

	@Override
	public void addVariable(String variableName, String type, Object initializationValue, boolean constant)
			throws ConfigurationException {
		// Variables are delegated in all three forms; the type may be a Class or a type name, and
		// the constant flag is passed on unchanged.
		defaultConf.addVariable(variableName, type, initializationValue, constant);
	}

	@Override
	public void addPlugInEventType(String eventTypeName, URI[] resolutionURIs, Serializable initializer) {
		// Plug-in event types and their resolution URIs are handled by the wrapped configuration.
		defaultConf.addPlugInEventType(eventTypeName, resolutionURIs, initializer);
	}

	@Override
	public void setPlugInEventTypeResolutionURIs(URI[] urisToResolveName) {
		defaultConf.setPlugInEventTypeResolutionURIs(urisToResolveName);
	}

	@Override
	public void addRevisionEventType(String revisioneventTypeName,
			ConfigurationRevisionEventType revisionEventTypeConfig) {
		// Revision event types and variant streams are delegated without any checks here.
		defaultConf.addRevisionEventType(revisioneventTypeName, revisionEventTypeConfig);
	}

	@Override
	public void addVariantStream(String variantStreamName, ConfigurationVariantStream variantStreamConfig) {
		defaultConf.addVariantStream(variantStreamName, variantStreamConfig);
	}

	@Override
	public void updateMapEventType(String mapeventTypeName, Map<String, Object> typeMap) throws ConfigurationException {
		// Updates to map event types are forwarded as given, with no fallback.
		defaultConf.updateMapEventType(mapeventTypeName, typeMap);
	}

	@Override
	public boolean isVariantStreamExists(String name) {
		return defaultConf.isVariantStreamExists(name);
	}

	@Override
	public void setMetricsReportingInterval(String stmtGroupName, long newIntervalMSec) throws ConfigurationException {
		// Metrics settings, whether per statement group, per statement or global, all go to the
		// wrapped configuration.
		defaultConf.setMetricsReportingInterval(stmtGroupName, newIntervalMSec);
	}

	public void setMetricsReportingStmtEnabled(String statementName) throws ConfigurationException {
		defaultConf.setMetricsReportingStmtEnabled(statementName);
	}

	@Override
	public void setMetricsReportingStmtDisabled(String statementName) throws ConfigurationException {
		defaultConf.setMetricsReportingStmtDisabled(statementName);
	}

	@Override
	public void setMetricsReportingEnabled() throws ConfigurationException {
		defaultConf.setMetricsReportingEnabled();
	}

	@Override
	public void setMetricsReportingDisabled() throws ConfigurationException {
		defaultConf.setMetricsReportingDisabled();
	}

	@Override
	public boolean removeEventType(String name, boolean force) throws ConfigurationException {
		// The wrapped configuration decides removal, with or without force.
		return defaultConf.removeEventType(name, force);
	}

	@Override
	public Set<String> getEventTypeNameUsedBy(String eventTypeName) {
		return defaultConf.getEventTypeNameUsedBy(eventTypeName);
	}

	@Override
	public Set<String> getVariableNameUsedBy(String variableName) {
		return defaultConf.getVariableNameUsedBy(variableName);
	}

	@Override
	public boolean removeVariable(String name, boolean force) throws ConfigurationException {
		return defaultConf.removeVariable(name, force);
	}

	@Override
	public void replaceXMLEventType(String xmlEventTypeName, ConfigurationEventTypeXMLDOM config)
			throws ConfigurationException {
		// Replacing an XML event type gets no schema fallback, so a ConfigurationException from
		// the wrapped object reaches the caller directly.
		defaultConf.replaceXMLEventType(xmlEventTypeName, config);

	}

	@Override
	public EventType getEventType(String eventTypeName) {
		// Type lookups return whatever the wrapped configuration returns; this class keeps no type
		// registry of its own.
		return defaultConf.getEventType(eventTypeName);
	}

	@Override
	public EventType[] getEventTypes() {
		return defaultConf.getEventTypes();
	}

	@Override
	public void addEventType(String eventTypeName, String eventClass,
			ConfigurationEventTypeLegacy legacyEventTypeDesc) {
		// Legacy class event types are delegated like the other class-based registrations.
		defaultConf.addEventType(eventTypeName, eventClass, legacyEventTypeDesc);

	}

	@Override
	public void addPlugInView(String namespace, String name, String viewFactoryClass) {
		defaultConf.addPlugInView(namespace, name, viewFactoryClass);
	}

	@Override
	public void setPatternMaxSubexpressions(Long maxSubexpressions) {
		// A null maximum is passed on as is, and the wrapped configuration decides what it means.
		defaultConf.setPatternMaxSubexpressions(maxSubexpressions);
	}

	@Override
	public void updateObjectArrayEventType(String myEvent, String[] namesNew, Object[] typesNew) {
		// Object-array type updates are forwarded unchanged, like every other operation apart from
		// the XML DOM registration.
		defaultConf.updateObjectArrayEventType(myEvent, namesNew, typesNew);

	}

}
