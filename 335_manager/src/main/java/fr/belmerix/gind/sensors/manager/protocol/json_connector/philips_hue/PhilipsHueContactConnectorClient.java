/*
 * Keeps one long-lived server-sent-events stream per event-stream address open, and passes each
 * contact event to the registered device it concerns. Devices are added with startDevice and
 * removed with stopDevice. The first added device opens the stream, and removing the last one
 * cancels it. OkHttp reads the stream on its own thread, where the callback turns "data:" lines
 * into events and looks up the matching device in the shared device list. Events whose dedicated
 * value is true are marshalled to XML and handed to that device's sensor through listen. The
 * volatile isStarted flag is shared between callers and the callback thread.
 */
package fr.belmerix.gind.sensors.manager.protocol.json_connector.philips_hue;

import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.sensors.manager.data.GJaxbListen;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

public class PhilipsHueContactConnectorClient {
	private static final Logger LOG = LoggerFactory.getLogger(PhilipsHueContactConnectorClient.class.getName());

	private String sseAddress = null;
	private String collaborationNamme = null;

	private String knowledgeSpaceName = null;
	/**
	 * Static, so every instance shares the key read from the environment by any constructor.
	 */
	private static String PHILIPS_HUE_APPLICATION_KEY = null;

	private OkHttpClient client = null;

	private Call call = null;
	
	private volatile boolean isStarted = false;
	
	/**
	 * False when no application key is available; in that case no HTTP client is built, and
	 * startDevice and stopDevice never open or close the stream.
	 */
	private boolean connected = true;

	/**
	 * Copy-on-write because the callback thread iterates over this list while startDevice and
	 * stopDevice may modify it from other threads.
	 */
	private List<PhilipsHueContactDevice> connectedDevices = new CopyOnWriteArrayList<PhilipsHueContactDevice>();

	public PhilipsHueContactConnectorClient(String sseAddress, String collaborationNamme, String knowledgeSpaceName) throws Exception {
		if (System.getenv("PHILIPS_HUE_APPLICATION_KEY") != null) {
			PHILIPS_HUE_APPLICATION_KEY = System.getenv().get("PHILIPS_HUE_APPLICATION_KEY");
		}
		if (PHILIPS_HUE_APPLICATION_KEY == null) {
			LOG.warn("PHILIPS_HUE_APPLICATION_KEY not set as environment variable !!!");
			connected = false;
		}
		this.sseAddress = sseAddress;
		this.collaborationNamme = collaborationNamme;
		this.knowledgeSpaceName = knowledgeSpaceName;
		if(connected) {
			X509TrustManager x509TrustManager = new X509TrustManager() {
				@Override
				public void checkClientTrusted(java.security.cert.X509Certificate[] chain, String authType) {
				}

				@Override
				public void checkServerTrusted(java.security.cert.X509Certificate[] chain, String authType) {
				}

				@Override
				public java.security.cert.X509Certificate[] getAcceptedIssuers() {
					return new java.security.cert.X509Certificate[] {};
				}
			};
			final TrustManager[] trustAllCerts = new TrustManager[] { x509TrustManager };

			SSLContext sslContext = SSLContext.getInstance("SSL");
			sslContext.init(null, trustAllCerts, new SecureRandom());

			// A read timeout of 0 disables the timeout, so the event stream is not cut off while
			// the bridge sends nothing.
			client = new OkHttpClient.Builder().sslSocketFactory(sslContext.getSocketFactory(), x509TrustManager).hostnameVerifier((hostname, session) -> true)
					.readTimeout(0, TimeUnit.MILLISECONDS).build();
		}
	}

	// getter
	public String getSseAddress() {
		return sseAddress;
	}

	/**
	 * Registers the device once, so a repeated call adds no duplicate. Only the first start while
	 * no stream is running opens one.
	 */
	public void startDevice(PhilipsHueContactDevice device) {
		if (!this.connectedDevices.contains(device)) {
			this.connectedDevices.add(device);
		}
		device.setStarted(true);
		if (this.connected && !this.isStarted) {
			this.start();
		}
		LOG.info("device '{}' is started !!!", device.getDeviceId());
	}

	/**
	 * Once the list becomes empty, the running stream is cancelled. Other registered devices keep
	 * the stream open.
	 */
	public void stopDevice(PhilipsHueContactDevice device) {
		if (this.connectedDevices.contains(device)) {
			this.connectedDevices.remove(device);
		}
		device.setStarted(false);
		if (this.connected && this.isStarted && this.connectedDevices.isEmpty()) {
			this.stop();
		}
		LOG.info("device '{}' is stopped !!!", device.getDeviceId());
	}

