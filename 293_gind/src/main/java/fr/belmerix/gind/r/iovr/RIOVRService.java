/*
 * Runs the r-iovr service on top of RIOGAService, passing its constructor context to the parent
 * and inheriting its startup. doRun first does the parent's startup, then turns on the pub/sub
 * servlet, then registers a MultiPlayerResource with the resource manager.
 */
package fr.belmerix.gind.r.iovr;

import fr.belmerix.gind.commons.project.editor.resources.ProjectResource;
import fr.belmerix.gind.event.consumer.NotificationConsumerWebService;
import fr.belmerix.gind.generic.application.utils.RestResourceManager;
import fr.belmerix.gind.modeler.metamodel.GJaxbEffectiveMetaModel;
import fr.belmerix.gind.r.ioga.RIOGAService;
import fr.belmerix.gind.rio.dw.resources.MultiPlayerResource;

import io.dropwizard.Configuration;
import io.dropwizard.setup.Environment;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RIOVRService extends RIOGAService {
	private static Logger LOG = LoggerFactory.getLogger(RIOVRService.class.getName());
	private NotificationConsumerWebService sigConsumer = null;

	public RIOVRService() throws Exception {
		// With no context given, an empty mutable map is passed to the parent.
		this(new HashMap<String, Object>());
	}
	
	public RIOVRService(Map<String, Object> context) throws Exception {
		super(context);
	}

	public String getName() {
		return "r-iovr";
	}

	public String getRedirection() {
		return "/riovr";
	}

	@Override
	public RIOVRApplicationContext createApplicationContext() throws Exception {
		return new RIOVRApplicationContext(this);
	}

	@Override
	public void doRun(Configuration configuration, Environment environment, RestResourceManager resourcesManager) throws Exception {
		super.doRun(configuration, environment, resourcesManager);
		activatePubSubServerServlet(environment);
		// The cast expects applicationContext to be a RIOVRApplicationContext, the type
		// createApplicationContext returns; any other subtype throws ClassCastException here.
		resourcesManager.addResource(new MultiPlayerResource(conf, (RIOVRApplicationContext) applicationContext, new ProjectResource(conf, context, new HashMap<String, GJaxbEffectiveMetaModel>()), WEB_SOCKET_COMMAND));
	}
	
}
