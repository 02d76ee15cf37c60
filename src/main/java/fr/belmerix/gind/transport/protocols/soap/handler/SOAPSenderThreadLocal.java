package fr.belmerix.gind.transport.protocols.soap.handler;

/**
 * Gives each thread its own SOAPSender.
 */
public class SOAPSenderThreadLocal extends ThreadLocal<SOAPSender> {

	@Override
	protected SOAPSender initialValue() {
		return new SOAPSender();
	}
}
