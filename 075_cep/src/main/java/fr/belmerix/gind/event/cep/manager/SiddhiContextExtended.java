/*
 * A SiddhiContext that forwards its data source, extension, persistence, statistics and exception
 * handler methods to a wrapped SiddhiContext instead of using its own inherited state. It also
 * carries a separate map of named values reached through getContext and setContext, which is never
 * passed to the wrapped context.
 */
package fr.belmerix.gind.event.cep.manager;

import com.lmax.disruptor.ExceptionHandler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.sql.DataSource;

import org.wso2.siddhi.core.config.SiddhiContext;
import org.wso2.siddhi.core.config.StatisticsConfiguration;
import org.wso2.siddhi.core.util.extension.holder.AbstractExtensionHolder;
import org.wso2.siddhi.core.util.persistence.PersistenceStore;

public class SiddhiContextExtended extends SiddhiContext {

	/**
	 * Must be non-null for every forwarding method except setSiddhiExtensions, which skips the
	 * call when it is null.
	 */
	private SiddhiContext siddhiContext = null;

	/**
	 * Held by reference, so changes made by the caller to the map are seen here.
	 */
	private Map<String, Object> context = null;

	public SiddhiContextExtended(SiddhiContext siddhiContext, Map<String, Object> context) {
		super();
		this.siddhiContext = siddhiContext;
		this.context = context;
	}

	public void addSiddhiDataSource(String dataSourceName, DataSource dataSource) {
		siddhiContext.addSiddhiDataSource(dataSourceName, dataSource);
	}

	public ExceptionHandler<Object> getDefaultDisrupterExceptionHandler() {
		return siddhiContext.getDefaultDisrupterExceptionHandler();
	}

	public ConcurrentHashMap<Class, AbstractExtensionHolder> getExtensionHolderMap() {
		return siddhiContext.getExtensionHolderMap();
	}

	public PersistenceStore getPersistenceStore() {
		return siddhiContext.getPersistenceStore();
	}

	public DataSource getSiddhiDataSource(String dataSourceName) {
		return siddhiContext.getSiddhiDataSource(dataSourceName);
	}

	public Map<String, Class> getSiddhiExtensions() {
		return siddhiContext.getSiddhiExtensions();
	}

	public StatisticsConfiguration getStatisticsConfiguration() {
		return siddhiContext.getStatisticsConfiguration();
	}

	public void setPersistenceStore(PersistenceStore persistenceStore) {
		siddhiContext.setPersistenceStore(persistenceStore);
	}

	public void setSiddhiExtensions(Map<String, Class> siddhiExtensions) {
		if (siddhiContext != null) {
			siddhiContext.setSiddhiExtensions(siddhiExtensions);
		}
	}

	public void setStatisticsConfiguration(StatisticsConfiguration statisticsConfiguration) {
		siddhiContext.setStatisticsConfiguration(statisticsConfiguration);
	}

	public Map<String, Object> getContext() {
		return context;
	}

	public void setContext(Map<String, Object> context) {
		this.context = context;
	}

}
