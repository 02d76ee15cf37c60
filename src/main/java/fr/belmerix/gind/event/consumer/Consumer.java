package fr.belmerix.gind.event.consumer;

import gind.org.w3._2005._08.addressing.GJaxbEndpointReferenceType;

/**
 * A subscriber of a topic: its endpoint reference, and the client to call in-process when the
 * subscriber lives in this program.
 */
public class Consumer {

	private GJaxbEndpointReferenceType remoteClient = null;

	private AbstractNotifierClient localClient = null;

	public Consumer(GJaxbEndpointReferenceType remoteClient) {
		this(remoteClient, null);
	}

	public Consumer(GJaxbEndpointReferenceType remoteClient, AbstractNotifierClient localClient) {
		this.remoteClient = remoteClient;
		this.localClient = localClient;
	}

	public GJaxbEndpointReferenceType getRemoteClient() {
		return remoteClient;
	}

	public AbstractNotifierClient getLocalClient() {
		return localClient;
	}
}
