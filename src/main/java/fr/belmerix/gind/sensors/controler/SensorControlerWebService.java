package fr.belmerix.gind.sensors.controler;

import fr.belmerix.gind.commons.utils.lang.UncheckedException;
import fr.belmerix.gind.commons.utils.net.IPUtil;
import fr.belmerix.gind.commons.utils.regexp.RegExpHelper;
import fr.belmerix.gind.commons.utils.ws.LocalRegistry;
import fr.belmerix.gind.commons.utils.ws.SPIWebServicePrimitives;
import fr.belmerix.gind.event.producer.NotificationManagerImpl;
import fr.belmerix.gind.game_master.GameMaster;
import fr.belmerix.gind.marshaller.XMLJAXBContext;

import gind.org.oasis_open.docs.wsn.t_1.GJaxbTopicSetType;

import java.util.HashMap;
import java.util.Map;

/**
 * Publishes the sensor controller ("sensorControlerMaster") and the producer of its events
 * ("sensorControlerSubscriber"), whose subscriptions live in the storage service. The controller replays
 * its datasets into the sensor manager published beside it ("sensorManager" on the same host and port).
 */
public class SensorControlerWebService extends SPIWebServicePrimitives {

	private SensorControlerImpl sensorControler = null;
	private NotificationManagerImpl sensorControlerSubscriber = null;

	public SensorControlerWebService() throws Exception {
		super();
	}

	@Override
	public void onInit(Map<String, Object> context) {
		try {
			if (context.get("storage") == null) {
				throw new UncheckedException("Configuration Error: storage cannot be null!!!");
			}
			String storageAddress = (String) context.get("storage");

			this.sensorControlerSubscriber = new NotificationManagerImpl(
					createAddress(IPUtil.TRANSPORT_PROTOCOL.HTTP, getHost(), getPort(), getProxyPort(), "sensorControlerSubscriber"), storageAddress,
					"SensorControlerSubscriber_" + RegExpHelper.toRegexFriendlyName(getHost().replace(".", "_")), new HashMap<>(),
					XMLJAXBContext.getInstance().unmarshallDocument(
							Thread.currentThread().getContextClassLoader().getResource("sensorControlerTopicSet/TopicSet.xml"), GJaxbTopicSetType.class),
					null);
			this.registerWSImplementation("sensorControlerSubscriber", this.sensorControlerSubscriber);

			this.sensorControler = new SensorControlerImpl(
					createAddress(IPUtil.TRANSPORT_PROTOCOL.HTTP, getHost(), getPort(), getProxyPort(), "sensorControlerMaster"), this);
			this.registerWSImplementation("sensorControlerMaster", this.sensorControler);
		} catch (Exception e) {
			throw new UncheckedException(e);
		}
	}

	public SensorControlerImpl getSensorControler() {
		return sensorControler;
	}

	public NotificationManagerImpl getSensorControlerSubscriber() {
		return sensorControlerSubscriber;
	}

	/**
	 * The game master published in this program, which keeps the controllers' backups; null when there is
	 * none.
	 */
	public GameMaster getGameMaster() {
		return LocalRegistry.getInstance().findWSImplementation(GameMaster.class);
	}
}
