/*
 * Hosts two endpoints on one host and port: a notification producer and the storage implementation
 * that publishes through it, both named from the context's serviceName. onInit loads the topic set
 * from the classpath resource StorageTopicSet.xml and builds the producer. It registers the
 * producer before the storage implementation, which receives that same instance. The static create
 * methods build and start a service from a fixed context.
 */
package fr.belmerix.gind.storage.mongodb;

import fr.belmerix.gind.commons.utils.lang.UncheckedException;
import fr.belmerix.gind.commons.utils.ws.SPIWebServicePrimitives;
import fr.belmerix.gind.event.producer.NotificationManagerImpl;
import fr.belmerix.gind.event.producer.ResourcesManager;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.storage.client.MongoConstant;

import gind.org.oasis_open.docs.wsn.t_1.GJaxbTopicSetType;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class EventStorageWebService extends SPIWebServicePrimitives {

	/**
	 * Created in onInit and shared with the EventStorageImpl it registers.
	 */
	private NotificationManagerImpl producer = null;

	public EventStorageWebService() throws Exception {

	}

	@Override
	public void onInit(Map<String, Object> context) {
		try {
			String serviceName = (String) context.get("serviceName");
			URL topicSetUrl = Thread.currentThread().getContextClassLoader().getResource("StorageTopicSet.xml");
			GJaxbTopicSetType topicSet = XMLJAXBContext.getInstance().unmarshallDocument(topicSetUrl, GJaxbTopicSetType.class);

			// With serviceName "StorageService", the subscriber endpoint is
			// "StorageServiceSubscriber" and the producer address is "StorageService". Both are
			// built on the pretty host and the inherited port.
			producer = new NotificationManagerImpl(createAddress(getPrettyHost(), port, serviceName + "Subscriber"), createAddress(getPrettyHost(), port, serviceName),
					serviceName + "Subscriber_" + getPrettyHost(), new HashMap<String, Object>(), topicSet, null, new ResourcesManager[0]);
			registerWSImplementation(serviceName + "Subscriber", producer);
			registerWSImplementation(serviceName, new EventStorageImpl(context, producer));
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure is rethrown unchecked, so it reaches the caller of start instead of
			// leaving the service half set up without notice.
			throw new UncheckedException(e);
		}
	}

	/**
	 * create a storage ws that use a default port for the MongoDB database
	 */
	public static EventStorageWebService create(String host, int port) throws Exception {
		// Delegates using MongoConstant.DEFAULT_MONGODB_PORT as the database port.
		return create(host, port, MongoConstant.DEFAULT_MONGODB_PORT);
	}

	/**
	 * create a storage ws that use the provided port for the MongoDB database
	 */
	public static EventStorageWebService create(String host, int port, int mongodb_port) throws Exception {
		EventStorageWebService wsStorage = new EventStorageWebService();
		// The context points the MongoDB database at the same host as the service, with database
		// "gind" and authentication turned off. The port is passed as a string, while the service
		// port stays an int.
		wsStorage.start(new HashMap<String, Object>() {
			{
				put("host", host);
				put("port", port);
				put("serviceName", "StorageService");
				put("mongodb-database-name", "gind");
				put("mongodb-database-host", host);
				put("mongodb-database-port", String.valueOf(mongodb_port));
				put("mongodb-database-auth_enabled", "false");
			}
		});
		return wsStorage;
	}
}