	public void start() {

		// Set before the request is enqueued, so a second startDevice arriving during connection
		// does not open another stream.
		isStarted = true;
		Request request = new Request.Builder()
				.url(sseAddress).header("hue-application-key", PHILIPS_HUE_APPLICATION_KEY.trim()).header("Accept", "text/event-stream").build();

		this.call = client.newCall(request);
		// enqueue returns at once; the response is read on an OkHttp thread, so start does not
		// block.
		call.enqueue(new Callback() {
			public void onFailure(Call call, IOException e) {
				// After a stop and restart, the cancelled old call may fail or finish late;
				// comparing with the current call keeps it from clearing the flag of the newer
				// stream.
				if (call == PhilipsHueContactConnectorClient.this.call) {
					isStarted = false;
				}
				if (call.isCanceled()) {
					LOG.debug("Connexion SSE arretee proprement.");
				} else {
					LOG.error("Erreur SSE : {}", e.getMessage());
				}
			}

			public void onResponse(Call call, Response response) {
				try (ResponseBody body = response.body()) {
					if (body != null) {
						BufferedSource source = body.source();

						// Reads line by line until the server closes the stream or stop cancels
						// the call.
						while (!source.exhausted() && !call.isCanceled()) {
							String line = source.readUtf8Line();
							if (line != null) {
								LOG.trace("SSE Event : {}", line);
								if (line.startsWith("data:")) {
									// Keeps everything after the prefix, so "data: [...]" yields "
									// [...]", including the leading space.
									String jsonBuffer = line.substring(line.indexOf("data:") + "data:".length());
									String deviceId = PhilipsHueContactDeviceEvent.extractDeviceIdFromBuffer(jsonBuffer);
									// Events for ids with no registered device are dropped.
									PhilipsHueContactDevice foundDevice = foundDeviceFromId(deviceId);
									if(foundDevice != null) {
										PhilipsHueContactDeviceEvent event = PhilipsHueContactDeviceEvent.createEventFromBuffer(jsonBuffer, foundDevice,
												collaborationNamme, knowledgeSpaceName);
										
										// Only events whose dedicated value is true are forwarded
										// to the sensor.
										if (event.getEvent().getData().getDedicated().isValue()) {
											GJaxbListen request = new GJaxbListen();
											request.setPayload(new GJaxbListen.Payload());
											Document payload = XMLJAXBContext.getInstance().marshallAnyElement(event.getEvent());
											LOG.trace("{}",XMLPrettyPrinter.print(payload));
											request.getPayload().setAny(payload.getDocumentElement());
											request.setCollaborationName(event.getEvent().getCollaborationName());
											request.setKnowledgeSpaceName(event.getEvent().getKnowledgeSpaceName());
											request.setDataSourceId(event.getEvent().getSensorId());
											foundDevice.getSensor().listen(request);
										}
									}
								}
							}
						}
					}
				} catch (Exception e) {
					// Reading a cancelled call usually throws, so errors are logged only when the
					// stream ended for another reason.
					if (!call.isCanceled()) {
						LOG.error("Erreur de lecture SSE : {}", e.getMessage());
					}
				} finally {
					if (call == PhilipsHueContactConnectorClient.this.call) {
						isStarted = false;
					}
				}
			}
		});
		LOG.info("Client SSE demarre...");
	}

	/**
	 * Linear scan returning the first device with an equal id, or null when none matches.
	 */
	private PhilipsHueContactDevice foundDeviceFromId(String deviceId) {
		for (PhilipsHueContactDevice device : this.connectedDevices) {
			if (device.getDeviceId().equals(deviceId)) {
				return device;
			}
		}
		return null;
	}

	/**
	 * cancel makes the callback end its read loop, and may also trigger onFailure for a call still
	 * connecting.
	 */
	public void stop() {
		isStarted = false;
		if (call != null) {
			call.cancel();
			LOG.info("Arret du client SSE...");
		}
	}

	@Override
	public int hashCode() {
		// Equality and hash depend only on the address, so two clients for the same stream count
		// as the same client in collections.
		return Objects.hash(sseAddress);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		PhilipsHueContactConnectorClient other = (PhilipsHueContactConnectorClient) obj;
		return Objects.equals(sseAddress, other.sseAddress);
	}	

	/**
	 * Manual run: streams for ten seconds, stops, waits five seconds, then opens a fresh call to
	 * check that restarting works.
	 */
	public static void main(String[] args) throws Exception {
		String URL = "https://203.0.113.18/eventstream/clip/v2/resource/contact/fabadd46-1ef8-4f95-8cc4-44dbe9b19b25";
		PhilipsHueContactConnectorClient client = new PhilipsHueContactConnectorClient(URL, null, null);
		client.start();
		Thread.sleep(10000);
		client.stop();
		Thread.sleep(5000);
		client.start();
	}

}
